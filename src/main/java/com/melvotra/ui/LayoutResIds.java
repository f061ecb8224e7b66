/*
 * Holds layout resource ids as public static int fields, listed alphabetically by name, with a
 * private constructor so no other class can create an instance.
 */
package com.melvotra.ui;

public final class LayoutResIds {
    
	/**
	 * The activity_* ids run consecutively from 2131558428 to 2131558436, and the dialog_* ids
	 * from 2131558454 to 2131558462. Because of the gap between the groups and the later jumps, an
	 * id here cannot be computed by adding an offset to one base value.
	 */
	public static int activity_about = 2131558428;

	public static int activity_hcam = 2131558429;

	public static int activity_main = 2131558430;

	public static int activity_privacy = 2131558431;

	public static int activity_start = 2131558432;

	public static int activity_vcam = 2131558433;

	public static int activity_video_list = 2131558434;

	public static int activity_video_play = 2131558435;

	public static int activity_web = 2131558436;

	public static int dialog_delete = 2131558454;

	public static int dialog_edit = 2131558455;

	public static int dialog_export = 2131558456;

	public static int dialog_login = 2131558457;

	public static int dialog_music = 2131558458;

	public static int dialog_share = 2131558459;

	public static int dialog_start = 2131558460;

	public static int dialog_video_set = 2131558461;

	public static int dialog_video_speed = 2131558462;

	public static int item_img_list = 2131558474;

	public static int movies_item = 2131558497;

	public static int music_list_item = 2131558530;

	public static int music_type_item = 2131558531;

	public static int permissio_dialog = 2131558547;

	public static int play_controller_layout = 2131558548;

	public static int v_item_img_list = 2131558553;

	public static int video_item = 2131558554;

	public static int video_item2 = 2131558555;

	private LayoutResIds(){
    }

}
