/*
 * Handles several StartActivity requests, chosen by kind; every reply goes through handleResponse.
 * Kind 0 reads a share offer and, on 200, opens a DownloadConfirmPopup naming the sending account.
 * Kinds 1 and 2 only react to code 400, which shows the message and logs out. Kind 3 ignores
 * everything. Other kinds report a share result on sharePopup with a sound. On error, kinds 1 and
 * 2 log out, kind 0 only logs, and the default kind shows failure and logs.
 */
package com.melvotra.ui;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.dh.melvotra.dialog.SharePopup;

import http.ResultCallback;
import model.ApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

import util.PrefsUtil;

public final class StartActivityCallback extends ResultCallback {
   public final int kind;
   public final StartActivity activity;

   public StartActivityCallback(StartActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onError(Exception e) {
      StartActivity activity = this.activity;
      switch(this.kind) {
      default:
         activity.sharePopup.showFailure();
         Log.e("TAGxxxx", "onError: " + e.getMessage());
         break;
      case 0:
         Log.e("TAGxxxx", "onError: " + e.getMessage());
         break;
      case 1:
         StartActivity.logout(activity);
         break;
      case 2:
         StartActivity.logout(activity);
         break;
      case 3:
      }

   }

   @Override
   public final void onResponse(int id, Object response) {
      // Every kind treats the reply the same way here: it is cast to String, and the kind is
      // checked again inside handleResponse.
      switch(this.kind) {
      default:
         this.handleResponse((String)response);
         break;
      case 0:
         this.handleResponse((String)response);
         break;
      case 1:
         this.handleResponse((String)response);
         break;
      case 2:
         this.handleResponse((String)response);
         break;
      case 3:
         this.handleResponse((String)response);
      }

   }

   public final void handleResponse(String response) {
      ApiResponse result;
      StartActivity activity = this.activity;
      switch(this.kind) {
      default:
         Log.e("TAGxxxx", "onResponse: " + response);
         // Only 200 counts as success in this kind. Any other code, 400 included, shows failure
         // without logging out.
         if (PrefsUtil.parseResponse(response).code == 200) {
            SharePopup popup = activity.sharePopup;
            // Hides the progress views, fills the success texts and image, and shows the result
            // layouts.
            popup.stLayout2.setVisibility(View.GONE);
            popup.stView.setVisibility(View.GONE);
            popup.okView.setText("成功");
            popup.okView2.setText("作品分享成功");
            popup.yesImg.setImageResource(DrawableResIds.yes);
            popup.okLayout.setVisibility(View.VISIBLE);
            popup.okLayout2.setVisibility(View.VISIBLE);
            activity.playSuccessSound();
         } else {
            activity.sharePopup.showFailure();
            activity.playFailSound();
         }
         break;
      case 0:
         Log.e("TAGxxxx", "onResponse: " + response);
         try {
            // The reply is parsed twice: as a raw JSONObject for its code and data, and as an
            // ApiResponse for the 400 check. Since 400 is checked first, a reply that is neither
            // 400 nor 200 does nothing.
            JSONObject reply = new JSONObject(response);
            result = PrefsUtil.parseResponse(response);
            if (result.code == 400) {
               activity.showToast(result.message);
               StartActivity.logout(activity);
            } else if (reply.getInt("code") == 200) {
               DownloadConfirmPopup popup = new DownloadConfirmPopup(this, activity.getApplicationContext(), reply);
               // data is itself a JSON string holding username; if it does not parse or lacks that
               // key, a JSONException results.
               String text = "来自(" + new JSONObject(reply.getString("data")).getString("username") + ")账号的分享，是否接收？";
               popup.titleView.setText(text);
               popup.setPopupGravity(Gravity.CENTER);
               popup.showPopupWindow();
            }
         } catch (JSONException e) {
            // Malformed JSON is rethrown unchecked, which aborts the callback.
            throw new RuntimeException(e);
         }
         break;
      case 1:
         result = PrefsUtil.parseResponse(response);
         if (result.code == 400) {
            activity.showToast(result.message);
            StartActivity.logout(activity);
         }
         break;
      case 2:
         result = PrefsUtil.parseResponse(response);
         if (result.code == 400) {
            activity.showToast(result.message);
            StartActivity.logout(activity);
         }
         break;
      // Kind 3 ignores replies.
      case 3:
      }

   }
}
