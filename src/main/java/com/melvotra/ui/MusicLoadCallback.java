/*
 * Handles HTTP results for two flows, chosen by kind. Kind 0 targets StartActivity, with extra a
 * list of ImageItem. On a 200 reply, the reply's data becomes every item's imgId and each item
 * becomes an ExportItem; files that exist are uploaded through ApiCallback instances that share
 * one counter. A 400 reply logs out. Other kinds target MusicPopup: the reply's JSON array fills
 * localMusicList, and on a network error the cached "musicAllList" preference is used instead,
 * filtered by stype. loading is reset on each empty or failed path.
 */
package com.melvotra.ui;

import android.util.Log;

import com.dh.melvotra.dialog.MusicPopup;

import http.ResultCallback;
import model.ApiResponse;
import model.ExportItem;
import model.ImageItem;
import model.MusicItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.PrefsUtil;

public final class MusicLoadCallback extends ResultCallback {
   public final int kind;
   public final Object target;
   public final Object extra;

   public MusicLoadCallback(Object target, int kind, Object extra) {
      this.kind = kind;
      this.target = target;
      this.extra = extra;
   }

   @Override
   public final void onError(Exception e) {
      switch(this.kind) {
      default:
         MusicPopup popup = (MusicPopup)this.target;
         popup.loading = false;
         // The cache is read only when the request fails. An empty cache leaves localMusicList
         // untouched.
         String cached = PrefsUtil.getString(popup.context, "musicAllList", "");
         if (!cached.isEmpty()) {
            // The list is cleared before parsing, so a malformed cache leaves it empty, and the
            // JSONException is then rethrown.
            popup.localMusicList.clear();

            try {
               JSONArray array = new JSONArray(cached);
               if (array.length() == 0) {
                  popup.loading = false;
               } else {
                  for(int i = 0; i < array.length(); ++i) {
                     JSONObject object = new JSONObject(array.get(i).toString());
                     MusicItem item = new MusicItem();
                     item.weigh = object.getString("weigh");
                     item.name = object.getString("name");
                     item.url = object.getString("url");
                     // Only cached entries whose stype equals extra are kept; with extra "2", an
                     // entry with stype "1" is skipped. An entry lacking any of these keys makes
                     // getString throw.
                     if (object.getString("stype").equals((String)this.extra)) {
                        popup.localMusicList.add(item);
                     }
                  }

                  MusicPopup.initLocalList(popup);
               }
            } catch (JSONException jsonException) {
               popup.loading = false;
               // Rethrown unchecked, after loading has been reset, so one bad entry aborts the
               // whole callback.
               throw new RuntimeException(jsonException);
            }
         }
         break;
      case 0:
         ((StartActivity)this.target).sharePopup.showFailure();
      }

   }

   @Override
   public final void onResponse(int id, Object response) {
      switch(this.kind) {
      default:
         // Both branches pass the reply on as a String; a response of any other type throws
         // ClassCastException.
         this.handleResponse((String)response);
         break;
      case 0:
         this.handleResponse((String)response);
      }

   }

   public final void handleResponse(String response) {
      switch(this.kind) {
      default: {
         ApiResponse result = PrefsUtil.parseResponse(response);
         if (result.code != 200) {
            ((MusicPopup)this.target).loading = false;
            return;
         }

         // Empty data ends the request without touching the list.
         if (result.data.isEmpty()) {
            ((MusicPopup)this.target).loading = false;
            return;
         }

         try {
            // Items are appended here; localMusicList is not cleared on this path.
            JSONArray array = new JSONArray(result.data);
            if (array.length() == 0) {
               ((MusicPopup)this.target).loading = false;
            } else {
               for(int i = 0; i < array.length(); ++i) {
                  JSONObject object = new JSONObject(array.get(i).toString());
                  MusicItem item = new MusicItem();
                  item.weigh = object.getString("weigh");
                  item.name = object.getString("name");
                  item.url = object.getString("url");
                  // Unlike the cached path, this one does not filter by stype; the read only
                  // throws if the key is missing.
                  object.getString("stype");
                  ((MusicPopup)this.target).localMusicList.add(item);
               }

               MusicPopup.initLocalList((MusicPopup)this.target);
            }
         } catch (JSONException e) {
            ((MusicPopup)this.target).loading = false;
            throw new RuntimeException(e);
         }
         break;
      }
      case 0: {
         Log.e("TAGxxxx", "onResponse: " + response);
         ApiResponse result = PrefsUtil.parseResponse(response);
         int code = result.code;
         StartActivity activity = (StartActivity)this.target;
         // A 400 reply shows the server message, logs out and closes the share popup, with no
         // uploads.
         if (code == 400) {
            activity.showToast(result.message);
            StartActivity.logout(activity);
            activity.sharePopup.dismiss();
            return;
         }

         if (code == 200) {
            String data = result.data;
            ArrayList list = new ArrayList<>();

            for(int i = 0; i < ((List)this.extra).size(); ++i) {
               List items = (List)this.extra;
               ImageItem item = (ImageItem)items.get(i);
               // data must be an integer string, or parseInt throws NumberFormatException. Every
               // item gets the same imgId.
               item.imgId = Integer.parseInt(data);
               list.add(new ExportItem(item.img, item.recPath.isEmpty() ? "" : item.recPath));
            }

            // One counter shared by every ApiCallback made below.
            int[] uploaded = new int[]{0};

            // The loop starts one upload per existing file, passing its list position i.
            for(int i = 0; i < list.size(); ++i) {
               File file = new File(((ExportItem)list.get(i)).path);
               // Missing files are skipped without shrinking list, so the upload index stays equal
               // to the list position; they count as done.
               if (file.exists()) {
                  PrefsUtil.uploadFile(file, i, new ApiCallback(this, uploaded, list, 3));
               } else {
                  uploaded[0]++;
               }
            }
            // With an empty list, or with every file missing (3 items all absent give uploaded 3),
            // uploadFiles runs right here. Once any upload has started, the check fails and
            // uploadFiles is not called at this point.
            if (uploaded[0] == list.size()) {
               StartActivity.uploadFiles(activity, (List)this.extra, list);
            }
            return;
         }

         // Any code other than 200 or 400 shows the failure popup with the fail sound.
         activity.sharePopup.showFailure();
         activity.playFailSound();
      }
      }

   }
}
