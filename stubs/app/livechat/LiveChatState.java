/*
 * Stand-in for the embedded support-chat SDK's process-wide session holder, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package app.livechat;

import android.content.SharedPreferences;

import java.util.ArrayList;

import com.dordefen.menupilot.R;

import app.chat.UiUtils;

import launcher.SessionInfo;

public class LiveChatState {
    public static SessionInfo activeSession;
    /** The visitor's details that the chat stored. */
    public static final VisitorPrefs visitorPrefs = new VisitorPrefs();

    public static SessionInfo getActiveSession() {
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

    /** The themes of the chat's own windows. */
    public static final class Themes {
        public static int alertDialog = R.style.CustomAlertDialog;
    }
}
