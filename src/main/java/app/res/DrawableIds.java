/*
 * Supplies named int constants for drawable assets; the class has no methods or state, so callers
 * just read the fields. The constants come in two kinds. Fields given a literal where they are
 * declared are compile-time constants. The other fields are blank finals that get their values in
 * the static block at the end. Across both kinds, the values form one ascending sequence that
 * follows the alphabetical order of the names, so the two groups interleave number by number.
 */
package app.res;

/**
 * Being final, the class cannot be subclassed. No constructor is written, so Java supplies a
 * public no-arg one, but an instance would hold nothing because every field is static.
 */
public final class DrawableIds {
	/**
	 * This literal makes the field a constant expression. javac copies 2131230734 into every class
	 * that reads it, so it works as a switch case label. If the value changes, callers only see
	 * the new value once they are recompiled.
	 */
	public static final int abc_action_bar_item_background_material = 2131230734;
	
	/**
	 * This blank final sits among the inline constants but is assigned 2131230737 in the static
	 * block. That places it between abc_btn_check_material (2131230736) and
	 * abc_btn_check_to_on_mtrl_000 (2131230738). Because it is not a constant expression, it
	 * cannot be used as a case label.
	 */
	public static final int abc_btn_check_material_anim;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230738;
	
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230739;
	
	/**
	 * Like abc_btn_check_material_anim, this is assigned in the static block. Its value 2131230743
	 * falls between abc_btn_radio_material (2131230742) and abc_btn_radio_to_on_mtrl_000
	 * (2131230744).
	 */
	public static final int abc_btn_radio_material_anim;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230744;
	
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230745;
	
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230746;
	
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230747;
	
	/**
	 * Values from the two groups interleave. 2131230750 belongs to
	 * abc_cab_background_top_mtrl_alpha in the static block, so any check for duplicate numbers
	 * has to cover both groups.
	 */
	public static final int abc_control_background_material = 2131230751;
	
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230755;
	
	/**
	 * Here 2131230756 is followed by 2131230758. The missing 2131230757 is assigned to
	 * abc_ic_commit_search_api_mtrl_alpha in the static block.
	 */
	public static final int abc_ic_clear_material = 2131230756;
	
	public static final int abc_ic_go_search_api_material = 2131230758;
	
	public static final int abc_ic_menu_overflow_material = 2131230761;
	
	public static final int abc_ic_search_api_material = 2131230765;
	
	public static final int abc_ic_star_black_16dp = 2131230766;
	
	public static final int abc_ic_star_black_36dp = 2131230767;
	
	public static final int abc_ic_star_black_48dp = 2131230768;
	
	public static final int abc_ic_star_half_black_16dp = 2131230769;
	
	public static final int abc_ic_star_half_black_36dp = 2131230770;
	
	public static final int abc_ic_star_half_black_48dp = 2131230771;
	
	public static final int abc_ic_voice_search_api_material = 2131230772;
	
	public static final int abc_item_background_holo_dark = 2131230773;
	
	public static final int abc_item_background_holo_light = 2131230774;
	
	public static final int abc_list_divider_material = 2131230775;
	
	public static final int abc_list_focused_holo = 2131230777;
	
	public static final int abc_list_longpressed_holo = 2131230778;
	
	public static final int abc_list_pressed_holo_dark = 2131230779;
	
	public static final int abc_list_pressed_holo_light = 2131230780;
	
	public static final int abc_list_selector_background_transition_holo_dark = 2131230781;
	
	public static final int abc_list_selector_background_transition_holo_light = 2131230782;
	
	public static final int abc_list_selector_disabled_holo_dark = 2131230783;
	
	public static final int abc_list_selector_disabled_holo_light = 2131230784;
	
	public static final int abc_list_selector_holo_dark = 2131230785;
	
	public static final int abc_list_selector_holo_light = 2131230786;
	
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230792;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230793;
	
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230794;
	
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230795;
	
	public static final int abc_scrubber_track_mtrl_alpha = 2131230796;
	
	public static final int abc_tab_indicator_mtrl_alpha = 2131230805;
	
	/**
	 * This value directly follows the last static-block value, 2131230817. The next field jumps to
	 * 2131230846, and no field in this class holds any number in between.
	 */
	public static final int abc_vector_test = 2131230818;
	
	public static final int btn_checkbox_checked_mtrl = 2131230846;
	
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230847;
	
	public static final int btn_checkbox_unchecked_mtrl = 2131230848;
	
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230849;
	
	public static final int btn_radio_off_mtrl = 2131230850;
	
	public static final int btn_radio_off_to_on_mtrl_animation = 2131230851;
	
	public static final int btn_radio_on_mtrl = 2131230852;
	
	public static final int btn_radio_on_to_off_mtrl_animation = 2131230853;
	
	/**
	 * The notification fields form a run of twelve consecutive values, 2131230962 through
	 * 2131230973, with no static-block value inside the run.
	 */
	public static final int notification_action_background = 2131230962;
	
	public static final int notification_bg = 2131230963;
	
	public static final int notification_bg_low = 2131230964;
	
	public static final int notification_bg_low_normal = 2131230965;
	
	public static final int notification_bg_low_pressed = 2131230966;
	
	public static final int notification_bg_normal = 2131230967;
	
	public static final int notification_bg_normal_pressed = 2131230968;
	
	public static final int notification_icon_background = 2131230969;
	
	public static final int notification_template_icon_bg = 2131230970;
	
	public static final int notification_template_icon_low_bg = 2131230971;
	
	public static final int notification_tile_bg = 2131230972;
	
	public static final int notify_panel_notification_icon_bg = 2131230973;
	
	/**
	 * The two tooltip fields hold the largest values in the class, 2131230994 and 2131230995.
	 */
	public static final int tooltip_frame_dark = 2131230994;
	
	public static final int tooltip_frame_light = 2131230995;
	
	/**
	 * Fields from here down get their values only in the static block. Java requires each blank
	 * final to be assigned there exactly once, so dropping an assignment or adding a second one
	 * fails to compile.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;
	
	public static final int abc_btn_borderless_material;
	
	public static final int abc_btn_check_material;
	
	public static final int abc_btn_colored_material;
	
	public static final int abc_btn_default_mtrl_shape;
	
	public static final int abc_btn_radio_material;
	
	public static final int abc_cab_background_internal_bg;
	
	public static final int abc_cab_background_top_material;
	
	public static final int abc_cab_background_top_mtrl_alpha;
	
	public static final int abc_dialog_material_background;
	
	public static final int abc_edit_text_material;
	
	public static final int abc_ic_ab_back_material;
	
	public static final int abc_ic_commit_search_api_mtrl_alpha;
	
	public static final int abc_ic_menu_copy_mtrl_am_alpha;
	
	public static final int abc_ic_menu_cut_mtrl_alpha;
	
	public static final int abc_ic_menu_paste_mtrl_am_alpha;
	
	public static final int abc_ic_menu_selectall_mtrl_alpha;
	
	public static final int abc_ic_menu_share_mtrl_alpha;
	
	/**
	 * Its value 2131230776 fills the slot between abc_list_divider_material (2131230775) and
	 * abc_list_focused_holo (2131230777).
	 */
	public static final int abc_list_divider_mtrl_alpha;
	
	public static final int abc_menu_hardkey_panel_mtrl_mult;
	
	public static final int abc_popup_background_mtrl_mult;
	
	public static final int abc_ratingbar_indicator_material;
	
	public static final int abc_ratingbar_material;
	
	public static final int abc_ratingbar_small_material;
	
	public static final int abc_seekbar_thumb_material;
	
	public static final int abc_seekbar_tick_mark_material;
	
	public static final int abc_seekbar_track_material;
	
	public static final int abc_spinner_mtrl_am_alpha;
	
	public static final int abc_spinner_textfield_background_material;
	
	public static final int abc_switch_thumb_material;
	
	public static final int abc_switch_track_mtrl_alpha;
	
	public static final int abc_tab_indicator_material;
	
	public static final int abc_text_cursor_material;
	
	public static final int abc_text_select_handle_left_mtrl_dark;
	
	public static final int abc_text_select_handle_left_mtrl_light;
	
	public static final int abc_text_select_handle_middle_mtrl_dark;
	
	public static final int abc_text_select_handle_middle_mtrl_light;
	
	public static final int abc_text_select_handle_right_mtrl_dark;
	
	public static final int abc_text_select_handle_right_mtrl_light;
	
	public static final int abc_textfield_activated_mtrl_alpha;
	
	public static final int abc_textfield_default_mtrl_alpha;
	
	public static final int abc_textfield_search_activated_mtrl_alpha;
	
	public static final int abc_textfield_search_default_mtrl_alpha;
	
	public static final int abc_textfield_search_material;
	
	static {
		// The block runs once, when the class is first initialized, for example on the first read
		// of one of these blank finals. Reading an inline constant from another class is folded in
		// at compile time and does not trigger it.
		abc_ab_share_pack_mtrl_alpha = 2131230733;
		abc_btn_borderless_material = 2131230735;
		abc_btn_check_material = 2131230736;
		// Assignments here run in value order, not declaration order. That is harmless, because
		// each line stores a literal and no field reads another.
		abc_btn_check_material_anim = 2131230737;
		abc_btn_colored_material = 2131230740;
		abc_btn_default_mtrl_shape = 2131230741;
		abc_btn_radio_material = 2131230742;
		abc_btn_radio_material_anim = 2131230743;
		abc_cab_background_internal_bg = 2131230748;
		abc_cab_background_top_material = 2131230749;
		abc_cab_background_top_mtrl_alpha = 2131230750;
		abc_dialog_material_background = 2131230752;
		abc_edit_text_material = 2131230753;
		abc_ic_ab_back_material = 2131230754;
		abc_ic_commit_search_api_mtrl_alpha = 2131230757;
		abc_ic_menu_copy_mtrl_am_alpha = 2131230759;
		abc_ic_menu_cut_mtrl_alpha = 2131230760;
		abc_ic_menu_paste_mtrl_am_alpha = 2131230762;
		abc_ic_menu_selectall_mtrl_alpha = 2131230763;
		abc_ic_menu_share_mtrl_alpha = 2131230764;
		abc_list_divider_mtrl_alpha = 2131230776;
		abc_menu_hardkey_panel_mtrl_mult = 2131230787;
		abc_popup_background_mtrl_mult = 2131230788;
		abc_ratingbar_indicator_material = 2131230789;
		abc_ratingbar_material = 2131230790;
		abc_ratingbar_small_material = 2131230791;
		// This value, 2131230797, picks up right after the inline scrubber run 2131230792 to
		// 2131230796.
		abc_seekbar_thumb_material = 2131230797;
		abc_seekbar_tick_mark_material = 2131230798;
		abc_seekbar_track_material = 2131230799;
		abc_spinner_mtrl_am_alpha = 2131230800;
		abc_spinner_textfield_background_material = 2131230801;
		abc_switch_thumb_material = 2131230802;
		abc_switch_track_mtrl_alpha = 2131230803;
		// abc_tab_indicator_mtrl_alpha takes the next number, 2131230805, as an inline constant.
		abc_tab_indicator_material = 2131230804;
		abc_text_cursor_material = 2131230806;
		abc_text_select_handle_left_mtrl_dark = 2131230807;
		abc_text_select_handle_left_mtrl_light = 2131230808;
		abc_text_select_handle_middle_mtrl_dark = 2131230809;
		abc_text_select_handle_middle_mtrl_light = 2131230810;
		abc_text_select_handle_right_mtrl_dark = 2131230811;
		abc_text_select_handle_right_mtrl_light = 2131230812;
		abc_textfield_activated_mtrl_alpha = 2131230813;
		abc_textfield_default_mtrl_alpha = 2131230814;
		abc_textfield_search_activated_mtrl_alpha = 2131230815;
		abc_textfield_search_default_mtrl_alpha = 2131230816;
		// This is the last and largest static-block value. The following number, 2131230818, is
		// abc_vector_test in the inline group.
		abc_textfield_search_material = 2131230817;
	}
	
}
