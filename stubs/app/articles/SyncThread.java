/*
 * Stand-in for the embedded support-chat SDK's background sync thread, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package app.articles;

public final class SyncThread extends Thread {
    private final Object lock = new Object();

    @Override
    public void run() {
        synchronized (lock) {
            try {
                lock.wait();
            } catch (InterruptedException e) {
                // stop
            }
        }
    }

    public void wakeUp() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }
}
