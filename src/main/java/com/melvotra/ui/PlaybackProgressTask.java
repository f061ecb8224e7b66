package com.melvotra.ui;

import android.media.MediaPlayer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls the player once a second. It pauses the player and cancels its own timer when playback
 * reaches the stop position, so playback can run up to a second past it, or when playback ended.
 */
public final class PlaybackProgressTask extends TimerTask {
   public final int kind;
   public final MediaPlayer.OnPreparedListener listener;
   public final MediaPlayer player;
   public final Timer timer;

   public PlaybackProgressTask(MediaPlayer.OnPreparedListener listener, MediaPlayer player, Timer timer, int kind) {
      this.kind = kind;
      this.listener = listener;
      this.player = player;
      this.timer = timer;
   }

   @Override
   public final void run() {
      // Playback that ends before the stop position (completed, reset, or released with its
      // screen or by a new play) ends the checks too.
      try {
         if (!player.isPlaying()) {
            timer.cancel();
            return;
         }
      } catch (IllegalStateException e) {
         timer.cancel();
         return;
      }
      switch(this.kind) {
      default:
         // Any kind other than 0 reads VCamActivity.trimEnd. Kind 0 reads
         // HCamActivity.trimEnd.
         if (player.getCurrentPosition() >= ((VCamActivity)((PlayerPreparedListener)listener).activity).trimEnd) {
            player.pause();
            timer.cancel();
         }
         break;
      case 0:
         if (player.getCurrentPosition() >= ((HCamActivity)((PlayerPreparedListener)listener).activity).trimEnd) {
            player.pause();
            timer.cancel();
         }
      }

   }
}
