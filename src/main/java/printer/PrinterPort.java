package printer;

/**
 * Shared base for printer ports: a write method, a state, and a text encoding that defaults to
 * GBK.
 */
public abstract class PrinterPort {
    public int state;
    public String encoding = "GBK";

    public abstract void write(String text);
}
