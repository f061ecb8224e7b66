/*
 * Base activity that keeps the window full screen with the navigation bar hidden, plays short
 * one-shot UI sounds, shows centered toasts, and drives a shared loading dialog. onCreate sets the
 * window flags and creates loadingHelper, and onResume sets the flags again. showLoading and
 * hideLoading act through loadingHelper and do nothing until onCreate has run. Each sound method
 * makes its own player, so sounds can overlap.
 */
package com.dh.melvotra.base;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melvotra.ui.StringResIds;

import holder.LoadingHolder;
import app.loading.LoadingDialog;

public class BaseActivity extends AppCompatActivity {

    /**
     * Created in onCreate and null before then, which is why showLoading and hideLoading check it.
     */
    public LoadingHolder loadingHelper;

    /**
     * 播放点击按钮音效
     */
    public final void playClickSound() {
        // MediaPlayer.create returns an already prepared player, so start() can follow at once;
        // each call makes a new player.
        // Each sound's player releases itself when the sound ends.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), StringResIds.btton_click);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
    /**
     * 播放返回音效
     */
    public final void playBackSound() {
        // Same pattern as playClickSound. MediaPlayer.create returns null when the resource cannot
        // be opened as audio, so each sound id must name a playable resource or the next line
        // throws.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), StringResIds.back);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
    /**
     * 播放删除音效
     */
    public final void playDeleteSound() {
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), StringResIds.delete);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
    /**
     * 播放确定音效
     */
    public final void playOkSound() {
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), StringResIds.ok);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }
    /**
     * 播放铃声
     */
    public final void playBellSound() {
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), StringResIds.bell);
        player.setOnCompletionListener(MediaPlayer::release);
        player.start();
    }

    /**
     * toast弹窗
     */

    public final void showToast(String text){
       // Toast.makeText needs a thread with a Looper, so call this from the main thread. The toast
       // is centered with no offset and shown for the short duration.
       Toast toast= Toast.makeText(this,text,Toast.LENGTH_SHORT);
       toast.setGravity(Gravity.CENTER,0,0);
        toast.show();
    }

    /**
     * create activity
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // 全屏后隐藏虚拟按键
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

        // Built after the window flags are set; from here on showLoading and hideLoading act
        // instead of doing nothing.
        loadingHelper = new LoadingHolder(this);
    }

    /**
     * resume  activity
     */
    @Override
    public void onResume() {
        super.onResume();
        // 全屏后隐藏虚拟按键
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The system clears the hide-navigation flags when the user brings the bars back, so they
        // are set again on every resume to restore full screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    public void showLoading(String title) {
        if (loadingHelper != null) {
            LoadingDialog dialog = loadingHelper.dialog;
            // A call made while the dialog is visible only logs, and the dialog keeps its first
            // title: showLoading("A") then showLoading("B") still shows A.
            if (dialog.isShowing()) {
                Log.i("LoadingDialog", "can not show dialog cause dialog is showing");
            } else {
                // status is set back to 0 and the text is replaced before show, so each fresh
                // showing starts from the same state.
                dialog.status = 0;
                dialog.text = title;
                dialog.show();
            }
        }
    }

    public void hideLoading() {
        if (loadingHelper != null) {
            loadingHelper.dialog.dismiss();
        }
    }
}
