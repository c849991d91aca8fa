package com.valdevia.deviceid.core;

public final class R {
    /**
     * Holds only compile-time int constants, one per name. The class is final and keeps no instance
     * state, so it is read only through its static fields.
     */
    public static final class drawable {
        /**
         * Each field is static final with a constant initializer, so javac copies the value into every
         * class that reads it. Editing a number here changes nothing in callers that are already
         * compiled until they are rebuilt as well. The same property lets these fields serve as case
         * labels in a switch.
         */
        public final static int abc_ab_share_pack_mtrl_alpha = 2131230721;
        public final static int abc_action_bar_item_background_material = 2131230722;
        public final static int abc_btn_borderless_material = 2131230723;
        public final static int abc_btn_check_material = 2131230724;
        public final static int abc_btn_check_material_anim = 2131230725;
        public final static int abc_btn_check_to_on_mtrl_000 = 2131230726;
        public final static int abc_btn_check_to_on_mtrl_015 = 2131230727;
        public final static int abc_btn_colored_material = 2131230728;
        public final static int abc_btn_default_mtrl_shape = 2131230729;
        public final static int abc_btn_radio_material = 2131230730;
        public final static int abc_btn_radio_material_anim = 2131230731;
        public final static int abc_btn_radio_to_on_mtrl_000 = 2131230732;
        public final static int abc_btn_radio_to_on_mtrl_015 = 2131230733;
        public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230734;
        public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230735;
        public final static int abc_cab_background_internal_bg = 2131230736;
        public final static int abc_cab_background_top_material = 2131230737;
        public final static int abc_cab_background_top_mtrl_alpha = 2131230738;
        public final static int abc_control_background_material = 2131230739;
        public final static int abc_dialog_material_background = 2131230740;
        public final static int abc_edit_text_material = 2131230741;
        public final static int abc_ic_ab_back_material = 2131230742;
        public final static int abc_ic_arrow_drop_right_black_24dp = 2131230743;
        public final static int abc_ic_clear_material = 2131230744;
        public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230745;
        public final static int abc_ic_go_search_api_material = 2131230746;
        public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;
        public final static int abc_ic_menu_cut_mtrl_alpha = 2131230748;
        public final static int abc_ic_menu_overflow_material = 2131230749;
        public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;
        public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230751;
        public final static int abc_ic_menu_share_mtrl_alpha = 2131230752;
        public final static int abc_ic_search_api_material = 2131230753;
        public final static int abc_ic_star_black_16dp = 2131230754;
        public final static int abc_ic_star_black_36dp = 2131230755;
        public final static int abc_ic_star_black_48dp = 2131230756;
        public final static int abc_ic_star_half_black_16dp = 2131230757;
        public final static int abc_ic_star_half_black_36dp = 2131230758;
        public final static int abc_ic_star_half_black_48dp = 2131230759;
        public final static int abc_ic_voice_search_api_material = 2131230760;
        public final static int abc_item_background_holo_dark = 2131230761;
        public final static int abc_item_background_holo_light = 2131230762;
        public final static int abc_list_divider_material = 2131230763;
        public final static int abc_list_divider_mtrl_alpha = 2131230764;
        public final static int abc_list_focused_holo = 2131230765;
        public final static int abc_list_longpressed_holo = 2131230766;
        public final static int abc_list_pressed_holo_dark = 2131230767;
        public final static int abc_list_pressed_holo_light = 2131230768;
        public final static int abc_list_selector_background_transition_holo_dark = 2131230769;
        public final static int abc_list_selector_background_transition_holo_light = 2131230770;
        public final static int abc_list_selector_disabled_holo_dark = 2131230771;
        public final static int abc_list_selector_disabled_holo_light = 2131230772;
        public final static int abc_list_selector_holo_dark = 2131230773;
        public final static int abc_list_selector_holo_light = 2131230774;
        public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
        public final static int abc_popup_background_mtrl_mult = 2131230776;
        public final static int abc_ratingbar_indicator_material = 2131230777;
        public final static int abc_ratingbar_material = 2131230778;
        public final static int abc_ratingbar_small_material = 2131230779;
        public final static int abc_scrubber_control_off_mtrl_alpha = 2131230780;
        public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
        public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
        public final static int abc_scrubber_primary_mtrl_alpha = 2131230783;
        public final static int abc_scrubber_track_mtrl_alpha = 2131230784;
        public final static int abc_seekbar_thumb_material = 2131230785;
        public final static int abc_seekbar_tick_mark_material = 2131230786;
        public final static int abc_seekbar_track_material = 2131230787;
        public final static int abc_spinner_mtrl_am_alpha = 2131230788;
        public final static int abc_spinner_textfield_background_material = 2131230789;
        public final static int abc_switch_thumb_material = 2131230790;
        public final static int abc_switch_track_mtrl_alpha = 2131230791;
        public final static int abc_tab_indicator_material = 2131230792;
        public final static int abc_tab_indicator_mtrl_alpha = 2131230793;
        public final static int abc_text_cursor_material = 2131230794;
        public final static int abc_text_select_handle_left_mtrl_dark = 2131230795;
        public final static int abc_text_select_handle_left_mtrl_light = 2131230796;
        public final static int abc_text_select_handle_middle_mtrl_dark = 2131230797;
        public final static int abc_text_select_handle_middle_mtrl_light = 2131230798;
        public final static int abc_text_select_handle_right_mtrl_dark = 2131230799;
        public final static int abc_text_select_handle_right_mtrl_light = 2131230800;
        public final static int abc_textfield_activated_mtrl_alpha = 2131230801;
        public final static int abc_textfield_default_mtrl_alpha = 2131230802;
        public final static int abc_textfield_search_activated_mtrl_alpha = 2131230803;
        public final static int abc_textfield_search_default_mtrl_alpha = 2131230804;
        public final static int abc_textfield_search_material = 2131230805;
        public final static int abc_vector_test = 2131230806;
        /**
         * The numbering is not contiguous: it steps from 2131230806 straight to 2131230813, a gap of
         * 7. Never derive one field from another by adding an offset (abc_vector_test + 1 is not this
         * value).
         */
        public final static int ajx3_common_loading = 2131230813;
        public final static int ajx3_common_progressbar = 2131230814;
        public final static int ajx3_pull_to_refresh_arrow = 2131230815;
        public final static int ajx3_pull_to_refresh_progress = 2131230816;
        public final static int ajx3_title_background = 2131230817;
        public final static int ajx_btn_bg = 2131230821;
        public final static int ajx_input_cursor_default = 2131230822;
        public final static int ajx_radio_btn_style = 2131230823;
        public final static int ajx_radio_checked = 2131230824;
        public final static int ajx_radio_unchecked = 2131230825;
        /**
         * Another jump, from 2131230825 to 2131231252, 427 apart. Lookups must go by name, never by
         * position or arithmetic.
         */
        public final static int btn_checkbox_checked_mtrl = 2131231252;
        public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231253;
        public final static int btn_checkbox_unchecked_mtrl = 2131231254;
        public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231255;
        public final static int btn_radio_off_mtrl = 2131231258;
        public final static int btn_radio_off_to_on_mtrl_animation = 2131231259;
        public final static int btn_radio_on_mtrl = 2131231260;
        public final static int btn_radio_on_to_off_mtrl_animation = 2131231261;
        /**
         * The step from 2131231261 to 2131231603 is again far larger than 1, as is the later step from
         * 2131231617 to 2131233148.
         */
        public final static int gradient_coverer_darker = 2131231603;
        public final static int gradient_coverer_lighter = 2131231604;
        public final static int guide_pos_points = 2131231616;
        public final static int guide_pos_points_hl = 2131231617;
        public final static int notification_action_background = 2131233148;
        public final static int notification_bg = 2131233149;
        public final static int notification_bg_low = 2131233150;
        public final static int notification_bg_low_normal = 2131233151;
        public final static int notification_bg_low_pressed = 2131233152;
        public final static int notification_bg_normal = 2131233153;
        public final static int notification_bg_normal_pressed = 2131233154;
        public final static int notification_icon_background = 2131233156;
        public final static int notification_template_icon_bg = 2131233157;
        public final static int notification_template_icon_low_bg = 2131233158;
        public final static int notification_tile_bg = 2131233159;
        public final static int notify_panel_notification_icon_bg = 2131233160;
        public final static int qrcode_scan_err_frame = 2131233222;
        public final static int qrcode_scan_frame = 2131233223;
        public final static int qrcode_scan_frame_new = 2131233224;
        public final static int qrcode_scan_line = 2131233225;
        public final static int qrcode_scan_line_new = 2131233226;
        public final static int taxi_start_point_move = 2131233444;
        public final static int taxi_start_point_select_tip_call_taxi = 2131233445;
        public final static int taxi_start_point_select_tip_call_taxi_dark = 2131233446;
        public final static int taxi_start_point_tip_circle_bg = 2131233447;
        public final static int taxi_start_point_tip_circle_bg_drak = 2131233448;
        public final static int taxi_tip_shadow_scaled = 2131233449;
        public final static int timepicker_item = 2131233451;
        public final static int toast_bg_default = 2131233462;
        public final static int tooltip_frame_dark = 2131233467;
        public final static int tooltip_frame_light = 2131233468;
        public final static int vp_bottom_controller_bg = 2131233496;
        public final static int vp_bottom_controller_seek_progress_drawable = 2131233497;
        public final static int vp_bottom_controller_seek_thumb = 2131233498;
        public final static int vp_brightness = 2131233499;
        public final static int vp_error_text_bg = 2131233500;
        public final static int vp_fast_back = 2131233501;
        public final static int vp_fast_forward = 2131233502;
        public final static int vp_fullscreen = 2131233503;
        public final static int vp_fullscreen_attr_progress_bg = 2131233504;
        public final static int vp_fullscreen_attr_progress_vertical = 2131233505;
        public final static int vp_fullscreen_back = 2131233506;
        public final static int vp_fullscreen_back_normal = 2131233507;
        public final static int vp_fullscreen_back_pressed = 2131233508;
        public final static int vp_fullscreen_lock = 2131233509;
        public final static int vp_fullscreen_unlocked = 2131233510;
        public final static int vp_loading = 2131233511;
        public final static int vp_loading_selector = 2131233512;
        public final static int vp_minimize = 2131233513;
        public final static int vp_pause_normal = 2131233514;
        public final static int vp_pause_pressed = 2131233515;
        public final static int vp_pause_selector = 2131233516;
        public final static int vp_play_normal = 2131233517;
        public final static int vp_play_pressed = 2131233518;
        public final static int vp_play_selector = 2131233519;
        public final static int vp_replay_normal = 2131233520;
        public final static int vp_replay_pressed = 2131233521;
        public final static int vp_replay_selector = 2131233522;
        public final static int vp_seek_thumb_normal = 2131233523;
        public final static int vp_seek_thumb_pressed = 2131233524;
        public final static int vp_small_window_back_normal = 2131233525;
        public final static int vp_small_window_back_pressed = 2131233526;
        public final static int vp_small_window_back_selector = 2131233527;
        public final static int vp_video_header_view_bg = 2131233528;
        /**
         * Values rise strictly in declaration order, from 2131230721 up to this one, so no two names
         * share a number. Any added entry must keep them distinct, since a repeated value would make
         * two names look the same to code that compares or switches on them, and a duplicate case
         * label will not compile. The largest value is still about 16 million below Integer.MAX_VALUE
         * (2147483647), so every value stays a positive int literal.
         */
        public final static int vp_volume = 2131233529;

        /**
         * Together with final on the class, the private constructor blocks instantiation from outside
         * and subclassing. Nothing here needs an instance.
         */
        private drawable() {}
    }
}
