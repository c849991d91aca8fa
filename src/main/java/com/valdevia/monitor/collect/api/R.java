package com.valdevia.monitor.collect.api;

public final class R {
    /**
     * Holds the drawable resource IDs as int constants. Every field is a compile-time constant, so
     * javac copies the value into each class that reads it. Changing a value here does nothing for
     * callers compiled earlier until they are rebuilt. Each value must match the entry for the same
     * name in the app's packaged resource table. Otherwise a lookup such as Resources.getDrawable(id)
     * returns a different drawable or throws Resources.NotFoundException.
     */
    public static final class drawable {
        /**
         * IDs use the Android 0xPPTTEEEE layout: package byte, type byte, then a 16-bit entry index.
         * For 0x7f080001, 0x7f is the application package, 0x08 is the type shared by every field in
         * this class, and 0x0001 is the entry. Code that compares IDs should compare whole values and
         * not rely on any one part.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
        public static final int abc_action_bar_item_background_material = 0x7f080002;
        public static final int abc_btn_borderless_material = 0x7f080003;
        public static final int abc_btn_check_material = 0x7f080004;
        public static final int abc_btn_check_material_anim = 0x7f080005;
        public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
        public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
        public static final int abc_btn_colored_material = 0x7f080008;
        public static final int abc_btn_default_mtrl_shape = 0x7f080009;
        public static final int abc_btn_radio_material = 0x7f08000a;
        public static final int abc_btn_radio_material_anim = 0x7f08000b;
        public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
        public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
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
        /**
         * Entry numbering is not contiguous. The next field jumps from 0x7f080056 to 0x7f08005d, so
         * never compute an ID by adding an offset to a neighbouring constant.
         */
        public static final int abc_vector_test = 0x7f080056;
        public static final int ajx3_common_loading = 0x7f08005d;
        public static final int ajx3_common_progressbar = 0x7f08005e;
        public static final int ajx3_pull_to_refresh_arrow = 0x7f08005f;
        public static final int ajx3_pull_to_refresh_progress = 0x7f080060;
        public static final int ajx3_title_background = 0x7f080061;
        public static final int ajx_btn_bg = 0x7f080065;
        public static final int ajx_input_cursor_default = 0x7f080066;
        public static final int ajx_radio_btn_style = 0x7f080067;
        public static final int ajx_radio_checked = 0x7f080068;
        public static final int ajx_radio_unchecked = 0x7f080069;
        /**
         * Another jump, from entry 0x0069 to 0x0214. Field order here is alphabetical by name, not a
         * packed sequence, so the order cannot be used to iterate or count drawables.
         */
        public static final int btn_checkbox_checked_mtrl = 0x7f080214;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080215;
        public static final int btn_checkbox_unchecked_mtrl = 0x7f080216;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080217;
        public static final int btn_radio_off_mtrl = 0x7f08021a;
        public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08021b;
        public static final int btn_radio_on_mtrl = 0x7f08021c;
        public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08021d;
        public static final int gradient_coverer_darker = 0x7f080373;
        public static final int gradient_coverer_lighter = 0x7f080374;
        public static final int guide_pos_points = 0x7f080380;
        public static final int guide_pos_points_hl = 0x7f080381;
        /**
         * Distinct names always map to distinct IDs in this class. No two fields share a value, so an
         * ID can be mapped back to one name with a reverse lookup.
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
        public static final int qrcode_scan_err_frame = 0x7f0809c6;
        public static final int qrcode_scan_frame = 0x7f0809c7;
        public static final int qrcode_scan_frame_new = 0x7f0809c8;
        public static final int qrcode_scan_line = 0x7f0809c9;
        public static final int qrcode_scan_line_new = 0x7f0809ca;
        public static final int taxi_start_point_move = 0x7f080aa4;
        public static final int taxi_start_point_select_tip_call_taxi = 0x7f080aa5;
        public static final int taxi_start_point_select_tip_call_taxi_dark = 0x7f080aa6;
        public static final int taxi_start_point_tip_circle_bg = 0x7f080aa7;
        public static final int taxi_start_point_tip_circle_bg_drak = 0x7f080aa8;
        public static final int taxi_tip_shadow_scaled = 0x7f080aa9;
        public static final int timepicker_item = 0x7f080aab;
        public static final int toast_bg_default = 0x7f080ab6;
        public static final int tooltip_frame_dark = 0x7f080abb;
        public static final int tooltip_frame_light = 0x7f080abc;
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
        public static final int vp_loading_selector = 0x7f080ae8;
        public static final int vp_minimize = 0x7f080ae9;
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
         * The private constructor, together with the final class, means no instance or subclass can
         * exist. Access is only through the static fields.
         */
        private drawable() {
        }
    }
}
