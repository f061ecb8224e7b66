/*
 * Mirrors R.drawable resource ids in public static fields so other code can read them through this
 * class. Each field is copied from R when the class initializes. Because the fields aren't final,
 * reassigning one here changes nothing in R or in a layout that names the drawable directly. The
 * private constructor keeps the class from being instantiated.
 */
package com.melvotra.ui;

public final class DrawableRes {
    private DrawableRes() {
    }

    /**
     * The abc_ name carries AppCompat's resource prefix and resolves through the app's own R
     * class, like every other field here.
     */
    public static int abc_switch_thumb_material = R.drawable.abc_switch_thumb_material;
    public static int baseline_close_24 = R.drawable.baseline_close_24;
    public static int baseline_more_vert_24 = R.drawable.baseline_more_vert_24;
    public static int baseline_speed_24 = R.drawable.baseline_speed_24;
    public static int baseline_volume_off_24 = R.drawable.baseline_volume_off_24;
    public static int baseline_volume_up_24 = R.drawable.baseline_volume_up_24;
    public static int btn_bg = R.drawable.btn_bg;
    public static int btn_bg2 = R.drawable.btn_bg2;
    public static int dialog_findpass_bg = R.drawable.dialog_findpass_bg;
    public static int emp_img_bg = R.drawable.emp_img_bg;
    public static int icon_logo = R.drawable.icon_logo;
    public static int loading = R.drawable.loading;
    public static int loading_back_shape = R.drawable.loading_back_shape;
    public static int permissio_bg = R.drawable.permissio_bg;
    public static int play_btn_bg = R.drawable.play_btn_bg;
    public static int radio_btn_bg = R.drawable.radio_btn_bg;
    public static int seekbar_thumb = R.drawable.seekbar_thumb;
    public static int sel_img_bg = R.drawable.sel_img_bg;
    public static int ss_bg = R.drawable.ss_bg;
    public static int switch_custom_track_off = R.drawable.switch_custom_track_off;
    public static int switch_custom_track_on = R.drawable.switch_custom_track_on;
    public static int switch_custom_track_selector = R.drawable.switch_custom_track_selector;
    public static int timeout_bg = R.drawable.timeout_bg;
}
