/*
 * Completes a download for a VCamActivity in one of two ways chosen by id. With id 0, every
 * callback counts toward a batch on the activity, including failures routed through onError, and
 * the last one closes the share popup. Any other id ends a single download: it hides the loading
 * view and, on error, shows a toast. onResponse passes the downloaded File to handleFile.
 */
package com.melvotra.ui;

import android.util.Log;

import java.io.File;

public final class DownloadCallback extends http.ResponseCallback {
    public final int id;
    public final VCamActivity activity;

    public DownloadCallback(VCamActivity activity, String dir, String fileName, int id) {
        super(dir, fileName);
        this.id = id;
        this.activity = activity;
    }

    @Override
    public void onError(Exception e) {
        switch (id) {
            case 0:
                // An error counts like a success, so the batch still completes.
                handleFile(null);
                break;
            default:
                activity.hideLoading();
                activity.showToast("网络请求失败");
                break;
        }
    }

    @Override
    public void onResponse(int statusCode, Object response) {
        handleFile((File) response);
    }

    public void handleFile(File file) {
        switch (id) {
            case 0:
                activity.downloadedCount++;
                // This fires when the count equals the pending size. With 3 pending downloads, the
                // third callback closes the popup and plays the sound.
                if (activity.downloadedCount == activity.pendingDownloads.size()) {
                    activity.sharePopup.dismiss();
                    activity.playOkSound();
                }
                break;
            default:
                activity.hideLoading();
                // Only an existing file sets the centred item's recPath, saves that item through
                // dbHelper and switches to the record layout.
                if (file != null && file.exists()) {
                    activity.items.get(activity.centerIndex).recPath = file.getAbsolutePath();
                    activity.dbHelper.update(activity.items.get(activity.centerIndex));
                    activity.itemAdapter.notifyDataSetChanged();
                    activity.setShotPanelVisible(false);
                    VCamActivity.setShowRecLayout(activity, true);
                }
                Log.e("TAGxxx", "onResponse: " + file);
                break;
        }
    }

}
