package com.melvotra.ui;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.melvotra.base.BaseActivity;

public final class ActivityLayoutManager extends ItemTouchHelper.Callback {
   public final int kind;
   public final BaseActivity activity;

   public ActivityLayoutManager(BaseActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * Returns 789516 while the activity's isSelectionMode is false and 0 while it is true. Kind 0
    * reads an HCamActivity, others a VCamActivity.
    */
   @Override
   public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
      int none = 0;
      switch(this.kind) {
      default:
         return !((VCamActivity)activity).isSelectionMode ? 789516 : none;
      case 0:
         return !((HCamActivity)activity).isSelectionMode ? 789516 : none;
      }
   }

   /** Dragging never reorders: the strip is reordered by the move buttons. */
   @Override
   public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
      return false;
   }

   @Override
   public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
   }
}
