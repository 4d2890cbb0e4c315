/*
 * Holds int identifiers as public static final fields grouped by name prefix, with no methods and
 * no instances. Two kinds of field sit side by side. Most of the mdtp group is declared blank and
 * filled in by the static initializer at the end, so other classes read those values from this
 * class at run time. The other fields have literal initializers, which makes them compile-time
 * constants that javac copies into every class reading them. Reading a blank mdtp field from
 * another class triggers this class's initialization, so the static block has run before the value
 * is returned.
 */
package ui.ids;

/**
 * View id constants.
 */
public final class ViewIds {

    // Assigned in the static initializer below, so they are not inlined as compile-time constants.
    public static final int mdtp_date_picker_header;
    /**
     * Blank finals like this one cannot be used as switch case labels or annotation values. Only
     * fields with a constant initializer count as constant expressions, so the literal fields
     * further down can be used there.
     */
    public static final int mdtp_date_picker_month_and_day;
    public static final int mdtp_date_picker_month;
    public static final int mdtp_date_picker_day;
    public static final int mdtp_date_picker_year;
    public static final int mdtp_animator;
    public static final int mdtp_day_picker_selected_date_layout;

    /**
     * This cluster takes its values from one contiguous run shared with the date and time groups.
     * The thirty mdtp fields, mdtp_month_text_view included, take each integer from 2131362388
     * through 2131362417 exactly once, so a new value inside that run would collide with an
     * existing field.
     */
    public static final int mdtp_center_view;
    public static final int mdtp_ampm_layout;
    public static final int mdtp_done_background;
    public static final int mdtp_ok;
    public static final int mdtp_cancel;
    public static final int mdtp_separator;
    public static final int mdtp_separator_seconds;

    public static final int mdtp_time_picker;

    public static final int mdtp_minutes;
    public static final int mdtp_time_display;
    public static final int mdtp_hours;
    public static final int mdtp_time_picker_header;
    public static final int mdtp_time_picker_dialog;
    public static final int mdtp_seconds;
    public static final int mdtp_hour_space;
    public static final int mdtp_minutes_space;
    public static final int mdtp_seconds_space;
    public static final int mdtp_pm_label;
    public static final int mdtp_time_display_background;
    public static final int mdtp_am_label;
    public static final int mdtp_next_month_arrow;
    /**
     * Unlike its neighbours, this mdtp field has a literal initializer, so it is a compile-time
     * constant. A change to this number reaches other classes only after they are recompiled,
     * whereas changes to the blank mdtp fields are seen at run time.
     */
    public static final int mdtp_month_text_view = 2131362404;
    public static final int mdtp_previous_month_arrow;

    /**
     * From here to wrap_content every field is initialized in its declaration, and the values rise
     * in declaration order. Gaps between neighbouring numbers, such as 2131361859 to 2131361861
     * around action_text, belong to no field in this class. Keeping the ascending order makes a
     * duplicate easy to spot.
     */
    public static final int action_bar = 2131361844;
    public static final int action_bar_activity_content = 2131361845;
    public static final int action_bar_container = 2131361846;
    public static final int action_bar_root = 2131361847;
    public static final int action_bar_spinner = 2131361848;
    public static final int action_bar_subtitle = 2131361849;
    public static final int action_bar_title = 2131361850;
    public static final int action_container = 2131361851;
    public static final int action_context_bar = 2131361852;
    public static final int action_divider = 2131361853;
    public static final int action_image = 2131361854;
    public static final int action_menu_divider = 2131361855;
    public static final int action_menu_presenter = 2131361856;
    public static final int action_mode_bar = 2131361857;
    public static final int action_mode_bar_stub = 2131361858;
    public static final int action_mode_close_button = 2131361859;
    public static final int action_text = 2131361861;
    public static final int actions = 2131361862;
    public static final int activity_chooser_view_content = 2131361863;
    public static final int add = 2131361864;
    public static final int alertTitle = 2131361869;
    public static final int async = 2131361885;
    public static final int blocking = 2131361901;
    public static final int bottom = 2131361904;
    public static final int buttonPanel = 2131361930;
    public static final int checkbox = 2131361963;
    public static final int chronometer = 2131361970;
    public static final int content = 2131361990;
    public static final int contentPanel = 2131361991;
    public static final int custom = 2131362009;
    public static final int customPanel = 2131362010;
    public static final int decor_content_parent = 2131362019;
    public static final int default_activity_button = 2131362020;
    public static final int edit_query = 2131362087;
    public static final int end = 2131362098;
    public static final int expand_activities_button = 2131362114;
    public static final int expanded_menu = 2131362115;
    public static final int forever = 2131362129;
    public static final int group_divider = 2131362145;
    public static final int home = 2131362193;
    public static final int icon = 2131362199;
    public static final int icon_group = 2131362200;
    public static final int image = 2131362208;
    public static final int info = 2131362240;
    public static final int italic = 2131362244;
    public static final int item_touch_helper_previous_elevation = 2131362258;
    public static final int left = 2131362339;
    public static final int line1 = 2131362346;
    public static final int line3 = 2131362347;
    public static final int listMode = 2131362349;
    public static final int list_item = 2131362350;
    public static final int message = 2131362419;
    public static final int multiply = 2131362452;
    public static final int none = 2131362484;
    public static final int normal = 2131362485;
    public static final int notification_background = 2131362487;
    public static final int notification_main_column = 2131362488;
    public static final int notification_main_column_container = 2131362489;
    public static final int parentPanel = 2131362505;
    public static final int progress_circular = 2131362529;
    public static final int progress_horizontal = 2131362530;
    public static final int radio = 2131362533;
    public static final int right = 2131362569;
    public static final int right_icon = 2131362572;
    public static final int right_side = 2131362573;
    public static final int screen = 2131362600;
    public static final int scrollIndicatorDown = 2131362603;
    public static final int scrollIndicatorUp = 2131362604;
    public static final int scrollView = 2131362605;
    public static final int search_badge = 2131362609;
    public static final int search_bar = 2131362610;
    public static final int search_button = 2131362611;
    public static final int search_close_btn = 2131362612;
    public static final int search_edit_frame = 2131362613;
    public static final int search_go_btn = 2131362614;
    public static final int search_mag_icon = 2131362615;
    public static final int search_plate = 2131362616;
    public static final int search_src_text = 2131362617;
    public static final int search_voice_btn = 2131362618;
    public static final int select_dialog_listview = 2131362619;
    public static final int shortcut = 2131362633;
    public static final int spacer = 2131363169;
    public static final int split_action_bar = 2131363172;
    public static final int src_atop = 2131363177;
    public static final int src_in = 2131363178;
    public static final int src_over = 2131363179;
    public static final int start = 2131363181;
    public static final int submenuarrow = 2131363196;
    public static final int submit_area = 2131363198;
    public static final int tabMode = 2131363208;

    /**
     * The three tag fields hold consecutive values, 2131363220 to 2131363222.
     */
    public static final int tag_transition_group = 2131363220;
    public static final int tag_unhandled_key_event_manager = 2131363221;
    public static final int tag_unhandled_key_listeners = 2131363222;

    public static final int text = 2131363229;
    public static final int text2 = 2131363230;
    public static final int textSpacerNoButtons = 2131363232;
    public static final int textSpacerNoTitle = 2131363233;
    public static final int time = 2131363288;
    public static final int title = 2131363289;
    public static final int titleDividerNoCustom = 2131363290;
    public static final int title_template = 2131363292;
    public static final int top = 2131363297;
    public static final int topPanel = 2131363298;
    public static final int uniform = 2131363430;
    public static final int up = 2131363432;
    public static final int wrap_content = 2131363485;

    static {
        // Each blank final above must be assigned exactly once on every path through this block,
        // or Java rejects the class. The values do not follow declaration order. For example,
        // mdtp_date_picker_month_and_day is declared first and gets 2131362396, while
        // mdtp_date_picker_month gets 2131362395.
        mdtp_date_picker_header = 2131362394;
        mdtp_date_picker_month_and_day = 2131362396;
        mdtp_date_picker_month = 2131362395;
        mdtp_date_picker_day = 2131362393;
        mdtp_date_picker_year = 2131362397;
        mdtp_animator = 2131362390;
        mdtp_day_picker_selected_date_layout = 2131362398;

        mdtp_center_view = 2131362392;
        mdtp_ampm_layout = 2131362389;
        mdtp_done_background = 2131362399;
        mdtp_ok = 2131362406;
        mdtp_cancel = 2131362391;
        mdtp_separator = 2131362411;
        mdtp_separator_seconds = 2131362412;

        // mdtp_time_picker falls inside the same run at 2131362415, between
        // mdtp_time_display_background (2131362414) and mdtp_time_picker_dialog (2131362416).
        mdtp_time_picker = 2131362415;

        mdtp_minutes = 2131362402;
        mdtp_time_display = 2131362413;
        mdtp_hours = 2131362401;
        mdtp_time_picker_header = 2131362417;
        mdtp_time_picker_dialog = 2131362416;
        mdtp_seconds = 2131362409;
        mdtp_hour_space = 2131362400;
        mdtp_minutes_space = 2131362403;
        mdtp_seconds_space = 2131362410;
        mdtp_pm_label = 2131362407;
        mdtp_time_display_background = 2131362414;
        mdtp_am_label = 2131362388;
        mdtp_next_month_arrow = 2131362405;
        // This is the last assignment in the block. Any new blank mdtp field needs its own
        // matching line here before the class will compile.
        mdtp_previous_month_arrow = 2131362408;
    }
}
