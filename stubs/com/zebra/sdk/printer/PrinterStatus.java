/*
 * Stand-in for the Zebra Link-OS printer SDK (a printer's status), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.printer;

public class PrinterStatus {
    public boolean isReadyToPrint;
    public boolean isPaused;
    public boolean isHeadOpen;
    public boolean isPaperOut;
    public int numberOfFormatsInReceiveBuffer;

    public PrinterStatus(boolean isReadyToPrint) {
        this.isReadyToPrint = isReadyToPrint;
    }

    @Override
    public String toString() {
        return "PrinterStatus(ready=" + isReadyToPrint + ")";
    }
}
