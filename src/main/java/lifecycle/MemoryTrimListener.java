/*
 * Trim-memory callback that calls UTSAdapter.c() once the app's UI is hidden, the same call
 * ActivityLifecycleTracker makes when the screen turns off.
 */
package lifecycle;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import app.articles.AppState;
import app.articles.ChatUtils;

import com.zoho.salesiqembed.android.tracking.UTSAdapter;

import java.util.concurrent.ThreadPoolExecutor;

public final class MemoryTrimListener implements ComponentCallbacks2 {
    @Override
    public void onTrimMemory(int level) {
        // TRIM_MEMORY_UI_HIDDEN is only delivered when no UI of the app is visible, so other trim
        // levels are ignored.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            try {
                UTSAdapter.c();
            } catch (Exception e) {
                ThreadPoolExecutor executor = ChatUtils.executor;
                boolean loggingEnabled = AppState.loggingEnabled;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {}

    @Override
    public void onLowMemory() {}
}
