package app.bluetooth;

/**
 * Receives the serial printer's reads; the USB and Bluetooth threads hold one and route data to it
 * only while it is set.
 */
public interface Rs232Listener {
    void onDataReceived(byte[] data);
}
