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
    public static final int livechat_messages_you = R.string.livechat_messages_you;
    public static final int livechat_messages_action_copy_success = R.string.livechat_messages_action_copy_success;
    public static final int livechat_conversation_filetype_gif = R.string.livechat_conversation_filetype_gif;
    public static final int livechat_conversation_filetype_image = R.string.livechat_conversation_filetype_image;
    public static final int livechat_conversation_filetype_audio = R.string.livechat_conversation_filetype_audio;
    public static final int livechat_conversation_filetype_video = R.string.livechat_conversation_filetype_video;
    public static final int livechat_conversation_filetype_others = R.string.livechat_conversation_filetype_others;
    public static final int livechat_messages_prechatform_conversation_name = R.string.livechat_messages_prechatform_conversation_name;
    public static final int livechat_messages_prechatform_conversation_email = R.string.livechat_messages_prechatform_conversation_email;
    public static final int livechat_messages_prechatform_conversation_phone = R.string.livechat_messages_prechatform_conversation_phone;
    public static final int livechat_messages_prechatform_conversation_campaign = R.string.livechat_messages_prechatform_conversation_campaign;
    public static final int livechat_messages_prechatform_conversation_dept = R.string.livechat_messages_prechatform_conversation_dept;
    public static final int livechat_messages_prechatform_introduction_name = R.string.livechat_messages_prechatform_introduction_name;
    public static final int articles_recent_search = R.string.articles_recent_search;
    public static final int articles_recent_viewed = R.string.articles_recent_viewed;

    private StringRes() {
    }
}
