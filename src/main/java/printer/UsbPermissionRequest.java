package printer;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;

/**
 * What the USB read thread needs to open a printer: the context, the device and the intent that
 * asks the user for permission to use it.
 */
public final class UsbPermissionRequest {
    public final Context context;
    public final UsbDevice device;
    public final PendingIntent permissionIntent;

    public UsbPermissionRequest(Context context, UsbDevice device, PendingIntent permissionIntent) {
        this.context = context;
        this.device = device;
        this.permissionIntent = permissionIntent;
    }
}
