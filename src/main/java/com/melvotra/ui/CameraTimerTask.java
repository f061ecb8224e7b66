package com.melvotra.ui;

import android.view.View;

import com.dh.melvotra.base.BaseActivity;

import java.util.TimerTask;

/**
 * This is the per-second countdown tick. It shares counter with the UI. Kind 0 drives HCamActivity
 * and any other kind drives VCamActivity.
 */
public final class CameraTimerTask extends TimerTask {
   public final int kind;
   public final BaseActivity activity;
   public final int[] counter;

   public CameraTimerTask(BaseActivity activity, int[] counter, int kind) {
      this.kind = kind;
      this.activity = activity;
      this.counter = counter;
   }

   @Override
   public final void run() {
      int[] counter = this.counter;
      switch(this.kind) {
      default: {
         VCamActivity vActivity = (VCamActivity)this.activity;
         // When timerSeconds is zero the countdown is hidden (on the UI thread, as views must be)
         // and counter is left as it is.
         if (vActivity.timerSeconds == 0) {
            vActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  vActivity.binding.takeTimeoutLayout.setVisibility(View.GONE);
               }
            });
         } else {
            --counter[0];
            vActivity.playBellSound();
            if (counter[0] == 0) {
               // The reload is one above the limit. With timerSeconds 3 the ticks show 2 and 1,
               // post kind 0 at 0 and reset to 4, so the next tick shows 3 again.
               counter[0] = vActivity.timerSeconds + 1;
               vActivity.runOnUiThread(new ProgressRunnable(this, 0));
            } else {
               vActivity.runOnUiThread(new ProgressRunnable(this, 1));
            }
         }
         break;
      }
      case 0: {
         HCamActivity hActivity = (HCamActivity)this.activity;
         // When timerSeconds is zero, time-set is turned off and the countdown is hidden.
         // Otherwise the count cycles like the VCam branch and kind 0 takes the photo.
         if (hActivity.timerSeconds == 0) {
            hActivity.isTimeSetEnabled = Boolean.FALSE;
            hActivity.runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  hActivity.binding.takeTimeoutLayout.setVisibility(View.GONE);
               }
            });
         } else {
            --counter[0];
            hActivity.playBellSound();
            if (counter[0] == 0) {
               counter[0] = hActivity.timerSeconds + 1;
               hActivity.runOnUiThread(new HCamUiRunnable(this, 0));
            } else {
               hActivity.runOnUiThread(new HCamUiRunnable(this, 1));
            }
         }
      }
      }

   }
}
