/*
 * Stand-in for the embedded support-chat SDK's R.id under its R8 name, which the tree lacks (the
 * SDK's own repository cannot be reached). Each id points at the app's id of the same name, given
 * by the siq_* layouts or res/values/siq_chat.xml.
 */
package app.livechat;

import com.dordefen.menupilot.R;

public final class ViewIds {
    public static final int siq_articles_count = R.id.siq_articles_count;
    public static final int siq_dept_bottomsheet = R.id.siq_dept_bottomsheet;
    public static final int siq_dept_icon = R.id.siq_dept_icon;
    public static final int siq_dept_name = R.id.siq_dept_name;
    public static final int siq_dept_parent = R.id.siq_dept_parent;
    public static final int siq_dept_status = R.id.siq_dept_status;
    public static final int siq_dialog_textview = R.id.siq_dialog_textview;
    public static final int siq_info_msg = R.id.siq_info_msg;
    public static final int siq_location_sug_header = R.id.siq_location_sug_header;
    public static final int siq_location_sug_header_text = R.id.siq_location_sug_header_text;
    public static final int siq_location_sug_image = R.id.siq_location_sug_image;
    public static final int siq_location_sug_image_layout = R.id.siq_location_sug_image_layout;
    public static final int siq_location_sug_place_address = R.id.siq_location_sug_place_address;
    public static final int siq_location_sug_place_layout = R.id.siq_location_sug_place_layout;
    public static final int siq_location_sug_place_title = R.id.siq_location_sug_place_title;
    public static final int siq_search_article_title = R.id.siq_search_article_title;
    public static final int siq_search_header = R.id.siq_search_header;
    public static final int siq_search_title_layout = R.id.siq_search_title_layout;
    public static final int siq_article_base_frame = R.id.siq_article_base_frame;
    public static final int siq_conversationlist_parent = R.id.siq_conversationlist_parent;
    public static final int siq_conversation_imageview = R.id.siq_conversation_imageview;
    public static final int siq_conversation_title = R.id.siq_conversation_title;
    public static final int siq_conversation_subtext = R.id.siq_conversation_subtext;
    public static final int siq_conversation_time = R.id.siq_conversation_time;
    public static final int siq_conversation_progressbar = R.id.siq_conversation_progressbar;
    public static final int sessionclock = R.id.sessionclock;
    public static final int siq_conversation_badge = R.id.siq_conversation_badge;
    public static final int siq_conversation_status = R.id.siq_conversation_status;
    public static final int siq_timeslot_title = R.id.siq_timeslot_title;
    public static final int siq_timeslot_slot_layout = R.id.siq_timeslot_slot_layout;
    public static final int siq_timeslot_parent = R.id.siq_timeslot_parent;
    public static final int siq_timeslot_view = R.id.siq_timeslot_view;
    public static final int siq_timeslot_text = R.id.siq_timeslot_text;

    private ViewIds() {
    }
}
