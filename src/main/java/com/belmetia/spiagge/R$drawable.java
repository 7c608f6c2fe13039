/*
 * Declares one int constant per drawable resource, so code can name a drawable by identifier and
 * pass the number to resource-loading calls instead of using a file name. The values form one
 * unbroken run, each exactly one more than the constant above it, from 2130837504 up to
 * 2130837762, for 259 entries. Because the numbers follow declaration order, inserting or removing
 * an entry shifts the value of every entry after it. There are no methods and no mutable state;
 * other classes read the static final ints directly.
 */
package com.belmetia.spiagge;

/**
 * Holds only static final int fields set from literals, so each one is a compile-time constant
 * that Java copies into every class that reads it. A class compiled against an older copy of this
 * file keeps the old number until it is recompiled. Changing values here without rebuilding the
 * code that reads them leaves that code pointing at a different drawable.
 */
public final class R$drawable {
  /**
   * Base of the run. 2130837504 is 0x7F020000, which in Android's resource ID layout (package
   * byte, type byte, 16-bit entry index) reads as package 0x7F, type 0x02, entry 0. A top byte of
   * 0x7F keeps the value below Integer.MAX_VALUE of 2147483647, so every constant here is
   * positive.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2130837504;
  public static final int abc_btn_borderless_material = 2130837505;
  public static final int abc_btn_check_material = 2130837506;
  public static final int abc_btn_check_to_on_mtrl_000 = 2130837507;
  public static final int abc_btn_check_to_on_mtrl_015 = 2130837508;
  public static final int abc_btn_default_mtrl_shape = 2130837509;
  public static final int abc_btn_radio_material = 2130837510;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2130837511;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2130837512;
  public static final int abc_btn_rating_star_off_mtrl_alpha = 2130837513;
  public static final int abc_btn_rating_star_on_mtrl_alpha = 2130837514;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2130837515;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2130837516;
  public static final int abc_cab_background_internal_bg = 2130837517;
  public static final int abc_cab_background_top_material = 2130837518;
  public static final int abc_cab_background_top_mtrl_alpha = 2130837519;
  public static final int abc_dialog_material_background_dark = 2130837520;
  public static final int abc_dialog_material_background_light = 2130837521;
  public static final int abc_edit_text_material = 2130837522;
  /**
   * Worked check of the run: 2130837523 minus the base 2130837504 is 19, and this is the twentieth
   * constant. Because the run has no gaps, a constant's offset from the base equals its zero-based
   * position in the list.
   */
  public static final int abc_ic_ab_back_mtrl_am_alpha = 2130837523;
  public static final int abc_ic_clear_mtrl_alpha = 2130837524;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2130837525;
  public static final int abc_ic_go_search_api_mtrl_alpha = 2130837526;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2130837527;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2130837528;
  public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 2130837529;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2130837530;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2130837531;
  public static final int abc_ic_menu_share_mtrl_alpha = 2130837532;
  public static final int abc_ic_search_api_mtrl_alpha = 2130837533;
  public static final int abc_ic_voice_search_api_mtrl_alpha = 2130837534;
  public static final int abc_item_background_holo_dark = 2130837535;
  public static final int abc_item_background_holo_light = 2130837536;
  public static final int abc_list_divider_mtrl_alpha = 2130837537;
  public static final int abc_list_focused_holo = 2130837538;
  public static final int abc_list_longpressed_holo = 2130837539;
  public static final int abc_list_pressed_holo_dark = 2130837540;
  public static final int abc_list_pressed_holo_light = 2130837541;
  /**
   * The dark and light forms here differ by exactly one, 2130837542 and 2130837543. Such pairs sit
   * side by side because the names are sorted and differ only in their last word.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 2130837542;
  public static final int abc_list_selector_background_transition_holo_light = 2130837543;
  public static final int abc_list_selector_disabled_holo_dark = 2130837544;
  public static final int abc_list_selector_disabled_holo_light = 2130837545;
  public static final int abc_list_selector_holo_dark = 2130837546;
  public static final int abc_list_selector_holo_light = 2130837547;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2130837548;
  public static final int abc_popup_background_mtrl_mult = 2130837549;
  public static final int abc_ratingbar_full_material = 2130837550;
  public static final int abc_spinner_mtrl_am_alpha = 2130837551;
  public static final int abc_spinner_textfield_background_material = 2130837552;
  public static final int abc_switch_thumb_material = 2130837553;
  public static final int abc_switch_track_mtrl_alpha = 2130837554;
  public static final int abc_tab_indicator_material = 2130837555;
  public static final int abc_tab_indicator_mtrl_alpha = 2130837556;
  public static final int abc_text_cursor_mtrl_alpha = 2130837557;
  public static final int abc_textfield_activated_mtrl_alpha = 2130837558;
  public static final int abc_textfield_default_mtrl_alpha = 2130837559;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2130837560;
  public static final int abc_textfield_search_default_mtrl_alpha = 2130837561;
  public static final int abc_textfield_search_material = 2130837562;
  /**
   * First entry past the abc_ prefixed block. Its value is the base plus 59, so that block holds
   * 59 constants at offsets 0 to 58. Sorting by name is why unrelated drawables with no shared
   * prefix follow straight after it.
   */
  public static final int background_transition = 2130837563;
  public static final int bg_button = 2130837564;
  public static final int bg_dismiss = 2130837565;
  public static final int bubble_mask = 2130837566;
  public static final int bubble_shadow = 2130837567;
  public static final int close_button_icon = 2130837568;
  public static final int com_facebook_button_background = 2130837569;
  public static final int com_facebook_button_icon = 2130837570;
  public static final int com_facebook_button_like_background = 2130837571;
  public static final int com_facebook_button_like_icon_selected = 2130837572;
  public static final int com_facebook_button_login_silver_background = 2130837573;
  public static final int com_facebook_button_send_background = 2130837574;
  public static final int com_facebook_button_send_icon = 2130837575;
  public static final int com_facebook_close = 2130837576;
  public static final int com_facebook_profile_picture_blank_portrait = 2130837577;
  public static final int com_facebook_profile_picture_blank_square = 2130837578;
  public static final int com_facebook_tooltip_black_background = 2130837579;
  public static final int com_facebook_tooltip_black_bottomnub = 2130837580;
  public static final int com_facebook_tooltip_black_topnub = 2130837581;
  public static final int com_facebook_tooltip_black_xout = 2130837582;
  public static final int com_facebook_tooltip_blue_background = 2130837583;
  public static final int com_facebook_tooltip_blue_bottomnub = 2130837584;
  public static final int com_facebook_tooltip_blue_topnub = 2130837585;
  public static final int com_facebook_tooltip_blue_xout = 2130837586;
  /**
   * The common_ entries start here at offset 83 (2130837587 minus 2130837504). The dark and light
   * variants below have no fixed distance between them: icon_dark is 2130837589 and icon_light
   * 2130837596, seven apart, while text_disabled_dark is 2130837602 and text_disabled_light
   * 2130837605, three apart. Code choosing a theme therefore has to pick each variant by name,
   * since adding an offset would not work.
   */
  public static final int common_full_open_on_phone = 2130837587;
  public static final int common_ic_googleplayservices = 2130837588;
  public static final int common_signin_btn_icon_dark = 2130837589;
  public static final int common_signin_btn_icon_disabled_dark = 2130837590;
  public static final int common_signin_btn_icon_disabled_focus_dark = 2130837591;
  public static final int common_signin_btn_icon_disabled_focus_light = 2130837592;
  public static final int common_signin_btn_icon_disabled_light = 2130837593;
  public static final int common_signin_btn_icon_focus_dark = 2130837594;
  public static final int common_signin_btn_icon_focus_light = 2130837595;
  public static final int common_signin_btn_icon_light = 2130837596;
  public static final int common_signin_btn_icon_normal_dark = 2130837597;
  public static final int common_signin_btn_icon_normal_light = 2130837598;
  public static final int common_signin_btn_icon_pressed_dark = 2130837599;
  public static final int common_signin_btn_icon_pressed_light = 2130837600;
  public static final int common_signin_btn_text_dark = 2130837601;
  public static final int common_signin_btn_text_disabled_dark = 2130837602;
  public static final int common_signin_btn_text_disabled_focus_dark = 2130837603;
  public static final int common_signin_btn_text_disabled_focus_light = 2130837604;
  public static final int common_signin_btn_text_disabled_light = 2130837605;
  public static final int common_signin_btn_text_focus_dark = 2130837606;
  public static final int common_signin_btn_text_focus_light = 2130837607;
  public static final int common_signin_btn_text_light = 2130837608;
  public static final int common_signin_btn_text_normal_dark = 2130837609;
  public static final int common_signin_btn_text_normal_light = 2130837610;
  public static final int common_signin_btn_text_pressed_dark = 2130837611;
  public static final int common_signin_btn_text_pressed_light = 2130837612;
  /**
   * Sits at offset 109, between the common_ block and the dgts__ block, which begins at
   * 2130837614, offset 110.
   */
  public static final int details_default_beach_background = 2130837613;
  public static final int dgts__addressbook_header = 2130837614;
  public static final int dgts__digits_btn = 2130837615;
  public static final int dgts__digits_btn_default = 2130837616;
  public static final int dgts__digits_btn_pressed = 2130837617;
  public static final int dgts__ic_success = 2130837618;
  public static final int dgts__login_header = 2130837619;
  public static final int dgts__logo = 2130837620;
  public static final int dgts__logo_name = 2130837621;
  public static final int dgts__spinner_dark = 2130837622;
  public static final int dgts__spinner_light = 2130837623;
  public static final int drawer_list_divider = 2130837624;
  public static final int drawer_list_item_background = 2130837625;
  public static final int drawer_listview_border = 2130837626;
  public static final int drawer_logout_button_background = 2130837627;
  public static final int fab_background = 2130837628;
  public static final int fab_bg_mini = 2130837629;
  public static final int fab_bg_normal = 2130837630;
  public static final int facebook_circle = 2130837631;
  public static final int facebook_circle_press = 2130837632;
  public static final int facebook_logo = 2130837633;
  public static final int favorite_checkbox_selector = 2130837634;
  public static final int fb_button_background = 2130837635;
  public static final int fb_button_default = 2130837636;
  public static final int fb_button_press = 2130837637;
  /**
   * first_steps1 to first_steps5 take 2130837638 through 2130837642, five consecutive values. That
   * run exists only because of alphabetical position. A drawable whose name sorts between two of
   * them would split the run and raise the value of each later entry by one.
   */
  public static final int first_steps1 = 2130837638;
  public static final int first_steps2 = 2130837639;
  public static final int first_steps3 = 2130837640;
  public static final int first_steps4 = 2130837641;
  public static final int first_steps5 = 2130837642;
  public static final int firststeps_fragment_background = 2130837643;
  public static final int getstarted_button_background = 2130837644;
  public static final int getstarted_button_default = 2130837645;
  public static final int getstarted_button_press = 2130837646;
  public static final int getstarted_button_text_color = 2130837647;
  public static final int gplus_button_background = 2130837648;
  public static final int gplus_button_default = 2130837649;
  public static final int gplus_button_press = 2130837650;
  public static final int ic_action_search = 2130837651;
  /**
   * The three favorite icons are separate IDs, 2130837652 to 2130837654. Size and outline form are
   * part of the name, not parameters, so each variant is requested through its own constant.
   */
  public static final int ic_favorite_border_white_36dp = 2130837652;
  public static final int ic_favorite_white_24dp = 2130837653;
  public static final int ic_favorite_white_36dp = 2130837654;
  public static final int ic_map_white_24dp = 2130837655;
  public static final int ic_photo_white_24dp = 2130837656;
  public static final int ic_plusone_medium_off_client = 2130837657;
  public static final int ic_plusone_small_off_client = 2130837658;
  public static final int ic_plusone_standard_off_client = 2130837659;
  public static final int ic_plusone_tall_off_client = 2130837660;
  public static final int ic_trending_up_white_24dp = 2130837661;
  public static final int ic_wb_sunny_white_24dp = 2130837662;
  public static final int icon_closer = 2130837663;
  public static final int icon_closer_off = 2130837664;
  public static final int icon_color_navigation = 2130837665;
  public static final int icona_home = 2130837666;
  public static final int icona_info = 2130837667;
  public static final int icona_localita_e_zone = 2130837668;
  public static final int icona_mappa = 2130837669;
  public static final int icona_spiagge_intorno_a_te = 2130837670;
  public static final int icona_spiagge_preferite = 2130837671;
  public static final int icona_spiagge_top = 2130837672;
  public static final int info_panel_arrow = 2130837673;
  public static final int logo_regione = 2130837674;
  public static final int marker_popup_arrow = 2130837675;
  public static final int messenger_bubble_large_blue = 2130837676;
  public static final int messenger_bubble_large_white = 2130837677;
  public static final int messenger_bubble_small_blue = 2130837678;
  public static final int messenger_bubble_small_white = 2130837679;
  public static final int messenger_button_blue_bg_round = 2130837680;
  public static final int messenger_button_blue_bg_selector = 2130837681;
  public static final int messenger_button_send_round_shadow = 2130837682;
  public static final int messenger_button_white_bg_round = 2130837683;
  public static final int messenger_button_white_bg_selector = 2130837684;
  /**
   * no_connection, no_gps and no_image occupy offsets 181, 182 and 183. Each is its own resource,
   * so showing a different fallback image means choosing a different constant, not changing a
   * shared one.
   */
  public static final int no_connection = 2130837685;
  public static final int no_gps = 2130837686;
  public static final int no_image = 2130837687;
  public static final int picasso_image_error = 2130837688;
  public static final int picasso_image_placeholder = 2130837689;
  public static final int pin = 2130837690;
  /**
   * pin_dettaglio_spiaggia and pin_dettaglio_spiaggia_ differ only by a trailing underscore, yet
   * they are distinct resources, 2130837691 and 2130837692. Using the wrong one compiles without
   * error and shows the other image.
   */
  public static final int pin_dettaglio_spiaggia = 2130837691;
  public static final int pin_dettaglio_spiaggia_ = 2130837692;
  public static final int play = 2130837693;
  public static final int profile_placeholder = 2130837694;
  public static final int profilo_regione = 2130837695;
  public static final int progress_dark = 2130837696;
  public static final int progress_light = 2130837697;
  public static final int rating_off = 2130837698;
  public static final int rating_on = 2130837699;
  public static final int rating_style = 2130837700;
  public static final int ratingbar_empty_selector = 2130837701;
  public static final int ratingbar_filled_selector = 2130837702;
  public static final int recycler_list_item_background = 2130837703;
  /**
   * The background, default, press trio here takes 2130837704 to 2130837706. The same pattern
   * appears for getstarted_button_ at 2130837644 to 2130837646 and for swipe_close_button_ at
   * 2130837716 to 2130837718. Sorting puts background first in each of these trios, so it always
   * holds the lowest of the three values.
   */
  public static final int refresh_button_background = 2130837704;
  public static final int refresh_button_default = 2130837705;
  public static final int refresh_button_press = 2130837706;
  public static final int rounded_textboxes = 2130837707;
  public static final int segnaposto_spiaggia = 2130837708;
  public static final int share_fb_background = 2130837709;
  public static final int share_fb_logo = 2130837710;
  public static final int share_generic_logo = 2130837711;
  public static final int share_twitter_background = 2130837712;
  public static final int share_twitter_logo = 2130837713;
  public static final int snackbar_background = 2130837714;
  public static final int subscribe_background = 2130837715;
  public static final int swipe_close_button_background = 2130837716;
  public static final int swipe_close_button_default = 2130837717;
  public static final int swipe_close_button_press = 2130837718;
  public static final int swipedetails_fragment_background = 2130837719;
  public static final int test_header = 2130837720;
  public static final int tw__bg_tweet = 2130837721;
  public static final int tw__bg_tweet_compact = 2130837722;
  public static final int tw__ic_logo_blue = 2130837723;
  public static final int tw__ic_logo_default = 2130837724;
  public static final int tw__ic_logo_white = 2130837725;
  public static final int tw__ic_retweet_dark = 2130837726;
  public static final int tw__ic_retweet_light = 2130837727;
  public static final int tw__ic_tweet_photo_error_dark = 2130837728;
  public static final int tw__ic_tweet_photo_error_light = 2130837729;
  public static final int tw__ic_tweet_verified = 2130837730;
  public static final int tw__login_btn = 2130837731;
  public static final int tw__login_btn_default = 2130837732;
  public static final int tw__login_btn_default_light = 2130837733;
  public static final int tw__login_btn_disabled = 2130837734;
  public static final int tw__login_btn_light = 2130837735;
  public static final int tw__login_btn_pressed = 2130837736;
  public static final int tw__login_btn_pressed_light = 2130837737;
  public static final int tw__login_btn_text_color_light = 2130837738;
  public static final int tw__share_email_header = 2130837739;
  public static final int tw__transparent = 2130837740;
  public static final int twitter = 2130837741;
  public static final int twitter_bird = 2130837742;
  public static final int twitter_button_background = 2130837743;
  public static final int twitter_button_default = 2130837744;
  public static final int twitter_button_press = 2130837745;
  public static final int twitter_press = 2130837746;
  /**
   * The vpi__ entries are one indicator at 2130837747 followed by six tab-state drawables at
   * 2130837748 to 2130837753. They are ordered by name (selected before unselected, focused before
   * plain before pressed), not by any state index.
   */
  public static final int vpi__tab_indicator = 2130837747;
  public static final int vpi__tab_selected_focused_holo = 2130837748;
  public static final int vpi__tab_selected_holo = 2130837749;
  public static final int vpi__tab_selected_pressed_holo = 2130837750;
  public static final int vpi__tab_unselected_focused_holo = 2130837751;
  public static final int vpi__tab_unselected_holo = 2130837752;
  public static final int vpi__tab_unselected_pressed_holo = 2130837753;
  /**
   * The weather_ entries hold eight consecutive values, 2130837754 to 2130837761, in alphabetical
   * order rather than any order of severity. Code mapping a forecast to an image has to map each
   * case to a named constant. Offset arithmetic from weather_cloudy would tie the mapping to the
   * spelling of the names.
   */
  public static final int weather_cloudy = 2130837754;
  public static final int weather_heavy_cloudy = 2130837755;
  public static final int weather_rainy = 2130837756;
  public static final int weather_stormy = 2130837757;
  public static final int weather_sunny = 2130837758;
  public static final int weather_unknown = 2130837759;
  public static final int weather_variable_no_rain = 2130837760;
  public static final int weather_variable_with_rain = 2130837761;
  /**
   * Last constant. It breaks the alphabetical order of the lines above it but still takes the next
   * value, 2130837762. That is the base plus 258, or 0x7F020102, which closes the run at 259
   * entries, well inside the 65536 entries a 16-bit index allows. Because values follow
   * declaration order, an entry added after this one would take 2130837763.
   */
  public static final int notification_template_icon_bg = 2130837762;
}
