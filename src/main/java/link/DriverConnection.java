package link;

import com.beldera.rw.PL2303Driver;

import port.PortHandle;

/**
 * Pairs the serial port with the driver that reads and writes it.
 */
public final class DriverConnection {
    public PortHandle portHolder;
    public PL2303Driver driver;

    public DriverConnection(PortHandle portHolder, PL2303Driver driver) {
        this.portHolder = portHolder;
        this.driver = driver;
    }
}
