/*
 * Holds a flat table of named int constants for drawable entries, with no methods and no state
 * beyond the constants. Each value shares the high half 0x7f08 and differs only in the low 16
 * bits. Values rise strictly as the declarations go down, so no two names share a value, and the
 * names also appear in alphabetical order.
 */
package app.drawable;

/**
 * The class has only static final fields, so callers read the constants directly through the class
 * name. Each field is set from a literal, which makes it a compile-time constant: its value is
 * copied into any class that uses it when that class is compiled. If a value here changes, those
 * classes keep the old number until they are recompiled.
 */
public final class DrawableIds {

    /**
     * The lowest value in the table. Worked as a decimal int, 0x7f080007 is 127 × 16777216 + 8 ×
     * 65536 + 7 = 2131230727. Its top byte 0x7f keeps the sign bit clear, so this value and every
     * other value here is a positive int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

    public static final int abc_action_bar_item_background_material = 0x7f080008;

    public static final int abc_btn_borderless_material = 0x7f080009;

    public static final int abc_btn_check_material = 0x7f08000a;

    public static final int abc_btn_check_material_anim = 0x7f08000b;

    /**
     * The suffixes _000 and _015 stay part of the names as written. Their values, 0x7f08000c and
     * 0x7f08000d, are adjacent, like most neighbours in this first run.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

    public static final int abc_btn_colored_material = 0x7f08000e;

    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

    public static final int abc_btn_radio_material = 0x7f080010;

    public static final int abc_btn_radio_material_anim = 0x7f080011;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

    /**
     * The two switch entries take consecutive values 0x7f080014 and 0x7f080015. The next name,
     * abc_cab_background_internal_bg, continues with 0x7f080016.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

    public static final int abc_cab_background_internal_bg = 0x7f080016;

    public static final int abc_cab_background_top_material = 0x7f080017;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

    public static final int abc_control_background_material = 0x7f080019;

    public static final int abc_dialog_material_background = 0x7f08001a;

    public static final int abc_edit_text_material = 0x7f08001b;

    public static final int abc_ic_ab_back_material = 0x7f08001c;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

    public static final int abc_ic_clear_material = 0x7f08001e;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

    public static final int abc_ic_go_search_api_material = 0x7f080020;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

    public static final int abc_ic_menu_overflow_material = 0x7f080023;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

    public static final int abc_ic_search_api_material = 0x7f080027;

    public static final int abc_ic_voice_search_api_material = 0x7f080028;

    public static final int abc_item_background_holo_dark = 0x7f080029;

    public static final int abc_item_background_holo_light = 0x7f08002a;

    public static final int abc_list_divider_material = 0x7f08002b;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

    public static final int abc_list_focused_holo = 0x7f08002d;

    public static final int abc_list_longpressed_holo = 0x7f08002e;

    public static final int abc_list_pressed_holo_dark = 0x7f08002f;

    public static final int abc_list_pressed_holo_light = 0x7f080030;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

    public static final int abc_list_selector_holo_dark = 0x7f080035;

    public static final int abc_list_selector_holo_light = 0x7f080036;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

    public static final int abc_popup_background_mtrl_mult = 0x7f080038;

    public static final int abc_ratingbar_indicator_material = 0x7f080039;

    public static final int abc_ratingbar_material = 0x7f08003a;

    public static final int abc_ratingbar_small_material = 0x7f08003b;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

    public static final int abc_seekbar_thumb_material = 0x7f080041;

    public static final int abc_seekbar_tick_mark_material = 0x7f080042;

    public static final int abc_seekbar_track_material = 0x7f080043;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

    public static final int abc_spinner_textfield_background_material = 0x7f080045;

    /**
     * The sequence jumps from 0x7f080045 to 0x7f080048 here. No constant in this class holds
     * 0x7f080046 or 0x7f080047, so a lookup on those numbers finds no name.
     */
    public static final int abc_switch_thumb_material = 0x7f080048;

    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

    public static final int abc_tab_indicator_material = 0x7f08004a;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

    public static final int abc_text_cursor_material = 0x7f08004c;

    /**
     * Another jump, from 0x7f08004c to 0x7f080050. Adjacent names do not always take adjacent
     * values.
     */
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

    public static final int abc_textfield_search_material = 0x7f080054;

    public static final int abc_vector_test = 0x7f080055;

    /**
     * After abc_vector_test at 0x7f080055, the next value is 0x7f080064, a step of 15. Such steps
     * appear several times below, so a value cannot be predicted from a name's position.
     */
    public static final int avd_hide_password = 0x7f080064;

    public static final int avd_show_password = 0x7f080065;

    /**
     * The four checkbox entries run 0x7f08007e to 0x7f080081 with no gap. The radio entries that
     * follow start at 0x7f080083, so 0x7f080082 has no name here.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08007e;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08007f;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080080;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080081;

    public static final int btn_radio_off_mtrl = 0x7f080083;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080084;

    public static final int btn_radio_on_mtrl = 0x7f080085;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080086;

    public static final int design_fab_background = 0x7f08009a;

    public static final int design_ic_visibility = 0x7f08009b;

    public static final int design_ic_visibility_off = 0x7f08009c;

    public static final int design_password_eye = 0x7f08009d;

    public static final int design_snackbar_background = 0x7f08009e;

    /**
     * The two ic_ entries, 0x7f080120 and 0x7f080160, are 64 apart with nothing declared between
     * them. The next name, ic_mtrl_checked_circle, is at 0x7f0801a9.
     */
    public static final int ic_clock_black_24dp = 0x7f080120;

    public static final int ic_keyboard_black_24dp = 0x7f080160;

    public static final int ic_mtrl_checked_circle = 0x7f0801a9;

    public static final int ic_mtrl_chip_checked_black = 0x7f0801aa;

    public static final int ic_mtrl_chip_checked_circle = 0x7f0801ab;

    public static final int ic_mtrl_chip_close_circle = 0x7f0801ac;

    /**
     * From here the material_ entries take the ten consecutive values 0x7f08025c through
     * 0x7f080265.
     */
    public static final int material_cursor_drawable = 0x7f08025c;

    public static final int material_ic_calendar_black_24dp = 0x7f08025d;

    public static final int material_ic_clear_black_24dp = 0x7f08025e;

    public static final int material_ic_edit_black_24dp = 0x7f08025f;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080260;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080261;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080262;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080263;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080264;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080265;

    /**
     * The mtrl_ entries form one unbroken run from 0x7f080278 to 0x7f080281.
     */
    public static final int mtrl_dialog_background = 0x7f080278;

    public static final int mtrl_dropdown_arrow = 0x7f080279;

    public static final int mtrl_ic_arrow_drop_down = 0x7f08027a;

    public static final int mtrl_ic_arrow_drop_up = 0x7f08027b;

    public static final int mtrl_ic_cancel = 0x7f08027c;

    public static final int mtrl_ic_error = 0x7f08027d;

    public static final int mtrl_navigation_bar_item_background = 0x7f08027e;

    public static final int mtrl_popupmenu_background = 0x7f08027f;

    public static final int mtrl_popupmenu_background_dark = 0x7f080280;

    public static final int mtrl_tabs_default_indicator = 0x7f080281;

    /**
     * navigation_empty_icon sits alone at 0x7f080285. The notification block then starts at
     * 0x7f080287, one value further on.
     */
    public static final int navigation_empty_icon = 0x7f080285;

    /**
     * The notification and notify entries run without a break from 0x7f080287 to 0x7f080292.
     */
    public static final int notification_action_background = 0x7f080287;

    public static final int notification_bg = 0x7f080288;

    public static final int notification_bg_low = 0x7f080289;

    public static final int notification_bg_low_normal = 0x7f08028a;

    public static final int notification_bg_low_pressed = 0x7f08028b;

    public static final int notification_bg_normal = 0x7f08028c;

    public static final int notification_bg_normal_pressed = 0x7f08028d;

    public static final int notification_icon_background = 0x7f08028e;

    public static final int notification_template_icon_bg = 0x7f08028f;

    public static final int notification_template_icon_low_bg = 0x7f080290;

    public static final int notification_tile_bg = 0x7f080291;

    public static final int notify_panel_notification_icon_bg = 0x7f080292;

    /**
     * This is the largest jump in the table, from 0x7f080292 to 0x7f0803c6.
     */
    public static final int test_custom_background = 0x7f0803c6;

    public static final int tooltip_frame_dark = 0x7f0803c9;

    /**
     * This is the highest value in the table. Because each field is a compile-time constant, any
     * of them can serve as a case label in a switch over an int.
     */
    public static final int tooltip_frame_light = 0x7f0803ca;
}
