/*
 * Holds compile-time int constants that identify drawable resources, so other code can pass a name
 * such as vp_play_selector to Android resource lookups instead of a raw number. The class has no
 * state or behaviour. Each value works only while it matches the entry that the packaged resource
 * table gives under the same name, so these numbers and that table must change together.
 */
package com.valdevia.deviceid.api;

public final class R {
	/**
	 * Final, with the private constructor below, so it can be neither subclassed nor instantiated, and
	 * every member is read statically as R.drawable.name. Each field is a static final int set from a
	 * constant, so Java inlines the value into every class that reads it. Editing a number here
	 * therefore does not reach callers that were already compiled against the old value.
	 */
	public static final class drawable {
		/**
		 * Values follow the Android resource ID layout: the top byte is the package, the next byte the
		 * resource type, and the low 16 bits the entry index. For 0x7f080001 that gives package 0x7f,
		 * type 0x08 and entry 0x0001. Every field here shares the 0x7f08 prefix, so all of them name
		 * entries of one type within one package.
		 */
		public final static int abc_ab_share_pack_mtrl_alpha = 0x7f080001;
		public final static int abc_action_bar_item_background_material = 0x7f080002;
		public final static int abc_btn_borderless_material = 0x7f080003;
		public final static int abc_btn_check_material = 0x7f080004;
		public final static int abc_btn_check_material_anim = 0x7f080005;
		public final static int abc_btn_check_to_on_mtrl_000 = 0x7f080006;
		public final static int abc_btn_check_to_on_mtrl_015 = 0x7f080007;
		public final static int abc_btn_colored_material = 0x7f080008;
		public final static int abc_btn_default_mtrl_shape = 0x7f080009;
		public final static int abc_btn_radio_material = 0x7f08000a;
		public final static int abc_btn_radio_material_anim = 0x7f08000b;
		public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f08000c;
		public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f08000d;
		public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08000e;
		public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08000f;
		public final static int abc_cab_background_internal_bg = 0x7f080010;
		public final static int abc_cab_background_top_material = 0x7f080011;
		public final static int abc_cab_background_top_mtrl_alpha = 0x7f080012;
		public final static int abc_control_background_material = 0x7f080013;
		public final static int abc_dialog_material_background = 0x7f080014;
		public final static int abc_edit_text_material = 0x7f080015;
		public final static int abc_ic_ab_back_material = 0x7f080016;
		public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f080017;
		public final static int abc_ic_clear_material = 0x7f080018;
		public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080019;
		public final static int abc_ic_go_search_api_material = 0x7f08001a;
		public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001b;
		public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f08001c;
		public final static int abc_ic_menu_overflow_material = 0x7f08001d;
		public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08001e;
		public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08001f;
		public final static int abc_ic_menu_share_mtrl_alpha = 0x7f080020;
		public final static int abc_ic_search_api_material = 0x7f080021;
		public final static int abc_ic_star_black_16dp = 0x7f080022;
		public final static int abc_ic_star_black_36dp = 0x7f080023;
		public final static int abc_ic_star_black_48dp = 0x7f080024;
		public final static int abc_ic_star_half_black_16dp = 0x7f080025;
		public final static int abc_ic_star_half_black_36dp = 0x7f080026;
		public final static int abc_ic_star_half_black_48dp = 0x7f080027;
		public final static int abc_ic_voice_search_api_material = 0x7f080028;
		public final static int abc_item_background_holo_dark = 0x7f080029;
		public final static int abc_item_background_holo_light = 0x7f08002a;
		public final static int abc_list_divider_material = 0x7f08002b;
		public final static int abc_list_divider_mtrl_alpha = 0x7f08002c;
		public final static int abc_list_focused_holo = 0x7f08002d;
		public final static int abc_list_longpressed_holo = 0x7f08002e;
		public final static int abc_list_pressed_holo_dark = 0x7f08002f;
		public final static int abc_list_pressed_holo_light = 0x7f080030;
		public final static int abc_list_selector_background_transition_holo_dark = 0x7f080031;
		public final static int abc_list_selector_background_transition_holo_light = 0x7f080032;
		public final static int abc_list_selector_disabled_holo_dark = 0x7f080033;
		public final static int abc_list_selector_disabled_holo_light = 0x7f080034;
		public final static int abc_list_selector_holo_dark = 0x7f080035;
		public final static int abc_list_selector_holo_light = 0x7f080036;
		public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;
		public final static int abc_popup_background_mtrl_mult = 0x7f080038;
		public final static int abc_ratingbar_indicator_material = 0x7f080039;
		public final static int abc_ratingbar_material = 0x7f08003a;
		public final static int abc_ratingbar_small_material = 0x7f08003b;
		public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;
		public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;
		public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;
		public final static int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;
		public final static int abc_scrubber_track_mtrl_alpha = 0x7f080040;
		public final static int abc_seekbar_thumb_material = 0x7f080041;
		public final static int abc_seekbar_tick_mark_material = 0x7f080042;
		public final static int abc_seekbar_track_material = 0x7f080043;
		public final static int abc_spinner_mtrl_am_alpha = 0x7f080044;
		public final static int abc_spinner_textfield_background_material = 0x7f080045;
		public final static int abc_switch_thumb_material = 0x7f080046;
		public final static int abc_switch_track_mtrl_alpha = 0x7f080047;
		public final static int abc_tab_indicator_material = 0x7f080048;
		public final static int abc_tab_indicator_mtrl_alpha = 0x7f080049;
		public final static int abc_text_cursor_material = 0x7f08004a;
		public final static int abc_text_select_handle_left_mtrl_dark = 0x7f08004b;
		public final static int abc_text_select_handle_left_mtrl_light = 0x7f08004c;
		public final static int abc_text_select_handle_middle_mtrl_dark = 0x7f08004d;
		public final static int abc_text_select_handle_middle_mtrl_light = 0x7f08004e;
		public final static int abc_text_select_handle_right_mtrl_dark = 0x7f08004f;
		public final static int abc_text_select_handle_right_mtrl_light = 0x7f080050;
		public final static int abc_textfield_activated_mtrl_alpha = 0x7f080051;
		public final static int abc_textfield_default_mtrl_alpha = 0x7f080052;
		public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f080053;
		public final static int abc_textfield_search_default_mtrl_alpha = 0x7f080054;
		public final static int abc_textfield_search_material = 0x7f080055;
		/**
		 * Entry indices rise by exactly one through this block and end at 0x0056. The next field jumps
		 * to 0x005d, so indices 0x0057 to 0x005c are not declared in this class, which lists only part
		 * of the type's entries.
		 */
		public final static int abc_vector_test = 0x7f080056;
		/**
		 * The ajx3_ and ajx_ fields keep the ascending order, but 0x0062 to 0x0064 are skipped between
		 * them. Neighbouring names therefore do not imply neighbouring IDs, and no code should derive
		 * one ID by adding an offset to another.
		 */
		public final static int ajx3_common_loading = 0x7f08005d;
		public final static int ajx3_common_progressbar = 0x7f08005e;
		public final static int ajx3_pull_to_refresh_arrow = 0x7f08005f;
		public final static int ajx3_pull_to_refresh_progress = 0x7f080060;
		public final static int ajx3_title_background = 0x7f080061;
		public final static int ajx_btn_bg = 0x7f080065;
		public final static int ajx_input_cursor_default = 0x7f080066;
		public final static int ajx_radio_btn_style = 0x7f080067;
		public final static int ajx_radio_checked = 0x7f080068;
		public final static int ajx_radio_unchecked = 0x7f080069;
		/**
		 * Values jump from 0x0069 to 0x0214 here. Throughout the class the fields are sorted by name
		 * and by value at once, ajx3_ before ajx_ because '3' sorts before '_'. A new field's value
		 * must come from the resource table and not from its position in this list.
		 */
		public final static int btn_checkbox_checked_mtrl = 0x7f080214;
		public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080215;
		public final static int btn_checkbox_unchecked_mtrl = 0x7f080216;
		public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080217;
		/**
		 * Indices 0x0218 and 0x0219 are absent between the checkbox and radio groups, another gap
		 * inside a run of similar names.
		 */
		public final static int btn_radio_off_mtrl = 0x7f08021a;
		public final static int btn_radio_off_to_on_mtrl_animation = 0x7f08021b;
		public final static int btn_radio_on_mtrl = 0x7f08021c;
		public final static int btn_radio_on_to_off_mtrl_animation = 0x7f08021d;
		/**
		 * The gradient_ and guide_ pairs each use consecutive indices (0x0373 and 0x0374, 0x0380 and
		 * 0x0381), while 0x0375 to 0x037f between the pairs have no field here.
		 */
		public final static int gradient_coverer_darker = 0x7f080373;
		public final static int gradient_coverer_lighter = 0x7f080374;
		public final static int guide_pos_points = 0x7f080380;
		public final static int guide_pos_points_hl = 0x7f080381;
		/**
		 * The notification_ block starts at 0x097c. Within it 0x0983 is missing between
		 * notification_bg_normal_pressed and notification_icon_background, so even one name family
		 * does not form an unbroken range.
		 */
		public final static int notification_action_background = 0x7f08097c;
		public final static int notification_bg = 0x7f08097d;
		public final static int notification_bg_low = 0x7f08097e;
		public final static int notification_bg_low_normal = 0x7f08097f;
		public final static int notification_bg_low_pressed = 0x7f080980;
		public final static int notification_bg_normal = 0x7f080981;
		public final static int notification_bg_normal_pressed = 0x7f080982;
		public final static int notification_icon_background = 0x7f080984;
		public final static int notification_template_icon_bg = 0x7f080985;
		public final static int notification_template_icon_low_bg = 0x7f080986;
		public final static int notification_tile_bg = 0x7f080987;
		public final static int notify_panel_notification_icon_bg = 0x7f080988;
		/**
		 * The qrcode_ fields take five consecutive indices, 0x09c6 to 0x09ca, and the older and _new
		 * variants of frame and line are separate entries with separate IDs.
		 */
		public final static int qrcode_scan_err_frame = 0x7f0809c6;
		public final static int qrcode_scan_frame = 0x7f0809c7;
		public final static int qrcode_scan_frame_new = 0x7f0809c8;
		public final static int qrcode_scan_line = 0x7f0809c9;
		public final static int qrcode_scan_line_new = 0x7f0809ca;
		/**
		 * The taxi_ values run from 0x0aa4 to 0x0aa9 without a gap. Names with a dark or drak suffix
		 * are distinct entries, so code that swaps themes must select a different constant and cannot
		 * derive one from another.
		 */
		public final static int taxi_start_point_move = 0x7f080aa4;
		public final static int taxi_start_point_select_tip_call_taxi = 0x7f080aa5;
		public final static int taxi_start_point_select_tip_call_taxi_dark = 0x7f080aa6;
		public final static int taxi_start_point_tip_circle_bg = 0x7f080aa7;
		public final static int taxi_start_point_tip_circle_bg_drak = 0x7f080aa8;
		public final static int taxi_tip_shadow_scaled = 0x7f080aa9;
		/**
		 * Only single fields remain until the vp_ block: 0x0aab, then 0x0ab6, then the tooltip_ pair
		 * at 0x0abb and 0x0abc. The gaps of up to ten indices between them are not declared here.
		 */
		public final static int timepicker_item = 0x7f080aab;
		public final static int toast_bg_default = 0x7f080ab6;
		public final static int tooltip_frame_dark = 0x7f080abb;
		public final static int tooltip_frame_light = 0x7f080abc;
		/**
		 * The vp_ block is the longest unbroken run, 0x0ad8 to 0x0af9, 34 consecutive entries. Its
		 * _normal, _pressed and _selector names are separate IDs, and callers pick whichever entry
		 * they need by name.
		 */
		public final static int vp_bottom_controller_bg = 0x7f080ad8;
		public final static int vp_bottom_controller_seek_progress_drawable = 0x7f080ad9;
		public final static int vp_bottom_controller_seek_thumb = 0x7f080ada;
		public final static int vp_brightness = 0x7f080adb;
		public final static int vp_error_text_bg = 0x7f080adc;
		public final static int vp_fast_back = 0x7f080add;
		public final static int vp_fast_forward = 0x7f080ade;
		public final static int vp_fullscreen = 0x7f080adf;
		public final static int vp_fullscreen_attr_progress_bg = 0x7f080ae0;
		public final static int vp_fullscreen_attr_progress_vertical = 0x7f080ae1;
		public final static int vp_fullscreen_back = 0x7f080ae2;
		public final static int vp_fullscreen_back_normal = 0x7f080ae3;
		public final static int vp_fullscreen_back_pressed = 0x7f080ae4;
		public final static int vp_fullscreen_lock = 0x7f080ae5;
		public final static int vp_fullscreen_unlocked = 0x7f080ae6;
		public final static int vp_loading = 0x7f080ae7;
		public final static int vp_loading_selector = 0x7f080ae8;
		public final static int vp_minimize = 0x7f080ae9;
		public final static int vp_pause_normal = 0x7f080aea;
		public final static int vp_pause_pressed = 0x7f080aeb;
		public final static int vp_pause_selector = 0x7f080aec;
		public final static int vp_play_normal = 0x7f080aed;
		public final static int vp_play_pressed = 0x7f080aee;
		public final static int vp_play_selector = 0x7f080aef;
		public final static int vp_replay_normal = 0x7f080af0;
		public final static int vp_replay_pressed = 0x7f080af1;
		public final static int vp_replay_selector = 0x7f080af2;
		public final static int vp_seek_thumb_normal = 0x7f080af3;
		public final static int vp_seek_thumb_pressed = 0x7f080af4;
		public final static int vp_small_window_back_normal = 0x7f080af5;
		public final static int vp_small_window_back_pressed = 0x7f080af6;
		public final static int vp_small_window_back_selector = 0x7f080af7;
		public final static int vp_video_header_view_bg = 0x7f080af8;
		/**
		 * Last and largest value, 0x7f080af9. Its entry index 0x0af9 is 2809, well inside the 16-bit
		 * entry range of 0 to 65535, so no index here reaches into the type byte above it.
		 */
		public final static int vp_volume = 0x7f080af9;

		/**
		 * Private and empty so that no instance can be made; the class serves only as a namespace for
		 * the constants above.
		 */
		private drawable() {}
	}
}
