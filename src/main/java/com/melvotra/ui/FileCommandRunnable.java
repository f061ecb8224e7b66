/*
 * Runs one FFmpeg command string and then settles its outcome. On return code 0 it deletes
 * outputPath and inputPath, saves file to the gallery, removes the app's "input" folder and posts
 * the success popup. On failure that is not a cancel it posts the failure popup and deletes file.
 * A cancelled run does neither. Popup updates go through runOnUiThread so that they run on the
 * main thread.
 */
package com.melvotra.ui;

import android.util.Log;

import com.dh.melvotra.dialog.ExportPopup;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.FFmpegSession;

import java.io.File;
import util.FileUtil;

public final class FileCommandRunnable implements Runnable {
   public final StartActivity activity;
   public final String url;
   public final String outputPath;
   public final String inputPath;
   public final File file;
   public final ExportPopup popup;

   public FileCommandRunnable(StartActivity activity, String url, String outputPath, String inputPath, File file, ExportPopup popup) {
      this.activity = activity;
      this.url = url;
      this.outputPath = outputPath;
      this.inputPath = inputPath;
      this.file = file;
      this.popup = popup;
   }

   @Override
   public final void run() {
      // FFmpegKit.execute blocks until the command ends, so this runnable is meant for a worker
      // thread.
      FFmpegSession session = FFmpegKit.execute(this.url);
      ReturnCode result = session.returnCode;
      boolean success;
      // A null return code counts as failure; only value 0 counts as success.
      if (result != null && result.value == 0) {
         success = true;
      } else {
         success = false;
      }

      File file = this.file;
      StartActivity activity = this.activity;
      if (success) {
         // Only outputPath and inputPath are removed; file is kept and saved to the gallery.
         File output = new File(this.outputPath);
         if (output.exists()) {
            output.delete();
         }

         File input = new File(this.inputPath);
         if (input.exists()) {
            input.delete();
         }

         FileUtil.saveToGallery(activity.getApplicationContext(), file);
         File inputDir = new File(activity.getExternalFilesDir(null), "input");
         if (inputDir.exists()) {
            FileUtil.deleteDir(inputDir.getAbsolutePath());
         }

         activity.runOnUiThread(new StartActivityRunnable(this, 0));
         Log.e("TAG888", String.format("Command SUCCESS with state %s and code %s %s", session.state, session.returnCode, session.getFailStackTrace()));
      } else if (!ReturnCode.isCancel(result)) {
         activity.runOnUiThread(new StartActivityRunnable(this, 1));
         if (file.exists()) {
            file.delete();
         }

         Log.e("TAG888", String.format("Command failed with state %s and rc %s.%s", session.state, session.returnCode, session.getFailStackTrace()));
      }

   }
}
