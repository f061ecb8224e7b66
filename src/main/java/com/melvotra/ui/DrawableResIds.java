/*
 * Holds a fixed table of drawable resource ids as public static int fields, one per image name,
 * listed in alphabetical order of name. The values form one unbroken run: each field is exactly
 * one more than the field above it, so about_me has the lowest value and yes the highest. The
 * class only stores numbers and has no behavior.
 */
package com.melvotra.ui;

/**
 * The fields are static but not final, so they are not compile-time constants. They cannot be used
 * as switch case labels, and any code with access can reassign them, a change every later reader
 * of the field would see.
 */
public final class DrawableResIds {
    
	/**
	 * Base of the run. Every later value equals this one plus the field's position: for example,
	 * add at position 1 is 2131689472 + 1 = 2131689473.
	 */
	public static int about_me = 2131689472;

	public static int add = 2131689473;

	public static int back = 2131689474;

	public static int back_arrow = 2131689475;

	public static int bulb = 2131689476;

	public static int close = 2131689477;

	public static int del_d_img = 2131689478;

	public static int del_project = 2131689479;

	public static int done_d_img = 2131689480;

	public static int dx_icon = 2131689481;

	public static int dx_icon_d = 2131689482;

	public static int edit_name = 2131689483;

	public static int film_reel = 2131689484;

	public static int fr_img = 2131689485;

	public static int fr_no_img = 2131689486;

	public static int h_img = 2131689487;

	public static int help_img = 2131689488;

	public static int home = 2131689489;

	public static int home_1 = 2131689490;

	public static int home_2 = 2131689491;

	public static int home_3 = 2131689492;

	public static int home_4 = 2131689493;

	public static int ic_launcher = 2131689494;

	public static int ic_launcher_round = 2131689495;

	public static int ic_pause = 2131689496;

	public static int ic_play_arrow = 2131689497;

	public static int isrec = 2131689498;

	public static int jc004 = 2131689499;

	public static int jc004_2 = 2131689500;

	public static int loading = 2131689501;

	public static int logo = 2131689502;

	public static int music_icon = 2131689503;

	public static int mymovies = 2131689504;

	public static int non_fr = 2131689505;

	/**
	 * The onion frame ids are consecutive even though the names skip even numbers: onion_frame_3
	 * is onion_frame_1 plus 1, not plus 2.
	 */
	public static int onion_frame_1 = 2131689506;

	public static int onion_frame_3 = 2131689507;

	public static int onion_frame_5 = 2131689508;

	public static int phone_landscape = 2131689509;

	public static int phone_portrait = 2131689510;

	public static int play_d_img = 2131689511;

	public static int play_img = 2131689512;

	public static int pus = 2131689513;

	public static int rec_d_img = 2131689514;

	public static int rec_play = 2131689515;

	public static int record_img = 2131689516;

	public static int record_img_d = 2131689517;

	public static int record_img_w = 2131689518;

	public static int save_e_img = 2131689519;

	public static int save_img = 2131689520;

	public static int set_copy = 2131689521;

	public static int set_del = 2131689522;

	public static int set_frs = 2131689523;

	public static int set_next = 2131689524;

	public static int sett_1 = 2131689525;

	public static int sett_2 = 2131689526;

	public static int sett_3 = 2131689527;

	public static int sett_4 = 2131689528;

	public static int setting_img = 2131689529;

	public static int share_icon = 2131689530;

	public static int stop_rec = 2131689531;

	public static int strike_through = 2131689532;

	public static int take_img = 2131689533;

	public static int take_img_d = 2131689534;

	public static int v_img = 2131689535;

	public static int v_pause = 2131689536;

	public static int v_play = 2131689537;

	public static int video_img = 2131689538;

	public static int yes = 2131689539;

	/**
	 * Private so no other class can create an instance; the fields are reached statically.
	 */
	private DrawableResIds(){
    }

}
