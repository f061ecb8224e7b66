/*
 * When a MediaPlayer is prepared, seeks it to the screen's trimStart and starts a Timer whose
 * PlaybackProgressTask checks playback once a second against trimEnd. Kind 0 reads HCamActivity
 * and any other kind reads VCamActivity. The kind passed to the task is the one that makes it cast
 * to the same activity type.
 */
package com.melvotra.ui;

import android.media.MediaPlayer;

import com.dh.melvotra.base.BaseActivity;

import java.util.Timer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
   public final int kind;
   public final BaseActivity activity;

   public PlayerPreparedListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onPrepared(MediaPlayer player) {
      Timer timer;
      switch(this.kind) {
      default:
         player.seekTo(((VCamActivity)this.activity).trimStart);
         timer = new Timer();
         // A delay of 0 makes the first check immediate. Each prepared player gets its own new
         // Timer, which the task cancels itself.
         timer.scheduleAtFixedRate(new PlaybackProgressTask(this, player, timer, 1), 0L, 1000L);
         break;
      case 0:
         player.seekTo(((HCamActivity)this.activity).trimStart);
         timer = new Timer();
         timer.scheduleAtFixedRate(new PlaybackProgressTask(this, player, timer, 0), 0L, 1000L);
      }

   }
}
