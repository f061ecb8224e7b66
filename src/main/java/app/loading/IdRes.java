/*
 * Holds integer view identifiers that code passes to findViewById to reach widgets inside an
 * inflated layout. LoadingDialog's constructor reads loading_progressbar, loading_pic_success and
 * loading_textView after it sets LayoutRes.laoding_dialog as its content. Those three entries must
 * match ids declared in that layout, otherwise findViewById returns null and the later show() call
 * fails with a NullPointerException when it touches the view. The fields are public static and not
 * final, so each read happens at run time and an assignment would redirect every later lookup that
 * uses it.
 */
package app.loading;

/**
 * Namespace only, with no instances and no logic; callers see a changed number only at the next
 * findViewById that reads it.
 */
public final class IdRes {
    public static int action_bar = 2131361849;
    public static int action_bar_activity_content = 2131361850;
    public static int action_bar_container = 2131361851;
    public static int action_bar_root = 2131361852;
    public static int action_bar_spinner = 2131361853;
    public static int action_bar_subtitle = 2131361854;
    public static int action_bar_title = 2131361855;
    public static int action_container = 2131361856;
    public static int action_context_bar = 2131361857;
    public static int action_divider = 2131361858;
    public static int action_image = 2131361859;
    public static int action_menu_divider = 2131361860;
    public static int action_menu_presenter = 2131361861;
    public static int action_mode_bar = 2131361862;
    public static int action_mode_bar_stub = 2131361863;
    public static int action_mode_close_button = 2131361864;
    public static int action_text = 2131361865;
    public static int actions = 2131361866;
    public static int activity_chooser_view_content = 2131361867;
    public static int add = 2131361868;
    public static int alertTitle = 2131361870;
    public static int async = 2131361884;
    public static int blocking = 2131361901;
    public static int bottom = 2131361902;
    public static int buttonPanel = 2131361914;
    public static int checkbox = 2131361938;
    public static int chronometer = 2131361940;
    public static int content = 2131361957;
    public static int contentPanel = 2131361958;
    public static int custom = 2131361966;
    public static int customPanel = 2131361967;
    public static int decor_content_parent = 2131361972;
    public static int default_activity_button = 2131361973;
    public static int edit_query = 2131362009;
    public static int end = 2131362012;
    public static int expand_activities_button = 2131362067;
    public static int expanded_menu = 2131362068;
    public static int forever = 2131362095;
    public static int group_divider = 2131362108;
    public static int home = 2131362116;
    public static int icon = 2131362121;
    public static int icon_group = 2131362122;
    public static int image = 2131362126;
    public static int info = 2131362136;
    public static int italic = 2131362141;
    public static int left = 2131362147;
    public static int line1 = 2131362151;
    public static int line3 = 2131362152;
    public static int listMode = 2131362154;
    public static int list_item = 2131362155;
    /**
     * Found once in the LoadingDialog constructor; show() hides this image on every call and shows
     * it again only for status 1, so any other status leaves it gone.
     */
    public static int loading_pic_success = 2131362162;
    /**
     * The spinner that LoadingDialog.show() makes visible for every status but 1 (success).
     */
    public static int loading_progressbar = 2131362164;
    /**
     * The text view that show() restyles for statuses 0, 1 and 2; its text is set from
     * LoadingDialog.text on every call, including for a status outside that range.
     */
    public static int loading_textView = 2131362166;
    public static int message = 2131362199;
    public static int multiply = 2131362235;
    public static int none = 2131362252;
    public static int normal = 2131362253;
    public static int notification_background = 2131362255;
    public static int notification_main_column = 2131362256;
    public static int notification_main_column_container = 2131362257;
    public static int parentPanel = 2131362276;
    public static int progress_circular = 2131362298;
    public static int progress_horizontal = 2131362299;
    public static int radio = 2131362300;
    public static int right = 2131362311;
    public static int right_icon = 2131362313;
    public static int right_side = 2131362315;
    public static int screen = 2131362325;
    public static int scrollIndicatorDown = 2131362327;
    public static int scrollIndicatorUp = 2131362328;
    public static int scrollView = 2131362329;
    public static int search_badge = 2131362331;
    public static int search_bar = 2131362332;
    public static int search_button = 2131362334;
    public static int search_close_btn = 2131362335;
    public static int search_edit_frame = 2131362336;
    public static int search_go_btn = 2131362337;
    public static int search_mag_icon = 2131362338;
    public static int search_plate = 2131362339;
    public static int search_src_text = 2131362340;
    public static int search_voice_btn = 2131362354;
    public static int select_dialog_listview = 2131362356;
    public static int shortcut = 2131362378;
    public static int spacer = 2131362393;
    public static int split_action_bar = 2131362399;
    public static int src_atop = 2131362404;
    public static int src_in = 2131362405;
    public static int src_over = 2131362406;
    public static int start = 2131362411;
    public static int submenuarrow = 2131362421;
    public static int submit_area = 2131362422;
    public static int tabMode = 2131362426;
    public static int tag_transition_group = 2131362436;
    public static int tag_unhandled_key_event_manager = 2131362437;
    public static int tag_unhandled_key_listeners = 2131362438;
    public static int text = 2131362443;
    public static int text2 = 2131362444;
    public static int textSpacerNoButtons = 2131362446;
    public static int textSpacerNoTitle = 2131362447;
    public static int time = 2131362462;
    public static int title = 2131362468;
    public static int titleDividerNoCustom = 2131362469;
    public static int title_template = 2131362470;
    public static int top = 2131362475;
    public static int topPanel = 2131362476;
    public static int uniform = 2131362490;
    public static int up = 2131362492;
    public static int wrap_content = 2131362519;

    /**
     * Private constructor prevents instances; the class exists only to group the static ids.
     */
    private IdRes() {
    }
}
