package app.watchdog;

/**
 * Told by TimeoutWatcher when its time runs out before the latch is counted down.
 */
public interface TimeoutListener {
    void onTimeout();
}
