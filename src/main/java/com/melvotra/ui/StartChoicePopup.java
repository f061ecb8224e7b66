/*
 * Creates a new project once an orientation is chosen. It plays a click sound and inserts a
 * default project owned by the current user: a fixed name, no image, 4 fps, marked local. When the
 * returned row id is positive, it reloads the list and opens the matching camera screen with that
 * id as rowId. The two handlers differ only in ish (1 horizontal, 0 vertical) and in the activity
 * they start.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.util.Log;

import com.dh.melvotra.dialog.StartPopup;

import model.ClipSettings;

/**
 * 新建工程时选择横屏或竖屏的窗口
 */
class StartChoicePopup extends StartPopup {
    public final StartActivityClickListener holder;

    public StartChoicePopup(StartActivityClickListener holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public final void onHorizontalSelected() {
        MediaPlayer player = MediaPlayer.create(holder.activity.getApplicationContext(), StringResIds.click_ascend_1);
        // The sound's player releases itself when the sound ends.
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        ClipSettings clip = new ClipSettings();
        clip.ish = 1;
        clip.name = "我的工程";
        clip.image = "";
        clip.fps = 4;
        clip.isRemote = 0;
        clip.username = holder.activity.username;
        // The returned id is the only link to the new row; if it is zero or less, nothing is
        // reloaded or opened.
        int id = holder.activity.dbHelper.insertMovie(clip);
        Log.e("TAG", "HClick: " + id);
        if(id > 0){
            holder.activity.loadMovies();
            holder.activity.startActivity(new Intent(holder.activity.getApplicationContext(), HCamActivity.class).putExtra("rowId", id));
        }
    }

    @Override
    public final void onVerticalSelected() {
        MediaPlayer player = MediaPlayer.create(holder.activity.getApplicationContext(), StringResIds.click_ascend_1);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
        ClipSettings clip = new ClipSettings();
        clip.ish = 0;
        clip.name = "我的工程";
        clip.image = "";
        clip.fps = 4;
        clip.isRemote = 0;
        clip.username = holder.activity.username;
        int id = holder.activity.dbHelper.insertMovie(clip);
        if(id > 0){
            holder.activity.loadMovies();
            holder.activity.startActivity(new Intent(holder.activity.getApplicationContext(), VCamActivity.class).putExtra("rowId", id));
        }
    }
}
