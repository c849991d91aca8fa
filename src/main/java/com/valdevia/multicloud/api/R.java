package com.valdevia.multicloud.api;

public final class R {
    /**
     * Holds drawable identifiers as int constants. Each field is a compile-time constant, so Java
     * copies its value into every class that reads it. Changing a value here has no effect on such
     * classes until they are recompiled as well.
     */
    public static final class drawable {
        /**
         * The private constructor and the final class keep this a pure holder of constants: it is
         * never instantiated and never subclassed.
         */
        private drawable() {}

    /**
     * Values rise strictly with the field names in alphabetical order, and no two fields share a
     * value. Because they are constant expressions, they may also serve as case labels in a switch.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;

    public static final int abc_action_bar_item_background_material = 2131230722;

    public static final int abc_btn_borderless_material = 2131230723;

    public static final int abc_btn_check_material = 2131230724;

    public static final int abc_btn_check_material_anim = 2131230725;

    /**
     * Only alphabetical order separates these two identifiers by one (2131230726 and 2131230727). The
     * numeric suffixes in the names play no part in the values.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230726;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230727;

    public static final int abc_btn_colored_material = 2131230728;

    public static final int abc_btn_default_mtrl_shape = 2131230729;

    public static final int abc_btn_radio_material = 2131230730;

    public static final int abc_btn_radio_material_anim = 2131230731;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230732;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230733;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230734;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230735;

    public static final int abc_cab_background_internal_bg = 2131230736;

    public static final int abc_cab_background_top_material = 2131230737;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230738;

    public static final int abc_control_background_material = 2131230739;

    public static final int abc_dialog_material_background = 2131230740;

    public static final int abc_edit_text_material = 2131230741;

    public static final int abc_ic_ab_back_material = 2131230742;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230743;

    public static final int abc_ic_clear_material = 2131230744;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230745;

    public static final int abc_ic_go_search_api_material = 2131230746;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230747;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230748;

    public static final int abc_ic_menu_overflow_material = 2131230749;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230750;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230751;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230752;

    public static final int abc_ic_search_api_material = 2131230753;

    public static final int abc_ic_star_black_16dp = 2131230754;

    public static final int abc_ic_star_black_36dp = 2131230755;

    public static final int abc_ic_star_black_48dp = 2131230756;

    public static final int abc_ic_star_half_black_16dp = 2131230757;

    public static final int abc_ic_star_half_black_36dp = 2131230758;

    public static final int abc_ic_star_half_black_48dp = 2131230759;

    public static final int abc_ic_voice_search_api_material = 2131230760;

    public static final int abc_item_background_holo_dark = 2131230761;

    public static final int abc_item_background_holo_light = 2131230762;

    public static final int abc_list_divider_material = 2131230763;

    public static final int abc_list_divider_mtrl_alpha = 2131230764;

    public static final int abc_list_focused_holo = 2131230765;

    public static final int abc_list_longpressed_holo = 2131230766;

    public static final int abc_list_pressed_holo_dark = 2131230767;

    public static final int abc_list_pressed_holo_light = 2131230768;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static final int abc_list_selector_background_transition_holo_light = 2131230770;

    public static final int abc_list_selector_disabled_holo_dark = 2131230771;

    public static final int abc_list_selector_disabled_holo_light = 2131230772;

    public static final int abc_list_selector_holo_dark = 2131230773;

    public static final int abc_list_selector_holo_light = 2131230774;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static final int abc_popup_background_mtrl_mult = 2131230776;

    public static final int abc_ratingbar_indicator_material = 2131230777;

    public static final int abc_ratingbar_material = 2131230778;

    public static final int abc_ratingbar_small_material = 2131230779;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static final int abc_seekbar_thumb_material = 2131230785;

    public static final int abc_seekbar_tick_mark_material = 2131230786;

    public static final int abc_seekbar_track_material = 2131230787;

    public static final int abc_spinner_mtrl_am_alpha = 2131230788;

    public static final int abc_spinner_textfield_background_material = 2131230789;

    public static final int abc_switch_thumb_material = 2131230790;

    public static final int abc_switch_track_mtrl_alpha = 2131230791;

    public static final int abc_tab_indicator_material = 2131230792;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230793;

    public static final int abc_text_cursor_material = 2131230794;

    public static final int abc_text_select_handle_left_mtrl_dark = 2131230795;

    public static final int abc_text_select_handle_left_mtrl_light = 2131230796;

    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230797;

    public static final int abc_text_select_handle_middle_mtrl_light = 2131230798;

    public static final int abc_text_select_handle_right_mtrl_dark = 2131230799;

    public static final int abc_text_select_handle_right_mtrl_light = 2131230800;

    public static final int abc_textfield_activated_mtrl_alpha = 2131230801;

    public static final int abc_textfield_default_mtrl_alpha = 2131230802;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230803;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131230804;

    public static final int abc_textfield_search_material = 2131230805;

    /**
     * The next field skips from 2131230806 to 2131230813, leaving six unused values (2131230807 to
     * 2131230812). Code must not step from one identifier to the next by adding one.
     */
    public static final int abc_vector_test = 2131230806;

    public static final int ajx3_common_loading = 2131230813;

    public static final int ajx3_common_progressbar = 2131230814;

    public static final int ajx3_pull_to_refresh_arrow = 2131230815;

    public static final int ajx3_pull_to_refresh_progress = 2131230816;

    public static final int ajx3_title_background = 2131230817;

    /**
     * The sequence skips again here, from 2131230817 to 2131230821, so the ajx3_ and ajx_ groups are
     * not contiguous with each other.
     */
    public static final int ajx_btn_bg = 2131230821;

    public static final int ajx_input_cursor_default = 2131230822;

    public static final int ajx_radio_btn_style = 2131230823;

    public static final int ajx_radio_checked = 2131230824;

    public static final int ajx_radio_unchecked = 2131230825;

    /**
     * This is the largest skip in the class, from 2131230825 to 2131231252. That is 426 unused values,
     * so no range check over these fields can assume a dense block.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231252;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231253;

    public static final int btn_checkbox_unchecked_mtrl = 2131231254;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231255;

    /**
     * Two values (2131231256 and 2131231257) are skipped between the checkbox and radio entries.
     */
    public static final int btn_radio_off_mtrl = 2131231258;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231259;

    public static final int btn_radio_on_mtrl = 2131231260;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231261;

    /**
     * The gap before this field runs from 2131231261 to 2131231603.
     */
    public static final int gradient_coverer_darker = 2131231603;

    public static final int gradient_coverer_lighter = 2131231604;

    public static final int guide_pos_points = 2131231616;

    public static final int guide_pos_points_hl = 2131231617;

    /**
     * The gap before this field runs from 2131231617 to 2131233148.
     */
    public static final int notification_action_background = 2131233148;

    public static final int notification_bg = 2131233149;

    public static final int notification_bg_low = 2131233150;

    public static final int notification_bg_low_normal = 2131233151;

    public static final int notification_bg_low_pressed = 2131233152;

    public static final int notification_bg_normal = 2131233153;

    public static final int notification_bg_normal_pressed = 2131233154;

    /**
     * One value, 2131233155, is skipped between notification_bg_normal_pressed and this field.
     */
    public static final int notification_icon_background = 2131233156;

    public static final int notification_template_icon_bg = 2131233157;

    public static final int notification_template_icon_low_bg = 2131233158;

    public static final int notification_tile_bg = 2131233159;

    public static final int notify_panel_notification_icon_bg = 2131233160;

    /**
     * The gap before this field runs from 2131233160 to 2131233222.
     */
    public static final int qrcode_scan_err_frame = 2131233222;

    public static final int qrcode_scan_frame = 2131233223;

    public static final int qrcode_scan_frame_new = 2131233224;

    public static final int qrcode_scan_line = 2131233225;

    public static final int qrcode_scan_line_new = 2131233226;

    public static final int taxi_start_point_move = 2131233444;

    public static final int taxi_start_point_select_tip_call_taxi = 2131233445;

    public static final int taxi_start_point_select_tip_call_taxi_dark = 2131233446;

    public static final int taxi_start_point_tip_circle_bg = 2131233447;

    public static final int taxi_start_point_tip_circle_bg_drak = 2131233448;

    public static final int taxi_tip_shadow_scaled = 2131233449;

    /**
     * One value, 2131233450, is skipped after taxi_tip_shadow_scaled.
     */
    public static final int timepicker_item = 2131233451;

    /**
     * The skips around the toast and tooltip entries leave 2131233452 to 2131233461 and 2131233463 to
     * 2131233466 unused.
     */
    public static final int toast_bg_default = 2131233462;

    public static final int tooltip_frame_dark = 2131233467;

    public static final int tooltip_frame_light = 2131233468;

    /**
     * The vp_ block runs without gaps from 2131233496 to 2131233529, a run of 34 consecutive values.
     */
    public static final int vp_bottom_controller_bg = 2131233496;

    public static final int vp_bottom_controller_seek_progress_drawable = 2131233497;

    public static final int vp_bottom_controller_seek_thumb = 2131233498;

    public static final int vp_brightness = 2131233499;

    public static final int vp_error_text_bg = 2131233500;

    public static final int vp_fast_back = 2131233501;

    public static final int vp_fast_forward = 2131233502;

    public static final int vp_fullscreen = 2131233503;

    public static final int vp_fullscreen_attr_progress_bg = 2131233504;

    public static final int vp_fullscreen_attr_progress_vertical = 2131233505;

    public static final int vp_fullscreen_back = 2131233506;

    public static final int vp_fullscreen_back_normal = 2131233507;

    public static final int vp_fullscreen_back_pressed = 2131233508;

    public static final int vp_fullscreen_lock = 2131233509;

    public static final int vp_fullscreen_unlocked = 2131233510;

    public static final int vp_loading = 2131233511;

    public static final int vp_loading_selector = 2131233512;

    public static final int vp_minimize = 2131233513;

    /**
     * The normal, pressed and selector entries sit next to each other only because of alphabetical
     * order. Their adjacent values say nothing about which drawable refers to which.
     */
    public static final int vp_pause_normal = 2131233514;

    public static final int vp_pause_pressed = 2131233515;

    public static final int vp_pause_selector = 2131233516;

    public static final int vp_play_normal = 2131233517;

    public static final int vp_play_pressed = 2131233518;

    public static final int vp_play_selector = 2131233519;

    public static final int vp_replay_normal = 2131233520;

    public static final int vp_replay_pressed = 2131233521;

    public static final int vp_replay_selector = 2131233522;

    public static final int vp_seek_thumb_normal = 2131233523;

    public static final int vp_seek_thumb_pressed = 2131233524;

    public static final int vp_small_window_back_normal = 2131233525;

    public static final int vp_small_window_back_pressed = 2131233526;

    public static final int vp_small_window_back_selector = 2131233527;

    public static final int vp_video_header_view_bg = 2131233528;

    /**
     * This is the highest value in the class, 2131233529. The lowest is 2131230721 on
     * abc_ab_share_pack_mtrl_alpha.
     */
    public static final int vp_volume = 2131233529;
    }
}
