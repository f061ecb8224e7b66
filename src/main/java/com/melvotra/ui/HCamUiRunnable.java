/*
 * Applies one self-timer tick on the HCam screen. Kind 0 means the count reached zero: the
 * countdown is hidden and a photo is taken. Any other kind shows the remaining count.
 */
package com.melvotra.ui;

import android.view.View;

public final class HCamUiRunnable implements Runnable {
   public final int kind;
   public final CameraTimerTask timerState;

   public HCamUiRunnable(CameraTimerTask timerState, int kind) {
      this.kind = kind;
      this.timerState = timerState;
   }

   @Override
   public final void run() {
      HCamActivity activity;
      CameraTimerTask task;
      switch(this.kind) {
      default:
         task = this.timerState;
         activity = (HCamActivity)task.activity;
         activity.binding.takeTimeoutLayout.setVisibility(View.VISIBLE);
         // counter[0] is the shared count that the timer task has already decremented.
         activity.binding.takeTimeoutView.setText(task.counter[0] + "");
         break;
      case 0:
         task = this.timerState;
         activity = (HCamActivity)task.activity;
         activity.binding.takeTimeoutLayout.setVisibility(View.GONE);
         activity.takePhoto();
      }

   }
}
