/*
 * Stand-in for the embedded support-chat SDK's R.string under its R8 name, which the tree lacks
 * (the SDK's own repository cannot be reached). Each string points at the app's string of the same
 * name (res/values/siq_chat.xml).
 */
package app.livechat;

import com.dordefen.menupilot.R;

public final class StringRes {
    public static final int mobilisten_conversation_deleted = R.string.mobilisten_conversation_deleted;
    public static final int mobilisten_general_failure_error = R.string.mobilisten_general_failure_error;
    public static final int mobilisten_common_okay = R.string.mobilisten_common_okay;
    public static final int livechat_common_nointernet = R.string.livechat_common_nointernet;

    private StringRes() {
    }
}
