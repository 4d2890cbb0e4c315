/*
 * Sends text to a USB printer by encoding it and passing the bytes to the static UsbReadThread. It
 * reports state changes to an optional handler. While no thread is set, writes are skipped without
 * notice.
 */
package printer;

import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.bluetooth.Rs232Listener;

import java.io.UnsupportedEncodingException;

public final class UsbPrinter extends PrinterPort {
    public static UsbPrinter instance;
    /**
     * Shared by all instances; disconnect stops it and clears it.
     */
    public static UsbReadThread usbThread;

    public Handler handler;
    public Rs232Listener listener;
    public UsbManager usbManager;

    public UsbPrinter() {
        this.state = 0;
    }

    @Override
    public final void write(String text) {
        try {
            byte[] writeBuffer = text.getBytes(this.encoding);

            if (usbThread != null) {
                usbThread.writeData(writeBuffer, writeBuffer.length);
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * State 1 reports 18 and state 0 reports 16, both wrapped as flag 32; other values are stored
     * without a message.
     */
    public final synchronized void setState(int state) {
        this.state = state;

        switch (state) {
            case 1:
                sendStateMessage(18);
                break;
            case 0:
                sendStateMessage(16);
        }
    }

    public final void sendStateMessage(int whatFlag) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("flag", 32);
            data.putInt("state", whatFlag);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }

    }

    /**
     * State 0 is reported only when a thread was set, so a repeated call sends no second message.
     */
    public final synchronized void disconnect() {
        if (usbThread != null) {
            usbThread.stopRunning();
            usbThread = null;
            this.setState(0);
        }
        usbThread = null;
    }
}
