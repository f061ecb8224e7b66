/*
 * Maps each string resource identifier to a same-named static int field, so other code can refer
 * to `R.string` entries through this one class. Each field simply holds the integer resource ID,
 * not the text, which still has to be resolved through Android resources.
 */
package com.melvotra.ui;

public final class AppStrings {
    /**
     * Every field copies its value from `R.string` when the class is initialised, so the values
     * match the generated resource IDs of the same build.
     */
    public static int live_cam = R.string.live_cam;
    public static int rec_tis = R.string.rec_tis;
    public static int yes = R.string.yes;
    public static int cancel = R.string.cancel;
    public static int my_movies = R.string.my_movies;
    public static int add_movies = R.string.add_movies;
    public static int re_play = R.string.re_play;
    public static int add_v = R.string.add_v;
    public static int home_str1 = R.string.home_str1;
    public static int home_str2 = R.string.home_str2;
    public static int add_h = R.string.add_h;
    public static int home_str3 = R.string.home_str3;
    public static int stop = R.string.stop;
    public static int play = R.string.play;
    public static int delete_tis = R.string.delete_tis;
    public static int delete = R.string.delete;
    public static int about_ba = R.string.about_ba;
    public static int done = R.string.done;
    public static int record = R.string.record;
    public static int app_name = R.string.app_name;
    public static int perm_xj_title = R.string.perm_xj_title;
    public static int perm_xj_text = R.string.perm_xj_text;
    public static int perm_rec_title = R.string.perm_rec_title;
    public static int perm_rec_text = R.string.perm_rec_text;

    /**
     * The private constructor keeps the class from being instantiated, so it serves only as a
     * holder for static values.
     */
    private AppStrings() {
    }
}
