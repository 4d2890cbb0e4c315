/*
 * Opens an RFCOMM socket to one device on a worker thread. Once it connects, it hands the socket
 * to a new ConnectedThread that gets the same listener and is named after the device address. A
 * failed connect goes through retry. When it gives up, it closes the socket and reports flag 33 to
 * BluetoothPrinter.
 */
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.bluetooth.Rs232Listener;

import java.io.IOException;
import java.util.UUID;

public final class ConnectThread extends Thread {
    /**
     * Counts retry calls; a new connect is tried only while this is below 2.
     */
    public int i = 0;
    public BluetoothSocket btSocket;
    public final BluetoothDevice btDev;
    public Rs232Listener listener;

    public ConnectThread(BluetoothDevice device) {
        BluetoothSocket tmp = null;
        UUID uuid = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
        btDev = device;

        try {
            tmp = btDev.createRfcommSocketToServiceRecord(uuid);
        } catch (Exception e) {
            retry();
        }

        btSocket = tmp;
    }

    /**
     * Each call makes at most one more connect attempt. A failed attempt closes the socket and
     * reports 33 without trying again, and a call made once the counter reaches 2 just closes.
     */
    public final void retry() {
        if (i < 2) {
            i++;
            if (btSocket != null) {
                try {
                    btSocket.connect();
                } catch (IOException ioe) {
                    String errLog = "closeSocket() of connect socket failed";
                    closeSocket(errLog);
                    return;
                }

                ConnectedThread connectedThread = new ConnectedThread(btSocket);
                connectedThread.listener = listener;
                connectedThread.setName(btDev.getAddress());
                connectedThread.start();
            }

        } else {
            String errLog = "close() of connect socket failed";
            closeSocket(errLog);
        }
    }

    /**
     * The socket is set to null only when close succeeds; flag 33 is reported either way.
     */
    public final void closeSocket(String msg) {
        try {
            btSocket.close();
            btSocket = null;
        } catch (IOException ioe) {
        }
        BluetoothPrinter.getInstance().sendFlagMessage(33);
    }

    @Override
    public final void run() {
        setName(btDev.getAddress());
        // Discovery is cancelled first because an ongoing scan slows Bluetooth connects.
        BluetoothAdapter.getDefaultAdapter().cancelDiscovery();
        if (btSocket == null) {
            BluetoothPrinter.getInstance().sendFlagMessage(33);
            return;
        }

        try {
            btSocket.connect();
        } catch (IOException ioe) {
            retry();
            return;
        }
        if (btSocket != null) {
            ConnectedThread connectedThread = new ConnectedThread(btSocket);
            connectedThread.listener = listener;
            connectedThread.setName(btDev.getAddress());
            connectedThread.start();
        }

    }
}
