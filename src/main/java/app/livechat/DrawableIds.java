/*
 * Holds integer ids as public static final int fields of a class with no methods, so other code
 * refers to an id by field name. The fields come in two kinds: constants whose value is written on
 * the declaration, and blank finals that the static block at the end assigns. Java copies a
 * constant's value into each class that reads it when that class is compiled. A blank final is
 * read from this class at run time, and the first such read from another class initializes this
 * class first. Apart from cursor, values rise strictly in declaration order, with gaps.
 */
package app.livechat;

/**
 * Being final, it can't be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but an instance carries no state because every field is static.
 */
public final class DrawableIds {
  /**
   * Blank final whose value is 2131230850 from the static block. That falls between
   * common_google_signin_btn_text_light_normal_background (2131230849) and design_fab_background
   * (2131230854), so this is the one field whose position breaks the rising order of values.
   */
  public static final int cursor;

  /**
   * Constant variable: a class that reads it copies 2131230728 into itself at compile time.
   * Changing this value has no effect on that class until it is recompiled, and reading the field
   * never triggers this class's initialization.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;

  /**
   * As a constant expression, this field may appear in a switch case label or as an annotation
   * element value. The blank finals assigned in the static block may not.
   */
  public static final int abc_action_bar_item_background_material = 2131230729;

  public static final int abc_btn_borderless_material = 2131230730;

  public static final int abc_btn_check_material = 2131230731;

  /**
   * Value 2131230733 skips 2131230732, which no field here holds. A neighbouring id therefore
   * can't be computed by adding one to abc_btn_check_material (2131230731).
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;

  public static final int abc_btn_colored_material = 2131230735;

  public static final int abc_btn_default_mtrl_shape = 2131230736;

  public static final int abc_btn_radio_material = 2131230737;

  /**
   * Same one-value gap as the check pair: abc_btn_radio_material is 2131230737 and this field is
   * 2131230739, leaving 2131230738 unheld in this class.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

  public static final int abc_cab_background_internal_bg = 2131230743;

  public static final int abc_cab_background_top_material = 2131230744;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230745;

  public static final int abc_control_background_material = 2131230746;

  public static final int abc_dialog_material_background = 2131230747;

  public static final int abc_edit_text_material = 2131230748;

  public static final int abc_ic_ab_back_material = 2131230749;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;

  public static final int abc_ic_clear_material = 2131230751;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

  public static final int abc_ic_go_search_api_material = 2131230753;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;

  public static final int abc_ic_menu_overflow_material = 2131230756;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;

  public static final int abc_ic_search_api_material = 2131230760;

  public static final int abc_ic_voice_search_api_material = 2131230761;

  public static final int abc_item_background_holo_dark = 2131230762;

  public static final int abc_item_background_holo_light = 2131230763;

  public static final int abc_list_divider_material = 2131230764;

  public static final int abc_list_divider_mtrl_alpha = 2131230765;

  public static final int abc_list_focused_holo = 2131230766;

  public static final int abc_list_longpressed_holo = 2131230767;

  public static final int abc_list_pressed_holo_dark = 2131230768;

  public static final int abc_list_pressed_holo_light = 2131230769;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230770;

  public static final int abc_list_selector_background_transition_holo_light = 2131230771;

  public static final int abc_list_selector_disabled_holo_dark = 2131230772;

  public static final int abc_list_selector_disabled_holo_light = 2131230773;

  public static final int abc_list_selector_holo_dark = 2131230774;

  public static final int abc_list_selector_holo_light = 2131230775;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230776;

  public static final int abc_popup_background_mtrl_mult = 2131230777;

  public static final int abc_ratingbar_indicator_material = 2131230778;

  public static final int abc_ratingbar_material = 2131230779;

  public static final int abc_ratingbar_small_material = 2131230780;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230781;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230782;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230783;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230784;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230785;

  public static final int abc_seekbar_thumb_material = 2131230786;

  public static final int abc_seekbar_tick_mark_material = 2131230787;

  public static final int abc_seekbar_track_material = 2131230788;

  public static final int abc_spinner_mtrl_am_alpha = 2131230789;

  public static final int abc_spinner_textfield_background_material = 2131230790;

  /**
   * Values jump from 2131230790 to 2131230793. No field here holds 2131230791 or 2131230792, so a
   * search of this class by value finds no name for them.
   */
  public static final int abc_switch_thumb_material = 2131230793;

  public static final int abc_switch_track_mtrl_alpha = 2131230794;

  public static final int abc_tab_indicator_material = 2131230795;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;

  public static final int abc_text_cursor_material = 2131230797;

  /**
   * Three values, 2131230798 through 2131230800, are skipped after abc_text_cursor_material
   * (2131230797).
   */
  public static final int abc_textfield_activated_mtrl_alpha = 2131230801;

  public static final int abc_textfield_default_mtrl_alpha = 2131230802;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;

  public static final int abc_textfield_search_material = 2131230805;

  public static final int abc_vector_test = 2131230806;

  public static final int avd_hide_password = 2131230807;

  public static final int avd_show_password = 2131230808;

  /**
   * Values jump from avd_show_password at 2131230808 to 2131230831, so the 22 values 2131230809 to
   * 2131230830 have no field here.
   */
  public static final int common_full_open_on_phone = 2131230831;

  /**
   * The 18 fields from here through common_google_signin_btn_text_light_normal_background take the
   * consecutive values 2131230832 to 2131230849. Each one's value is 2131230832 plus its
   * zero-based position in that run. For example, common_google_signin_btn_icon_light is at
   * position 5, giving 2131230837.
   */
  public static final int common_google_signin_btn_icon_dark = 2131230832;

  public static final int common_google_signin_btn_icon_dark_focused = 2131230833;

  public static final int common_google_signin_btn_icon_dark_normal = 2131230834;

  public static final int common_google_signin_btn_icon_dark_normal_background = 2131230835;

  public static final int common_google_signin_btn_icon_disabled = 2131230836;

  public static final int common_google_signin_btn_icon_light = 2131230837;

  public static final int common_google_signin_btn_icon_light_focused = 2131230838;

  public static final int common_google_signin_btn_icon_light_normal = 2131230839;

  public static final int common_google_signin_btn_icon_light_normal_background = 2131230840;

  public static final int common_google_signin_btn_text_dark = 2131230841;

  public static final int common_google_signin_btn_text_dark_focused = 2131230842;

  public static final int common_google_signin_btn_text_dark_normal = 2131230843;

  public static final int common_google_signin_btn_text_dark_normal_background = 2131230844;

  public static final int common_google_signin_btn_text_disabled = 2131230845;

  public static final int common_google_signin_btn_text_light = 2131230846;

  public static final int common_google_signin_btn_text_light_focused = 2131230847;

  public static final int common_google_signin_btn_text_light_normal = 2131230848;

  public static final int common_google_signin_btn_text_light_normal_background = 2131230849;

  /**
   * design_fab_background starts at 2131230854. The blank final cursor holds 2131230850, and
   * 2131230851 to 2131230853 belong to no field here.
   */
  public static final int design_fab_background = 2131230854;

  public static final int design_ic_visibility = 2131230855;

  public static final int design_ic_visibility_off = 2131230856;

  public static final int design_password_eye = 2131230857;

  public static final int design_snackbar_background = 2131230858;

  /**
   * After design_snackbar_background at 2131230858, values resume at 2131230869, leaving the ten
   * values 2131230859 to 2131230868 unheld.
   */
  public static final int googleg_disabled_color_18 = 2131230869;

  public static final int googleg_standard_color_18 = 2131230870;

  /**
   * Blank final set to 2131230924 by the static block. Because it is not a constant variable, it
   * can't serve as a switch case label, and reading it from another class initializes DrawableIds
   * first.
   */
  public static final int ic_gif_box_black;

  /**
   * Constant 2131231009 placed between two blank finals, ic_gif_box_black (2131230924) and
   * ic_upload (2131231030). Neighbouring fields in the source can thus differ in kind, and so in
   * how a changed value reaches other classes.
   */
  public static final int ic_salesiq_icon = 2131231009;

  /**
   * Blank final that the static block sets to 2131231030. This keeps values rising between
   * ic_salesiq_icon (2131231009) and navigation_empty_icon (2131231086).
   */
  public static final int ic_upload;

  /**
   * navigation_empty_icon (2131231086) follows ic_upload (2131231030), and no field here holds any
   * of the 55 values between them.
   */
  public static final int navigation_empty_icon = 2131231086;

  /**
   * The twelve fields from here through notify_panel_notification_icon_bg run consecutively from
   * 2131231088 to 2131231099, after a one-value gap at 2131231087.
   */
  public static final int notification_action_background = 2131231088;

  public static final int notification_bg = 2131231089;

  public static final int notification_bg_low = 2131231090;

  public static final int notification_bg_low_normal = 2131231091;

  public static final int notification_bg_low_pressed = 2131231092;

  public static final int notification_bg_normal = 2131231093;

  public static final int notification_bg_normal_pressed = 2131231094;

  public static final int notification_icon_background = 2131231095;

  public static final int notification_template_icon_bg = 2131231096;

  public static final int notification_template_icon_low_bg = 2131231097;

  public static final int notification_tile_bg = 2131231098;

  public static final int notify_panel_notification_icon_bg = 2131231099;

  /**
   * Starts an unbroken run after the unheld values 2131231100 to 2131231106. The 239 fields from
   * here through salesiq_yummy take each value from 2131231107 to 2131231345 exactly once, in
   * declaration order, mixing blank finals and constants. A field's value is 2131231107 plus its
   * zero-based position in the run; for example, salesiq_awe at position 9 is 2131231116.
   */
  public static final int salesiq_actions_card_bg;

  public static final int salesiq_aeroplane;

  public static final int salesiq_ambulance;

  public static final int salesiq_angel;

  public static final int salesiq_angry;

  public static final int salesiq_anxious;

  public static final int salesiq_archery;

  /**
   * Constant 2131231114 sits between the blank finals salesiq_archery (2131231113) and salesiq_awe
   * (2131231116). A class that reads only this field never triggers the static block, while
   * reading either neighbour does.
   */
  public static final int salesiq_articles_empty = 2131231114;

  public static final int salesiq_attachment_download_bg = 2131231115;

  public static final int salesiq_awe;

  public static final int salesiq_badge_background = 2131231117;

  public static final int salesiq_badminton;

  public static final int salesiq_badminton_player;

  public static final int salesiq_baseball;

  public static final int salesiq_basketball;

  public static final int salesiq_basketball_player;

  public static final int salesiq_batsman;

  public static final int salesiq_batter;

  /**
   * salesiq_bg_form_error (2131231125) and salesiq_bg_form_idle (2131231126) are constants. A
   * class comparing against them keeps its copied values if these lines change, while the
   * surrounding blank finals are read from this class at run time.
   */
  public static final int salesiq_bg_form_error = 2131231125;

  public static final int salesiq_bg_form_idle = 2131231126;

  public static final int salesiq_biceps;

  public static final int salesiq_bicycle;

  public static final int salesiq_birthday;

  public static final int salesiq_blush;

  public static final int salesiq_bored;

  public static final int salesiq_bowler;

  public static final int salesiq_boxing;

  public static final int salesiq_breakboy;

  public static final int salesiq_breakgirl;

  public static final int salesiq_bronze;

  public static final int salesiq_bus;

  public static final int salesiq_byebye;

  /**
   * Constant 2131231139 between the blank finals salesiq_byebye (2131231138) and salesiq_canoeing
   * (2131231140). A blank final must be assigned exactly once in the static block, so keeping this
   * initializer and also assigning the field there would not compile.
   */
  public static final int salesiq_cancel_icon = 2131231139;

  public static final int salesiq_canoeing;

  public static final int salesiq_car;

  public static final int salesiq_champagne;

  /**
   * Four consecutive constants, 2131231143 to 2131231146, sit between salesiq_champagne
   * (2131231142) and salesiq_chess (2131231147), both blank finals.
   */
  public static final int salesiq_chat_feedback_close_indicator_bg = 2131231143;

  public static final int salesiq_chat_time_sender_separator = 2131231144;

  public static final int salesiq_chat_widget_input_name_bg = 2131231145;

  public static final int salesiq_chatcard_image_bg = 2131231146;

  public static final int salesiq_chess;

  public static final int salesiq_chess_player;

  public static final int salesiq_chicken;

  public static final int salesiq_chrishmas;

  public static final int salesiq_circle_bg;

  public static final int salesiq_clap;

  public static final int salesiq_coffee;

  /**
   * Blank final (2131231154), unlike the similarly named salesiq_articles_empty, which is a
   * constant. Check which kind a field is before using it in a case label.
   */
  public static final int salesiq_conversation_empty;

  public static final int salesiq_cool;

  public static final int salesiq_copy_icon = 2131231156;

  public static final int salesiq_cricket;

  public static final int salesiq_cruiser_bike;

  public static final int salesiq_curious;

  /**
   * salesiq_delete_icon (2131231160) and salesiq_copy_icon (2131231156) above are constants inside
   * a stretch of blank finals. A change to either value reaches only the classes recompiled
   * afterwards.
   */
  public static final int salesiq_delete_icon = 2131231160;

  public static final int salesiq_discus_throw;

  public static final int salesiq_diving;

  public static final int salesiq_doubt;

  public static final int salesiq_download_arrow;

  public static final int salesiq_drawable_top_shadow = 2131231165;

  public static final int salesiq_eid_mubarak;

  public static final int salesiq_equestrian;

  public static final int salesiq_evil;

  public static final int salesiq_facepalm;

  public static final int salesiq_failed_icon = 2131231170;

  public static final int salesiq_faint;

  public static final int salesiq_feedback_editext_bg = 2131231172;

  public static final int salesiq_feedback_submit_background = 2131231173;

  public static final int salesiq_feelingcold;

  public static final int salesiq_feelingwarm;

  public static final int salesiq_female_cyclist;

  public static final int salesiq_female_runner;

  public static final int salesiq_female_swimmer;

  public static final int salesiq_female_tennis_player;

  public static final int salesiq_female_tt_player;

  public static final int salesiq_female_volleyball_player;

  public static final int salesiq_fencing;

  public static final int salesiq_file_extension_background = 2131231183;

  public static final int salesiq_fileicon;

  public static final int salesiq_fire;

  public static final int salesiq_fire_engine;

  public static final int salesiq_fireextinguisher;

  public static final int salesiq_fireworks;

  public static final int salesiq_firstaid;

  public static final int salesiq_flag;

  public static final int salesiq_food;

  public static final int salesiq_foosball;

  public static final int salesiq_football;

  public static final int salesiq_football_player;

  public static final int salesiq_giftbox;

  public static final int salesiq_gold_medal;

  public static final int salesiq_golf;

  public static final int salesiq_golfer;

  public static final int salesiq_grinning;

  public static final int salesiq_gymnast;

  public static final int salesiq_hammer_throw;

  public static final int salesiq_happy;

  public static final int salesiq_headache;

  public static final int salesiq_high_jump;

  public static final int salesiq_hockey;

  public static final int salesiq_hockey_player;

  public static final int salesiq_hurdles;

  /**
   * The two constants salesiq_ic_dropdown (2131231208) and salesiq_ic_wow (2131231209) fill the
   * slots between salesiq_hurdles (2131231207) and salesiq_idea (2131231210).
   */
  public static final int salesiq_ic_dropdown = 2131231208;

  public static final int salesiq_ic_wow = 2131231209;

  public static final int salesiq_idea;

  public static final int salesiq_injured;

  public static final int salesiq_javelin_throw;

  public static final int salesiq_jealous;

  public static final int salesiq_joy;

  public static final int salesiq_judo;

  public static final int salesiq_kaaba;

  public static final int salesiq_karate;

  public static final int salesiq_linkicon_default;

  public static final int salesiq_links_list_bg = 2131231219;

  public static final int salesiq_long_jump;

  public static final int salesiq_love;

  public static final int salesiq_male_cyclist;

  public static final int salesiq_male_runner;

  public static final int salesiq_male_swimmer;

  public static final int salesiq_male_tennis_player;

  public static final int salesiq_male_tt_player;

  public static final int salesiq_male_volleyball_player;

  public static final int salesiq_mandancing;

  public static final int salesiq_medicine;

  public static final int salesiq_message_file;

  public static final int salesiq_messagecontainer_background_operator;

  public static final int salesiq_messagecontainer_background_visitor;

  public static final int salesiq_motor_scooter;

  public static final int salesiq_namaste;

  public static final int salesiq_neutral;

  public static final int salesiq_newyear;

  public static final int salesiq_notification_small_default;

  public static final int salesiq_operator_default_dark;

  public static final int salesiq_operator_default_light;

  public static final int salesiq_party;

  public static final int salesiq_passenger_ship;

  public static final int salesiq_peanuts;

  public static final int salesiq_pitcher;

  public static final int salesiq_pole_vault;

  public static final int salesiq_police_car;

  public static final int salesiq_poop;

  public static final int salesiq_prechatform_submit_button_bg = 2131231247;

  public static final int salesiq_rasinghand;

  public static final int salesiq_razz;

  public static final int salesiq_refugee;

  public static final int salesiq_relaxed;

  public static final int salesiq_replay_icon = 2131231252;

  public static final int salesiq_ripple;

  public static final int salesiq_running;

  public static final int salesiq_rythmic_gymnastics;

  public static final int salesiq_sad;

  public static final int salesiq_santa;

  public static final int salesiq_search;

  public static final int salesiq_search_empty;

  public static final int salesiq_search_toolbar_bg = 2131231260;

  public static final int salesiq_shooting;

  public static final int salesiq_shotput_throw;

  public static final int salesiq_shutup;

  public static final int salesiq_sick;

  public static final int salesiq_silver_medal;

  public static final int salesiq_singing;

  public static final int salesiq_sleepy;

  public static final int salesiq_smile;

  public static final int salesiq_smirk;

  public static final int salesiq_snooker;

  public static final int salesiq_snooker_player;

  public static final int salesiq_sports_bike;

  public static final int salesiq_stressed;

  public static final int salesiq_supersm;

  public static final int salesiq_surprise;

  public static final int salesiq_table_tennis;

  public static final int salesiq_target;

  public static final int salesiq_taxi;

  public static final int salesiq_tennis;

  public static final int salesiq_tensed;

  public static final int salesiq_thinking;

  public static final int salesiq_thug;

  public static final int salesiq_thumbsdown;

  public static final int salesiq_thumbsup;

  /**
   * Holds 2131231285, between salesiq_thumbsup (2131231284) and salesiq_tired (2131231286). It
   * matches the run's rule at position 178: 2131231107 + 178.
   */
  public static final int salesiq_timer_sdk = 2131231285;

  public static final int salesiq_tired;

  public static final int salesiq_train;

  public static final int salesiq_typing_background = 2131231288;

  public static final int salesiq_upset;

  public static final int salesiq_vector_angry;

  public static final int salesiq_vector_article;

  public static final int salesiq_vector_article_dark;

  public static final int salesiq_vector_attach;

  /**
   * Constant (2131231294), while salesiq_vector_attach just above is a blank final (2131231293).
   * The names differ only by a suffix, so the two kinds are easy to confuse.
   */
  public static final int salesiq_vector_attach_file = 2131231294;

  public static final int salesiq_vector_audio_icon;

  public static final int salesiq_vector_bot_default;

  public static final int salesiq_vector_calendar = 2131231297;

  public static final int salesiq_vector_camera;

  public static final int salesiq_vector_cancel_dark;

  public static final int salesiq_vector_cancel_light;

  public static final int salesiq_vector_chat;

  public static final int salesiq_vector_chat_floating;

  public static final int salesiq_vector_dislike = 2131231303;

  public static final int salesiq_vector_dislike_flat;

  public static final int salesiq_vector_download = 2131231305;

  public static final int salesiq_vector_endchat_timer = 2131231306;

  public static final int salesiq_vector_excited;

  public static final int salesiq_vector_faq;

  public static final int salesiq_vector_happy;

  public static final int salesiq_vector_image;

  public static final int salesiq_vector_like = 2131231311;

  public static final int salesiq_vector_like_flat;

  public static final int salesiq_vector_location;

  public static final int salesiq_vector_location_radius = 2131231314;

  public static final int salesiq_vector_media_file = 2131231315;

  public static final int salesiq_vector_mic;

  public static final int salesiq_vector_mylocation;

  public static final int salesiq_vector_nav_left = 2131231318;

  public static final int salesiq_vector_nav_right = 2131231319;

  public static final int salesiq_vector_navigation_back;

  public static final int salesiq_vector_neutral;

  public static final int salesiq_vector_pause;

  public static final int salesiq_vector_play;

  public static final int salesiq_vector_resend;

  public static final int salesiq_vector_sad;

  public static final int salesiq_vector_screenshot;

  public static final int salesiq_vector_search = 2131231327;

  public static final int salesiq_vector_send;

  public static final int salesiq_vector_star;

  public static final int salesiq_vector_video;

  public static final int salesiq_victory;

  public static final int salesiq_visibility;

  public static final int salesiq_visibility_off;

  public static final int salesiq_volleyball;

  public static final int salesiq_weightlifting;

  public static final int salesiq_widget_article;

  /**
   * salesiq_widget_input_send (2131231337) is the last constant in the unbroken run; the fields
   * after it up to salesiq_yummy (2131231345) are all blank finals.
   */
  public static final int salesiq_widget_input_send = 2131231337;

  public static final int salesiq_wink;

  public static final int salesiq_womandancing;

  public static final int salesiq_worry;

  public static final int salesiq_wrestling;

  public static final int salesiq_yoga;

  public static final int salesiq_yoyo;

  public static final int salesiq_yuck;

  public static final int salesiq_yummy;

  /**
   * After the run ends at 2131231345, the values 2131231346 and 2131231347 belong to no field, and
   * values resume here at 2131231348.
   */
  public static final int siq_dialog_background = 2131231348;

  public static final int siq_queue_position_background = 2131231349;

  /**
   * siq_system_generated (2131231350) and siq_system_generated_dark (2131231351) are the last
   * blank finals declared. They lie between the constants siq_queue_position_background
   * (2131231349) and siq_video_detail_bg (2131231352).
   */
  public static final int siq_system_generated;

  public static final int siq_system_generated_dark;

  public static final int siq_video_detail_bg = 2131231352;

  /**
   * Values 2131231353 to 2131231355 are unheld. startchat_background and
   * suggestion_parent_background follow consecutively at 2131231356 and 2131231357.
   */
  public static final int startchat_background = 2131231356;

  public static final int suggestion_parent_background = 2131231357;

  /**
   * The tooltip pair ends the class at 2131231367 and 2131231368, the highest values here, after
   * nine unheld values from 2131231358 to 2131231366.
   */
  public static final int tooltip_frame_dark = 2131231367;

  public static final int tooltip_frame_light = 2131231368;

  // Assigned at class init so these ids are not inlined as compile-time constants
  static {
    // Runs once, when the JVM initializes DrawableIds, for example on another class's first read
    // of a blank final. Every right-hand side is an int literal, so no assignment depends on
    // another and their order has no effect on the results.
    cursor = 2131230850;
    // Each blank final must get exactly one assignment in this block. Omitting one, or assigning
    // one twice, makes the class fail to compile.
    ic_gif_box_black = 2131230924;
    ic_upload = 2131231030;
    // From salesiq_actions_card_bg down to salesiq_yummy, the assignments run in rising value
    // order, matching the fields' declaration order within the unbroken run.
    salesiq_actions_card_bg = 2131231107;
    salesiq_aeroplane = 2131231108;
    salesiq_ambulance = 2131231109;
    salesiq_angel = 2131231110;
    salesiq_angry = 2131231111;
    salesiq_anxious = 2131231112;
    salesiq_archery = 2131231113;
    salesiq_awe = 2131231116;
    salesiq_badminton = 2131231118;
    salesiq_badminton_player = 2131231119;
    salesiq_baseball = 2131231120;
    salesiq_basketball = 2131231121;
    salesiq_basketball_player = 2131231122;
    salesiq_batsman = 2131231123;
    salesiq_batter = 2131231124;
    salesiq_biceps = 2131231127;
    salesiq_bicycle = 2131231128;
    salesiq_birthday = 2131231129;
    salesiq_blush = 2131231130;
    salesiq_bored = 2131231131;
    salesiq_bowler = 2131231132;
    salesiq_boxing = 2131231133;
    salesiq_breakboy = 2131231134;
    salesiq_breakgirl = 2131231135;
    salesiq_bronze = 2131231136;
    salesiq_bus = 2131231137;
    salesiq_byebye = 2131231138;
    salesiq_canoeing = 2131231140;
    salesiq_car = 2131231141;
    salesiq_champagne = 2131231142;
    salesiq_chess = 2131231147;
    salesiq_chess_player = 2131231148;
    salesiq_chicken = 2131231149;
    salesiq_chrishmas = 2131231150;
    salesiq_circle_bg = 2131231151;
    salesiq_clap = 2131231152;
    salesiq_coffee = 2131231153;
    salesiq_conversation_empty = 2131231154;
    salesiq_cool = 2131231155;
    salesiq_cricket = 2131231157;
    salesiq_cruiser_bike = 2131231158;
    salesiq_curious = 2131231159;
    salesiq_discus_throw = 2131231161;
    salesiq_diving = 2131231162;
    salesiq_doubt = 2131231163;
    salesiq_download_arrow = 2131231164;
    salesiq_eid_mubarak = 2131231166;
    salesiq_equestrian = 2131231167;
    salesiq_evil = 2131231168;
    salesiq_facepalm = 2131231169;
    salesiq_faint = 2131231171;
    salesiq_feelingcold = 2131231174;
    salesiq_feelingwarm = 2131231175;
    salesiq_female_cyclist = 2131231176;
    salesiq_female_runner = 2131231177;
    salesiq_female_swimmer = 2131231178;
    salesiq_female_tennis_player = 2131231179;
    salesiq_female_tt_player = 2131231180;
    salesiq_female_volleyball_player = 2131231181;
    salesiq_fencing = 2131231182;
    salesiq_fileicon = 2131231184;
    salesiq_fire = 2131231185;
    salesiq_fire_engine = 2131231186;
    salesiq_fireextinguisher = 2131231187;
    salesiq_fireworks = 2131231188;
    salesiq_firstaid = 2131231189;
    salesiq_flag = 2131231190;
    salesiq_food = 2131231191;
    salesiq_foosball = 2131231192;
    salesiq_football = 2131231193;
    salesiq_football_player = 2131231194;
    salesiq_giftbox = 2131231195;
    salesiq_gold_medal = 2131231196;
    salesiq_golf = 2131231197;
    salesiq_golfer = 2131231198;
    salesiq_grinning = 2131231199;
    salesiq_gymnast = 2131231200;
    salesiq_hammer_throw = 2131231201;
    salesiq_happy = 2131231202;
    salesiq_headache = 2131231203;
    salesiq_high_jump = 2131231204;
    salesiq_hockey = 2131231205;
    salesiq_hockey_player = 2131231206;
    salesiq_hurdles = 2131231207;
    salesiq_idea = 2131231210;
    salesiq_injured = 2131231211;
    salesiq_javelin_throw = 2131231212;
    salesiq_jealous = 2131231213;
    salesiq_joy = 2131231214;
    salesiq_judo = 2131231215;
    salesiq_kaaba = 2131231216;
    salesiq_karate = 2131231217;
    salesiq_linkicon_default = 2131231218;
    salesiq_long_jump = 2131231220;
    salesiq_love = 2131231221;
    salesiq_male_cyclist = 2131231222;
    salesiq_male_runner = 2131231223;
    salesiq_male_swimmer = 2131231224;
    salesiq_male_tennis_player = 2131231225;
    salesiq_male_tt_player = 2131231226;
    salesiq_male_volleyball_player = 2131231227;
    salesiq_mandancing = 2131231228;
    salesiq_medicine = 2131231229;
    salesiq_message_file = 2131231230;
    salesiq_messagecontainer_background_operator = 2131231231;
    salesiq_messagecontainer_background_visitor = 2131231232;
    salesiq_motor_scooter = 2131231233;
    salesiq_namaste = 2131231234;
    salesiq_neutral = 2131231235;
    salesiq_newyear = 2131231236;
    salesiq_notification_small_default = 2131231237;
    salesiq_operator_default_dark = 2131231238;
    salesiq_operator_default_light = 2131231239;
    salesiq_party = 2131231240;
    salesiq_passenger_ship = 2131231241;
    salesiq_peanuts = 2131231242;
    salesiq_pitcher = 2131231243;
    salesiq_pole_vault = 2131231244;
    salesiq_police_car = 2131231245;
    salesiq_poop = 2131231246;
    salesiq_rasinghand = 2131231248;
    salesiq_razz = 2131231249;
    salesiq_refugee = 2131231250;
    salesiq_relaxed = 2131231251;
    salesiq_ripple = 2131231253;
    salesiq_running = 2131231254;
    salesiq_rythmic_gymnastics = 2131231255;
    salesiq_sad = 2131231256;
    salesiq_santa = 2131231257;
    salesiq_search = 2131231258;
    salesiq_search_empty = 2131231259;
    salesiq_shooting = 2131231261;
    salesiq_shotput_throw = 2131231262;
    salesiq_shutup = 2131231263;
    salesiq_sick = 2131231264;
    salesiq_silver_medal = 2131231265;
    salesiq_singing = 2131231266;
    salesiq_sleepy = 2131231267;
    salesiq_smile = 2131231268;
    salesiq_smirk = 2131231269;
    salesiq_snooker = 2131231270;
    salesiq_snooker_player = 2131231271;
    salesiq_sports_bike = 2131231272;
    salesiq_stressed = 2131231273;
    salesiq_supersm = 2131231274;
    salesiq_surprise = 2131231275;
    salesiq_table_tennis = 2131231276;
    salesiq_target = 2131231277;
    salesiq_taxi = 2131231278;
    salesiq_tennis = 2131231279;
    salesiq_tensed = 2131231280;
    salesiq_thinking = 2131231281;
    salesiq_thug = 2131231282;
    salesiq_thumbsdown = 2131231283;
    salesiq_thumbsup = 2131231284;
    salesiq_tired = 2131231286;
    salesiq_train = 2131231287;
    salesiq_upset = 2131231289;
    salesiq_vector_angry = 2131231290;
    salesiq_vector_article = 2131231291;
    salesiq_vector_article_dark = 2131231292;
    salesiq_vector_attach = 2131231293;
    salesiq_vector_audio_icon = 2131231295;
    salesiq_vector_bot_default = 2131231296;
    salesiq_vector_camera = 2131231298;
    salesiq_vector_cancel_dark = 2131231299;
    salesiq_vector_cancel_light = 2131231300;
    salesiq_vector_chat = 2131231301;
    salesiq_vector_chat_floating = 2131231302;
    salesiq_vector_dislike_flat = 2131231304;
    salesiq_vector_excited = 2131231307;
    salesiq_vector_faq = 2131231308;
    salesiq_vector_happy = 2131231309;
    salesiq_vector_image = 2131231310;
    salesiq_vector_like_flat = 2131231312;
    salesiq_vector_location = 2131231313;
    salesiq_vector_mic = 2131231316;
    salesiq_vector_mylocation = 2131231317;
    salesiq_vector_navigation_back = 2131231320;
    salesiq_vector_neutral = 2131231321;
    salesiq_vector_pause = 2131231322;
    salesiq_vector_play = 2131231323;
    salesiq_vector_resend = 2131231324;
    salesiq_vector_sad = 2131231325;
    salesiq_vector_screenshot = 2131231326;
    salesiq_vector_send = 2131231328;
    salesiq_vector_star = 2131231329;
    salesiq_vector_video = 2131231330;
    salesiq_victory = 2131231331;
    salesiq_visibility = 2131231332;
    salesiq_visibility_off = 2131231333;
    salesiq_volleyball = 2131231334;
    salesiq_weightlifting = 2131231335;
    salesiq_widget_article = 2131231336;
    salesiq_wink = 2131231338;
    salesiq_womandancing = 2131231339;
    salesiq_worry = 2131231340;
    salesiq_wrestling = 2131231341;
    salesiq_yoga = 2131231342;
    salesiq_yoyo = 2131231343;
    salesiq_yuck = 2131231344;
    salesiq_yummy = 2131231345;
    // The last two assignments. A newly declared blank final needs its own line in this block, and
    // any position in the block works because no assignment reads another field.
    siq_system_generated = 2131231350;
    siq_system_generated_dark = 2131231351;
  }
}
