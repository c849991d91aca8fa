/*
 * Holds drawable resource IDs as named int constants, grouped by name prefix: the vp_ set with its
 * state and selector entries first, then abc_, ajx, button, sign-in, notification, QR-scan, taxi,
 * picker, toast and tooltip entries. No method runs here; other code only reads the fields
 * statically. Every field is a static final int with a constant initializer, so Java inlines each
 * value into the classes that read it, and a changed number reaches a caller only once that caller
 * is rebuilt. All values are distinct: from abc_ab_share_pack_mtrl_alpha to tooltip_frame_light
 * they rise strictly in declaration order, and the vp_ values lie above all of them.
 */
package com.valdevia.face.yy.core;

public final class R {
	/**
	 * Final, and paired with the private constructor at the end, so the type can be neither subclassed
	 * nor instantiated and serves only as a namespace for the constants.
	 */
	public static final class drawable {

		/**
		 * The vp_ values follow alphabetical order of their names, not declaration order:
		 * vp_play_normal is 2131233517, this one 2131233518 and vp_play_selector 2131233519, although
		 * the selector is declared far below.
		 */
		public static final int vp_play_pressed = 2131233518;/* 播放键盘 按下状态 */

		public static final int vp_play_normal = 2131233517;/* 播放键盘 平常状态 */

		public static final int vp_pause_pressed = 2131233515;/* 暂停键盘 按下状态 */

		public static final int vp_pause_normal = 2131233514;/* 暂停键盘 平常状态 */

		/**
		 * The selector value 2131233516 comes right after vp_pause_normal 2131233514 and
		 * vp_pause_pressed 2131233515. Each normal, pressed and selector trio in this block is
		 * adjacent in that order, but callers must still use the named field and not add offsets.
		 */
		public static final int vp_pause_selector = 2131233516;/* 暂停样式 选择器 */

		public static final int vp_replay_pressed = 2131233521;/* 重播键盘 按下状态 */

		public static final int vp_replay_normal = 2131233520;/* 重播键盘 平常状态 */

		/**
		 * Pressed and normal thumbs are 2131233524 and 2131233523, one apart, with pressed the higher
		 * because "pressed" sorts after "normal".
		 */
		public static final int vp_seek_thumb_pressed = 2131233524;/*
																 * seek thumb 被按下状态
																 */
		public static final int vp_seek_thumb_normal = 2131233523;/*
																 * seek thumb
																 * 非被按下状态
																 */
		public static final int vp_video_header_view_bg = 2131233528;/* 视频播放头状态 */

		/**
		 * The selector 2131233527 is declared before its normal 2131233525 and pressed 2131233526
		 * states, yet it holds the highest of the three values, which again shows that declaration
		 * order carries no meaning here.
		 */
		public static final int vp_small_window_back_selector = 2131233527;/*
																		 * 小窗回退
																		 * 按钮
																		 * 选择器
																		 */

		public static final int vp_small_window_back_normal = 2131233525;/*
																		 * 小窗回退
																		 * 按钮正常
																		 * 状态
																		 */

		public static final int vp_small_window_back_pressed = 2131233526;/*
																		 * 小窗回退
																		 * 按钮点击
																		 * 状态
																		 */

		public static final int vp_error_text_bg = 2131233500;/*
															 * 播放错误情况背景
															 */

		public static final int vp_bottom_controller_seek_progress_drawable = 2131233497;/*
																						 * 进度条样式
																						 */

		public static final int vp_bottom_controller_seek_thumb = 2131233498;/*
																			 * 滑块样式
																			 */

		public static final int vp_bottom_controller_bg = 2131233496;/*
																	 * 底图样式
																	 */
		public static final int vp_loading = 2131233511;/* 初始加载效果图 */

		/**
		 * Declared side by side, vp_fullscreen 2131233503 and vp_minimize 2131233513 are ten apart,
		 * because every vp_fullscreen_ and vp_loading name sorts between them.
		 */
		public static final int vp_fullscreen = 2131233503;/* 全屏按钮 */
		public static final int vp_minimize = 2131233513;/* 小窗按钮 */
		/**
		 * The back-button trio runs 2131233506 for vp_fullscreen_back, then 2131233507 for normal and
		 * 2131233508 for pressed, so the plain name takes the lowest value of its group.
		 */
		public static final int vp_fullscreen_back_normal = 2131233507;/*
																	 * 全屏模式下
																	 * 返回按钮
																	 * 正常状态
																	 */
		public static final int vp_fullscreen_back_pressed = 2131233508;/*
																	 * 全屏模式下
																	 * 返回按钮
																	 * 点击状态
																	 */
		public static final int vp_fullscreen_back = 2131233506;/*
																 * 全屏模式下
																 * 返回按钮
																 */
		public static final int vp_volume = 2131233529;/* 音量键 */
		/**
		 * The vp_ block spans 2131233496 (vp_bottom_controller_bg) to 2131233529 (vp_volume):
		 * 2131233529 minus 2131233496 plus one is 34, which is exactly the number of vp_ fields, so
		 * the range has no holes.
		 */
		public static final int vp_brightness = 2131233499;/* 亮度 */
		/**
		 * The two progress styles are adjacent, 2131233504 and 2131233505, with the vertical variant
		 * following the background one in name order.
		 */
		public static final int vp_fullscreen_attr_progress_bg = 2131233504;/*
																			 * 全屏属性进度条样式
																			 * 1、背景图样式
																			 * 2、进度快样式
																			 */
		public static final int vp_fullscreen_attr_progress_vertical = 2131233505;/*
																				 * 全屏属性进度条样式
																				 * 1
																				 * 、背景图样式
																				 * 2、
																				 * 进度快样式
																				 */

		public static final int vp_loading_selector = 2131233512;/* 加载样式 选择器 */
		/**
		 * Declared after vp_loading_selector 2131233512, yet its value 2131233519 falls among the
		 * vp_play_ entries, as name order dictates.
		 */
		public static final int vp_play_selector = 2131233519;/* 播放样式 选择器 */
		/**
		 * Lock 2131233509 and unlocked 2131233510 are consecutive and sit between the fullscreen back
		 * entries and vp_loading.
		 */
		public static final int vp_fullscreen_lock = 2131233509;/*
																 * 全屏状态 锁屏图标
																 * 正常
																 */
		public static final int vp_fullscreen_unlocked = 2131233510;/*
																	 * 全屏状态 解锁图标
																	 */
		public static final int vp_fast_forward = 2131233502;/*
															 * 快进图标
															 */
		public static final int vp_fast_back = 2131233501;/*
														 * 后退图标
														 */
		public static final int vp_replay_selector = 2131233522;/* 重播样式 选择器 */

		/**
		 * The abc_ group is one unbroken run from 2131230721 here to 2131230806 at abc_vector_test: 86
		 * fields and 86 consecutive values, each one above the line before it.
		 */
		public static final int abc_ab_share_pack_mtrl_alpha = 2131230721;
		public static final int abc_action_bar_item_background_material = 2131230722;
		public static final int abc_btn_borderless_material = 2131230723;
		public static final int abc_btn_check_material = 2131230724;
		public static final int abc_btn_check_material_anim = 2131230725;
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
		public static final int abc_vector_test = 2131230806;
		/**
		 * After abc_ the values jump from 2131230806 to 2131230813, and again from
		 * ajx3_title_background 2131230817 to ajx_btn_bg 2131230821, so a value in one group cannot be
		 * derived from another group by a fixed offset.
		 */
		public static final int ajx3_common_loading = 2131230813;
		public static final int ajx3_common_progressbar = 2131230814;
		public static final int ajx3_pull_to_refresh_arrow = 2131230815;
		public static final int ajx3_pull_to_refresh_progress = 2131230816;
		public static final int ajx3_title_background = 2131230817;
		public static final int ajx_btn_bg = 2131230821;
		public static final int ajx_input_cursor_default = 2131230822;
		public static final int ajx_radio_btn_style = 2131230823;
		public static final int ajx_radio_checked = 2131230824;
		public static final int ajx_radio_unchecked = 2131230825;
		/**
		 * This value, 2131231214, leaps far beyond the ajx_ entries but still keeps the strictly
		 * rising order of this section.
		 */
		public static final int bg_alert_exit_detect = 2131231214;
		public static final int btn_checkbox_checked_mtrl = 2131231252;
		public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231253;
		public static final int btn_checkbox_unchecked_mtrl = 2131231254;
		public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231255;
		/**
		 * The radio entries 2131231258 to 2131231261 begin two above the last checkbox entry
		 * 2131231255, not one, so code that walks from the checkbox IDs to the radio IDs by counting
		 * would land on the wrong value.
		 */
		public static final int btn_radio_off_mtrl = 2131231258;
		public static final int btn_radio_off_to_on_mtrl_animation = 2131231259;
		public static final int btn_radio_on_mtrl = 2131231260;
		public static final int btn_radio_on_to_off_mtrl_animation = 2131231261;
		/**
		 * The common_ entries form one run of 19 consecutive values, from 2131231360 to 2131231378,
		 * ending at common_google_signin_btn_text_light_normal_background.
		 */
		public static final int common_full_open_on_phone = 2131231360;
		public static final int common_google_signin_btn_icon_dark = 2131231361;
		public static final int common_google_signin_btn_icon_dark_focused = 2131231362;
		public static final int common_google_signin_btn_icon_dark_normal = 2131231363;
		public static final int common_google_signin_btn_icon_dark_normal_background = 2131231364;
		public static final int common_google_signin_btn_icon_disabled = 2131231365;
		public static final int common_google_signin_btn_icon_light = 2131231366;
		public static final int common_google_signin_btn_icon_light_focused = 2131231367;
		public static final int common_google_signin_btn_icon_light_normal = 2131231368;
		public static final int common_google_signin_btn_icon_light_normal_background = 2131231369;
		public static final int common_google_signin_btn_text_dark = 2131231370;
		public static final int common_google_signin_btn_text_dark_focused = 2131231371;
		public static final int common_google_signin_btn_text_dark_normal = 2131231372;
		public static final int common_google_signin_btn_text_dark_normal_background = 2131231373;
		public static final int common_google_signin_btn_text_disabled = 2131231374;
		public static final int common_google_signin_btn_text_light = 2131231375;
		public static final int common_google_signin_btn_text_light_focused = 2131231376;
		public static final int common_google_signin_btn_text_light_normal = 2131231377;
		public static final int common_google_signin_btn_text_light_normal_background = 2131231378;
		/**
		 * The two googleg_ values, 2131231598 and 2131231599, are adjacent, as are the gradient_ and
		 * guide_ pairs that follow.
		 */
		public static final int googleg_disabled_color_18 = 2131231598;
		public static final int googleg_standard_color_18 = 2131231599;
		public static final int gradient_coverer_darker = 2131231603;
		public static final int gradient_coverer_lighter = 2131231604;
		public static final int guide_pos_points = 2131231616;
		public static final int guide_pos_points_hl = 2131231617;
		/**
		 * The notification run climbs by one from 2131233148 to 2131233154, then skips to 2131233156
		 * for notification_icon_background, so that field is two above notification_bg_normal_pressed.
		 */
		public static final int notification_action_background = 2131233148;
		public static final int notification_bg = 2131233149;
		public static final int notification_bg_low = 2131233150;
		public static final int notification_bg_low_normal = 2131233151;
		public static final int notification_bg_low_pressed = 2131233152;
		public static final int notification_bg_normal = 2131233153;
		public static final int notification_bg_normal_pressed = 2131233154;
		public static final int notification_icon_background = 2131233156;
		public static final int notification_template_icon_bg = 2131233157;
		public static final int notification_template_icon_low_bg = 2131233158;
		public static final int notification_tile_bg = 2131233159;
		public static final int notify_panel_notification_icon_bg = 2131233160;
		/**
		 * The QR-scan frame and line drawables take five consecutive values, 2131233222 to 2131233226,
		 * each plain name just below its _new variant.
		 */
		public static final int qrcode_scan_err_frame = 2131233222;
		public static final int qrcode_scan_frame = 2131233223;
		public static final int qrcode_scan_frame_new = 2131233224;
		public static final int qrcode_scan_line = 2131233225;
		public static final int qrcode_scan_line_new = 2131233226;
		/**
		 * The taxi_ entries run from 2131233444 to 2131233449 without a break; the name
		 * taxi_start_point_tip_circle_bg_drak is the field's actual identifier and must be referenced
		 * exactly as spelled.
		 */
		public static final int taxi_start_point_move = 2131233444;
		public static final int taxi_start_point_select_tip_call_taxi = 2131233445;
		public static final int taxi_start_point_select_tip_call_taxi_dark = 2131233446;
		public static final int taxi_start_point_tip_circle_bg = 2131233447;
		public static final int taxi_start_point_tip_circle_bg_drak = 2131233448;
		public static final int taxi_tip_shadow_scaled = 2131233449;
		/**
		 * timepicker_item 2131233451 and toast_bg_default 2131233462 stand alone between the taxi and
		 * tooltip runs.
		 */
		public static final int timepicker_item = 2131233451;
		public static final int toast_bg_default = 2131233462;
		/**
		 * The tooltip pair, 2131233467 and 2131233468, closes the section and holds its highest value,
		 * still below the lowest vp_ value, 2131233496.
		 */
		public static final int tooltip_frame_dark = 2131233467;
		public static final int tooltip_frame_light = 2131233468;

		/**
		 * Private and empty, so no code outside the class can create an instance; every field is
		 * static and needs none.
		 */
		private drawable() {}
	}
}
