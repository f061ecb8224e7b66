/*
 * Handles the reply that comes before exporting a movie. A 400 reply shows the message and logs
 * out, and an error also logs out. Any other reply stores requestCode as pendingPosition and
 * exports that movie.
 */
package com.melvotra.ui;

import http.ResultCallback;
import model.ApiResponse;

import util.PrefsUtil;

public final class StartActivityResponseCallback extends ResultCallback {
   public final StartActivityClickListener listener;
   public final int requestCode;

   public StartActivityResponseCallback(StartActivityClickListener listener, int requestCode) {
      this.listener = listener;
      this.requestCode = requestCode;
   }

   @Override
   public final void onError(Exception e) {
      StartActivity.logout(this.listener.activity);
   }

   @Override
   public final void onResponse(int id, Object response) {
      ApiResponse result = PrefsUtil.parseResponse((String)response);
      if (result.code == 400) {
         listener.activity.showToast(result.message);
         StartActivity.logout(listener.activity);
      } else {
         StartActivity activity = listener.activity;
         // requestCode serves as the movie position; pendingPosition is set to it before
         // exportMovie receives the same value.
         activity.exportMovie(activity.pendingPosition = this.requestCode);
      }

   }
}
