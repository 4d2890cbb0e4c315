/*
 * Base class that guards control transfers on a held USB connection and turns each failure into
 * its own negative code.
 */
package usb;

import android.hardware.usb.UsbDeviceConnection;

public abstract class UsbControlTransfer {
    public static final UsbIdPair SUPPORTED_ID_FIRST = new UsbIdPair(1659, 8963);
    public static final UsbIdPair SUPPORTED_ID_SECOND = new UsbIdPair(4070, 33054);
    public static final UsbIdPair SUPPORTED_ID_THIRD = new UsbIdPair(8137, 8210);
    public boolean connected = false;

    /**
     * Checks run in order: -1005 when not connected, -1003 when the holder or its connection is
     * null, and -1004 when the transfer throws.
     */
    public final int controlTransfer(UsbDeviceHolder usbDeviceHolder, int requestType,
                              int request, int value, int index, byte[] buffer, int length) {
        if (!connected) return -1005;
        if(usbDeviceHolder == null || usbDeviceHolder.connection == null) return -1003;
        int errorCodes = -1004;
        try {
            // Timeout is 100 ms; the platform result (bytes transferred, or negative on failure)
            // is returned as is.
            return usbDeviceHolder.connection.controlTransfer
                    (requestType, request, value, index, buffer, length, 100);
        }catch(Exception e){
            return errorCodes;
        }
    }
}
