/*
 * Stand-in for the embedded support-chat SDK's R.attr (colour attributes) under its R8 name, which
 * the tree lacks (the SDK's own repository cannot be reached). Each attribute points at the app's
 * attribute of the same name (res/values/siq_chat.xml), which the app's theme gives a colour.
 */
package app.livechat;

import com.dordefen.menupilot.R;

public final class ColorRes {
    public static final int colorPrimary = R.attr.colorPrimary;
    public static final int siq_chat_department_suggestion_available_statusviewcolor = R.attr.siq_chat_department_suggestion_available_statusviewcolor;
    public static final int siq_chat_department_suggestion_unavailable_statusviewcolor = R.attr.siq_chat_department_suggestion_unavailable_statusviewcolor;
    public static final int siq_chat_location_title_textcolor = R.attr.siq_chat_location_title_textcolor;
    public static final int siq_chat_location_subtitle_textcolor = R.attr.siq_chat_location_subtitle_textcolor;
    public static final int siq_chat_location_iconcolor = R.attr.siq_chat_location_iconcolor;
    public static final int siq_chat_location_title_disabled_textcolor = R.attr.siq_chat_location_title_disabled_textcolor;
    public static final int siq_chat_location_subtitle_disabled_textcolor = R.attr.siq_chat_location_subtitle_disabled_textcolor;
    public static final int siq_chat_location_disabled_iconcolor = R.attr.siq_chat_location_disabled_iconcolor;
    public static final int siq_chat_location_icon_backgroundcolor = R.attr.siq_chat_location_icon_backgroundcolor;
    public static final int colorAccent = R.attr.colorAccent;
    public static final int siq_conversation_unreadbadge_backgroundcolor = R.attr.siq_conversation_unreadbadge_backgroundcolor;
    public static final int siq_chat_image_gif_icon_color = R.attr.siq_chat_image_gif_icon_color;
    public static final int siq_chat_message_linkcolor = R.attr.siq_chat_message_linkcolor;
    public static final int siq_chat_message_bulletcolor = R.attr.siq_chat_message_bulletcolor;

    private ColorRes() {
    }
}
