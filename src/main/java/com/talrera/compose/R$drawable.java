/*
 * Holds a fixed table of named int constants, one per drawable name, which other code reads by
 * name instead of writing raw numbers. There is no state and no behaviour: every field is a static
 * final int with a literal initializer, so each one is a compile-time constant, and the private
 * constructor keeps the class from being instantiated. All values share the upper 16 bits 0x7f08.
 * They rise strictly in the same order as the field names sort, so no two fields share a value.
 */
package com.talrera.compose;

/**
 * Being final with only a private constructor, the class can be neither subclassed nor
 * instantiated; it serves only as a namespace, so callers read each constant as R$drawable.name.
 */
public final class R$drawable {
    /**
     * Each value splits into a fixed high half and a low index. For example, 0x7f080007 has high
     * 16 bits 0x7f08 and low 16 bits 0x0007, which is 7. Because the initializer is a literal,
     * Java copies the number into every class that reads the field. Editing a value here therefore
     * has no effect on a caller until that caller is recompiled as well.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The _000 and _015 suffixes are part of the names only. The pair takes the adjacent values
     * 0x7f08000c and 0x7f08000d, so nothing about the value can be read from the suffix.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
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
    public static final int abc_star_black_48dp = 0x7f080046;
    public static final int abc_star_half_black_48dp = 0x7f080047;
    public static final int abc_switch_thumb_material = 0x7f080048;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080049;
    public static final int abc_tab_indicator_material = 0x7f08004a;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;
    public static final int abc_text_cursor_material = 0x7f08004c;
    public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;
    public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;
    public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;
    public static final int abc_textfield_search_material = 0x7f080054;
    public static final int abc_vector_test = 0x7f080055;
    /**
     * From abc_ab_share_pack_mtrl_alpha through abc_vector_test, the values climb by exactly one
     * per field: 0x07 through 0x55 across 79 fields. Here the step becomes eight, from 0x7f080055
     * to 0x7f08005d. Code therefore cannot find a neighbouring entry by adding one to a value and
     * must refer to each field by name.
     */
    public static final int avd_hide_password = 0x7f08005d;
    public static final int avd_show_password = 0x7f08005e;
    /**
     * The four btn_checkbox fields run consecutively from 0x7f08006f to 0x7f080072. The btn_radio
     * fields that follow start five higher, at 0x7f080077, so arithmetic across the two groups
     * gives no field.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f08006f;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080070;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f080071;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080072;
    public static final int btn_radio_off_mtrl = 0x7f080077;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080078;
    public static final int btn_radio_on_mtrl = 0x7f080079;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08007a;
    public static final int cpay_loading_logo = 0x7f08008b;
    public static final int cpface_loading_bg = 0x7f08008c;
    public static final int design_fab_background = 0x7f0800a1;
    public static final int design_ic_visibility = 0x7f0800a2;
    public static final int design_ic_visibility_off = 0x7f0800a3;
    public static final int design_password_eye = 0x7f0800a4;
    public static final int design_snackbar_background = 0x7f0800a5;
    /**
     * The fields good0 through good3 are consecutive, from 0x7f0800ee to 0x7f0800f1. Within this
     * run, good0 + n equals goodn for n from 0 to 3; for example, good0 + 2 = 0x7f0800f0 = good2.
     * The rule stops at good3, because the next field, ic_clock_black_24dp, is 0x7f080131, which
     * is 64 higher.
     */
    public static final int good0 = 0x7f0800ee;
    public static final int good1 = 0x7f0800ef;
    public static final int good2 = 0x7f0800f0;
    public static final int good3 = 0x7f0800f1;
    public static final int ic_clock_black_24dp = 0x7f080131;
    public static final int ic_keyboard_black_24dp = 0x7f080142;
    public static final int ic_launcher = 0x7f080143;
    public static final int ic_loading = 0x7f080145;
    public static final int ic_m3_chip_check = 0x7f080147;
    public static final int ic_m3_chip_checked_circle = 0x7f080148;
    public static final int ic_m3_chip_close = 0x7f080149;
    public static final int ic_mtrl_checked_circle = 0x7f08014a;
    public static final int ic_mtrl_chip_checked_black = 0x7f08014b;
    public static final int ic_mtrl_chip_checked_circle = 0x7f08014c;
    public static final int ic_mtrl_chip_close_circle = 0x7f08014d;
    /**
     * The name icon sorts after every ic_ name because the underscore character sorts before the
     * letter o. That is why it sits last in this group and also holds the group's largest value,
     * 0x7f080156.
     */
    public static final int icon = 0x7f080156;
    /**
     * The values jump here from 0x7f080156 to 0x7f0802c9, a step of 371 (713 minus 342). This is
     * the widest gap between neighbouring fields in the table. As a result, a range test such as
     * value > icon && value < m3_appbar_background matches no field at all.
     */
    public static final int m3_appbar_background = 0x7f0802c9;
    public static final int m3_popupmenu_background_overlay = 0x7f0802ca;
    public static final int m3_radiobutton_ripple = 0x7f0802cb;
    public static final int m3_selection_control_ripple = 0x7f0802cc;
    public static final int m3_tabs_background = 0x7f0802cd;
    public static final int m3_tabs_line_indicator = 0x7f0802ce;
    public static final int m3_tabs_rounded_line_indicator = 0x7f0802cf;
    public static final int m3_tabs_transparent_background = 0x7f0802d0;
    public static final int material_cursor_drawable = 0x7f0802d4;
    public static final int material_ic_calendar_black_24dp = 0x7f0802d5;
    public static final int material_ic_clear_black_24dp = 0x7f0802d6;
    public static final int material_ic_edit_black_24dp = 0x7f0802d7;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802d8;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0802d9;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0802da;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802db;
    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802dc;
    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802dd;
    public static final int mtrl_dialog_background = 0x7f0802df;
    public static final int mtrl_dropdown_arrow = 0x7f0802e0;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0802e1;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0802e2;
    public static final int mtrl_ic_cancel = 0x7f0802e3;
    public static final int mtrl_ic_error = 0x7f0802e4;
    public static final int mtrl_navigation_bar_item_background = 0x7f0802e5;
    public static final int mtrl_popupmenu_background = 0x7f0802e6;
    public static final int mtrl_popupmenu_background_overlay = 0x7f0802e7;
    public static final int mtrl_tabs_default_indicator = 0x7f0802e8;
    /**
     * Not every run is unbroken. mtrl_tabs_default_indicator is 0x7f0802e8 and
     * navigation_empty_icon is 0x7f0802eb, a step of three. The notification group then runs
     * consecutively from 0x7f0802ef to 0x7f0802fa.
     */
    public static final int navigation_empty_icon = 0x7f0802eb;
    public static final int notification_action_background = 0x7f0802ef;
    public static final int notification_bg = 0x7f0802f0;
    public static final int notification_bg_low = 0x7f0802f1;
    public static final int notification_bg_low_normal = 0x7f0802f2;
    public static final int notification_bg_low_pressed = 0x7f0802f3;
    public static final int notification_bg_normal = 0x7f0802f4;
    public static final int notification_bg_normal_pressed = 0x7f0802f5;
    public static final int notification_icon_background = 0x7f0802f6;
    public static final int notification_template_icon_bg = 0x7f0802f7;
    public static final int notification_template_icon_low_bg = 0x7f0802f8;
    public static final int notification_tile_bg = 0x7f0802f9;
    public static final int notify_panel_notification_icon_bg = 0x7f0802fa;
    /**
     * After notify_panel_notification_icon_bg at 0x7f0802fa, the next value is 0x7f08035e, a step
     * of 100. The later gaps are 6, then 116 before shape_toast, then 87 before
     * stat_sys_third_app_notify.
     */
    public static final int push_pure_close = 0x7f08035e;
    public static final int retry_btn_default = 0x7f080364;
    public static final int retry_btn_press = 0x7f080365;
    public static final int retry_btn_selector = 0x7f080366;
    public static final int shape_toast = 0x7f0803da;
    public static final int stat_sys_third_app_notify = 0x7f080431;
    public static final int test_custom_background = 0x7f08044b;
    public static final int tooltip_frame_dark = 0x7f080451;
    public static final int tooltip_frame_light = 0x7f080452;
    /**
     * The last two fields hold the largest values, 0x7f08045f and 0x7f080460. Any new field must
     * keep every value distinct. If two fields shared one number, they could not both serve as
     * case labels in a single switch, because Java rejects duplicate case constants.
     */
    public static final int weibosdk_common_shadow_top = 0x7f08045f;
    public static final int weibosdk_empty_failed = 0x7f080460;

    /**
     * This empty private constructor is the class's only constructor. As a result, no code outside
     * the class can write new R$drawable(), and all access goes through the static fields.
     */
    private R$drawable() {
    }
}
