/*
 * Shows an export result on the ExportTask's popup with a matching sound: kind 0 means success.
 */
package com.melvotra.ui;

import task.ExportTask;

public final class ExportPopupRunnable implements Runnable {
   public final int kind;
   public final ExportTask host;

   public ExportPopupRunnable(ExportTask host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      ExportTask task = this.host;
      switch(this.kind) {
      // Any kind other than 0 lands here, so only 0 counts as success.
      default:
         task.popup.showFailure();
         task.activity.playFailSound();
         break;
      case 0:
         task.popup.showSuccess();
         task.activity.playSuccessSound();
      }

   }
}
