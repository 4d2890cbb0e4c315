/*
 * Stand-in for the embedded support-chat SDK's session's activity tracker, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class SessionLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private final FloatingLauncher session;

    public SessionLifecycleListener(FloatingLauncher session) {
        this.session = session;
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) { session.currentActivity = activity; }
    @Override public void onActivityStarted(Activity activity) { session.currentActivity = activity; }
    @Override public void onActivityResumed(Activity activity) { session.resumedActivity = activity; }
    @Override public void onActivityPaused(Activity activity) {
        if (session.resumedActivity == activity) session.resumedActivity = null;
    }
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
    @Override public void onActivityDestroyed(Activity activity) {
        if (session.currentActivity == activity) session.currentActivity = null;
    }
}
