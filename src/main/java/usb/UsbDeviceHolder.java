/*
 * Groups a USB manager, context, device and permission intent with the interface, endpoints and
 * connection used for transfers.
 */
package usb;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;

public final class UsbDeviceHolder {
    public UsbManager usbManager;
    public Context context;
    public UsbDevice device;
    public UsbInterface usbInterface;
    public UsbEndpoint inEndpoint;
    public UsbEndpoint outEndpoint;
    public UsbDeviceConnection connection;
    public PendingIntent permissionIntent;

    /**
     * Only four fields are set here; usbInterface, both endpoints and connection start null, and
     * UsbControlTransfer returns -1003 while connection stays null.
     */
    public UsbDeviceHolder(UsbManager usbManager,
                    Context context,
                    UsbDevice device,
                    PendingIntent permissionIntent) {
        this.usbManager = usbManager;
        this.context = context;
        this.device = device;
        this.permissionIntent = permissionIntent;
    }
}
