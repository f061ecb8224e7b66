/*
 * Music choice popup for HCamActivity, reached through the HCamActionListener that opened it. One
 * callback dismisses the popup and fetches the full music list from the server, handing the
 * response to ApiResultCallback in mode 2. The other, given a track URL, attaches an already
 * downloaded file to the selected shot and opens the record panel, or starts a download handled by
 * FileCallback in mode 1.
 */
package com.melvotra.ui;

import android.content.Context;
import android.util.Log;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.dialog.MusicPopup;

import model.ImageItem;
import http.HttpClient;
import http.HttpRequest;
import util.PrefsUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

class HCamMusicPopup extends MusicPopup {

    public final HCamActionListener listener;

    public HCamMusicPopup(final HCamActionListener listener, final Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onMusicDeleted() {
        dismiss();
        // The request carries an empty parameter list, and the loading indicator stays up until
        // the callback handles the response.
        BaseActivity activity = this.listener.activity;
        activity.showLoading("下载中");
        ApiResultCallback callback = new ApiResultCallback(2, activity);
        ArrayList params = new ArrayList<>();
        HttpRequest request = new HttpRequest("https://media.example/MmOPEZoLHr.php/api/getAllMusicList", null, null, params);
        (new HttpClient(request)).execute(callback);
    }

    @Override
    public final void onTypeChanged(final String url) {
        this.dismiss();
        HCamActivity activity = this.listener.activity;
        String fileName = PrefsUtil.fileNameFromUrl(url);
        File filesDir = activity.getExternalFilesDir(null);
        Objects.requireNonNull(filesDir);
        String filePath = filesDir.getAbsolutePath() + "/" + fileName;
        // A file already present under the name derived from the URL is reused without
        // downloading; it becomes the selected shot's recording, is saved, and the shot panel
        // gives way to the record panel.
        if (new File(filePath).exists()) {
            Log.e("TAGxxx", "YesClick: 文件存在");
            activity.recordList.get(activity.selectedIndex).recPath = filePath;
            activity.dbHelper.update(activity.recordList.get(activity.selectedIndex));
            activity.recordAdapter.notifyDataSetChanged();
            activity.setShotPanelVisible(false);
            HCamActivity.setShowRecLayout(activity, true);
            return;
        }
        Log.e("TAGxxx", "YesClick: " + activity.selectedIndex + " url:" + url + " filename:" + PrefsUtil.fileNameFromUrl(url));
        activity.showLoading("下载中");
        File downloadDir = activity.getExternalFilesDir(null);
        Objects.requireNonNull(downloadDir);
        String absolutePath = downloadDir.getAbsolutePath();
        // FileCallback gets the directory and name checked above, so the file is found on the next
        // selection of the same URL.
        PrefsUtil.download(url, new FileCallback(activity, absolutePath, fileName, 1));
    }
}
