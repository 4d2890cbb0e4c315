/*
 * Stand-in for the embedded support-chat SDK's R.layout under its R8 name, which the tree lacks
 * (the SDK's own repository cannot be reached). Each layout points at the app's layout of the same
 * name, which holds the views that the SDK's files look up.
 */
package app.livechat;

import com.dordefen.menupilot.R;

public final class LayoutRes {
    public static final int siq_dialog_layout = R.layout.siq_dialog_layout;
    public static final int siq_bottomsheet_dialog_dept = R.layout.siq_bottomsheet_dialog_dept;
    public static final int siq_dialog_textview = R.layout.siq_dialog_textview;
    public static final int siq_item_location_suggestion = R.layout.siq_item_location_suggestion;
    public static final int siq_item_search_article = R.layout.siq_item_search_article;
    public static final int siq_item_timeslot = R.layout.siq_item_timeslot;
    public static final int siq_item_timeslot_times = R.layout.siq_item_timeslot_times;
    public static final int siq_bottomsheet_message_faillure = R.layout.siq_bottomsheet_message_faillure;
    public static final int siq_chat_image_preview = R.layout.siq_chat_image_preview;
    public static final int siq_dialog_phone_countries = R.layout.siq_dialog_phone_countries;
    public static final int siq_item_bot_suggestions = R.layout.siq_item_bot_suggestions;
    public static final int siq_item_countries = R.layout.siq_item_countries;
    public static final int siq_item_dept_selection = R.layout.siq_item_dept_selection;
    public static final int siq_item_dropdown = R.layout.siq_item_dropdown;
    public static final int siq_item_innerview_mutiple_product = R.layout.siq_item_innerview_mutiple_product;
    public static final int siq_item_msg_att = R.layout.siq_item_msg_att;
    public static final int siq_item_msg_audio = R.layout.siq_item_msg_audio;
    public static final int siq_item_msg_base_left = R.layout.siq_item_msg_base_left;
    public static final int siq_item_msg_base_right = R.layout.siq_item_msg_base_right;
    public static final int siq_item_msg_feedback = R.layout.siq_item_msg_feedback;
    public static final int siq_item_msg_img = R.layout.siq_item_msg_img;
    public static final int siq_item_msg_info = R.layout.siq_item_msg_info;
    public static final int siq_item_msg_location = R.layout.siq_item_msg_location;
    public static final int siq_item_msg_requestlog = R.layout.siq_item_msg_requestlog;
    public static final int siq_item_msg_resource_sharing = R.layout.siq_item_msg_resource_sharing;
    public static final int siq_item_msg_text = R.layout.siq_item_msg_text;
    public static final int siq_item_msg_widget_articles = R.layout.siq_item_msg_widget_articles;
    public static final int siq_item_msg_widget_calendar = R.layout.siq_item_msg_widget_calendar;
    public static final int siq_item_msg_widget_dropdown = R.layout.siq_item_msg_widget_dropdown;
    public static final int siq_item_msg_widget_happiness_rating = R.layout.siq_item_msg_widget_happiness_rating;
    public static final int siq_item_msg_widget_image = R.layout.siq_item_msg_widget_image;
    public static final int siq_item_msg_widget_input_email = R.layout.siq_item_msg_widget_input_email;
    public static final int siq_item_msg_widget_input_name = R.layout.siq_item_msg_widget_input_name;
    public static final int siq_item_msg_widget_input_password = R.layout.siq_item_msg_widget_input_password;
    public static final int siq_item_msg_widget_input_phone = R.layout.siq_item_msg_widget_input_phone;
    public static final int siq_item_msg_widget_input_url = R.layout.siq_item_msg_widget_input_url;
    public static final int siq_item_msg_widget_like_rating = R.layout.siq_item_msg_widget_like_rating;
    public static final int siq_item_msg_widget_links = R.layout.siq_item_msg_widget_links;
    public static final int siq_item_msg_widget_location = R.layout.siq_item_msg_widget_location;
    public static final int siq_item_msg_widget_multiple_product = R.layout.siq_item_msg_widget_multiple_product;
    public static final int siq_item_msg_widget_phrases = R.layout.siq_item_msg_widget_phrases;
    public static final int siq_item_msg_widget_selection = R.layout.siq_item_msg_widget_selection;
    public static final int siq_item_msg_widget_single_product = R.layout.siq_item_msg_widget_single_product;
    public static final int siq_item_msg_widget_slider = R.layout.siq_item_msg_widget_slider;
    public static final int siq_item_msg_widget_star_rating = R.layout.siq_item_msg_widget_star_rating;
    public static final int siq_item_msg_widget_timeslot = R.layout.siq_item_msg_widget_timeslot;
    public static final int siq_item_typing_style0 = R.layout.siq_item_typing_style0;
    public static final int siq_item_typing_style1 = R.layout.siq_item_typing_style1;
    public static final int siq_widget_actions_item = R.layout.siq_widget_actions_item;
    public static final int siq_widget_articles_item = R.layout.siq_widget_articles_item;
    public static final int siq_widget_images_item = R.layout.siq_widget_images_item;
    public static final int siq_widget_links_item = R.layout.siq_widget_links_item;
    public static final int siq_layout_launcher = R.layout.siq_layout_launcher;
    public static final int siq_screenshot = R.layout.siq_screenshot;
    public static final int siq_image_preview = R.layout.siq_image_preview;

    private LayoutRes() {
    }
}
