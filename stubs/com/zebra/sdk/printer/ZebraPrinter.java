/*
 * Stand-in for the Zebra Link-OS printer SDK (a printer over a connection), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

public class ZebraPrinter {
    private final Connection connection;

    ZebraPrinter(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    /** Ready while the connection is open; nothing is ever queued or paused. */
    public PrinterStatus getCurrentStatus() {
        return new PrinterStatus(connection.isConnected());
    }
}
