/*
 * Routes download results to one of three owners by kind. onResponse casts the reply to File for
 * every kind and passes it to handleFile. onError sends kind 0 to handleFile(null), hides loading
 * and shows a toast for kind 1, and forwards other kinds to the owner. Kind 0 counts finished
 * downloads toward HCamActivity's downloadList. Kind 1 attaches the file to the selected record
 * and shows playback. Other kinds insert the item into StartActivity's database and count toward
 * the share batch.
 */
package com.melvotra.ui;

import android.util.Log;

import http.ResponseCallback;

import java.io.File;
import java.util.List;

import model.ImageItem;

/**
 * One download callback serves three owners. Kinds 0 and 1 expect an HCamActivity and any other
 * kind a ShareDownloadCallback; an owner of the wrong type makes the casts fail.
 */
public final class FileCallback extends ResponseCallback {
    public final int kind;
    public final Object owner;

    /**
     * dir and fileName go only to the ResponseCallback constructor; kind and owner are used only
     * in this class.
     */
    public FileCallback(Object owner, String dir, String fileName, int kind) {
        super(dir, fileName);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // http.ResultCallback
    public final void onError(Exception e) {
        switch (this.kind) {
            case 0:
                // An error counts like a success, so the batch still completes.
                handleFile(null);
                return;
            case 1:
                ((HCamActivity) this.owner).hideLoading();
                ((HCamActivity) this.owner).showToast("网络请求失败");
                return;
            default:
                ((ShareDownloadCallback) this.owner).onError(e);
                return;
        }
    }

    @Override // http.ResultCallback
    public final void onResponse(int statusCode, Object response) {
        switch (this.kind) {
            case 0:
                // All three branches are the same; a reply that is not a File throws
                // ClassCastException before handleFile runs.
                handleFile((File) response);
                return;
            case 1:
                handleFile((File) response);
                return;
            default:
                handleFile((File) response);
                return;
        }
    }

    public final void handleFile(File file) {
        switch (this.kind) {
            case 0:
                {
                    HCamActivity hCamActivity = (HCamActivity) this.owner;
                    // Success fires only when the count equals the list size exactly, so it must
                    // start at 0 for each batch; with 3 downloads, the third result (success or
                    // error) shows success.
                    hCamActivity.downloadCount++;
                    if (hCamActivity.downloadCount == hCamActivity.downloadList.size()) {
                        hCamActivity.sharePopup.showSuccess();
                        hCamActivity.playOkSound();
                        return;
                    }
                    return;
                }
            case 1:
                {
                    HCamActivity hCamActivity = (HCamActivity) this.owner;
                    hCamActivity.hideLoading();
                    // A null or missing file still hides loading but leaves the record unchanged.
                    // Otherwise selectedIndex picks the record to update, it is saved, the list
                    // refreshes and the playback layout opens.
                    if (file != null && file.exists()) {
                        hCamActivity.recordList.get(hCamActivity.selectedIndex).recPath = file.getAbsolutePath();
                        hCamActivity.dbHelper.update(hCamActivity.recordList.get(hCamActivity.selectedIndex));
                        hCamActivity.recordAdapter.notifyDataSetChanged();
                        hCamActivity.setShotPanelVisible(false);
                        HCamActivity.setShowRecLayout(hCamActivity, true);
                    }
                    Log.e("TAGxxx", "onResponse: " + file);
                    return;
                }
            default:
                // Here a missing file returns without counting, and errors never reach handleFile,
                // so a batch finishes only when every file arrives.
                if (file != null && file.exists()) {
                    ShareDownloadCallback shareTaskContext = (ShareDownloadCallback) this.owner;
                    ImageItem imageItem = shareTaskContext.item;
                    imageItem.imgId = shareTaskContext.index;
                    imageItem.recPath = file.getAbsolutePath();
                    StartActivity startActivity = shareTaskContext.activity;
                    startActivity.dbHelper.insertItem(shareTaskContext.item);
                    // downloadIndex lives on the StartActivity and is shared by every callback in
                    // the batch; with 4 images the fourth saved file triggers showDownloadSuccess.
                    int downloaded = startActivity.downloadIndex + 1;
                    startActivity.downloadIndex = downloaded;
                    List list = shareTaskContext.images;
                    if (downloaded == list.size()) {
                        StartActivity.showDownloadSuccess(startActivity, shareTaskContext.type);
                    }
                    Log.e("TAGxxxx", "onResponse: downcount:" + startActivity.downloadIndex + " iamgesize:" + list.size());
                    return;
                }
                return;
        }
    }
}
