/*
 * Click handler for StartActivity. Kind 0 plays a click sound and opens StartChoicePopup; any
 * other kind runs beforeFinish and then closes the activity. showWindow and showItemPopup open the
 * delete and rename popups for a clip position, passing this listener and that position to each
 * popup.
 */
package com.melvotra.ui;

import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;

import listener.ClickListener;

import razerdp.basepopup.BasePopupWindow;

public final class StartActivityClickListener implements ClickListener {
   public final int kind;
   public final StartActivity activity;

   public StartActivityClickListener(StartActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   /**
    * The position is passed through unchecked; the popup receives it together with this listener.
    */
   public final void showWindow(int position) {
      BasePopupWindow window = new DeleteMoviePopup(this, this.activity.getApplicationContext(), position);
      window.setPopupGravity(Gravity.CENTER);
      window.showPopupWindow();
   }

   /**
    * The position must be a valid index into activity.movies. That clip's name fills the popup's
    * name field.
    */
   public final void showItemPopup(int position) {
      StartActivity activity = this.activity;
      RenameMoviePopup popup = new RenameMoviePopup(this, activity.getApplicationContext(), position);
      String title = activity.movies.get(position).name;
      popup.nameEdit.setText(title);
      popup.setPopupGravity(Gravity.CENTER);
      popup.showPopupWindow();
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      default:
         // beforeFinish is called first, then finish, in that order.
         StartActivity activity = this.activity;
         activity.beforeFinish();
         activity.finish();
         break;
      case 0:
         // Each click creates a new MediaPlayer for the sound, separate from any earlier one.
         MediaPlayer player = MediaPlayer.create(this.activity.getApplicationContext(), StringResIds.add_click);
         // The sound's player releases itself when the sound ends.
         player.setOnCompletionListener(MediaPlayer::release);
         player.start();
         BasePopupWindow window = new StartChoicePopup(this, this.activity.getApplicationContext());
         window.setPopupGravity(Gravity.CENTER);
         window.showPopupWindow();
      }

   }
}
