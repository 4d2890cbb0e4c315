/*
 * Callback with a single no-argument refresh notification.
 */
package app.nav;

public interface RefreshListener {
    void onRefresh2();
}
