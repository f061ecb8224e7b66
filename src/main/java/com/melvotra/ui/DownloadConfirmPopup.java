/*
 * Asks whether to download a project that was shared to the user. Cancelling asks the server to
 * delete the pending share by its id. Confirming shows the download progress popup with a spinning
 * icon. It then parses the reply's data field as the project and its msg field as a JSON array of
 * images, inserts the project as a remote one, and starts one download per image. Both fields
 * arrive as JSON text inside strings, so each is parsed a second time.
 */
package com.melvotra.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dh.melvotra.dialog.DeletePopup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.PrefsUtil;
import model.ClipSettings;
import model.ImageItem;

/**
 * 分享作品下载确认窗口
 */
class DownloadConfirmPopup extends DeletePopup {
    public final StartActivityCallback handler;
    public final JSONObject response;

    public DownloadConfirmPopup(StartActivityCallback handler, Context context, JSONObject response) {
        super(context);
        this.handler = handler;
        this.response = response;
    }

    @Override
    public final void onCancel() {
        try {
            // The share id sits inside the data string, which must be parsed first; a
            // JSONException here is rethrown unchecked rather than shown to the user.
            PrefsUtil.deleteRemote(new JSONObject(response.getString("data")).getString("id"),
                    new ApiResultCallback(1, this));
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onConfirm() {
        StartActivity activity = handler.activity;
        try {
            List<ClipSettings> list = new ArrayList<>();
            ArrayList<ImageItem> imgList = new ArrayList<>();

            // The popup is stored on the activity, so StartActivity.showDownloadSuccess and the
            // failure branches below can change this same window.
            activity.sharePopup = new StartSharePopup(activity, activity.getApplicationContext());
            activity.sharePopup.setPopupGravity(Gravity.CENTER);
            activity.sharePopup.stView.setText("作品下载中...");
            activity.sharePopup.showPopupWindow();
            Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.rotaterepeat);
            animation.setInterpolator(new LinearInterpolator());
            activity.sharePopup.loadingImg.startAnimation(animation);

            JSONObject share = new JSONObject(response.getString("data"));
            ClipSettings clip = new ClipSettings();
            clip.fps = share.getInt("fps");
            clip.ish = share.getInt("ish");
            clip.image = share.getString("image");
            clip.name = share.getString("name");
            // linkId keeps the server's share id and is handed to every download callback.
            clip.linkId = share.getString("id");
            // The copy is owned by the user doing the download, so loadMovies lists it under that
            // user.
            clip.username = activity.username;
            list.add(clip);

            JSONArray images = new JSONArray(response.getString("msg"));
            for (int i = 0; i < images.length(); i++) {
                JSONObject imageJson = images.getJSONObject(i);
                ImageItem item = new ImageItem();
                item.img = imageJson.getString("img");
                item.imagePath = imageJson.getString("imagepath");
                item.recPath = imageJson.getString("recpath");
                item.sn = imageJson.getInt("sn");
                imgList.add(item);
            }
            Log.e("TAGxxxx", "list: "+list.size()+" imglist:"+imgList.size());
            // At this point list always holds the one parsed project, so the check turns on
            // imgList. An empty image array goes to the failure state.
            if(list.size() > 0 && imgList.size() > 0) {
                ClipSettings movie = list.get(0);
                movie.isRemote = 1;
                String linkId = movie.linkId;
                // isRemote is set to 1 before the insert. Downloads start only when the returned
                // row id is positive, and that id is passed to each callback.
                int movieId = activity.dbHelper.insertMovie(movie);
                if(movieId > 0) {
                    // The counter on the activity is reset to 0 before the batch starts, and every
                    // callback receives the same activity and the whole imgList.
                    activity.downloadIndex = 0;
                    for (int i = 0; i < imgList.size(); i++) {
                        ImageItem imgItem = imgList.get(i);
                        // File names are the current time in milliseconds plus the image's
                        // file name.
                        String filename = System.currentTimeMillis() + "_" + PrefsUtil.fileNameFromUrl(imgItem.img);
                        // Every file goes to the root of the app's external files directory.
                        String path = activity.getExternalFilesDir(null).getAbsolutePath();
                        // All downloads are started in this loop without waiting on each other.
                        // Each callback gets its own target name and the item it belongs to.
                        PrefsUtil.download(imgItem.img,
                                new ShareDownloadCallback(activity, path, filename, imgItem, movieId, imgList,linkId));
                    }
                }
            }else{
                activity.sharePopup.showDownloadFailure();
                activity.playDeleteSound();
            }
        }catch (JSONException ex){
            // The failure state is also shown when a field is missing or the text is not valid
            // JSON.
            ex.printStackTrace();
            // A reply missing a field or not valid JSON ends in the failure state too.
            activity.sharePopup.showDownloadFailure();
            activity.playDeleteSound();
        }
    }
}
