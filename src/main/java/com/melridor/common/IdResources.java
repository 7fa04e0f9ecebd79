/*
 * Maps names to int identifiers in one flat table of static constants that other code reads by
 * field name; there are no methods and no mutable state. Every value begins with 0x7f09, and no
 * two fields hold the same value, so a reverse lookup from a number to a name finds at most one
 * match. The fields are not in value order, because a second alphabetical run starts partway down,
 * so code must not step through them by arithmetic. All but one field are compile-time constants;
 * the one set in the static block is read when the class is initialized.
 */
package com.melridor.common;

public final  class IdResources {
    /**
     * A field with a constant initializer like this one is copied into each class that uses it
     * when that class is compiled, so after a value changes every user must be recompiled or it
     * keeps the old number.
     */
    public static final int action0 = 0x7f090027;
    public static final int action_bar = 0x7f090029;
    public static final int action_bar_activity_content = 0x7f09002a;
    public static final int action_bar_container = 0x7f09002b;
    public static final int action_bar_root = 0x7f09002c;
    public static final int action_bar_spinner = 0x7f09002d;
    public static final int action_bar_subtitle = 0x7f09002e;
    public static final int action_bar_title = 0x7f09002f;
    public static final int action_container = 0x7f090031;
    public static final int action_context_bar = 0x7f090032;
    public static final int action_image = 0x7f090039;
    public static final int action_menu_divider = 0x7f09003a;
    public static final int action_menu_presenter = 0x7f09003b;
    public static final int action_mode_bar = 0x7f09003c;
    public static final int action_mode_bar_stub = 0x7f09003d;
    public static final int action_mode_close_button = 0x7f09003e;
    public static final int action_text = 0x7f090043;
    public static final int actions = 0x7f090047;
    public static final int activity_chooser_view_content = 0x7f090049;
    public static final int add = 0x7f09004b;
    public static final int alertTitle = 0x7f09004e;
    public static final int buttonPanel = 0x7f09005c;
    public static final int cancel_action = 0x7f090061;
    public static final int checkbox = 0x7f090066;
    /**
     * This blank final is filled in by the static block below, so it is not a compile-time
     * constant; it cannot be a switch case label, for example case IdResources.content fails to
     * compile while case IdResources.title compiles.
     */
    public static final int content;
    public static final int contentPanel = 0x7f090072;
    public static final int custom = 0x7f090076;
    public static final int customPanel = 0x7f090077;
    public static final int decor_content_parent = 0x7f09007f;
    public static final int default_activity_button = 0x7f090080;
    public static final int edit_query = 0x7f090089;
    public static final int expand_activities_button = 0x7f090090;
    public static final int expanded_menu = 0x7f090091;
    public static final int group_divider = 0x7f09009f;
    public static final int home = 0x7f0900a2;
    public static final int icon = 0x7f0900a5;
    public static final int image = 0x7f0900aa;
    public static final int item_touch_helper_previous_elevation = 0x7f0900b4;
    public static final int listMode = 0x7f0900bf;
    public static final int list_item = 0x7f0900c0;
    public static final int media_actions = 0x7f0900c4;
    public static final int message = 0x7f0900cb;
    public static final int multiply = 0x7f0900d9;
    public static final int none = 0x7f0900dd;
    public static final int normal = 0x7f0900de;
    public static final int parentPanel = 0x7f0900e6;
    public static final int progress_circular = 0x7f0900ed;
    public static final int progress_horizontal = 0x7f0900ee;
    public static final int radio = 0x7f0900f2;
    public static final int screen = 0x7f090106;
    public static final int scrollIndicatorDown = 0x7f090108;
    public static final int scrollIndicatorUp = 0x7f090109;
    public static final int scrollView = 0x7f09010a;
    public static final int search_badge = 0x7f09010d;
    public static final int search_bar = 0x7f09010e;
    public static final int search_button = 0x7f09010f;
    public static final int search_close_btn = 0x7f090110;
    public static final int search_edit_frame = 0x7f090112;
    public static final int search_go_btn = 0x7f090113;
    public static final int search_mag_icon = 0x7f090114;
    public static final int search_plate = 0x7f090115;
    public static final int search_src_text = 0x7f090116;
    public static final int search_voice_btn = 0x7f090117;
    public static final int select_dialog_listview = 0x7f090119;
    public static final int shortcut = 0x7f09011d;
    public static final int spacer = 0x7f090128;
    public static final int split_action_bar = 0x7f09012d;
    public static final int src_atop = 0x7f09012e;
    public static final int src_in = 0x7f09012f;
    public static final int src_over = 0x7f090130;
    public static final int status_bar_latest_event_content = 0x7f090136;
    public static final int submenuarrow = 0x7f090138;
    public static final int submit_area = 0x7f090139;
    public static final int tabMode = 0x7f09013c;
    public static final int tag_transition_group = 0x7f090145;
    public static final int tag_unhandled_key_event_manager = 0x7f090146;
    public static final int tag_unhandled_key_listeners = 0x7f090147;
    public static final int textSpacerNoButtons = 0x7f09014a;
    public static final int textSpacerNoTitle = 0x7f09014b;
    public static final int title = 0x7f09015e;
    public static final int titleDividerNoCustom = 0x7f09015f;
    public static final int title_template = 0x7f090161;
    public static final int topPanel = 0x7f09016b;
    public static final int uniform = 0x7f090176;
    public static final int up = 0x7f090178;
    /**
     * A second alphabetical run begins here, and its values fall between those above: 0x7f090035
     * sits between action_context_bar at 0x7f090032 and action_image at 0x7f090039.
     */
    public static final int action_divider = 0x7f090035;
    public static final int async = 0x7f090052;
    public static final int blocking = 0x7f090058;
    public static final int bottom = 0x7f090059;
    public static final int chronometer = 0x7f090068;
    public static final int end = 0x7f09008b;
    public static final int end_padder = 0x7f09008c;
    public static final int forever = 0x7f090098;
    public static final int icon_group = 0x7f0900a6;
    public static final int info = 0x7f0900b0;
    public static final int italic = 0x7f0900b3;
    public static final int left = 0x7f0900b7;
    public static final int line1 = 0x7f0900bc;
    public static final int line3 = 0x7f0900bd;
    public static final int notification_background = 0x7f0900df;
    public static final int notification_main_column = 0x7f0900e0;
    public static final int notification_main_column_container = 0x7f0900e1;
    public static final int right = 0x7f0900fc;
    public static final int right_icon = 0x7f0900fd;
    public static final int right_side = 0x7f0900fe;
    public static final int start = 0x7f090134;
    public static final int text = 0x7f090148;
    public static final int text2 = 0x7f090149;
    public static final int time = 0x7f09015a;
    public static final int top = 0x7f09016a;
    /**
     * wrap_content at 0x7f090183 is the highest value in the table, and action0 at 0x7f090027 is
     * the lowest.
     */
    public static final int wrap_content = 0x7f090183;

    static {
        // The only assignment to content; Java needs exactly one, so removing this line or adding
        // a second one breaks the build, and callers read the value at run time instead of having
        // it inlined.
        content = 0x7f090071;
    }
}
