/*
 * Stand-in for the Zebra Link-OS printer SDK (a Bluetooth connection to a printer), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.comm;

public class BluetoothConnection extends MemoryConnection {
    public BluetoothConnection(String macAddress) {
        super(macAddress);
    }
}
