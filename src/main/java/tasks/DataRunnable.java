package tasks;

import printer.ConnectedThread;

/**
 * Hands one record received from the Bluetooth printer to the connection's listener on the main
 * thread.
 */
public final class DataRunnable implements Runnable {
    public final ConnectedThread thread;
    public final byte[] data;

    public DataRunnable(ConnectedThread thread, byte[] data, int kind) {
        this.thread = thread;
        this.data = data;
    }

    @Override
    public void run() {
        if (thread.listener != null) thread.listener.onDataReceived(data);
    }
}
