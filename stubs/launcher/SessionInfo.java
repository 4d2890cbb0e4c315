/*
 * Stand-in for the embedded support-chat SDK's chat session (current activities, handler, listeners), which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.chat.ChatManager;
import app.chat.UiUtils;
import com.zoho.livechat.android.MbedableComponent;

import java.util.HashMap;
import java.util.Hashtable;

public final class SessionInfo {
    public final Application application;
    public final Context context;
    public final Context applicationContext;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Activity currentActivity;
    public Activity resumedActivity;
    public Object chatViewListener;
    public Object launcherListener;
    public int theme;
    public SessionLifecycleListener lifecycleListener;
    public HashMap<String, String> pendingValues = new HashMap<>();
    public Hashtable<MbedableComponent, Hashtable<String, Boolean>> componentStates = new Hashtable<>();

    public SessionInfo(Application application) {
        this.application = application;
        this.context = application.getApplicationContext();
        this.applicationContext = context;
    }

    /** Starts over with the given activity as the current one. */
    public void reinitialize(Activity activity) {
        pendingValues.clear();
        componentStates.clear();
        currentActivity = activity;
        resumedActivity = null;
    }

    /** Drops what was waiting for a screen. */
    public void flush() {
        pendingValues.clear();
    }

    /** Brought back to the foreground: the chats' sync runs again. */
    public void refresh() {
        ChatManager.startSyncIfReady();
    }

    /** Forgets the visitor's session (its stored values), keeping the app's keys when asked. */
    public void clearSession(boolean keepKeys) {
        SharedPreferences preferences = UiUtils.getPrefs();
        if (preferences != null) {
            String appKey = preferences.getString("salesiq_appkey", null);
            String accessKey = preferences.getString("salesiq_accesskey", null);
            SharedPreferences.Editor editor = preferences.edit().clear();
            if (keepKeys) {
                editor.putString("salesiq_appkey", appKey).putString("salesiq_accesskey", accessKey);
            }
            editor.apply();
        }
        flush();
    }

    public Handler getHandler() {
        return handler;
    }

    public Context getContext() {
        return context;
    }
}
