/*
 * Carries out one UI follow-up chosen by kind, casting target to whatever that kind expects; a
 * target of the wrong type throws ClassCastException. Kinds 0 and 4 close the record layout on the
 * HCam or VCam screen, play the back sound, bring the strip back to the remembered item and clear
 * isPlaying. Kind 2 reports an export failure. Kind 3 starts the VCam self-timer countdown, which
 * a CameraTimerTask then advances once a second. Kind 1 and any unknown kind do nothing.
 */
package com.melvotra.ui;

import android.view.View;

import java.util.Timer;

import task.FfmpegCommandTask;
import task.ExportTask;

public final class CameraActionRunnable implements Runnable {
   public final int kind;
   /**
    * Has no fixed type; each case casts it differently.
    */
   public final Object target;

   public CameraActionRunnable(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      Object target = this.target;
      switch(this.kind) {
      // Expects an FfmpegCommandTask whose owner is an HCamActionListener. It leaves the record
      // view, goes back to recordStartIndex and clears isPlaying.
      case 0: {
         FfmpegCommandTask task = (FfmpegCommandTask)target;
         HCamActivity.setShowRecLayout(((HCamActionListener)task.owner).activity, false);
         Object owner = task.owner;
         ((HCamActionListener)owner).activity.playBackSound();
         HCamActivity activity = ((HCamActionListener)owner).activity;
         // Scrolls to recordStartIndex, redraws that item and centers it; the notifyDataSetChanged
         // after that then redraws every item.
         activity.recyclerView.scrollToPosition(activity.recordStartIndex);
         activity = ((HCamActionListener)owner).activity;
         activity.recordAdapter.notifyItemChanged(activity.recordStartIndex);
         activity = ((HCamActionListener)owner).activity;
         HCamActivity.scrollToCenter(activity, activity.recordStartIndex);
         ((HCamActionListener)owner).activity.recordAdapter.notifyDataSetChanged();
         ((HCamActionListener)owner).activity.isPlaying = false;
         break;
      }
      case 1:
      default:
         break;
      // Reports an export failure. The target must be an ExportTask.
      case 2: {
         ExportTask job = (ExportTask)target;
         job.popup.showFailure();
         job.activity.playFailSound();
         break;
      }
      // counter is a one-element array so this code and the CameraTimerTask share one value. It is
      // seeded with timerSeconds: with 5, the label first shows "5", and the first tick counts
      // down to 4.
      case 3: {
         int[] counter = new int[1];
         VCamActivity activity = ((VCamButtonHandler)target).activity;
         activity.isTimeSetEnabled = Boolean.TRUE;
         activity.setSettingsVisible(true);
         activity.playBellSound();
         activity.binding.takeTimeoutLayout.setOnClickListener(new ControlClickListener(activity, 4));
         counter[0] = activity.timerSeconds;
         activity.binding.takeTimeoutView.setText("" + counter[0]);
         activity.binding.takeTimeoutLayout.setVisibility(View.VISIBLE);
         Timer timer = new Timer();
         // Storing the Timer in recordTimer leaves it reachable through the activity. The first
         // tick fires after 1000 ms, not at once.
         activity.recordTimer = timer;
         timer.scheduleAtFixedRate(new CameraTimerTask(activity, counter, 1), 1000L, 1000L);
         break;
      }
      // Same steps as case 0, but for a VCam screen, using lastSelected and itemAdapter instead of
      // recordStartIndex and recordAdapter.
      case 4: {
         FfmpegCommandTask task = (FfmpegCommandTask)target;
         VCamActivity.setShowRecLayout(((VCamButtonHandler)task.owner).activity, false);
         Object owner = task.owner;
         ((VCamButtonHandler)owner).activity.playBackSound();
         VCamActivity activity = ((VCamButtonHandler)owner).activity;
         activity.recyclerView.scrollToPosition(activity.lastSelected);
         activity = ((VCamButtonHandler)owner).activity;
         activity.itemAdapter.notifyItemChanged(activity.lastSelected);
         activity = ((VCamButtonHandler)owner).activity;
         VCamActivity.scrollToCenter(activity, activity.lastSelected);
         ((VCamButtonHandler)owner).activity.itemAdapter.notifyDataSetChanged();
         ((VCamButtonHandler)owner).activity.isPlaying = false;
      }
      }

   }
}
