/*
 * Stand-in for the embedded support-chat SDK's application lifecycle tracker (forwards activity callbacks to its listeners), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The chat service is stubs/chatserver; no socket connects.
 */
package app.articles;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final List<Application.ActivityLifecycleCallbacks> listeners = new ArrayList<>();

    public AppLifecycleTracker(Application application) {
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override public void onActivityCreated(Activity a, Bundle b) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityCreated(a, b); }
    @Override public void onActivityStarted(Activity a) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStarted(a); }
    @Override public void onActivityResumed(Activity a) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityResumed(a); }
    @Override public void onActivityPaused(Activity a) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityPaused(a); }
    @Override public void onActivityStopped(Activity a) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityStopped(a); }
    @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivitySaveInstanceState(a, b); }
    @Override public void onActivityDestroyed(Activity a) { for (Application.ActivityLifecycleCallbacks l : listeners) l.onActivityDestroyed(a); }
}
