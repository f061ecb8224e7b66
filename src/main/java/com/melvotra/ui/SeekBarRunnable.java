/*
 * Runs one of three jobs, chosen by kind. Kinds 0 and 1 set seekbar1 on an HCam or VCam screen to
 * the range 0..position, select the whole range and make the bar visible. Any other kind refreshes
 * a SessionManager and passes a kind-2 copy of itself to TaskScheduler.postDelayed, with position
 * as the delay argument.
 */
package com.melvotra.ui;

import android.view.View;

import com.jaygoo.widget.RangeSeekBar;

import app.lib.logging.SessionManager;
import app.lib.logging.TaskScheduler;

public final class SeekBarRunnable implements Runnable {
   public final int kind;
   public final Object target;
   public final long position;

   public SeekBarRunnable(int kind, long position, Object target) {
      this.kind = kind;
      this.target = target;
      this.position = position;
   }

   @Override
   public final void run() {
      long position = this.position;
      Object target = this.target;
      switch(this.kind) {
      default: {
         SessionManager manager = (SessionManager)target;
         manager.refresh();
         // Kind 2 falls into this default branch again, so each run schedules the next one;
         // nothing here ends the chain.
         TaskScheduler.getInstance().postDelayed(new SeekBarRunnable(2, position, manager), position);
         break;
      }
      case 0: {
         androidx.appcompat.widget.TaskRunnable holder = (androidx.appcompat.widget.TaskRunnable)target;
         RangeSeekBar bar = ((HCamActivity)holder.target).binding.seekbar1;
         // The long becomes a float, so very large values lose precision. With 90000, the range is
         // 0..90000 with both thumbs at its ends.
         float max = position;
         // Keeps the bar's existing minInterval.
         bar.setRange(0.0F, max, bar.minInterval);
         Object owner = holder.target;
         ((HCamActivity)owner).binding.seekbar1.setProgress(0.0F, max);
         ((HCamActivity)owner).binding.seekbar1.setVisibility(View.VISIBLE);
         break;
      }
      case 1: {
         androidx.appcompat.widget.TaskRunnable holder = (androidx.appcompat.widget.TaskRunnable)target;
         RangeSeekBar bar = ((VCamActivity)holder.target).binding.seekbar1;
         float max = position;
         bar.setRange(0.0F, max, bar.minInterval);
         Object owner = holder.target;
         ((VCamActivity)owner).binding.seekbar1.setProgress(0.0F, max);
         ((VCamActivity)owner).binding.seekbar1.setVisibility(View.VISIBLE);
      }
      }

   }
}
