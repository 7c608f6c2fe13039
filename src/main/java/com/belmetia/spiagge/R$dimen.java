/*
 * Maps each named dimension resource of the app package to the int identifier that Android
 * resource lookups such as Resources.getDimensionPixelSize expect, so layout and view code can ask
 * for a size, margin, padding, radius or text size by name rather than by number. The class holds
 * nothing but public static final int fields and has no methods, no mutable state and no order in
 * which anything must be called. Because every field is a compile-time constant, javac copies its
 * value into each class that reads it, so a class compiled against one set of values keeps those
 * numbers until that class is recompiled too.
 */
package com.belmetia.spiagge;

/**
 * The class is final, so no subclass can add or hide dimension IDs, and callers reach the fields
 * statically; the fields only name resources, so the actual lengths are resolved at run time by
 * the resource lookup for the current configuration, not stored here.
 */
public final class R$dimen {
    /**
     * Fields are listed alphabetically by name, not by value: this first entry holds 0x7f09001b
     * while the next holds the lower 0x7f090010, so code must not assume the numbers rise down the
     * list or step by one between neighbours.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f09001b;
    public static final int abc_action_bar_default_height_material = 0x7f090010;
    public static final int abc_action_bar_default_padding_material = 0x7f090011;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f090029;
    public static final int abc_action_bar_navigation_padding_start_material = 0x7f09001c;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f09001d;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f09002a;
    public static final int abc_action_bar_progress_bar_size = 0x7f090012;
    public static final int abc_action_bar_stacked_max_height = 0x7f09002b;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f09002c;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f09002d;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f09002e;
    public static final int abc_action_button_min_height_material = 0x7f09002f;
    public static final int abc_action_button_min_width_material = 0x7f090030;
    public static final int abc_action_button_min_width_overflow_material = 0x7f090031;
    /**
     * This entry carries 0x7f090000, the smallest value possible under the 0x7f09 prefix that
     * every field here shares, yet it stands sixteenth in the list; finding a field by its value
     * therefore needs a scan, not a guess from list position.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f090000;
    public static final int abc_button_inset_horizontal_material = 0x7f090032;
    public static final int abc_button_inset_vertical_material = 0x7f090033;
    public static final int abc_button_padding_horizontal_material = 0x7f090034;
    public static final int abc_button_padding_vertical_material = 0x7f090035;
    public static final int abc_config_prefDialogWidth = 0x7f090015;
    public static final int abc_control_corner_material = 0x7f090036;
    public static final int abc_control_inset_material = 0x7f090037;
    public static final int abc_control_padding_material = 0x7f090038;
    public static final int abc_dialog_list_padding_vertical_material = 0x7f090039;
    public static final int abc_dialog_min_width_major = 0x7f09003a;
    public static final int abc_dialog_min_width_minor = 0x7f09003b;
    public static final int abc_dialog_padding_material = 0x7f09003c;
    public static final int abc_dialog_padding_top_material = 0x7f09003d;
    /**
     * The disabled-alpha fields here and the similarly named disabled_alpha_material_dark further
     * down are separate IDs (0x7f09003e against 0x7f09008a), so dropping or adding the abc_ prefix
     * in a caller silently reads a different resource rather than failing to compile.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f09003e;
    public static final int abc_disabled_alpha_material_light = 0x7f09003f;
    public static final int abc_dropdownitem_icon_width = 0x7f090040;
    public static final int abc_dropdownitem_text_padding_left = 0x7f090041;
    public static final int abc_dropdownitem_text_padding_right = 0x7f090042;
    public static final int abc_edit_text_inset_bottom_material = 0x7f090043;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f090044;
    public static final int abc_edit_text_inset_top_material = 0x7f090045;
    public static final int abc_floating_window_z = 0x7f090046;
    public static final int abc_list_item_padding_horizontal_material = 0x7f090047;
    public static final int abc_panel_menu_list_width = 0x7f090048;
    public static final int abc_search_view_preferred_width = 0x7f090049;
    public static final int abc_search_view_text_min_width = 0x7f090016;
    /**
     * abc_switch_padding, like abc_search_view_text_min_width above, sits in the low range below
     * 0x7f090029 beside dialog_fixed_, snackbar_ and tab_min_width entries, while most abc_ fields
     * sit higher; sharing a prefix does not mean sharing a range of values.
     */
    public static final int abc_switch_padding = 0x7f090026;
    public static final int abc_text_size_body_1_material = 0x7f09004a;
    public static final int abc_text_size_body_2_material = 0x7f09004b;
    public static final int abc_text_size_button_material = 0x7f09004c;
    public static final int abc_text_size_caption_material = 0x7f09004d;
    public static final int abc_text_size_display_1_material = 0x7f09004e;
    public static final int abc_text_size_display_2_material = 0x7f09004f;
    public static final int abc_text_size_display_3_material = 0x7f090050;
    public static final int abc_text_size_display_4_material = 0x7f090051;
    public static final int abc_text_size_headline_material = 0x7f090052;
    public static final int abc_text_size_large_material = 0x7f090053;
    public static final int abc_text_size_medium_material = 0x7f090054;
    public static final int abc_text_size_menu_material = 0x7f090055;
    public static final int abc_text_size_small_material = 0x7f090056;
    public static final int abc_text_size_subhead_material = 0x7f090057;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f090013;
    public static final int abc_text_size_title_material = 0x7f090058;
    public static final int abc_text_size_title_material_toolbar = 0x7f090014;
    /**
     * The horizontal and vertical activity margins are paired by name but not by number,
     * 0x7f090028 against 0x7f090059, so one ID can never be computed from the other by adding a
     * fixed offset.
     */
    public static final int activity_horizontal_margin = 0x7f090028;
    public static final int activity_vertical_margin = 0x7f090059;
    public static final int appbar_elevation = 0x7f09005a;
    public static final int cardview_compat_inset_shadow = 0x7f09005b;
    public static final int cardview_default_elevation = 0x7f09005c;
    public static final int cardview_default_radius = 0x7f09005d;
    /**
     * The com_facebook_ fields form one unbroken run from 0x7f09005e to 0x7f090070 in which each
     * value is its predecessor plus one, for example border_radius at 0x7f09005e and border_width
     * at 0x7f09005f.
     */
    public static final int com_facebook_likeboxcountview_border_radius = 0x7f09005e;
    public static final int com_facebook_likeboxcountview_border_width = 0x7f09005f;
    public static final int com_facebook_likeboxcountview_caret_height = 0x7f090060;
    public static final int com_facebook_likeboxcountview_caret_width = 0x7f090061;
    public static final int com_facebook_likeboxcountview_text_padding = 0x7f090062;
    public static final int com_facebook_likeboxcountview_text_size = 0x7f090063;
    public static final int com_facebook_likeview_edge_padding = 0x7f090064;
    public static final int com_facebook_likeview_internal_padding = 0x7f090065;
    public static final int com_facebook_likeview_text_size = 0x7f090066;
    /**
     * The three preset sizes run large 0x7f090067, normal 0x7f090068, small 0x7f090069, which is
     * alphabetical order only; an ID value carries no information about how big the dimension
     * behind it is, so IDs must never be compared to rank sizes.
     */
    public static final int com_facebook_profilepictureview_preset_size_large = 0x7f090067;
    public static final int com_facebook_profilepictureview_preset_size_normal = 0x7f090068;
    public static final int com_facebook_profilepictureview_preset_size_small = 0x7f090069;
    public static final int com_facebook_share_button_compound_drawable_padding = 0x7f09006a;
    public static final int com_facebook_share_button_padding_bottom = 0x7f09006b;
    public static final int com_facebook_share_button_padding_left = 0x7f09006c;
    public static final int com_facebook_share_button_padding_right = 0x7f09006d;
    public static final int com_facebook_share_button_padding_top = 0x7f09006e;
    public static final int com_facebook_share_button_text_size = 0x7f09006f;
    public static final int com_facebook_tooltip_horizontal_padding = 0x7f090070;
    public static final int custom_cluster_image = 0x7f090071;
    public static final int custom_profile_image = 0x7f090072;
    public static final int custom_profile_padding = 0x7f090073;
    /**
     * The default_ indicator fields continue the consecutive run from 0x7f090074 to 0x7f090080,
     * grouped by circle, line and title prefixes; each is a separate resource, so a caller
     * changing one indicator style reads only the IDs it names.
     */
    public static final int default_circle_indicator_radius = 0x7f090074;
    public static final int default_circle_indicator_stroke_width = 0x7f090075;
    public static final int default_line_indicator_gap_width = 0x7f090076;
    public static final int default_line_indicator_line_width = 0x7f090077;
    public static final int default_line_indicator_stroke_width = 0x7f090078;
    public static final int default_title_indicator_clip_padding = 0x7f090079;
    public static final int default_title_indicator_footer_indicator_height = 0x7f09007a;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f09007b;
    public static final int default_title_indicator_footer_line_height = 0x7f09007c;
    public static final int default_title_indicator_footer_padding = 0x7f09007d;
    public static final int default_title_indicator_text_size = 0x7f09007e;
    public static final int default_title_indicator_title_padding = 0x7f09007f;
    public static final int default_title_indicator_top_padding = 0x7f090080;
    public static final int detail_backdrop_height = 0x7f090081;
    /**
     * The dgts__ fields keep their double underscore exactly as written; a name spelled with a
     * single underscore fails to compile instead of resolving to another size. Their values run
     * consecutively from 0x7f090082 to 0x7f090089.
     */
    public static final int dgts__country_code_margin_bottom = 0x7f090082;
    public static final int dgts__margin_bottom = 0x7f090083;
    public static final int dgts__padding_container = 0x7f090084;
    public static final int dgts__padding_title = 0x7f090085;
    public static final int dgts__permissions_margin_bottom = 0x7f090086;
    public static final int dgts__progress_bar_side_length = 0x7f090087;
    public static final int dgts__terms_text_size = 0x7f090088;
    public static final int dgts__title_text_size = 0x7f090089;
    /**
     * These four dialog_fixed_ fields take the low range 0x7f090017 to 0x7f09001a instead of
     * following the alphabetical run around them, which resumes at 0x7f09008a on the next line.
     */
    public static final int dialog_fixed_height_major = 0x7f090017;
    public static final int dialog_fixed_height_minor = 0x7f090018;
    public static final int dialog_fixed_width_major = 0x7f090019;
    public static final int dialog_fixed_width_minor = 0x7f09001a;
    public static final int disabled_alpha_material_dark = 0x7f09008a;
    public static final int disabled_alpha_material_light = 0x7f09008b;
    /**
     * The fab_ fields form a consecutive block from 0x7f09008c to 0x7f09009b, sixteen entries in
     * alphabetical order, so inserting a name here would shift no other group shown.
     */
    public static final int fab_actions_spacing = 0x7f09008c;
    public static final int fab_border_width = 0x7f09008d;
    public static final int fab_content_size = 0x7f09008e;
    public static final int fab_elevation = 0x7f09008f;
    public static final int fab_icon_size = 0x7f090090;
    public static final int fab_labels_margin = 0x7f090091;
    public static final int fab_margin = 0x7f090092;
    /**
     * fab_margin2 is a distinct ID, 0x7f090093, one above fab_margin; code choosing between them
     * must name the one it means, since the numbers carry no relation to the margins they resolve
     * to.
     */
    public static final int fab_margin2 = 0x7f090093;
    public static final int fab_plus_icon_size = 0x7f090094;
    public static final int fab_plus_icon_stroke = 0x7f090095;
    public static final int fab_shadow_offset = 0x7f090096;
    public static final int fab_shadow_radius = 0x7f090097;
    public static final int fab_size_mini = 0x7f090098;
    public static final int fab_size_normal = 0x7f090099;
    public static final int fab_stroke_width = 0x7f09009a;
    public static final int fab_translation_z_pressed = 0x7f09009b;
    /**
     * The first_steps_ fields occupy the low run 0x7f090006 to 0x7f09000f, well below their
     * alphabetical neighbours at 0x7f09008c and 0x7f09009c, another case where list position and
     * value disagree.
     */
    public static final int first_steps_activity_margin_bottom = 0x7f090006;
    public static final int first_steps_activity_margin_top = 0x7f090007;
    public static final int first_steps_button_height = 0x7f090008;
    public static final int first_steps_button_margin_bottom = 0x7f090009;
    public static final int first_steps_button_text_size = 0x7f09000a;
    public static final int first_steps_element_margin = 0x7f09000b;
    public static final int first_steps_element_normal_text_size = 0x7f09000c;
    public static final int first_steps_element_title_min_size = 0x7f09000d;
    public static final int first_steps_element_title_text_size = 0x7f09000e;
    public static final int first_steps_pager_margin_bottom = 0x7f09000f;
    public static final int flexible_space_image_height = 0x7f09009c;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f09009d;
    /**
     * The three list_item_beach_section_ margins take consecutive IDs 0x7f09009e, 0x7f09009f and
     * 0x7f0900a0, one per side named; a side with no field here has no dimension resource of its
     * own under this class.
     */
    public static final int list_item_beach_section_margin_bottom = 0x7f09009e;
    public static final int list_item_beach_section_margin_left = 0x7f09009f;
    public static final int list_item_beach_section_margin_top = 0x7f0900a0;
    public static final int navigation_elevation = 0x7f0900a1;
    public static final int navigation_icon_padding = 0x7f0900a2;
    public static final int navigation_icon_size = 0x7f0900a3;
    public static final int navigation_max_width = 0x7f0900a4;
    public static final int navigation_padding_bottom = 0x7f0900a5;
    /**
     * navigation_padding_top_default holds 0x7f090027 although every other navigation_ field sits
     * between 0x7f0900a1 and 0x7f0900a6, so a range check on values would miss it.
     */
    public static final int navigation_padding_top_default = 0x7f090027;
    public static final int navigation_separator_vertical_padding = 0x7f0900a6;
    public static final int notification_large_icon_height = 0x7f0900a7;
    public static final int notification_large_icon_width = 0x7f0900a8;
    public static final int notification_subtext_size = 0x7f0900a9;
    /**
     * The field is spelled profile_boder_width and callers must use that exact spelling; it pairs
     * by prefix with profile_corner_radius at the next value, 0x7f0900ab.
     */
    public static final int profile_boder_width = 0x7f0900aa;
    public static final int profile_corner_radius = 0x7f0900ab;
    /**
     * The snackbar_ fields mix two ranges: the first two hold 0x7f09001e and 0x7f09001f, then
     * snackbar_elevation jumps to 0x7f0900ac before the list drops back to 0x7f090020, so
     * neighbouring names can be far apart in value.
     */
    public static final int snackbar_action_inline_max_width = 0x7f09001e;
    public static final int snackbar_background_corner_radius = 0x7f09001f;
    public static final int snackbar_elevation = 0x7f0900ac;
    public static final int snackbar_extra_spacing_horizontal = 0x7f090020;
    public static final int snackbar_max_width = 0x7f090021;
    public static final int snackbar_min_width = 0x7f090022;
    public static final int snackbar_padding_horizontal = 0x7f0900ad;
    public static final int snackbar_padding_vertical = 0x7f0900ae;
    public static final int snackbar_padding_vertical_2lines = 0x7f090023;
    public static final int snackbar_text_size = 0x7f0900af;
    /**
     * tab_max_width holds 0x7f0900b0 while tab_min_width holds 0x7f090024; the two bounds of one
     * tab width are unrelated numbers, so code must look up each by its own name.
     */
    public static final int tab_max_width = 0x7f0900b0;
    public static final int tab_min_width = 0x7f090024;
    /**
     * The tw__ fields are the largest prefix group, mostly running consecutively from 0x7f0900b1
     * upward, with a few login-button and permission entries placed in the low range instead.
     */
    public static final int tw__btn_bar_margin_left = 0x7f0900b1;
    public static final int tw__btn_bar_margin_right = 0x7f0900b2;
    public static final int tw__compact_tweet_attribution_line_margin_right = 0x7f0900b3;
    public static final int tw__compact_tweet_avatar_margin_left = 0x7f0900b4;
    public static final int tw__compact_tweet_avatar_margin_right = 0x7f0900b5;
    public static final int tw__compact_tweet_avatar_margin_top = 0x7f0900b6;
    public static final int tw__compact_tweet_container_padding_bottom = 0x7f0900b7;
    public static final int tw__compact_tweet_container_padding_top = 0x7f0900b8;
    public static final int tw__compact_tweet_full_name_margin_top = 0x7f0900b9;
    public static final int tw__compact_tweet_logo_margin_right = 0x7f0900ba;
    public static final int tw__compact_tweet_logo_margin_top = 0x7f0900bb;
    public static final int tw__compact_tweet_media_margin_bottom = 0x7f0900bc;
    public static final int tw__compact_tweet_media_margin_right = 0x7f0900bd;
    public static final int tw__compact_tweet_media_margin_top = 0x7f0900be;
    public static final int tw__compact_tweet_retweeted_by_drawable_padding = 0x7f0900bf;
    public static final int tw__compact_tweet_retweeted_by_margin_bottom = 0x7f0900c0;
    public static final int tw__compact_tweet_retweeted_by_margin_left = 0x7f0900c1;
    public static final int tw__compact_tweet_retweeted_by_margin_top = 0x7f0900c2;
    public static final int tw__compact_tweet_screen_name_layout_width = 0x7f0900c3;
    public static final int tw__compact_tweet_screen_name_margin_bottom = 0x7f0900c4;
    public static final int tw__compact_tweet_screen_name_margin_top = 0x7f0900c5;
    public static final int tw__compact_tweet_screen_name_padding_left = 0x7f0900c6;
    public static final int tw__compact_tweet_text_margin_left = 0x7f0900c7;
    public static final int tw__compact_tweet_text_margin_right = 0x7f0900c8;
    public static final int tw__compact_tweet_text_margin_top = 0x7f0900c9;
    public static final int tw__compact_tweet_timestamp_margin_top = 0x7f0900ca;
    public static final int tw__font_size_large = 0x7f0900cb;
    /**
     * Among the tw__login_btn_ fields, drawable_padding, height, left_padding, right_padding and
     * text_size hold 0x7f090001 to 0x7f090005 while tw__login_btn_radius holds 0x7f0900cc, so the
     * button's measurements are not one contiguous block.
     */
    public static final int tw__login_btn_drawable_padding = 0x7f090001;
    public static final int tw__login_btn_height = 0x7f090002;
    public static final int tw__login_btn_left_padding = 0x7f090003;
    public static final int tw__login_btn_radius = 0x7f0900cc;
    public static final int tw__login_btn_right_padding = 0x7f090004;
    public static final int tw__login_btn_text_size = 0x7f090005;
    public static final int tw__padding_permission_horizontal_container = 0x7f090025;
    public static final int tw__padding_permission_vertical_container = 0x7f0900cd;
    public static final int tw__permission_description_text_size = 0x7f0900ce;
    public static final int tw__permission_title_text_size = 0x7f0900cf;
    public static final int tw__text_size_large = 0x7f0900d0;
    public static final int tw__text_size_medium = 0x7f0900d1;
    public static final int tw__tweet_action_layout_margin_top = 0x7f0900d2;
    public static final int tw__tweet_avatar_margin_left = 0x7f0900d3;
    public static final int tw__tweet_avatar_margin_right = 0x7f0900d4;
    public static final int tw__tweet_avatar_margin_top = 0x7f0900d5;
    public static final int tw__tweet_avatar_size = 0x7f0900d6;
    public static final int tw__tweet_container_padding_bottom = 0x7f0900d7;
    public static final int tw__tweet_container_padding_top = 0x7f0900d8;
    public static final int tw__tweet_container_width = 0x7f0900d9;
    public static final int tw__tweet_full_name_margin_top = 0x7f0900da;
    public static final int tw__tweet_logo_margin_right = 0x7f0900db;
    public static final int tw__tweet_logo_margin_top = 0x7f0900dc;
    /**
     * This field is read through the same int-ID mechanism as the length fields around it; the ID
     * itself says nothing about the kind of value stored, so the getter a caller uses must match
     * how the resource was defined.
     */
    public static final int tw__tweet_media_aspect_ratio = 0x7f0900dd;
    public static final int tw__tweet_retweeted_by_drawable_padding = 0x7f0900de;
    public static final int tw__tweet_retweeted_by_margin_bottom = 0x7f0900df;
    public static final int tw__tweet_retweeted_by_margin_left = 0x7f0900e0;
    public static final int tw__tweet_retweeted_by_margin_top = 0x7f0900e1;
    public static final int tw__tweet_screen_name_margin_bottom = 0x7f0900e2;
    public static final int tw__tweet_screen_name_margin_top = 0x7f0900e3;
    public static final int tw__tweet_share_extra_bottom_margin = 0x7f0900e4;
    public static final int tw__tweet_share_extra_top_margin = 0x7f0900e5;
    public static final int tw__tweet_share_layout_height = 0x7f0900e6;
    public static final int tw__tweet_share_margin_left = 0x7f0900e7;
    public static final int tw__tweet_share_padding_bottom = 0x7f0900e8;
    public static final int tw__tweet_text_margin_left = 0x7f0900e9;
    public static final int tw__tweet_text_margin_right = 0x7f0900ea;
    public static final int tw__tweet_text_margin_top = 0x7f0900eb;
    public static final int tw__tweet_timestamp_margin_top = 0x7f0900ec;
    public static final int tw__tweet_timestamp_padding_left = 0x7f0900ed;
    public static final int tw__tweet_verified_check_padding_left = 0x7f0900ee;
    /**
     * The last field holds 0x7f0900ef, the largest value in the class, and closes the tw__tweet_
     * run that began at 0x7f0900d2; a reader needing the highest dimension ID finds it here only
     * because the name also sorts last.
     */
    public static final int tw__tweet_verified_margin_bottom = 0x7f0900ef;
}
