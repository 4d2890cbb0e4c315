/*
 * Stand-in for the Zebra Link-OS printer SDK (a printer found on USB), which is not served by any registry. There is
 * no printer on the host: a connection keeps the bytes written to it (the ZPL a real printer would
 * print) and the printer always reports ready once its connection is open.
 */
package com.zebra.sdk.printer.discovery;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.zebra.sdk.comm.Connection;
import com.zebra.sdk.comm.MemoryConnection;

public class DiscoveredPrinterUsb {
    private final Connection connection;

    public DiscoveredPrinterUsb(String address, UsbManager usbManager, UsbDevice device) {
        this.connection = new MemoryConnection(address);
    }

    public Connection getConnection() {
        return connection;
    }
}
