/*
 * Callback contract with one method, onRefresh3, which takes no arguments and returns nothing.
 */
package app.history.ui;

public interface RefreshListener {
    void onRefresh3();
}
