/*
 * Receives one downloaded image of a shared batch. On success it points the ImageItem at the file
 * and sets its imgId to index. An item with no recPath is stored in the database and counted in
 * downloadIndex, and the success popup appears when the count equals the size of images. An item
 * with a recPath starts a second download through FileCallback instead. A failed download shows
 * the download failure popup with the delete sound.
 */
package com.melvotra.ui;

import android.util.Log;

import http.ResponseCallback;
import model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.PrefsUtil;

public final class ShareDownloadCallback extends ResponseCallback {
   public final StartActivity activity;
   public final ImageItem item;
   public final int index;
   public final List images;
   public final String type;

   public ShareDownloadCallback(StartActivity activity, String dirPath, String fileName, ImageItem item, int index, ArrayList images, String type) {
      super(dirPath, fileName);
      this.activity = activity;
      this.item = item;
      this.index = index;
      this.images = images;
      this.type = type;
   }

   /**
    * A failed download ends the batch with the download failure.
    */
   @Override
   public final void onError(Exception e) {
      this.activity.sharePopup.showDownloadFailure();
      this.activity.playDeleteSound();
   }

   @Override
   public final void onResponse(int id, Object response) {
      File file = (File)response;
      // A null or missing file is ignored, so this item is not counted here.
      if (file != null && file.exists()) {
         ImageItem item = this.item;
         int groupId = item.imgId = this.index;
         item.img = file.getAbsolutePath();
         item.imagePath = file.getAbsolutePath();
         boolean noExtra = item.recPath.isEmpty();
         StartActivity activity = this.activity;
         if (!noExtra) {
            // The current time in milliseconds prefixes the name, so repeated downloads of one URL
            // get different file names.
            String fileName = System.currentTimeMillis() + "_" + PrefsUtil.fileNameFromUrl(item.recPath);
            PrefsUtil.download(item.recPath, new FileCallback(this, activity.getExternalFilesDir(null).getAbsolutePath(), fileName, 2));
         } else {
            item.imgId = groupId;
            item.recPath = "";
            activity.dbHelper.insertItem(item);
            // downloadIndex lives on the activity and is shared by the whole batch. With 4 images,
            // the fourth counted response shows success. The check is for equality, so counts past
            // the size never show it again.
            int count = ++activity.downloadIndex;
            List images = this.images;
            if (count == images.size()) {
               StartActivity.showDownloadSuccess(activity, this.type);
            }

            Log.e("TAGxxxx", "onResponse: downcount:" + activity.downloadIndex + " iamgesize:" + images.size());
         }
      }

   }
}
