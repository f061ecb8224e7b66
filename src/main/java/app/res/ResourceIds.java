/*
 * Maps resource names to integer ids through public static int fields, and the private constructor
 * stops the class from being instantiated. The fields are not final, so any code can reassign an
 * id at runtime, and every reader then sees the new value.
 */
package app.res;

/**
 * Values rise in the alphabetical order of the field names, not in numeric suffix order, and some
 * neighbours have gaps between them. Always look an id up by its field and never compute it from
 * another one.
 */
public final class ResourceIds {
    /**
     * The 32 fields accessibility_custom_action_0 through _31 follow string order. For example,
     * _10 is 2131361815 while _2 is 2131361825, so _0 plus n gives the id for _n only for n of 0
     * or 1.
     */
    public static int accessibility_action_clickable_span = 2131361812;
    public static int accessibility_custom_action_0 = 2131361813;
    public static int accessibility_custom_action_1 = 2131361814;
    public static int accessibility_custom_action_10 = 2131361815;
    public static int accessibility_custom_action_11 = 2131361816;
    public static int accessibility_custom_action_12 = 2131361817;
    public static int accessibility_custom_action_13 = 2131361818;
    public static int accessibility_custom_action_14 = 2131361819;
    public static int accessibility_custom_action_15 = 2131361820;
    public static int accessibility_custom_action_16 = 2131361821;
    public static int accessibility_custom_action_17 = 2131361822;
    public static int accessibility_custom_action_18 = 2131361823;
    public static int accessibility_custom_action_19 = 2131361824;
    public static int accessibility_custom_action_2 = 2131361825;
    public static int accessibility_custom_action_20 = 2131361826;
    public static int accessibility_custom_action_21 = 2131361827;
    public static int accessibility_custom_action_22 = 2131361828;
    public static int accessibility_custom_action_23 = 2131361829;
    public static int accessibility_custom_action_24 = 2131361830;
    public static int accessibility_custom_action_25 = 2131361831;
    public static int accessibility_custom_action_26 = 2131361832;
    public static int accessibility_custom_action_27 = 2131361833;
    public static int accessibility_custom_action_28 = 2131361834;
    public static int accessibility_custom_action_29 = 2131361835;
    public static int accessibility_custom_action_3 = 2131361836;
    public static int accessibility_custom_action_30 = 2131361837;
    public static int accessibility_custom_action_31 = 2131361838;
    public static int accessibility_custom_action_4 = 2131361839;
    public static int accessibility_custom_action_5 = 2131361840;
    public static int accessibility_custom_action_6 = 2131361841;
    public static int accessibility_custom_action_7 = 2131361842;
    public static int accessibility_custom_action_8 = 2131361843;
    public static int accessibility_custom_action_9 = 2131361844;
    /**
     * Here the ids stop being consecutive: action_container is 2131361856, but action_divider is
     * 2131361858.
     */
    public static int action_container = 2131361856;
    public static int action_divider = 2131361858;
    public static int action_image = 2131361859;
    public static int action_text = 2131361865;
    public static int actions = 2131361866;
    public static int async = 2131361884;
    public static int blocking = 2131361901;
    public static int chronometer = 2131361940;
    public static int dialog_button = 2131361984;
    public static int forever = 2131362095;
    public static int fragment_container_view_tag = 2131362098;
    public static int icon = 2131362121;
    public static int icon_group = 2131362122;
    public static int info = 2131362136;
    public static int italic = 2131362141;
    public static int line1 = 2131362151;
    public static int line3 = 2131362152;
    public static int normal = 2131362253;
    public static int notification_background = 2131362255;
    public static int notification_main_column = 2131362256;
    public static int notification_main_column_container = 2131362257;
    public static int right_icon = 2131362313;
    public static int right_side = 2131362315;
    public static int special_effects_controller_view_tag = 2131362394;
    /**
     * The tag_ and view_tree_ names mark ids meant as keys for attaching objects to views. Their
     * values still follow alphabetical order with gaps, for example tag_screen_reader_focusable at
     * 2131362434 and tag_transition_group at 2131362436.
     */
    public static int tag_accessibility_actions = 2131362427;
    public static int tag_accessibility_clickable_spans = 2131362428;
    public static int tag_accessibility_heading = 2131362429;
    public static int tag_accessibility_pane_title = 2131362430;
    public static int tag_screen_reader_focusable = 2131362434;
    public static int tag_transition_group = 2131362436;
    public static int tag_unhandled_key_event_manager = 2131362437;
    public static int tag_unhandled_key_listeners = 2131362438;
    public static int text = 2131362443;
    public static int text2 = 2131362444;
    public static int time = 2131362462;
    public static int title = 2131362468;
    public static int view_tree_lifecycle_owner = 2131362502;
    public static int view_tree_saved_state_registry_owner = 2131362504;
    public static int view_tree_view_model_store_owner = 2131362505;
    public static int visible_removing_fragment_view_tag = 2131362507;

    /**
     * Only static fields are declared, so an instance would carry no data.
     */
    private ResourceIds() {
    }
}
