/*
 * Holds process-wide static chat state and helpers around it: a single shared sync thread that is
 * started or woken only when network, login and sync checks pass, the elapsed time since a stored
 * sync timestamp, bulk marking of pending messages as failed followed by a local refresh
 * broadcast, and a per-activity view-group registry. Every member is static, so all callers share
 * one instance of each field.
 */
package app.chat;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.zoho.livechat.android.provider.ZohoLDContract;

import app.articles.AppState;
import app.articles.ChatUtils;
import app.articles.SyncThread;
import app.leavemessage.ChatListener;
import app.livechat.LiveChatState;
import app.livechat.VisitorChat;
import chat.model.AttachmentInfo;
import broadcast.LocalBroadcast;
import launcher.FloatingLauncher;

import java.util.HashMap;
import java.util.concurrent.ThreadPoolExecutor;

public final class ChatManager {
    public static AttachmentInfo callbacks;
    public static com.zoho.livechat.android.comm.a_2 commClient;
    public static FloatingLauncher session;
    public static ChatListener listener;
    /**
     * Keyed by the activity's hashCode, so entries remain until removeViewGroup is called for that
     * activity.
     */
    public static HashMap<Integer, ViewGroup> viewGroups = new HashMap<>();
    public static SyncThread syncThread =  new SyncThread();
    public static VisitorChat retryQueue  = new VisitorChat();
    public static boolean initialized = false;

    public static  void startSyncIfReady() {
        try {
            if(ChatUtils.isNetworkAvailable() && ChatUtils.isUserLoggedIn() && ChatUtils.isSyncEnabled()) {
                // A thread can be started only once, so a running thread is woken instead of
                // restarted.
                if (!syncThread.isAlive()) {
                    syncThread.start();
                } else {
                    syncThread.wakeUp();
                }
            }
        }catch(Exception e) {
            ThreadPoolExecutor executor = ChatUtils.executor;
            boolean debugEnabled = AppState.loggingEnabled;
            Log.e("ZohoLiveDesk", e.toString());
        }
    }


    public static Long getTimeSinceSync(){
        // With no stored value the default "0" makes the result the full current epoch time in
        // milliseconds; a non-numeric stored value makes Long.valueOf throw NumberFormatException.
        String syncString = UiUtils.getSessionPreferences().getString("stime", String.valueOf(0));
        Long currentTime = System.currentTimeMillis();
        return currentTime-Long.valueOf(syncString);
    }


    // Marks sent messages of the listed types as failed and asks the chat list to refresh.
    public static  void refreshChatList(){
        try {
            ContentValues values = new ContentValues();
            values.put("STATUS", ZohoLDContract.MSGSTATUS.FAILURE.value());
            // Matches every row whose status value is at or below SENT and whose type is one of
            // the four listed codes.
            LiveChatState.activeSession.context.getContentResolver().update(ZohoLDContract.d_2.a,
                    values, "STATUS<=? and ( TYPE=? or TYPE=? or TYPE=? or TYPE=?)",

                    new String[] {String.valueOf(ZohoLDContract.MSGSTATUS.SENT.value()),
                            String.valueOf(3),
                            String.valueOf(38),
                            String.valueOf(4),
                            String.valueOf(7)});

            // The broadcast runs only after the update succeeds, so listeners reload
            // already-updated statuses.
            Intent intent2 = new Intent("receivelivechat");
            intent2.putExtra("message", "refreshchatlist");
            LocalBroadcast.getInstance(LiveChatState.activeSession.context).sendBroadcast(intent2);
        } catch(Exception exception) {
            Log.e("ZohoLiveDesk", exception.toString());
        }
    }

    public static ViewGroup getViewGroup(Activity activity){
        // Returns null for a null activity or one with no registered entry.
        return activity==null?null:viewGroups.get(activity.hashCode());
    }

    public static void removeViewGroup(Activity activity){
        if(activity!=null) {
            viewGroups.remove(activity.hashCode());
        }
    }
}
