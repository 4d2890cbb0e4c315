/*
 * Stand-in for the embedded support-chat SDK's process-wide session holder, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here. The session is the floating launcher (MPApplication builds it).
 */
package app.livechat;

import android.content.SharedPreferences;

import java.util.ArrayList;

import com.dordefen.menupilot.R;

import app.chat.UiUtils;

import launcher.FloatingLauncher;

public class LiveChatState {
    public static FloatingLauncher activeSession;
    /** The visitor's details that the chat stored. */
    public static final VisitorPrefs visitorPrefs = new VisitorPrefs();

    public static FloatingLauncher getActiveSession() {
        return activeSession;
    }

    public static final class VisitorPrefs {
        private static String get(String key) {
            SharedPreferences preferences = UiUtils.getPrefs();
            return preferences == null ? null : preferences.getString(key, null);
        }

        public String getVisitorEmail() {
            return get("livechatemail");
        }

        public String getVisitorPhone() {
            return get("livechatphone");
        }
    }

    /** The client actions that the host app registered (cards drop the others). */
    public static final class ItemStore {
        public static ArrayList items = new ArrayList();
    }

    /** The operators' messages that the visitor has not read yet, over the stored conversations. */
    public static final class UnreadCounter {
        public static int getUnreadCount() {
            if (activeSession == null) {
                return 0;
            }
            try (android.database.Cursor cursor = activeSession.context.getContentResolver().query(
                    com.zoho.livechat.android.provider.ZohoLDContract.Conversations.CONTENT_URI, new String[]{"SUM(UNREAD_COUNT)"}, null, null, null)) {
                return cursor != null && cursor.moveToFirst() ? cursor.getInt(0) : 0;
            }
        }
    }

    /** The themes of the chat's own windows. */
    public static final class Themes {
        public static int alertDialog = R.style.CustomAlertDialog;
    }
}
