/*
 * Stand-in for the embedded support-chat SDK's process-wide session holder, which the tree lacks (the SDK's own
 * repository cannot be reached). Only what the app's start (MPApplication.onCreate) and the
 * SDK files in the build call is here; there is no chat server, so nothing connects.
 */
package app.livechat;

import com.dordefen.menupilot.R;

import launcher.SessionInfo;

public class LiveChatState {
    public static SessionInfo activeSession;

    /** The themes of the chat's own windows. */
    public static final class Themes {
        public static int alertDialog = R.style.CustomAlertDialog;
    }
}
