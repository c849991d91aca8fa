/*
 * Holds int constants that identify string entries by number, one per field, for other code to
 * pass wherever such an identifier is expected; the class has no state or behaviour beyond these
 * values.
 */
package com.valdevia.bundle.migrate.core;

/**
 * The class is final and its only constructor is private, so it cannot be subclassed or
 * instantiated from outside.
 */
public final class R$string {
    /**
     * Each field is a static final int set from a literal, so it is a compile-time constant that
     * javac copies into the classes reading it; a changed value reaches them only after they are
     * recompiled.
     */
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
     * Values rise strictly in declaration order but are not contiguous: here they jump from
     * 2131689501 to 2131689565, so an identifier cannot be derived by adding an offset to a
     * neighbouring one.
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
    /**
     * No two fields share a value, so each number maps back to exactly one name.
     */
    public static final int down_load_bundle_rollback = 2131689648;
    public static final int down_load_bundle_rollback_msg = 2131689649;
    public static final int down_load_fourInOne = 2131689650;
    public static final int network_error_msg = 2131690218;
    public static final int search_menu_title = 2131690326;
    public static final int status_bar_notification_info_overflow = 2131690374;
    public static final int sure = 2131690380;

    /**
     * Kept private and empty so that no instances are ever made; all use goes through the static
     * fields.
     */
    private R$string() {
    }
}
