/*
 * Holds integer color resource identifiers that code resolves through a Context's resources.
 * LoadingDialog.show() passes white_b, green_c and red_a to getResources().getColor() to color its
 * status text. Every entry is a public static int that is not final, so each read happens at run
 * time instead of being inlined into the caller, and any assignment to a field changes the id for
 * every later lookup in the process. The class has no behaviour of its own: values leave it only
 * when a caller reads a field and hands it to the Android resource system, which resolves it
 * against the app's packaged resources.
 */
package app.loading;

/**
 * Acts as a namespace only; a value here means something only when the packaged resources hold a
 * color entry with the same id, so editing a number by hand makes getColor throw
 * Resources.NotFoundException for an unknown id or return whichever color owns the new id.
 */
public final class ColorRes {
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    public static int black_loading = 2131099682;
    public static int bright_foreground_disabled_material_dark = 2131099683;
    public static int bright_foreground_disabled_material_light = 2131099684;
    public static int bright_foreground_inverse_material_dark = 2131099685;
    public static int bright_foreground_inverse_material_light = 2131099686;
    public static int bright_foreground_material_dark = 2131099687;
    public static int bright_foreground_material_light = 2131099688;
    public static int button_material_dark = 2131099689;
    public static int button_material_light = 2131099690;
    public static int colorAccent = 2131099695;
    public static int colorPrimary = 2131099696;
    public static int colorPrimaryDark = 2131099697;
    public static int dim_foreground_disabled_material_dark = 2131099737;
    public static int dim_foreground_disabled_material_light = 2131099738;
    public static int dim_foreground_material_dark = 2131099739;
    public static int dim_foreground_material_light = 2131099740;
    public static int error_color_material_dark = 2131099741;
    public static int error_color_material_light = 2131099742;
    public static int foreground_material_dark = 2131099751;
    public static int foreground_material_light = 2131099752;
    /**
     * Read by LoadingDialog.show() for status 1; it is applied after ErrorTextStyle, so this color
     * wins over any text color that style carries.
     */
    public static int green_c = 2131099753;
    public static int highlighted_text_material_dark = 2131099754;
    public static int highlighted_text_material_light = 2131099755;
    public static int material_blue_grey_800 = 2131100092;
    public static int material_blue_grey_900 = 2131100093;
    public static int material_blue_grey_950 = 2131100094;
    public static int material_deep_teal_200 = 2131100096;
    public static int material_deep_teal_500 = 2131100097;
    public static int material_grey_100 = 2131100164;
    public static int material_grey_300 = 2131100165;
    public static int material_grey_50 = 2131100166;
    public static int material_grey_600 = 2131100167;
    public static int material_grey_800 = 2131100168;
    public static int material_grey_850 = 2131100169;
    public static int material_grey_900 = 2131100170;
    public static int notification_action_color_filter = 2131100277;
    public static int notification_icon_bg_color = 2131100278;
    public static int primary_dark_material_dark = 2131100280;
    public static int primary_dark_material_light = 2131100281;
    public static int primary_material_dark = 2131100282;
    public static int primary_material_light = 2131100283;
    public static int primary_text_default_material_dark = 2131100284;
    public static int primary_text_default_material_light = 2131100285;
    public static int primary_text_disabled_material_dark = 2131100286;
    public static int primary_text_disabled_material_light = 2131100287;
    /**
     * Read by LoadingDialog.show() for status 2; success and failure share ErrorTextStyle, so this
     * color is what tells the two apart on screen.
     */
    public static int red_a = 2131100289;
    public static int ripple_material_dark = 2131100290;
    public static int ripple_material_light = 2131100291;
    public static int secondary_text_default_material_dark = 2131100297;
    public static int secondary_text_default_material_light = 2131100298;
    public static int secondary_text_disabled_material_dark = 2131100299;
    public static int secondary_text_disabled_material_light = 2131100300;
    public static int switch_thumb_disabled_material_dark = 2131100301;
    public static int switch_thumb_disabled_material_light = 2131100302;
    public static int switch_thumb_material_dark = 2131100303;
    public static int switch_thumb_material_light = 2131100304;
    public static int switch_thumb_normal_material_dark = 2131100305;
    public static int switch_thumb_normal_material_light = 2131100306;
    public static int tooltip_background_dark = 2131100308;
    public static int tooltip_background_light = 2131100309;
    public static int translate = 2131100310;
    public static int transparent = 2131100311;
    /**
     * Read by LoadingDialog.show() only for status 0, together with LoadingTextStyle; a status
     * outside 0 to 2 picks no color and keeps whatever color the text view last had.
     */
    public static int white_b = 2131100313;

    /**
     * Private constructor keeps the class uninstantiable, so all access goes through the static
     * fields.
     */
    private ColorRes() {
    }
}
