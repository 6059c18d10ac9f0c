/*
 * Holds integer drawable resource identifiers as compile-time constants for use with
 * ContextCompat.getDrawable, which SnackbarUtils.makeErrorSnackbar calls with ic_error_24dp to get
 * the icon shown at the start of the snackbar text. Like the color table, it has no state and no
 * methods; each value must match a drawable in the packaged resources. Since the fields are static
 * final ints set from literals, their values are copied into reading classes at compile time, so
 * changes here reach callers only after those callers are recompiled.
 */
package app.ui.res;

/**
 * All members are static constants read through the class name; the final modifier prevents
 * subclassing, and no lookup needs an instance.
 */
public final class DrawableRes {

    /**
     * makeErrorSnackbar resolves this id and passes the result straight to
     * setCompoundDrawablesWithIntrinsicBounds, so the icon is drawn at its own intrinsic size to
     * the left of the message; a value with no matching drawable makes ContextCompat.getDrawable
     * throw Resources.NotFoundException while the snackbar is built.
     */
    public final static int ic_error_24dp = 2131231308;


    /**
     * From here to the end of the class the values rise with each field, but with gaps between
     * some neighbours (the check entries jump from 731 to 733 in their last digits), so an id
     * cannot be found by counting fields from the first one.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230728;

    public final static int abc_action_bar_item_background_material = 2131230729;

    public final static int abc_btn_borderless_material = 2131230730;

    public final static int abc_btn_check_material = 2131230731;

    /**
     * The _000 and _015 suffixes, like _00001, _00012 and _005 further down, are part of the
     * resource names; each suffixed name is a separate id, and no code here steps from one to the
     * next.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230733;

    public final static int abc_btn_check_to_on_mtrl_015 = 2131230734;

    public final static int abc_btn_colored_material = 2131230735;

    public final static int abc_btn_default_mtrl_shape = 2131230736;

    public final static int abc_btn_radio_material = 2131230737;

    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230739;

    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230740;

    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230741;

    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230742;

    public final static int abc_cab_background_internal_bg = 2131230743;

    public final static int abc_cab_background_top_material = 2131230744;

    public final static int abc_cab_background_top_mtrl_alpha = 2131230745;

    public final static int abc_control_background_material = 2131230746;

    public final static int abc_dialog_material_background = 2131230747;

    public final static int abc_edit_text_material = 2131230748;

    public final static int abc_ic_ab_back_material = 2131230749;

    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230750;

    public final static int abc_ic_clear_material = 2131230751;

    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230752;

    public final static int abc_ic_go_search_api_material = 2131230753;

    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;

    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230755;

    public final static int abc_ic_menu_overflow_material = 2131230756;

    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;

    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230758;

    public final static int abc_ic_menu_share_mtrl_alpha = 2131230759;

    public final static int abc_ic_search_api_material = 2131230760;

    public final static int abc_ic_star_black_16dp = 2131230761;

    public final static int abc_ic_star_black_36dp = 2131230762;

    public final static int abc_ic_star_black_48dp = 2131230763;

    public final static int abc_ic_star_half_black_16dp = 2131230764;

    public final static int abc_ic_star_half_black_36dp = 2131230765;

    public final static int abc_ic_star_half_black_48dp = 2131230766;

    public final static int abc_ic_voice_search_api_material = 2131230767;

    public final static int abc_item_background_holo_dark = 2131230768;

    public final static int abc_item_background_holo_light = 2131230769;

    public final static int abc_list_divider_mtrl_alpha = 2131230771;

    public final static int abc_list_focused_holo = 2131230772;

    public final static int abc_list_longpressed_holo = 2131230773;

    public final static int abc_list_pressed_holo_dark = 2131230774;

    public final static int abc_list_pressed_holo_light = 2131230775;

    public final static int abc_list_selector_background_transition_holo_dark = 2131230776;

    public final static int abc_list_selector_background_transition_holo_light = 2131230777;

    public final static int abc_list_selector_disabled_holo_dark = 2131230778;

    public final static int abc_list_selector_disabled_holo_light = 2131230779;

    public final static int abc_list_selector_holo_dark = 2131230780;

    public final static int abc_list_selector_holo_light = 2131230781;

    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230782;

    public final static int abc_popup_background_mtrl_mult = 2131230783;

    public final static int abc_ratingbar_indicator_material = 2131230784;

    public final static int abc_ratingbar_material = 2131230785;

    public final static int abc_ratingbar_small_material = 2131230786;

    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230787;

    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;

    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;

    public final static int abc_scrubber_primary_mtrl_alpha = 2131230790;

    public final static int abc_scrubber_track_mtrl_alpha = 2131230791;

    public final static int abc_seekbar_thumb_material = 2131230792;

    public final static int abc_seekbar_tick_mark_material = 2131230793;

    public final static int abc_seekbar_track_material = 2131230794;

    public final static int abc_spinner_mtrl_am_alpha = 2131230795;

    public final static int abc_spinner_textfield_background_material = 2131230796;

    public final static int abc_switch_thumb_material = 2131230797;

    public final static int abc_switch_track_mtrl_alpha = 2131230798;

    public final static int abc_tab_indicator_material = 2131230799;

    public final static int abc_tab_indicator_mtrl_alpha = 2131230800;

    public final static int abc_text_cursor_material = 2131230801;

    public final static int abc_text_select_handle_left_mtrl_dark = 2131230802;

    public final static int abc_text_select_handle_left_mtrl_light = 2131230803;

    public final static int abc_text_select_handle_middle_mtrl_dark = 2131230804;

    public final static int abc_text_select_handle_middle_mtrl_light = 2131230805;

    public final static int abc_text_select_handle_right_mtrl_dark = 2131230806;

    public final static int abc_text_select_handle_right_mtrl_light = 2131230807;

    public final static int abc_textfield_activated_mtrl_alpha = 2131230808;

    public final static int abc_textfield_default_mtrl_alpha = 2131230809;

    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230810;

    public final static int abc_textfield_search_default_mtrl_alpha = 2131230811;

    public final static int abc_textfield_search_material = 2131230812;

    public final static int abc_vector_test = 2131230813;

    /**
     * The hide and show password entries are separate ids with consecutive values; a caller that
     * switches between them must refer to each by name.
     */
    public final static int avd_hide_password = 2131230828;

    public final static int avd_show_password = 2131230829;

    public final static int borderless_button = 2131230839;

    public final static int design_bottom_navigation_item_background = 2131231157;

    public final static int design_fab_background = 2131231158;

    public final static int design_ic_visibility = 2131231159;

    public final static int design_ic_visibility_off = 2131231160;

    public final static int design_password_eye = 2131231161;

    public final static int design_snackbar_background = 2131231162;

    /**
     * These three white 24dp icons match color_info, color_success and color_warning by name;
     * passing one of them with its matching color to makeStyledSnackbar builds a status snackbar
     * the same way makeErrorSnackbar builds the error one.
     */
    public final static int ic_info_outline_white_24dp = 2131231327;

    public final static int ic_success_white_24dp = 2131231387;

    public final static int ic_warning_outline_white_24dp = 2131231400;

    /**
     * This is an ordinary drawable id like the rest; ContextCompat.getDrawable resolves it against
     * the given Context, so the same id can yield different drawables under different
     * configurations.
     */
    public final static int navigation_empty_icon = 2131231420;

    /**
     * The notification_ ids list normal, low and pressed variants as separate entries; a single id
     * carries no state, so choosing a variant means choosing a different id.
     */
    public final static int notification_action_background = 2131231425;

    public final static int notification_bg = 2131231426;

    public final static int notification_bg_low = 2131231427;

    public final static int notification_bg_low_normal = 2131231428;

    public final static int notification_bg_low_pressed = 2131231429;

    public final static int notification_bg_normal = 2131231430;

    public final static int notification_bg_normal_pressed = 2131231431;

    public final static int notification_icon_background = 2131231432;

    public final static int notification_template_icon_bg = 2131231433;

    public final static int notification_template_icon_low_bg = 2131231434;

    public final static int notification_tile_bg = 2131231435;

    public final static int notify_panel_notification_icon_bg = 2131231436;
}
