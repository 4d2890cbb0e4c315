/*
 * Single-method callback interface invoked to request a refresh.
 */
package app.training.ui;

public interface RefreshListener {
    void onRefresh();
}
