/*
 * Supplies named int constants for layouts, split the same way as the other id classes. Fields
 * with a literal are compile-time constants that javac copies into callers. Blank finals get their
 * values in the static block. Together the values climb by name order, so the two groups
 * interleave.
 */
package app.res;

public final class LayoutIds {
	/**
	 * As a constant expression, this value is inlined into each reading class, which must be
	 * recompiled to see a change.
	 */
	public static final int abc_action_bar_up_container = 2131492866;
	
	public static final int abc_action_mode_bar = 2131492869;
	
	public static final int abc_activity_chooser_view = 2131492871;
	
	public static final int abc_activity_chooser_view_list_item = 2131492872;
	
	public static final int abc_alert_dialog_button_bar_material = 2131492873;
	
	public static final int abc_alert_dialog_material = 2131492874;
	
	public static final int abc_alert_dialog_title_material = 2131492875;
	
	public static final int abc_screen_content_include = 2131492885;
	
	public static final int abc_select_dialog_material = 2131492891;
	
	public static final int custom_dialog = 2131492903;
	
	public static final int notification_action = 2131492936;
	
	public static final int notification_action_tombstone = 2131492937;
	
	public static final int notification_template_custom_big = 2131492944;
	
	public static final int notification_template_icon_group = 2131492945;
	
	public static final int notification_template_part_chronometer = 2131492949;
	
	public static final int notification_template_part_time = 2131492950;
	
	public static final int select_dialog_item_material = 2131492955;
	
	public static final int select_dialog_multichoice_material = 2131492956;
	
	public static final int select_dialog_singlechoice_material = 2131492957;
	
	/**
	 * This and the blank finals below are assigned only in the static block. They are read at
	 * runtime and cannot be used as switch case labels.
	 */
	public static final int abc_action_bar_title_item;
	
	public static final int abc_action_menu_item_layout;
	
	public static final int abc_action_menu_layout;
	
	public static final int abc_action_mode_close_item_material;
	
	public static final int abc_cascading_menu_item_layout;
	
	public static final int abc_dialog_title_material;
	
	public static final int abc_expanded_menu_layout;
	
	public static final int abc_list_menu_item_checkbox;
	
	public static final int abc_list_menu_item_icon;
	
	public static final int abc_list_menu_item_layout;
	
	public static final int abc_list_menu_item_radio;
	
	public static final int abc_popup_menu_header_item_layout;
	
	public static final int abc_popup_menu_item_layout;
	
	public static final int abc_screen_simple;
	
	public static final int abc_screen_simple_overlay_action_mode;
	
	public static final int abc_screen_toolbar;
	
	public static final int abc_search_dropdown_item_icons_2line;
	
	public static final int abc_search_view;
	
	public static final int abc_tooltip;
	
	public static final int support_simple_spinner_dropdown_item;
	
	static {
		// 2131492865 is the smallest value in the class and sits just below
		// abc_action_bar_up_container (2131492866).
		abc_action_bar_title_item = 2131492865;
		abc_action_menu_item_layout = 2131492867;
		abc_action_menu_layout = 2131492868;
		abc_action_mode_close_item_material = 2131492870;
		abc_cascading_menu_item_layout = 2131492876;
		abc_dialog_title_material = 2131492877;
		abc_expanded_menu_layout = 2131492878;
		abc_list_menu_item_checkbox = 2131492879;
		abc_list_menu_item_icon = 2131492880;
		abc_list_menu_item_layout = 2131492881;
		abc_list_menu_item_radio = 2131492882;
		abc_popup_menu_header_item_layout = 2131492883;
		abc_popup_menu_item_layout = 2131492884;
		abc_screen_simple = 2131492886;
		abc_screen_simple_overlay_action_mode = 2131492887;
		abc_screen_toolbar = 2131492888;
		abc_search_dropdown_item_icons_2line = 2131492889;
		abc_search_view = 2131492890;
		abc_tooltip = 2131492892;
		// This is the largest value, one past select_dialog_singlechoice_material (2131492957),
		// matching alphabetical order.
		support_simple_spinner_dropdown_item = 2131492958;
	}
	
}
