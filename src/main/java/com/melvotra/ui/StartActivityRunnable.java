/*
 * Shows a FileCommandRunnable's result, posted to the UI thread: kind 0 shows the success popup
 * with the success sound, any other kind the failure popup with the fail sound.
 */
package com.melvotra.ui;

public final class StartActivityRunnable implements Runnable {
   public final int kind;
   public final FileCommandRunnable host;

   public StartActivityRunnable(FileCommandRunnable host, int kind) {
      this.kind = kind;
      this.host = host;
   }

   @Override
   public final void run() {
      FileCommandRunnable command;
      switch(this.kind) {
      default:
         // host supplies both the popup and the activity.
         command = this.host;
         command.popup.showFailure();
         command.activity.playFailSound();
         break;
      case 0:
         command = this.host;
         command.popup.showSuccess();
         command.activity.playSuccessSound();
      }

   }
}
