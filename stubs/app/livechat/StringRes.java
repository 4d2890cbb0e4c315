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

    public static final int livechat_common_article = R.string.livechat_common_article;
    public static final int livechat_day_today = R.string.livechat_day_today;
    public static final int livechat_feedback_ask_rating = R.string.livechat_feedback_ask_rating;
    public static final int livechat_message_status_sending = R.string.livechat_message_status_sending;
    public static final int livechat_message_status_sent = R.string.livechat_message_status_sent;
    public static final int livechat_message_timedout = R.string.livechat_message_timedout;
    public static final int livechat_message_typingindicator = R.string.livechat_message_typingindicator;
    public static final int livechat_messages_file_defaultextn = R.string.livechat_messages_file_defaultextn;
    public static final int livechat_messages_info_acceptforward = R.string.livechat_messages_info_acceptforward;
    public static final int livechat_messages_info_agenttransfer = R.string.livechat_messages_info_agenttransfer;
    public static final int livechat_messages_info_endchat = R.string.livechat_messages_info_endchat;
    public static final int livechat_messages_info_forward = R.string.livechat_messages_info_forward;
    public static final int livechat_messages_info_missedchat = R.string.livechat_messages_info_missedchat;
    public static final int livechat_messages_info_operator_joined = R.string.livechat_messages_info_operator_joined;
    public static final int livechat_messages_info_reopen = R.string.livechat_messages_info_reopen;
    public static final int livechat_messages_info_transfer_accept = R.string.livechat_messages_info_transfer_accept;
    public static final int livechat_messages_prechatform_inline_button = R.string.livechat_messages_prechatform_inline_button;
    public static final int livechat_messages_prechatform_traditional_email_error = R.string.livechat_messages_prechatform_traditional_email_error;
    public static final int livechat_messages_prechatform_traditional_name_error = R.string.livechat_messages_prechatform_traditional_name_error;
    public static final int livechat_messages_prechatform_traditional_phone_error = R.string.livechat_messages_prechatform_traditional_phone_error;
    public static final int livechat_messages_shareimage = R.string.livechat_messages_shareimage;
    public static final int livechat_requestlog_info = R.string.livechat_requestlog_info;
    public static final int livechat_widgets_calendar_schedule = R.string.livechat_widgets_calendar_schedule;
    public static final int livechat_widgets_done = R.string.livechat_widgets_done;
    public static final int livechat_widgets_input_password_error = R.string.livechat_widgets_input_password_error;
    public static final int livechat_widgets_input_url_error = R.string.livechat_widgets_input_url_error;
    public static final int livechat_widgets_location_select = R.string.livechat_widgets_location_select;
    public static final int livechat_widgets_select_limit_exceed = R.string.livechat_widgets_select_limit_exceed;
    public static final int livechat_widgets_timeslot_button = R.string.livechat_widgets_timeslot_button;
    public static final int livechat_feedback_happy = R.string.livechat_feedback_happy;
    public static final int livechat_feedback_neutral = R.string.livechat_feedback_neutral;
    public static final int livechat_feedback_sad = R.string.livechat_feedback_sad;
    public static final int livechat_feedback_thanks = R.string.livechat_feedback_thanks;
    public static final int livechat_requestlog_send = R.string.livechat_requestlog_send;
    public static final int livechat_messages_sharescreenshot = R.string.livechat_messages_sharescreenshot;

    private StringRes() {
    }
}
