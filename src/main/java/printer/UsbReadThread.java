/*
 * Drives a USB serial printer through a static driver, port handle and connection that the first
 * constructor creates and every instance shares. run opens the port for the configured device,
 * reports the result and marks UsbPrinter connected. After that it reads one bulk transfer every
 * 500 ms and posts any data it gets to the main thread as a ReadRunnable. readData and writeData
 * each reapply line settings first and clear the driver's initialized flag afterwards. stopRunning
 * ends the loop and releases the USB interface.
 */
package printer;

import android.app.PendingIntent;
import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.bluetooth.Rs232Listener;

import com.melritor.driver.UsbManagerNotInitedException;
import com.beldera.rw.PL2303Driver;
import com.beldera.rw.TTYTermios;

import link.DriverConnection;

import port.PortHandle;

import tasks.ReadRunnable;

import usb.UsbDeviceHolder;

import listutils.ArrayLists;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsbReadThread extends Thread{
    /**
     * Starts as true, so it does not show that the port is open; stopRunning clears it, and the
     * loop in run exits on its next check.
     */
    public AtomicBoolean running = new AtomicBoolean(true);
    public UsbPermissionRequest config;
    public Handler handler;
    public Rs232Listener listener;
    public UsbManager usbManager;

    public static PL2303Driver driver = null;
    public static DriverConnection connection = null;
    public static PortHandle portHolder = null;

    public UsbReadThread(UsbPermissionRequest config) {
        this.config = config;
        // Only the first construction builds these; later instances reuse the same handle, and
        // stopping one instance tears down state that all of them use.
        if (null == driver) {
            driver = new PL2303Driver();
            portHolder = new PortHandle(null, null);
            connection = new DriverConnection(portHolder, driver);
        }
    }


    public static void resetFlag() {
        driver.initialized = false;
    }

    /**
     * Reads one bulk transfer of up to 64 bytes with a 5000 ms timeout. Failures set amaunt
     * negative: -1003 no holder, -1006 driver.isConnected(holder) false, -1005 driver not connected, -1001 no
     * driver or missing endpoint or connection, -1004 the transfer threw.
     */
    public final byte[] readData() {
        byte[] buffer = new byte[64];
        int amaunt;
        TTYTermios.Parity newParity = TTYTermios.Parity.NONE;
        setParity(newParity);
        DriverConnection conn = UsbReadThread.connection;
        PL2303Driver connDriver = conn.driver;
        if (connDriver != null) {
            PortHandle holder = conn.portHolder;
            if (holder == null) {
                amaunt = -1003;
            } else if (!connDriver.isConnected(holder)) {
                amaunt = -1006;
            } else {
                try {
                    UsbDeviceHolder device = (UsbDeviceHolder) holder.device;
                    if (!connDriver.connected) {
                        amaunt = -1005;
                    } else if (device != null && device.inEndpoint != null && device.connection != null) {
                        byte[] readBuffer = new byte[64];
                        // Returns the number of bytes read into the 64-byte buffer, waiting at
                        // most 5000 ms.
                        amaunt = device.connection.bulkTransfer(device.inEndpoint, readBuffer, 64, 5000);
                        ArrayLists.copyBytes(readBuffer, buffer, amaunt);
                    } else {
                        amaunt = -1001;
                    }
                } catch (Exception e) {
                    amaunt = -1004;
                }
            }
        } else {
            amaunt = -1001;
        }

        // 出错时amaunt为负数，此处会抛出异常
        byte[] buffer_new = new byte[amaunt];
        // Example: a 10-byte transfer gives a 10-byte array, and 0 gives an empty one that run
        // ignores.
        if (amaunt > 0) System.arraycopy(buffer, 0, buffer_new, 0, amaunt);

        UsbReadThread.resetFlag();
        return buffer_new;
    }

    public final void writeData(byte[] buffer, int count) {
        TTYTermios.Parity newParity = TTYTermios.Parity.NONE;
        setParity(newParity);
        DriverConnection conn = UsbReadThread.connection;
        PL2303Driver connDriver = conn.driver;
        if (connDriver != null) {
            PortHandle holder = conn.portHolder;
            // A write is dropped without notice when the port is not connected, an endpoint or the
            // connection is missing, count is negative, or the transfer throws.
            if (holder != null && connDriver.isConnected(holder)) {
                try {
                    UsbDeviceHolder device = (UsbDeviceHolder) holder.device;
                    if (connDriver.connected && device != null && device.outEndpoint != null
                            && device.connection != null && count >= 0) {
                        // Only the first count bytes are sent, in one transfer limited to 5000 ms;
                        // its return value is ignored.
                        byte[] writeBuffer = new byte[count];
                        ArrayLists.copyBytes(buffer, writeBuffer, count);
                        device.connection.bulkTransfer(device.outEndpoint, writeBuffer, count, 5000);
                    }
                } catch (Exception e) {
                }
            }
        }
        UsbReadThread.resetFlag();
    }

    /**
     * Captures the current termios before installing a new one with no flow control, the given
     * parity and one stop bit. The previous one is then passed to driver.setLineParameters, whose result is
     * returned.
     */
    public final int setParity(TTYTermios.Parity parity) {
        TTYTermios ttyTermios = (TTYTermios) portHolder.lineTermios;

        portHolder.lineTermios = new TTYTermios(TTYTermios.FlowControl.NONE, parity, TTYTermios.StopBits.ONE);
        int result = driver.setLineParameters(portHolder, ttyTermios);
        return result;
    }

    /**
     * Uses the same Bundle layout as BluetoothPrinter's flag messages but goes to this thread's
     * own handler, which may be null.
     */
    public final void sendFlagMessage(int flag) {
        if (this.handler != null) {
            Message msg = this.handler.obtainMessage();
            Bundle data = new Bundle();
            data.putInt("flag", flag);
            msg.setData(data);
            this.handler.sendMessage(msg);
        }

    }

    public final void stopRunning() {
        boolean isRunning;
        synchronized (this) {
            isRunning = this.running.get();
        }

        // A call made after the flag is already false does nothing.
        if (isRunning) {
            this.running.set(false);

            resetFlag();

            // The shared driver is marked closed and disconnected before the interface is
            // released.
            driver.initialized = false;
            driver.opened = false;
            if (portHolder != null) {
                UsbDeviceHolder holder = (UsbDeviceHolder) portHolder.device;
                driver.connected = false;
                if (holder != null) {
                    UsbInterface usbInterface = holder.usbInterface;

                    if (usbInterface != null) {
                        UsbDeviceConnection usbDeviceConnection = holder.connection;
                        if (usbDeviceConnection != null) {
                            // The interface is released while the connection is still open, and
                            // only then is the connection closed.
                            usbDeviceConnection.releaseInterface(usbInterface);
                            holder.connection.close();
                        }

                    }
                }
            }
        }

    }

    /**
     * usbManager must be set before start, or this throws UsbManagerNotInitedException. If
     * driver.open returns non-zero it reports 33 and ends. On 0 it reports 34 and sets UsbPrinter
     * state 1, creating the instance if needed.
     */
    @Override
    public final void run() {
        super.run();
        UsbDevice usbDevice = this.config.device;
        Context context = this.config.context;
        PendingIntent permissionIntent = this.config.permissionIntent;
        boolean isOpen = false;
        if (usbManager == null) {
            throw new UsbManagerNotInitedException();
        }
        else {
            // The device holder is rebuilt on each run from the request's device, context and
            // intent, replacing any earlier one in the shared handle.
            portHolder.device = new UsbDeviceHolder(usbManager, context, usbDevice, permissionIntent);
            int opt = driver.open(portHolder);
            if (opt != 0) {
                sendFlagMessage(33);
            } else {
                isOpen = true;
                running.set(true);
                sendFlagMessage(34);
                // UsbPrinter.instance is created if absent so the state can be recorded; if its
                // handler is null, no message is sent.
                if (null == UsbPrinter.instance) {
                    UsbPrinter.instance = new UsbPrinter();
                }

                UsbPrinter.instance.setState(1);
            }

        }
        if (isOpen) {
            // isAlive is always true here, so only the running flag or an interrupt ends the loop,
            // and each pass can take 500 ms of sleep plus a read of up to 5000 ms.
            while (isAlive()) {
                boolean isRunning;
                synchronized (this) {
                    isRunning = this.running.get();
                }

                if (!isRunning || isInterrupted()) return;

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // The exception clears the interrupt status, so the isInterrupted checks that
                    // follow see false.
                    e.printStackTrace();
                }
                // 在读线程中处理收到的信息
                if (listener != null) {
                    byte[] dataBytes = null;
                    try {
                        // A failed transfer makes readData throw, so the loop carries on unless
                        // the thread has been interrupted.
                        dataBytes = this.readData();
                    } catch (Exception e) {
                        if (isInterrupted()) return;
                    }

                    if (dataBytes != null && dataBytes.length > 0) {

                        // Posting to the main looper makes ReadRunnable run on the main thread,
                        // not on this one.
                        Handler threadHandler = new Handler(Looper.getMainLooper());
                        threadHandler.post(
                                new ReadRunnable(this, dataBytes, 2));
                    }

                }
            }
        }

    }
}
