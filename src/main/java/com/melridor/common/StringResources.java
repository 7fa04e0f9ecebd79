/*
 * Holds int identifiers as static constants with no methods; most are fixed at declaration and
 * inlined by the compiler, and four are assigned in the static block and read at class
 * initialization.
 */
package com.melridor.common;

public final class StringResources {
    /**
     * The first 27 fields run without gaps from 0x7f100004 to 0x7f10001e, one step per field, so
     * their order here matches their numeric order.
     */
    public static final int abc_action_bar_home_description = 0x7f100004;
    public static final int abc_action_bar_up_description = 0x7f100005;
    public static final int abc_action_menu_overflow_description = 0x7f100006;
    public static final int abc_action_mode_done = 0x7f100007;
    public static final int abc_activity_chooser_view_see_all = 0x7f100008;
    public static final int abc_activitychooserview_choose_application = 0x7f100009;
    public static final int abc_capital_off = 0x7f10000a;
    public static final int abc_capital_on = 0x7f10000b;
    public static final int abc_menu_alt_shortcut_label = 0x7f10000c;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f10000d;
    public static final int abc_menu_delete_shortcut_label = 0x7f10000e;
    public static final int abc_menu_enter_shortcut_label = 0x7f10000f;
    public static final int abc_menu_function_shortcut_label = 0x7f100010;
    public static final int abc_menu_meta_shortcut_label = 0x7f100011;
    public static final int abc_menu_shift_shortcut_label = 0x7f100012;
    public static final int abc_menu_space_shortcut_label = 0x7f100013;
    public static final int abc_menu_sym_shortcut_label = 0x7f100014;
    public static final int abc_prepend_shortcut_label = 0x7f100015;
    public static final int abc_search_hint = 0x7f100016;
    public static final int abc_searchview_description_clear = 0x7f100017;
    public static final int abc_searchview_description_query = 0x7f100018;
    public static final int abc_searchview_description_search = 0x7f100019;
    public static final int abc_searchview_description_submit = 0x7f10001a;
    public static final int abc_searchview_description_voice = 0x7f10001b;
    public static final int abc_shareactionprovider_share_with = 0x7f10001c;
    public static final int abc_shareactionprovider_share_with_application = 0x7f10001d;
    public static final int abc_toolbar_collapse_description = 0x7f10001e;
    /**
     * This is a blank final, like choose_email_client, pref_header_miscellaneous and
     * pref_ringtone_silent; each gets its value in the static block, so none of them can be a
     * switch case label and callers read it at run time.
     */
    public static final int app_name;
    public static final int choose_email_client;
    /**
     * From here on the values still rise with each field, counting the blank finals, but they skip
     * numbers, for example 0x7f100068 followed by 0x7f100073.
     */
    public static final int desc_faq = 0x7f100068;
    public static final int featured_app = 0x7f100073;
    public static final int go_to_store = 0x7f100076;
    public static final int off = 0x7f100088;
    public static final int on = 0x7f100089;
    public static final int pref_header_miscellaneous;
    public static final int pref_ringtone_silent;
    public static final int pref_title_faq = 0x7f100097;
    public static final int pref_title_send_feedback = 0x7f100098;
    public static final int search_menu_title = 0x7f1000a1;
    public static final int status_bar_notification_info_overflow = 0x7f1000a6;
    public static final int target_device = 0x7f1000a7;

    static {
        // Each blank final must be assigned exactly once here; dropping a line causes a compile
        // error rather than leaving a zero value.
        app_name = 0x7f100032;
        choose_email_client = 0x7f100046;
        pref_header_miscellaneous = 0x7f100093;
        pref_ringtone_silent = 0x7f100096;
    }
}
