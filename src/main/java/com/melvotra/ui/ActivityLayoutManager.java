package com.melvotra.ui;

import com.dh.melvotra.base.BaseActivity;

public final class ActivityLayoutManager extends androidx.recyclerview.widget.y_2 {
   public final int kind;
   public final BaseActivity activity;

   public ActivityLayoutManager(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Returns 789516 while the flag is false and 0 while it is true. Kind 0 reads isSelectionMode
    * and others read isCountingDown.
    */
   @Override
   public final int b() {
      int none = 0;
      BaseActivity activity = this.activity;
      switch(this.kind) {
      default:
         return !((VCamActivity)activity).isCountingDown ? 789516 : none;
      case 0:
         return !((HCamActivity)activity).isSelectionMode ? 789516 : none;
      }
   }
}
