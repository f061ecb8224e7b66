/*
 * Mirrors the app's view ids from R.id in public static fields, one per id, each named exactly
 * like its resource, so every initializer compiles only while that id exists. The values are
 * copied once, when the class initializes. The fields are not final, so a reassignment here
 * changes what callers read but not the ids used by inflated layouts. Passing one of these to
 * findViewById gives the same number as the matching R.id field.
 */
package com.melvotra.ui;

public final class IdRes {
    /**
     * The private constructor keeps the class a static holder only.
     */
    private IdRes() {
    }

    /**
     * Entries are in ASCII order, where digits and capitals sort before the underscore and
     * lowercase letters after it, which is why backOnClick precedes back_img; a new id belongs at
     * its sorted place.
     */
    public static int about_img = R.id.about_img;
    public static int add_img = R.id.add_img;
    public static int auto_exposure = R.id.auto_exposure;
    public static int auto_focus = R.id.auto_focus;
    /**
     * backOnClick is camelCase while its neighbours are snake_case; the field must keep the
     * resource name exactly as written or R.id.backOnClick won't resolve.
     */
    public static int backOnClick = R.id.backOnClick;
    public static int back_img = R.id.back_img;
    public static int back_layout = R.id.back_layout;
    /**
     * btn_0 to btn_6 are seven separate ids; R assigns their values, so code must not assume they
     * are consecutive or derive one from another.
     */
    public static int btn_0 = R.id.btn_0;
    public static int btn_1 = R.id.btn_1;
    public static int btn_2 = R.id.btn_2;
    public static int btn_3 = R.id.btn_3;
    public static int btn_4 = R.id.btn_4;
    public static int btn_5 = R.id.btn_5;
    public static int btn_6 = R.id.btn_6;
    public static int c_layout = R.id.c_layout;
    public static int cam_layout = R.id.cam_layout;
    public static int cam_live = R.id.cam_live;
    public static int cancel = R.id.cancel;
    public static int capImg_layout = R.id.capImg_layout;
    /**
     * ch1 to ch4 follow the same rule: four independent ids, not a numeric range.
     */
    public static int ch1 = R.id.ch1;
    public static int ch2 = R.id.ch2;
    public static int ch3 = R.id.ch3;
    public static int ch4 = R.id.ch4;
    public static int close_img = R.id.close_img;
    public static int close_layout = R.id.close_layout;
    public static int close_view = R.id.close_view;
    public static int code_view = R.id.code_view;
    public static int del_img = R.id.del_img;
    public static int delete_account = R.id.delete_account;
    public static int delete_img = R.id.delete_img;
    public static int done_img = R.id.done_img;
    public static int down_all_view = R.id.down_all_view;
    public static int edit_img = R.id.edit_img;
    public static int edit_name = R.id.edit_name;
    /**
     * The exo_ names match the view ids that ExoPlayer's control view looks up in a custom
     * controller layout, so renaming them in the layout would leave those controls unbound to the
     * player.
     */
    public static int exo_duration = R.id.exo_duration;
    public static int exo_pause = R.id.exo_pause;
    public static int exo_play = R.id.exo_play;
    public static int exo_position = R.id.exo_position;
    public static int f_layout = R.id.f_layout;
    /**
     * Each fffN entry comes as a layout and view pair, for N from 1 to 3.
     */
    public static int fff1_layout = R.id.fff1_layout;
    public static int fff1_view = R.id.fff1_view;
    public static int fff2_layout = R.id.fff2_layout;
    public static int fff2_view = R.id.fff2_view;
    public static int fff3_layout = R.id.fff3_layout;
    public static int fff3_view = R.id.fff3_view;
    public static int fps_set_seekbar = R.id.fps_set_seekbar;
    public static int fr_img = R.id.fr_img;
    public static int help_img = R.id.help_img;
    public static int help_img22 = R.id.help_img22;
    public static int ho_img = R.id.ho_img;
    /**
     * The first of these has no number, so the five ids are imageView and then imageView2 to
     * imageView5.
     */
    public static int imageView = R.id.imageView;
    public static int imageView2 = R.id.imageView2;
    public static int imageView3 = R.id.imageView3;
    public static int imageView4 = R.id.imageView4;
    public static int imageView5 = R.id.imageView5;
    public static int image_list = R.id.image_list;
    public static int isrec_img = R.id.isrec_img;
    public static int left_layout = R.id.left_layout;
    public static int list_view = R.id.list_view;
    public static int loading_img = R.id.loading_img;
    public static int loading_layout = R.id.loading_layout;
    public static int loading_progressbar = R.id.loading_progressbar;
    public static int loading_textView = R.id.loading_textView;
    public static int login_out = R.id.login_out;
    public static int logo = R.id.logo;
    public static int logo_img = R.id.logo_img;
    public static int main_layout = R.id.main_layout;
    public static int mm_layout = R.id.mm_layout;
    public static int movies_img = R.id.movies_img;
    public static int my_account_layout = R.id.my_account_layout;
    public static int my_account_view = R.id.my_account_view;
    public static int name_view = R.id.name_view;
    public static int nofr_img = R.id.nofr_img;
    /**
     * ok_layout, ok_view and their 2 variants are four separate ids.
     */
    public static int ok_layout = R.id.ok_layout;
    public static int ok_layout2 = R.id.ok_layout2;
    public static int ok_view = R.id.ok_view;
    public static int ok_view2 = R.id.ok_view2;
    public static int online_listview = R.id.online_listview;
    public static int online_listview2 = R.id.online_listview2;
    public static int play_img = R.id.play_img;
    public static int preview_view = R.id.preview_view;
    /**
     * privacy and privacy1 to privacy5 give six ids; the unnumbered one is distinct from privacy1.
     */
    public static int privacy = R.id.privacy;
    public static int privacy1 = R.id.privacy1;
    public static int privacy2 = R.id.privacy2;
    public static int privacy3 = R.id.privacy3;
    public static int privacy4 = R.id.privacy4;
    public static int privacy5 = R.id.privacy5;
    public static int radio_group = R.id.radio_group;
    public static int re_play = R.id.re_play;
    public static int rec_layout = R.id.rec_layout;
    public static int rec_view = R.id.rec_view;
    public static int record_img = R.id.record_img;
    public static int right_layout = R.id.right_layout;
    public static int rv = R.id.rv;
    public static int save_img = R.id.save_img;
    public static int school_view = R.id.school_view;
    public static int seekbar1 = R.id.seekbar1;
    /**
     * set1_layout to set4_layout are four layouts, followed by the set_ image ids.
     */
    public static int set1_layout = R.id.set1_layout;
    public static int set2_layout = R.id.set2_layout;
    public static int set3_layout = R.id.set3_layout;
    public static int set4_layout = R.id.set4_layout;
    public static int set_copy_img = R.id.set_copy_img;
    public static int set_del_img = R.id.set_del_img;
    public static int set_dx_img = R.id.set_dx_img;
    public static int set_frs_img = R.id.set_frs_img;
    public static int set_main_view = R.id.set_main_view;
    public static int set_music_img = R.id.set_music_img;
    public static int set_next_img = R.id.set_next_img;
    public static int set_rec_img = R.id.set_rec_img;
    public static int set_view = R.id.set_view;
    public static int setclose_img = R.id.setclose_img;
    public static int setting_img = R.id.setting_img;
    public static int setting_layout = R.id.setting_layout;
    public static int share_img = R.id.share_img;
    public static int speed_layout = R.id.speed_layout;
    public static int splay_img = R.id.splay_img;
    public static int srec_img = R.id.srec_img;
    public static int st_layout2 = R.id.st_layout2;
    public static int st_view = R.id.st_view;
    public static int start_img = R.id.start_img;
    public static int sure = R.id.sure;
    public static int take_img = R.id.take_img;
    public static int take_timeout_layout = R.id.take_timeout_layout;
    public static int take_timeout_view = R.id.take_timeout_view;
    public static int text_layout = R.id.text_layout;
    public static int text_view = R.id.text_view;
    /**
     * time_set_seekbar joins fps_set_seekbar and seekbar1 as the three seekbar ids in this table.
     */
    public static int time_set_seekbar = R.id.time_set_seekbar;
    public static int time_view = R.id.time_view;
    public static int timeout_layout = R.id.timeout_layout;
    public static int timeout_view = R.id.timeout_view;
    public static int tis_layout = R.id.tis_layout;
    public static int title = R.id.title;
    public static int title_view = R.id.title_view;
    public static int too_tv = R.id.too_tv;
    public static int toole_layout = R.id.toole_layout;
    public static int top_layout = R.id.top_layout;
    public static int tv = R.id.tv;
    public static int user_name_view = R.id.user_name_view;
    public static int video_view = R.id.video_view;
    public static int vo_img = R.id.vo_img;
    public static int volume_img = R.id.volume_img;
    public static int volume_layout = R.id.volume_layout;
    public static int waveView1 = R.id.waveView1;
    public static int webview = R.id.webview;
    public static int yes_img = R.id.yes_img;
    public static int yszc_view = R.id.yszc_view;
    public static int zoom_max_layout = R.id.zoom_max_layout;
    public static int zoom_min_layout = R.id.zoom_min_layout;
}
