package port;

/**
 * One serial port: the USB device it runs on and the line settings last asked for.
 */
public final class PortHandle {
    public Object device;
    public Object lineTermios;

    public PortHandle(Object device, Object lineTermios) {
        this.device = device;
        this.lineTermios = lineTermios;
    }
}
