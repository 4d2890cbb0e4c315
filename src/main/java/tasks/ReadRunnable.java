package tasks;

import printer.UsbReadThread;

/**
 * Hands bytes read from the USB printer to the read thread's listener on the main thread.
 */
public final class ReadRunnable implements Runnable {
    public final UsbReadThread thread;
    public final byte[] data;

    public ReadRunnable(UsbReadThread thread, byte[] data, int kind) {
        this.thread = thread;
        this.data = data;
    }

    @Override
    public void run() {
        if (thread.listener != null) thread.listener.onDataReceived(data);
    }
}
