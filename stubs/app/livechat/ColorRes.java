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

    public static final int siq_backgroundcolor = R.attr.siq_backgroundcolor;
    public static final int siq_chat_abusealert_iconcolor = R.attr.siq_chat_abusealert_iconcolor;
    public static final int siq_chat_attachment_detail_backgroundcolor = R.attr.siq_chat_attachment_detail_backgroundcolor;
    public static final int siq_chat_attachment_detail_textcolor = R.attr.siq_chat_attachment_detail_textcolor;
    public static final int siq_chat_audio_actionicon_backgroundcolor_operator = R.attr.siq_chat_audio_actionicon_backgroundcolor_operator;
    public static final int siq_chat_audio_actionicon_backgroundcolor_visitor = R.attr.siq_chat_audio_actionicon_backgroundcolor_visitor;
    public static final int siq_chat_audio_actioniconcolor_operator = R.attr.siq_chat_audio_actioniconcolor_operator;
    public static final int siq_chat_audio_actioniconcolor_visitor = R.attr.siq_chat_audio_actioniconcolor_visitor;
    public static final int siq_chat_audio_seekbar_thumbcolor_operator = R.attr.siq_chat_audio_seekbar_thumbcolor_operator;
    public static final int siq_chat_audio_seekbar_thumbcolor_visitor = R.attr.siq_chat_audio_seekbar_thumbcolor_visitor;
    public static final int siq_chat_audio_seekbarcolor_operator = R.attr.siq_chat_audio_seekbarcolor_operator;
    public static final int siq_chat_audio_seekbarcolor_visitor = R.attr.siq_chat_audio_seekbarcolor_visitor;
    public static final int siq_chat_card_button_backgroundcolor = R.attr.siq_chat_card_button_backgroundcolor;
    public static final int siq_chat_card_button_iconcolor = R.attr.siq_chat_card_button_iconcolor;
    public static final int siq_chat_card_department_suggestion_bordercolor = R.attr.siq_chat_card_department_suggestion_bordercolor;
    public static final int siq_chat_card_links_iconcolor = R.attr.siq_chat_card_links_iconcolor;
    public static final int siq_chat_card_multipleselection_selected_backgroundcolor = R.attr.siq_chat_card_multipleselection_selected_backgroundcolor;
    public static final int siq_chat_card_multipleselection_selected_textcolor = R.attr.siq_chat_card_multipleselection_selected_textcolor;
    public static final int siq_chat_card_multipleselection_unselected_backgroundcolor = R.attr.siq_chat_card_multipleselection_unselected_backgroundcolor;
    public static final int siq_chat_card_multipleselection_unselected_textcolor = R.attr.siq_chat_card_multipleselection_unselected_textcolor;
    public static final int siq_chat_card_rating_like_unselected_icon_color = R.attr.siq_chat_card_rating_like_unselected_icon_color;
    public static final int siq_chat_card_rating_star_selected_color = R.attr.siq_chat_card_rating_star_selected_color;
    public static final int siq_chat_card_rating_star_unselected_color = R.attr.siq_chat_card_rating_star_unselected_color;
    public static final int siq_chat_card_rattedview_background_color = R.attr.siq_chat_card_rattedview_background_color;
    public static final int siq_chat_card_single_selection_chip_textcolor = R.attr.siq_chat_card_single_selection_chip_textcolor;
    public static final int siq_chat_card_singleselection_backgroundcolor = R.attr.siq_chat_card_singleselection_backgroundcolor;
    public static final int siq_chat_card_skiplayout_backgroundcolor = R.attr.siq_chat_card_skiplayout_backgroundcolor;
    public static final int siq_chat_card_skiplayout_strokecolor = R.attr.siq_chat_card_skiplayout_strokecolor;
    public static final int siq_chat_card_slider_indicator_backgroundcolor = R.attr.siq_chat_card_slider_indicator_backgroundcolor;
    public static final int siq_chat_card_slider_thumbcolor = R.attr.siq_chat_card_slider_thumbcolor;
    public static final int siq_chat_card_suggestionview_backgroundcolor = R.attr.siq_chat_card_suggestionview_backgroundcolor;
    public static final int siq_chat_card_suggestionview_strokecolor = R.attr.siq_chat_card_suggestionview_strokecolor;
    public static final int siq_chat_card_video_fileprovider_textcolor = R.attr.siq_chat_card_video_fileprovider_textcolor;
    public static final int siq_chat_card_video_fileprovider_title_textcolor = R.attr.siq_chat_card_video_fileprovider_title_textcolor;
    public static final int siq_chat_feedback_buttonlayout_background_color = R.attr.siq_chat_feedback_buttonlayout_background_color;
    public static final int siq_chat_file_actionicon_backgroundcolor_operator = R.attr.siq_chat_file_actionicon_backgroundcolor_operator;
    public static final int siq_chat_file_actionicon_backgroundcolor_visitor = R.attr.siq_chat_file_actionicon_backgroundcolor_visitor;
    public static final int siq_chat_file_actioniconcolor_operator = R.attr.siq_chat_file_actioniconcolor_operator;
    public static final int siq_chat_file_actioniconcolor_visitor = R.attr.siq_chat_file_actioniconcolor_visitor;
    public static final int siq_chat_file_separatorcolor_operator = R.attr.siq_chat_file_separatorcolor_operator;
    public static final int siq_chat_file_separatorcolor_visitor = R.attr.siq_chat_file_separatorcolor_visitor;
    public static final int siq_chat_filename_textcolor_operator = R.attr.siq_chat_filename_textcolor_operator;
    public static final int siq_chat_filename_textcolor_visitor = R.attr.siq_chat_filename_textcolor_visitor;
    public static final int siq_chat_filesize_textcolor_operator = R.attr.siq_chat_filesize_textcolor_operator;
    public static final int siq_chat_filesize_textcolor_visitor = R.attr.siq_chat_filesize_textcolor_visitor;
    public static final int siq_chat_filetype_textcolor_operator = R.attr.siq_chat_filetype_textcolor_operator;
    public static final int siq_chat_filetype_textcolor_visitor = R.attr.siq_chat_filetype_textcolor_visitor;
    public static final int siq_chat_image_actioniconcolor_operator = R.attr.siq_chat_image_actioniconcolor_operator;
    public static final int siq_chat_image_actioniconcolor_visitor = R.attr.siq_chat_image_actioniconcolor_visitor;
    public static final int siq_chat_image_bordercolor_operator = R.attr.siq_chat_image_bordercolor_operator;
    public static final int siq_chat_image_bordercolor_visitor = R.attr.siq_chat_image_bordercolor_visitor;
    public static final int siq_chat_image_loader_color = R.attr.siq_chat_image_loader_color;
    public static final int siq_chat_log_buttonlayout_background_color = R.attr.siq_chat_log_buttonlayout_background_color;
    public static final int siq_chat_message_backgroundcolor_operator = R.attr.siq_chat_message_backgroundcolor_operator;
    public static final int siq_chat_message_backgroundcolor_visitor = R.attr.siq_chat_message_backgroundcolor_visitor;
    public static final int siq_chat_message_inputcard_sendbutton_iconcolor = R.attr.siq_chat_message_inputcard_sendbutton_iconcolor;
    public static final int siq_chat_message_quotecolor = R.attr.siq_chat_message_quotecolor;
    public static final int siq_chat_message_sendername_textcolor = R.attr.siq_chat_message_sendername_textcolor;
    public static final int siq_chat_message_textcolor_visitor = R.attr.siq_chat_message_textcolor_visitor;
    public static final int siq_chat_password_visibility_iconcolor = R.attr.siq_chat_password_visibility_iconcolor;
    public static final int siq_dropdown_downarrow_iconcolor = R.attr.siq_dropdown_downarrow_iconcolor;
    public static final int siq_forms_phone_code_list_text_color = R.attr.siq_forms_phone_code_list_text_color;
    public static final int siq_scrollingindicator_backgroundcolor = R.attr.siq_scrollingindicator_backgroundcolor;
    public static final int siq_chat_message_typingIndicator_style = R.attr.siq_chat_message_typingIndicator_style;
    public static final int siq_launcher_backgroundcolor = R.attr.siq_launcher_backgroundcolor;
    public static final int siq_launcher_unreadbadge_backgroundcolor = R.attr.siq_launcher_unreadbadge_backgroundcolor;
    public static final int siq_chat_screenshot_background_color = R.attr.siq_chat_screenshot_background_color;
    public static final int siq_chat_screenshot_preview_icon_background_color = R.attr.siq_chat_screenshot_preview_icon_background_color;

    private ColorRes() {
    }
}
