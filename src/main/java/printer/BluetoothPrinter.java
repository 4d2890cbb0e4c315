/*
 * Holds a shared Bluetooth printer port with states 0 (none) and 1 (connected) and reports changes
 * to an optional handler as Bundle messages. ConnectedThread sets state 1 and registers itself in
 * connectedThread once its socket is up. write then pushes encoded bytes through that thread's
 * output stream. A missing connection or a failed write reports flag 33 and falls back to state 0.
 * disconnect closes the sockets and streams of both threads, reports 35 and sets state 0.
 */
package printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.bluetooth.Rs232Listener;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.UUID;

public final class BluetoothPrinter extends PrinterPort {
    public static BluetoothPrinter instance;

    private BluetoothAdapter adapter;

    public ConnectThread connectThread;
    public ConnectedThread connectedThread;


    public static final UUID SERIAL_PORT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTED = 1;

    /**
     * May be null, in which case the message methods send nothing.
     */
    public Handler handler;
    public Rs232Listener listener;


    public BluetoothPrinter() {
        this.state = STATE_NONE;
        this.adapter = BluetoothAdapter.getDefaultAdapter();
    }

    public static BluetoothPrinter getInstance() {
        if (null == instance) {
            instance = new BluetoothPrinter();
        }
        return instance;
    }

    public final boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    @Override
    public final void write(String message) {
        Log.i("HsBluetoothPrintRongta", "WriteCmd: " + state + ";" + connectedThread);
        // Both checks are needed: run sets state 1 before it assigns connectedThread, and
        // setState(0) after a failure does not clear connectedThread.
        if (this.state != STATE_CONNECTED || connectedThread == null) {
            Log.i("HsBluetoothPrintRongta", "BT_Write: 11111111");
            //未连接
            sendFlagMessage(33);
            setState(STATE_NONE);
            return;
        }

        byte[] send;
        try {
            send = message.getBytes(this.encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            send = null;
        }
        // A local copy keeps this call on one thread object even if disconnect clears the field
        // meanwhile.
        ConnectedThread connectedThread = this.connectedThread;
        byte[] out = send;
        int sAmounts = out.length;
        try {
            OutputStream writer = connectedThread.os;
            // os becomes null after ConnectedThread.closeStreams, so this catches a link that
            // closed after the state check.
            if (writer == null) {
                Log.i("ConnectedThreadRongta", "BT_Write: 55555");
                BluetoothPrinter.getInstance().sendFlagMessage(33);
                BluetoothPrinter.getInstance().setState(STATE_NONE);
                return;
            }
            new String(out);

            for (int i = 0; i < sAmounts; ++i) {
                writer.write(out[i]);
            }

        } catch (IOException ioe) {
            BluetoothPrinter.getInstance().sendFlagMessage(33);
            BluetoothPrinter.getInstance().setState(STATE_NONE);
        }

    }


    /**
     * Synchronized so the field and the message that reports it change together; state 1 reports
     * 17, state 0 reports 16, and any other value is stored without a message.
     */
    public final synchronized void setState(int state) {
        this.state = state;
        switch (state) {
            case STATE_CONNECTED:
                sendStateMessage(17);
                break;
            case STATE_NONE:
                sendStateMessage(16);
                break;
        }
    }

    /**
     * State messages carry flag 32 and put the code under "state", so a receiver can tell them
     * from plain flag messages by the flag value.
     */
    public final void sendStateMessage(int iwhat) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("flag", 32);
            data.putInt("state", iwhat);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }
    }

    public final void sendFlagMessage(int iwhat) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("flag", iwhat);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }
    }

    /**
     * Close errors are ignored, so flag 35 and state 0 are reported even when a socket or stream
     * fails to close.
     */
    public final synchronized void disconnect() {
        if (connectThread != null) {
            try {
                BluetoothSocket sock = connectThread.btSocket;
                if (sock != null) {
                    sock.close();
                }
            } catch (IOException ioe) {
            }
            connectThread = null;
        }

        if (connectedThread != null) {
            connectedThread.closeStreams();
            connectedThread = null;
        }

        sendFlagMessage(35);
        setState(STATE_NONE);
    }
}
