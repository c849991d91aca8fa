/*
 * Holds one public static final int per drawable name, so the rest of the program can pass a fixed
 * integer handle wherever a drawable is expected. The class has no behaviour and no mutable state.
 * Every field is a compile-time constant, so javac copies the number into each class that reads
 * it, and a changed value reaches only callers that are recompiled. The values rise in the same
 * order as the names but are not contiguous, so no ID may be derived from another by arithmetic.
 */
package com.valdevia.bundle.migrate.core;

public final class R {
    /**
     * Declared final with only a private constructor, so it can be neither subclassed nor
     * instantiated, and all use goes through the static fields; callers treat each value as an opaque
     * int compared by equality.
     */
    public static final class drawable {
        /**
         * The abc_ run starts at 0x7f080001 and steps by exactly one per name up to abc_vector_test at
         * 0x7f080056, which gives 86 consecutive values for the 86 names that follow.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
        public static final int abc_action_bar_item_background_material = 0x7f080002;
        public static final int abc_btn_borderless_material = 0x7f080003;
        public static final int abc_btn_check_material = 0x7f080004;
        public static final int abc_btn_check_material_anim = 0x7f080005;
        /**
         * A numeric suffix such as _000 or _015 is only part of the identifier: these two names hold
         * 0x7f080006 and 0x7f080007, so the suffix gives a caller no number to compute with.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
        public static final int abc_btn_colored_material = 0x7f080008;
        public static final int abc_btn_default_mtrl_shape = 0x7f080009;
        public static final int abc_btn_radio_material = 0x7f08000a;
        public static final int abc_btn_radio_material_anim = 0x7f08000b;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
        /**
         * These two differ by a suffix of 00001 versus 00012 yet their values differ by one
         * (0x7f08000e, 0x7f08000f), which shows that values track name order, not the digits inside
         * names.
         */
        public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000e;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000f;
        public static final int abc_cab_background_internal_bg = 0x7f080010;
        public static final int abc_cab_background_top_material = 0x7f080011;
        public static final int abc_cab_background_top_mtrl_alpha = 0x7f080012;
        public static final int abc_control_background_material = 0x7f080013;
        public static final int abc_dialog_material_background = 0x7f080014;
        public static final int abc_edit_text_material = 0x7f080015;
        public static final int abc_ic_ab_back_material = 0x7f080016;
        public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080017;
        public static final int abc_ic_clear_material = 0x7f080018;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080019;
        public static final int abc_ic_go_search_api_material = 0x7f08001a;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001b;
        public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001c;
        public static final int abc_ic_menu_overflow_material = 0x7f08001d;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001e;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001f;
        public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080020;
        public static final int abc_ic_search_api_material = 0x7f080021;
        public static final int abc_ic_star_black_16dp = 0x7f080022;
        public static final int abc_ic_star_black_36dp = 0x7f080023;
        public static final int abc_ic_star_black_48dp = 0x7f080024;
        public static final int abc_ic_star_half_black_16dp = 0x7f080025;
        public static final int abc_ic_star_half_black_36dp = 0x7f080026;
        public static final int abc_ic_star_half_black_48dp = 0x7f080027;
        public static final int abc_ic_voice_search_api_material = 0x7f080028;
        public static final int abc_item_background_holo_dark = 0x7f080029;
        public static final int abc_item_background_holo_light = 0x7f08002a;
        public static final int abc_list_divider_material = 0x7f08002b;
        public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;
        public static final int abc_list_focused_holo = 0x7f08002d;
        public static final int abc_list_longpressed_holo = 0x7f08002e;
        public static final int abc_list_pressed_holo_dark = 0x7f08002f;
        public static final int abc_list_pressed_holo_light = 0x7f080030;
        public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;
        public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;
        public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;
        public static final int abc_list_selector_disabled_holo_light = 0x7f080034;
        public static final int abc_list_selector_holo_dark = 0x7f080035;
        public static final int abc_list_selector_holo_light = 0x7f080036;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
        public static final int abc_popup_background_mtrl_mult = 0x7f080038;
        public static final int abc_ratingbar_indicator_material = 0x7f080039;
        public static final int abc_ratingbar_material = 0x7f08003a;
        public static final int abc_ratingbar_small_material = 0x7f08003b;
        public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
        public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
        public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;
        public static final int abc_seekbar_thumb_material = 0x7f080041;
        public static final int abc_seekbar_tick_mark_material = 0x7f080042;
        public static final int abc_seekbar_track_material = 0x7f080043;
        public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;
        public static final int abc_spinner_textfield_background_material = 0x7f080045;
        public static final int abc_switch_thumb_material = 0x7f080046;
        public static final int abc_switch_track_mtrl_alpha = 0x7f080047;
        public static final int abc_tab_indicator_material = 0x7f080048;
        public static final int abc_tab_indicator_mtrl_alpha = 0x7f080049;
        public static final int abc_text_cursor_material = 0x7f08004a;
        public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004b;
        public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004c;
        public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f08004d;
        public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08004e;
        public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08004f;
        public static final int abc_text_select_handle_right_mtrl_light = 0x7f080050;
        public static final int abc_textfield_activated_mtrl_alpha = 0x7f080051;
        public static final int abc_textfield_default_mtrl_alpha = 0x7f080052;
        public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
        public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
        public static final int abc_textfield_search_material = 0x7f080055;
        public static final int abc_vector_test = 0x7f080056;
        /**
         * The step from abc_vector_test (0x7f080056) to ajx3_common_loading (0x7f08005d) is 7, not 1,
         * so code must name each constant rather than offset from a neighbour.
         */
        public static final int ajx3_common_loading = 0x7f08005d;
        public static final int ajx3_common_progressbar = 0x7f08005e;
        public static final int ajx3_pull_to_refresh_arrow = 0x7f08005f;
        public static final int ajx3_pull_to_refresh_progress = 0x7f080060;
        public static final int ajx3_title_background = 0x7f080061;
        /**
         * ajx_ sorts after ajx3_ because the character '3' comes before '_', and the values follow
         * that order: 0x7f080061 for the last ajx3_ entry, then 0x7f080065 here.
         */
        public static final int ajx_btn_bg = 0x7f080065;
        public static final int ajx_input_cursor_default = 0x7f080066;
        public static final int ajx_radio_btn_style = 0x7f080067;
        public static final int ajx_radio_checked = 0x7f080068;
        public static final int ajx_radio_unchecked = 0x7f080069;
        /**
         * basemap_ starts at 0x7f0801e4, far above the 0x7f080069 of the ajx_ block, yet still higher,
         * so the ascending order holds across groups even where the numbers leap.
         */
        public static final int basemap_dialog_background = 0x7f0801e4;
        public static final int basemap_location_btn_normal = 0x7f0801e5;
        /**
         * Field names are the identifiers callers compile against, so renaming one breaks every
         * reference to it even when its number stays the same.
         */
        public static final int basemap_location_btn_presssed = 0x7f0801e6;
        public static final int basemap_location_button_selector = 0x7f0801e7;
        /**
         * The btn_ values jump from 0x7f080217 to 0x7f08021a, so btn_radio_off_mtrl is three above
         * btn_checkbox_unchecked_to_checked_mtrl_animation, not one.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f080214;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080215;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f080216;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080217;
        public static final int btn_radio_off_mtrl = 0x7f08021a;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08021b;
        public static final int btn_radio_on_mtrl = 0x7f08021c;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08021d;
        /**
         * The cp_ names occupy seven consecutive values, 0x7f0802b7 through 0x7f0802bd, in the same
         * order as the names.
         */
        public static final int cp_back_icon = 0x7f0802b7;
        public static final int cp_back_loading = 0x7f0802b8;
        public static final int cp_back_loading_anim = 0x7f0802b9;
        public static final int cp_bg_retry_gradual_8dp = 0x7f0802ba;
        public static final int cp_bg_retry_radius_8dp = 0x7f0802bb;
        public static final int cp_common_icon_prompt = 0x7f0802bc;
        public static final int cp_down_fail_reloading = 0x7f0802bd;
        /**
         * gradient_ ends at 0x7f080374 and guide_ begins at 0x7f080380, another gap of twelve between
         * neighbouring fields.
         */
        public static final int gradient_coverer_darker = 0x7f080373;
        public static final int gradient_coverer_lighter = 0x7f080374;
        public static final int guide_pos_points = 0x7f080380;
        public static final int guide_pos_points_hl = 0x7f080381;
        /**
         * line sits alone between guide_pos_points_hl (0x7f080381) and notification_action_background
         * (0x7f08097c), and its value 0x7f0808ad falls between theirs, which keeps the ascending
         * order.
         */
        public static final int line = 0x7f0808ad;
        /**
         * The notification_ group skips 0x7f080983 between notification_bg_normal_pressed and
         * notification_icon_background, so even one prefix is not a gap-free block.
         */
        public static final int notification_action_background = 0x7f08097c;
        public static final int notification_bg = 0x7f08097d;
        public static final int notification_bg_low = 0x7f08097e;
        public static final int notification_bg_low_normal = 0x7f08097f;
        public static final int notification_bg_low_pressed = 0x7f080980;
        public static final int notification_bg_normal = 0x7f080981;
        public static final int notification_bg_normal_pressed = 0x7f080982;
        public static final int notification_icon_background = 0x7f080984;
        public static final int notification_template_icon_bg = 0x7f080985;
        public static final int notification_template_icon_low_bg = 0x7f080986;
        public static final int notification_tile_bg = 0x7f080987;
        public static final int notify_panel_notification_icon_bg = 0x7f080988;
        /**
         * progress_multi_cp_progress_drawable at 0x7f0809c4 is followed by qrcode_scan_err_frame at
         * 0x7f0809c6, a step of two.
         */
        public static final int progress_multi_cp_progress_drawable = 0x7f0809c4;
        public static final int qrcode_scan_err_frame = 0x7f0809c6;
        public static final int qrcode_scan_frame = 0x7f0809c7;
        public static final int qrcode_scan_frame_new = 0x7f0809c8;
        public static final int qrcode_scan_line = 0x7f0809c9;
        public static final int qrcode_scan_line_new = 0x7f0809ca;
        /**
         * The taxi_ names take six consecutive values, 0x7f080aa4 through 0x7f080aa9, with light and
         * _drak or _dark variants as separate fields.
         */
        public static final int taxi_start_point_move = 0x7f080aa4;
        public static final int taxi_start_point_select_tip_call_taxi = 0x7f080aa5;
        public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7f080aa6;
        public static final int taxi_start_point_tip_circle_bg = 0x7f080aa7;
        public static final int taxi_start_point_tip_circle_bg_drak = 0x7f080aa8;
        public static final int taxi_tip_shadow_scaled = 0x7f080aa9;
        /**
         * timepicker_item, toast_bg_default and the two tooltip_ frames land at 0x7f080aab,
         * 0x7f080ab6, 0x7f080abb and 0x7f080abc, each gap again unrelated to name length.
         */
        public static final int timepicker_item = 0x7f080aab;
        public static final int toast_bg_default = 0x7f080ab6;
        public static final int tooltip_frame_dark = 0x7f080abb;
        public static final int tooltip_frame_light = 0x7f080abc;
        /**
         * The vp_ group runs without a gap from 0x7f080ad8 to 0x7f080af9, 34 values for 34 names,
         * still ordered by name.
         */
        public static final int vp_bottom_controller_bg = 0x7f080ad8;
        public static final int vp_bottom_controller_seek_progress_drawable = 0x7f080ad9;
        public static final int vp_bottom_controller_seek_thumb = 0x7f080ada;
        public static final int vp_brightness = 0x7f080adb;
        public static final int vp_error_text_bg = 0x7f080adc;
        public static final int vp_fast_back = 0x7f080add;
        public static final int vp_fast_forward = 0x7f080ade;
        public static final int vp_fullscreen = 0x7f080adf;
        public static final int vp_fullscreen_attr_progress_bg = 0x7f080ae0;
        public static final int vp_fullscreen_attr_progress_vertical = 0x7f080ae1;
        public static final int vp_fullscreen_back = 0x7f080ae2;
        public static final int vp_fullscreen_back_normal = 0x7f080ae3;
        public static final int vp_fullscreen_back_pressed = 0x7f080ae4;
        public static final int vp_fullscreen_lock = 0x7f080ae5;
        public static final int vp_fullscreen_unlocked = 0x7f080ae6;
        public static final int vp_loading = 0x7f080ae7;
        /**
         * Each _selector constant has its own value, here one above vp_loading (0x7f080ae7 to
         * 0x7f080ae8); that adjacency comes from name order alone.
         */
        public static final int vp_loading_selector = 0x7f080ae8;
        public static final int vp_minimize = 0x7f080ae9;
        /**
         * The _normal, _pressed and _selector triples for pause, play and replay sit in runs of three,
         * for example 0x7f080aea, 0x7f080aeb and 0x7f080aec for pause.
         */
        public static final int vp_pause_normal = 0x7f080aea;
        public static final int vp_pause_pressed = 0x7f080aeb;
        public static final int vp_pause_selector = 0x7f080aec;
        public static final int vp_play_normal = 0x7f080aed;
        public static final int vp_play_pressed = 0x7f080aee;
        public static final int vp_play_selector = 0x7f080aef;
        public static final int vp_replay_normal = 0x7f080af0;
        public static final int vp_replay_pressed = 0x7f080af1;
        public static final int vp_replay_selector = 0x7f080af2;
        public static final int vp_seek_thumb_normal = 0x7f080af3;
        public static final int vp_seek_thumb_pressed = 0x7f080af4;
        public static final int vp_small_window_back_normal = 0x7f080af5;
        public static final int vp_small_window_back_pressed = 0x7f080af6;
        public static final int vp_small_window_back_selector = 0x7f080af7;
        public static final int vp_video_header_view_bg = 0x7f080af8;
        public static final int vp_volume = 0x7f080af9;
        /**
         * web_loading holds the highest value in the class, 0x7f080b0e, but many numbers between
         * 0x7f080001 and it have no field here, so a range test cannot show that an int names one of
         * these constants.
         */
        public static final int web_loading = 0x7f080b0e;
        /**
         * Being private and the only constructor, it keeps other classes from creating instances; the
         * class itself never calls it.
         */
        private drawable() {
        }
    }

    /**
     * Holds the string resource ids as int constants. Being static final with constant values, they
     * are inlined into any class that reads them when it compiles, so changing a number here does not
     * reach callers that are already compiled.
     */
    public static final class string {
        public static final int abc_action_bar_home_description = 2131689475;
        public static final int abc_action_bar_up_description = 2131689476;
        public static final int abc_action_menu_overflow_description = 2131689477;
        public static final int abc_action_mode_done = 2131689478;
        public static final int abc_activity_chooser_view_see_all = 2131689479;
        public static final int abc_activitychooserview_choose_application = 2131689480;
        public static final int abc_capital_off = 2131689481;
        public static final int abc_capital_on = 2131689482;
        public static final int abc_menu_alt_shortcut_label = 2131689483;
        public static final int abc_menu_ctrl_shortcut_label = 2131689484;
        public static final int abc_menu_delete_shortcut_label = 2131689485;
        public static final int abc_menu_enter_shortcut_label = 2131689486;
        public static final int abc_menu_function_shortcut_label = 2131689487;
        public static final int abc_menu_meta_shortcut_label = 2131689488;
        public static final int abc_menu_shift_shortcut_label = 2131689489;
        public static final int abc_menu_space_shortcut_label = 2131689490;
        public static final int abc_menu_sym_shortcut_label = 2131689491;
        public static final int abc_prepend_shortcut_label = 2131689492;
        public static final int abc_search_hint = 2131689493;
        public static final int abc_searchview_description_clear = 2131689494;
        public static final int abc_searchview_description_query = 2131689495;
        public static final int abc_searchview_description_search = 2131689496;
        public static final int abc_searchview_description_submit = 2131689497;
        public static final int abc_searchview_description_voice = 2131689498;
        public static final int abc_shareactionprovider_share_with = 2131689499;
        public static final int abc_shareactionprovider_share_with_application = 2131689500;
        public static final int abc_toolbar_collapse_description = 2131689501;
        /**
         * The ids are not contiguous: this one jumps from 2131689501 to 2131689565, so an id can't be
         * derived from a neighbour by adding an offset.
         */
        public static final int app_name = 2131689565;
        public static final int cp_dialog_back_cancel = 2131689617;
        public static final int cp_dialog_back_confirm = 2131689618;
        public static final int cp_dialog_back_msg = 2131689619;
        public static final int cp_dialog_back_msg_fail = 2131689620;
        public static final int cp_down_des = 2131689621;
        public static final int cp_down_fail_call_phone = 2131689622;
        public static final int cp_down_fail_des = 2131689623;
        public static final int cp_down_load_fail = 2131689624;
        public static final int cp_down_load_fail_retry = 2131689625;
        public static final int cp_down_load_fail_retry_btn = 2131689626;
        public static final int cp_down_loading = 2131689627;
        public static final int cp_down_tip = 2131689628;
        public static final int down_load_bundle_rollback = 2131689648;
        public static final int down_load_bundle_rollback_msg = 2131689649;
        public static final int down_load_fourInOne = 2131689650;
        public static final int network_error_msg = 2131690218;
        public static final int search_menu_title = 2131690326;
        public static final int status_bar_notification_info_overflow = 2131690374;
        public static final int sure = 2131690380;

        /**
         * A private constructor with no other constructor means no instance can be created from
         * outside; the class is only a holder for the constants.
         */
        private string() {
        }
    }
}
