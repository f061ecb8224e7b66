package com.melvotra.ui;

import android.view.MotionEvent;
import android.view.View;

import com.dh.melvotra.base.BaseActivity;

public final class ActivityTouchListener implements View.OnTouchListener {
   public final int kind;
   public final BaseActivity activity;

   public ActivityTouchListener(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Only sets the activity's isScrolling flag (kind 0 HCam, otherwise VCam). Returning false lets
    * the view handle the touch as usual.
    */
   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      switch(this.kind) {
      default:
         ((VCamActivity)activity).isScrolling = true;
         return false;
      case 0:
         ((HCamActivity)activity).isScrolling = true;
         return false;
      }
   }
}
