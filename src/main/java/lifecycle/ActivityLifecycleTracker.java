/*
 * Lifecycle callbacks that act on resume, pause and destroy, sharing LiveChatState.activeSession
 * and UiUtils.isForeground with the rest of the app. On resume, either a_2.b(activity) or
 * UTSAdapter.b() is called, chosen by five flags. The activity's screen name is then looked up by
 * canonical class name, and unmapped non-SalesIQ activities are passed to a_2.l by their simple
 * class name. On pause with the screen off, the foreground flag is cleared and UTSAdapter.c() is
 * called. On destroy, a showing a_2.b is dismissed and the activity's entries are removed from the
 * session's pending values and chat embed table.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.PowerManager;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.livechat.LiveChatState;
import app.chat.UiUtils;

import com.zoho.livechat.android.MbedableComponent;
import com.zoho.livechat.android.ui.activities.SalesIQBaseActivity;
import com.zoho.salesiqembed.android.tracking.UTSAdapter;
import com.zoho.salesiqembed.android.tracking.a_2;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        // All five checks must pass for a_2.b(activity) to run; if any one fails, UTSAdapter.b()
        // runs instead, so exactly one of the two calls happens on every resume.
        if (AppState.loggingEnabled
                && a_2.h()
                && ChatUtils.isEnabled()
                && ChatUtils.isConfigured()
                && ChatUtils.isAllowed()
        ) {
            a_2.b(activity);
        } else {
            UTSAdapter.b();
        }

        // Returns null when there is no active session, so with no session every non-SalesIQ
        // activity falls through to the simple-name branch.
        String screenName = ActivityNameHelper.ScreenNameLookup.getScreenName(activity);

        // Activities outside SalesIQ that have no mapped name are passed on by their simple class name
        if (!(activity instanceof SalesIQBaseActivity) && screenName == null) {
            try {
                a_2.l(activity.getClass().getSimpleName());
            }catch (Exception e){
                ThreadPoolExecutor executor = ChatUtils.executor;
                boolean loggingEnabled = AppState.loggingEnabled;
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            // A null service here would throw at isInteractive and be caught by the outer catch,
            // leaving the foreground flag unchanged.
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            // check whether the screen has been turned off
            if (!pm.isInteractive()) {
                UiUtils.isForeground = false;
                try {
                    UTSAdapter.c();
                } catch (Exception e) {
                    ThreadPoolExecutor executor = ChatUtils.executor;
                    boolean loggingEnabled = AppState.loggingEnabled;
                }
            }
        } catch (Exception ex) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean loggingEnabled = AppState.loggingEnabled;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity != null) {

            // a_2.a is reset together with the dismissal, so the two values change together.
            if (a_2.b != null && a_2.b.isShowing()) {
                a_2.b.dismiss();
                a_2.a = false;
            }

            if (LiveChatState.activeSession != null) {
                String spokenTitle = activity.getClass().getCanonicalName();
                // Uses the same canonical-name key that ScreenNameLookup reads, so a destroyed
                // activity no longer resolves to a screen name.
                LiveChatState.activeSession.pendingValues.remove(spokenTitle);

                try {
                    Hashtable<String, Boolean> embeds = LiveChatState.activeSession.componentStates.get(MbedableComponent.CHAT);
                    if (embeds != null) {
                        // The destroyed activity's entry is removed only when the session's
                        // current activity is itself a key in the table; otherwise the table is
                        // left as it is.
                        if (LiveChatState.activeSession.currentActivity != null && embeds.containsKey(LiveChatState.activeSession.currentActivity.getClass().getCanonicalName())) {
                            // Hashtable rejects null keys, so a class with no canonical name
                            // throws here, and the catch below absorbs it.
                            embeds.remove(activity.getClass().getCanonicalName());
                        }
                    }
                } catch (Exception e) {
                    ThreadPoolExecutor executor = ChatUtils.executor;
                    boolean loggingEnabled = AppState.loggingEnabled;
                }

            }
        }
    }
}
