/*
 * Vendor and product ID pair, used for the supported-device constants in UsbControlTransfer.
 */
package usb;

public final class UsbIdPair {
    public int vendorId;
    public int productId;

    public UsbIdPair(int vendorId, int productId) {
        this.vendorId = vendorId;
        this.productId = productId;
    }
}
