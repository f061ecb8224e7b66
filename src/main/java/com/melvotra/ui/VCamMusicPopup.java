/*
 * Handles choices from the music popup for the centered shot. onTypeChanged takes a music URL and
 * uses its last path segment as the file name. If that file already exists in the external files
 * directory, it becomes the item's recPath, is saved and opens the loop panel; otherwise loading
 * is shown and a DownloadCallback with int 1 fetches it. onMusicDeleted shows loading and requests
 * the full music list through ApiResultCallback with int 4.
 */
package com.melvotra.ui;

import android.content.Context;
import android.util.Log;

import com.dh.melvotra.dialog.MusicPopup;

import http.HttpClient;
import http.HttpRequest;
import util.PrefsUtil;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Objects;

class VCamMusicPopup extends MusicPopup {
    public final VCamButtonHandler buttonHandler;

    public VCamMusicPopup(VCamButtonHandler handler, Context context) {
        super(context);
        this.buttonHandler = handler;
    }

    @Override
    public final void onTypeChanged(String musicUrl) {
        dismiss();
        VCamActivity activity = buttonHandler.activity;
        String fileName = "";

        try {
            URL url = new URL(musicUrl);
            String path = url.getPath();
            int lastSlash = path.lastIndexOf('/');
            // Example: the path /music/a.mp3 has its last slash at index 6, which gives the name
            // a.mp3.
            if (lastSlash != -1 && lastSlash < path.length() - 1) {
                fileName = path.substring(lastSlash + 1);
            }
        } catch (Exception ignored) {
        }

        //拼接本地地址
        String localPath = (Objects.requireNonNull(activity.getExternalFilesDir(null))).getAbsolutePath() + "/" + fileName;
        //判断本地地址是否存在
        File file = new File(localPath);
        if (file.exists()) {
            Log.e("TAGxxx", "YesClick: " + "文件存在");
            //设置为当前项目的音乐
            activity.items.get(activity.centerIndex).recPath = localPath;
            activity.dbHelper.update(activity.items.get(activity.centerIndex));
            activity.itemAdapter.notifyDataSetChanged();
            activity.setShotPanelVisible(false);
            VCamActivity.setShowRecLayout(activity, true);
        } else {
            Log.e("TAGxxx", "YesClick: " + "文件不存在");
            activity.showLoading("下载中");
            String outputDir = (Objects.requireNonNull(activity.getExternalFilesDir(null))).getAbsolutePath();
            PrefsUtil.download(musicUrl, new DownloadCallback(activity, outputDir, fileName, 1));
        }
    }

    @Override
    public final void onMusicDeleted() {
        dismiss();
        VCamActivity activity = buttonHandler.activity;
        activity.showLoading("下载中");
        ApiResultCallback callback = new ApiResultCallback(4, activity);

        ArrayList list = new ArrayList<>();
        // Two constructor arguments are null and the last is an empty list; execute hands the
        // response to callback.
        HttpRequest request = new HttpRequest("https://api.example/MmOPEZoLHr.php/api/getAllMusicList", null, null, list);
        HttpClient client = new HttpClient(request);
        client.execute(callback);
    }
}
