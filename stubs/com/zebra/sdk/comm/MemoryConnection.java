/*
 * Stand-in for the Zebra Link-OS printer SDK (the connection both transports share here), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.comm;

import java.io.ByteArrayOutputStream;

public class MemoryConnection implements Connection {
    private final String address;
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private boolean open;

    public MemoryConnection(String address) {
        this.address = address;
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }

    @Override
    public boolean isConnected() {
        return open;
    }

    @Override
    public void write(byte[] data) throws ConnectionException {
        if (!open) {
            throw new ConnectionException("Connection to " + address + " is not open");
        }
        written.write(data, 0, data.length);
    }

    /** Everything written since the connection was made. */
    public byte[] getWrittenBytes() {
        return written.toByteArray();
    }
}
