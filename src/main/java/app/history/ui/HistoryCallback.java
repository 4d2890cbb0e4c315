/*
 * Callback that hands a HistoryFragment to whoever implements it.
 */
package app.history.ui;

import com.dordefen.menupilot.ui.history.HistoryFragment;

public interface HistoryCallback {
    void onHistorySelected(HistoryFragment historyFragment);
}
