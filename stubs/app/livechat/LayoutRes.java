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

    private LayoutRes() {
    }
}
