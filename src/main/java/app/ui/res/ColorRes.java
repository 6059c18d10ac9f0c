/*
 * Holds integer color resource identifiers as compile-time constants, so code can name a color
 * without writing a literal number; SnackbarUtils passes color_error to ContextCompat.getColor to
 * get the actual ARGB color for a Context. The class keeps no state and has no methods, so its
 * only rule is that each value must match an entry in the resource table the app ships with. Every
 * field is a static final int set from a literal, so the Java compiler copies the value into each
 * class that reads it, and an edited number here reaches callers only after they are recompiled.
 */
package app.ui.res;

/**
 * Every member is a static constant, so callers read fields through the class name and never need
 * an instance; being final, the class cannot be subclassed.
 */
public final class ColorRes {

    /**
     * Warning, info, success and error form a set of status colors; any of them can be turned into
     * an ARGB int with ContextCompat.getColor(context, id) and passed to
     * SnackbarUtils.makeStyledSnackbar as its background.
     */
    public final static int color_warning = 2131099733;

    public final static int color_info = 2131099731;
    public final static int color_success = 2131099732;

    /**
     * makeErrorSnackbar resolves this id for the snackbar background; if the value matches no
     * color in the packaged resources, ContextCompat.getColor throws Resources.NotFoundException
     * when the snackbar is built, not at compile time.
     */
    public final static int color_error = 2131099730;


    /**
     * Many of the names below come in _dark and _light pairs, such as the two here; the ids are
     * plain ints with no theme information, so a caller that follows the current theme has to pick
     * the matching half of a pair itself.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 2131099648;

    public final static int abc_background_cache_hint_selector_material_light = 2131099649;

    public final static int abc_btn_colored_borderless_text_material = 2131099650;

    public final static int abc_btn_colored_text_material = 2131099651;

    public final static int abc_color_highlight_material = 2131099652;

    public final static int abc_hint_foreground_material_dark = 2131099653;

    public final static int abc_hint_foreground_material_light = 2131099654;

    public final static int abc_input_method_navigation_guard = 2131099655;

    public final static int abc_primary_text_disable_only_material_dark = 2131099656;

    public final static int abc_primary_text_disable_only_material_light = 2131099657;

    public final static int abc_primary_text_material_dark = 2131099658;

    public final static int abc_primary_text_material_light = 2131099659;

    public final static int abc_search_url_text = 2131099660;

    public final static int abc_search_url_text_normal = 2131099661;

    public final static int abc_search_url_text_pressed = 2131099662;

    public final static int abc_search_url_text_selected = 2131099663;

    public final static int abc_secondary_text_material_dark = 2131099664;

    public final static int abc_secondary_text_material_light = 2131099665;

    public final static int abc_tint_btn_checkable = 2131099666;

    public final static int abc_tint_default = 2131099667;

    public final static int abc_tint_edittext = 2131099668;

    public final static int abc_tint_seek_thumb = 2131099669;

    public final static int abc_tint_spinner = 2131099670;

    public final static int abc_tint_switch_track = 2131099671;

    /**
     * The accent_color_ ids are different numbers from the color_error, color_info, color_success
     * and color_warning ids, so using one in place of the other in a call looks up a different
     * resource.
     */
    public final static int accent_color_error = 2131099672;

    public final static int accent_color_info = 2131099673;

    public final static int accent_color_success = 2131099674;

    public final static int accent_color_warning = 2131099675;

    public final static int accent_material_dark = 2131099676;

    public final static int accent_material_light = 2131099677;

    public final static int background_floating_material_dark = 2131099683;

    public final static int background_floating_material_light = 2131099684;

    public final static int background_material_dark = 2131099685;

    public final static int background_material_light = 2131099686;

    public final static int bright_foreground_disabled_material_dark = 2131099692;

    public final static int bright_foreground_disabled_material_light = 2131099693;

    public final static int bright_foreground_inverse_material_dark = 2131099694;

    public final static int bright_foreground_inverse_material_light = 2131099695;

    public final static int bright_foreground_material_dark = 2131099696;

    public final static int bright_foreground_material_light = 2131099697;

    public final static int button_material_dark = 2131099703;

    public final static int button_material_light = 2131099704;

    /**
     * The design_ entries cover snackbar, floating action button and bottom navigation colors;
     * design_snackbar_background_color is its own id, and makeStyledSnackbar replaces the snackbar
     * background with whatever int it is given.
     */
    public final static int design_bottom_navigation_shadow_color = 2131099758;

    public final static int design_error = 2131099786;

    public final static int design_fab_shadow_end_color = 2131099787;

    public final static int design_fab_shadow_mid_color = 2131099788;

    public final static int design_fab_shadow_start_color = 2131099789;

    public final static int design_fab_stroke_end_inner_color = 2131099790;

    public final static int design_fab_stroke_end_outer_color = 2131099791;

    public final static int design_fab_stroke_top_inner_color = 2131099792;

    public final static int design_fab_stroke_top_outer_color = 2131099793;

    public final static int design_snackbar_background_color = 2131099794;

    public final static int dim_foreground_disabled_material_dark = 2131099802;

    public final static int dim_foreground_disabled_material_light = 2131099803;

    public final static int dim_foreground_material_dark = 2131099804;

    public final static int dim_foreground_material_light = 2131099805;

    public final static int foreground_material_dark = 2131099818;

    public final static int foreground_material_light = 2131099819;

    public final static int highlighted_text_material_dark = 2131099828;

    public final static int highlighted_text_material_light = 2131099829;

    /**
     * The numeric suffix in the material_ names is part of the name only and bears no arithmetic
     * relation to the id value (grey_100 and grey_300 differ by one), so an id must be looked up
     * by name, never computed.
     */
    public final static int material_blue_grey_800 = 2131099833;

    public final static int material_blue_grey_900 = 2131099834;

    public final static int material_blue_grey_950 = 2131099835;

    public final static int material_deep_teal_200 = 2131099836;

    public final static int material_deep_teal_500 = 2131099837;

    public final static int material_grey_100 = 2131099838;

    public final static int material_grey_300 = 2131099839;

    public final static int material_grey_50 = 2131099840;

    public final static int material_grey_600 = 2131099841;

    public final static int material_grey_800 = 2131099842;

    public final static int material_grey_850 = 2131099843;

    public final static int material_grey_900 = 2131099844;

    /**
     * The notification_ ids have neighbouring values but each names its own resource, so one id is
     * never derived from another by adding an offset.
     */
    public final static int notification_action_color_filter = 2131099895;

    public final static int notification_icon_bg_color = 2131099896;

    public final static int notification_material_background_media_default_color = 2131099897;

    public final static int primary_dark_material_dark = 2131099910;

    public final static int primary_dark_material_light = 2131099911;

    public final static int primary_material_dark = 2131099912;

    public final static int primary_material_light = 2131099913;

    public final static int primary_text_default_material_dark = 2131099914;

    public final static int primary_text_default_material_light = 2131099915;

    public final static int primary_text_disabled_material_dark = 2131099916;

    public final static int primary_text_disabled_material_light = 2131099917;

    public final static int ripple_material_dark = 2131099922;

    public final static int ripple_material_light = 2131099923;

    public final static int secondary_text_default_material_dark = 2131099924;

    public final static int secondary_text_default_material_light = 2131099925;

    public final static int secondary_text_disabled_material_dark = 2131099926;

    public final static int secondary_text_disabled_material_light = 2131099927;

    public final static int switch_thumb_disabled_material_dark = 2131099932;

    public final static int switch_thumb_disabled_material_light = 2131099933;

    public final static int switch_thumb_material_dark = 2131099934;

    public final static int switch_thumb_material_light = 2131099935;

    public final static int switch_thumb_normal_material_dark = 2131099936;

    public final static int switch_thumb_normal_material_light = 2131099937;
}
