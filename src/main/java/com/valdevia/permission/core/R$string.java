/*
 * Android string resource ids for an app and its permission prompts, held as static int constants
 * in one holder class. Most fields get their value in their declaration. Fourteen permission
 * fields are left blank and are filled in by the static initializer when the class is first
 * initialized. The ids rise in the same alphabetical order as the field names, so a new entry's id
 * should fit that order.
 */
package com.valdevia.permission.core;

public final class R$string {
    /**
     * The abc_ ids run one after another from 2131689475 to 2131689501, one per field, with no
     * gaps.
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
    public static final int app_name = 2131689565; //0x7f0f005d
    /**
     * This field has no initializer, so it is not a constant expression. Other classes read it at
     * run time instead of copying the number into their own code, and reading it first initializes
     * this class.
     */
    public static final int permission_audio;
    public static final int permission_calendar = 2131690237;
    public static final int permission_camera;
    public static final int permission_contacts;
    public static final int permission_desc_audio;
    public static final int permission_desc_camera;
    public static final int permission_desc_location;
    public static final int permission_desc_phone;
    public static final int permission_desc_storage;
    public static final int permission_dialog_tip = 2131690251;
    public static final int permission_location;
    public static final int permission_phone;
    public static final int permission_read_sms;
    public static final int permission_storage;
    public static final int permission_tip;
    public static final int permission_tip_overlay = 2131690270; //0x7f0f031e
    public static final int permission_tip_splitter;
    public static final int permission_tip_write_settings = 2131690272; //0x7f0f0320
    public static final int permission_tip_write_settings2 = 2131690273; //0x7f0f0321
    public static final int search_menu_title = 2131690326;
    public static final int status_bar_notification_info_overflow = 2131690374;
    public static final int sure = 2131690380;

    /**
     * The private constructor blocks instances, since the class only holds static ids.
     */
    private R$string() {
    }

    static {
        {
            // Java requires each blank static final to be assigned exactly once. If one of these
            // fourteen assignments were left out, or made twice, the class would not compile.
            permission_tip = 2131690269;
            // 2131690271 falls between permission_tip_overlay (2131690270) and
            // permission_tip_write_settings (2131690272), in line with the name-sorted sequence.
            permission_tip_splitter = 2131690271;
            permission_camera = 2131690238;
            permission_location = 2131690257;
            permission_contacts = 2131690239;
            permission_storage = 2131690266;
            permission_read_sms = 2131690264;
            permission_audio = 2131690236;
            permission_phone = 2131690261;
            // The description ids 2131690244 to 2131690248 go audio, camera, location, phone,
            // storage by name. Each assignment stands on its own, so the order they are written in
            // here does not change any value.
            permission_desc_camera = 2131690245;
            permission_desc_location = 2131690246;
            permission_desc_storage = 2131690248;
            permission_desc_audio = 2131690244;
            permission_desc_phone = 2131690247;
        }
    }
}
