/*
 * Stand-in for the Zebra Link-OS printer SDK (the printer factory), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.printer;

import com.zebra.sdk.comm.Connection;

public final class ZebraPrinterFactory {
    private ZebraPrinterFactory() {
    }

    public static ZebraPrinter getInstance(PrinterLanguage language, Connection connection) {
        return new ZebraPrinter(connection);
    }
}
