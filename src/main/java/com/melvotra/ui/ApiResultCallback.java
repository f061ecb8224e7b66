/*
 * Turns the result of one network request into UI and storage updates for the screen that started
 * it. onResponse hands the body to handleResponse, which parses it with PrefsUtil.parseResponse
 * and branches on callbackType. onError resets the loading or share state of the same screen.
 * Success is code 200 everywhere except the share upload, where it is 1. Music list answers fill
 * an activity list and then call its download step. Video list answers append to the activity's
 * videos and install a MediaListAdapter whose clicks return through a DispatchClickListener
 * holding this callback.
 */
package com.melvotra.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import app.ui.adapter.MediaListAdapter;
import http.ResultCallback;
import model.ApiResponse;
import model.ClipSettings;
import model.ImageItem;
import model.MusicItem;
import model.VideoItem;
import util.PrefsUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import util.DbHelper;

/**
 * Routes one HTTP result to a screen chosen by callbackType. target must match the type: 0
 * DeleteAccountPopup, 1 DownloadConfirmPopup, 2 HCamActivity, 3 ApiCallback holding a
 * StartActivityClickListener, 4 VCamActivity, 5 VideoList2Activity, any other VideoListActivity. A
 * mismatch fails with ClassCastException.
 */
public final class ApiResultCallback extends ResultCallback {
    public final int callbackType;
    /**
     * Cast to the screen type for callbackType on every call; for type 3 it is an ApiCallback
     * whose own target, extra and payload are read in turn.
     */
    public final Object target;

    public ApiResultCallback(int callbackType, Object target) {
        this.callbackType = callbackType;
        this.target = target;
    }

    @Override
    public final void onResponse(int httpStatusCode, Object responsePayload) {
        // Every branch does the same thing: it casts the payload to String and passes it to
        // handleResponse, so a non-String payload throws ClassCastException here before any UI
        // work.
        switch (callbackType) {
            case 0:
                handleResponse((String) responsePayload);
                break;
            case 1:
                handleResponse((String) responsePayload);
                break;
            case 2:
                handleResponse((String) responsePayload);
                break;
            case 3:
                handleResponse((String) responsePayload);
                break;
            case 4:
                handleResponse((String) responsePayload);
                break;
            case 5:
                handleResponse((String) responsePayload);
                break;
            default:
                handleResponse((String) responsePayload);
                break;
        }

    }

    @Override
    public final void onError(Exception exception) {
        // Each branch restores the screen it serves after a failed request, by hiding its loading
        // indicator or closing the share flow; types 0 and 5 and the default also log the
        // exception message.
        switch (callbackType) {
            case 0://注销logout
                Log.e("TAGzzz", "onError: " + exception.getMessage());
                DeleteAccountPopup popup = (DeleteAccountPopup) target;
                popup.hostActivity.hideLoading();
                popup.hostActivity.showToast("注销失败");
                break;
            // No cleanup for type 1, so a failed request leaves the popup's state as it was.
            case 1:
                break;
            case 2://hcam music
                HCamActivity hCamActivity = (HCamActivity) target;
                hCamActivity.hideLoading();
                hCamActivity.showToast("网络请求失败");
                break;
            case 3://分享视频
                // Two-level lookup: the ApiCallback's own target is the StartActivityClickListener
                // whose activity owns the share popup; the upload's non-1 answer in handleResponse
                // runs this same failure path.
                ApiCallback pendingRequest = (ApiCallback) target;
                ((StartActivityClickListener)pendingRequest.target).activity.sharePopup.showFailure();
                ((StartActivityClickListener)pendingRequest.target).activity.onShareFinished();
                break;
            case 4://vcam music
                VCamActivity vCamActivity = (VCamActivity) target;
                vCamActivity.hideLoading();
                vCamActivity.showToast("网络请求失败");
                break;
            case 5:
                VideoList2Activity videoList2Activity = (VideoList2Activity) target;
                Log.e("TAGxxx", "onError: " + exception.getMessage());
                videoList2Activity.hideLoading();
                // Unlike the other branches, this one shows the raw exception message to the user.
                videoList2Activity.showToast(exception.getMessage());
                break;
            default:
                VideoListActivity videoListActivity = (VideoListActivity) target;
                Log.e("TAGxxx", "onError: " + exception.getMessage());
                videoListActivity.hideLoading();
                videoListActivity.showToast("网络连接失败");

                break;
        }

    }

    /**
     * Every branch except type 1 first parses the body with PrefsUtil.parseResponse and then
     * checks its code; a JSONException while reading list data is rethrown as a RuntimeException.
     */
    public final void handleResponse(String response) {

        switch (callbackType) {
            case 0://注销logout
                Log.e("TAGzzz", "onResponse: " + response);
                DeleteAccountPopup popup = (DeleteAccountPopup) target;
                ApiResponse resp = PrefsUtil.parseResponse(response);
                // Only code 200 logs out locally; any other code just hides the loading indicator,
                // with no message.
                if (resp.code == 200) {
                    //删除电影数据库
                    SQLiteDatabase database = popup.hostActivity.dbHelper.db;
                    // endTransaction in finally commits only if setTransactionSuccessful was
                    // reached, so an error in the delete rolls the movie table back.
                    database.beginTransaction();
                    try {
                        database.execSQL("Delete from  tb_movies ");
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    //删除imagedb
                    MainActivity mainActivity = popup.hostActivity;
                    DbHelper helper = mainActivity.dbHelper;
                    // All rows are read and the cursor closed before deleteItem is called, so it never runs
                    // while this cursor is open.
                    ArrayList<ImageItem> list = new ArrayList<>();
                    Cursor cursor = helper.db.rawQuery("select * from tb_imglist  ", new String[0]);
                    while (cursor.moveToNext()) {
                        ImageItem item = new ImageItem();
                        item.imagePath = cursor.getString(cursor.getColumnIndex("imagepath"));
                        item.recPath = cursor.getString(cursor.getColumnIndex("recpath"));
                        item.img = cursor.getString(cursor.getColumnIndex("img"));
                        item.sn = cursor.getInt(cursor.getColumnIndex("sn"));
                        item.id = cursor.getInt(cursor.getColumnIndex("_id"));
                        item.imgId = cursor.getInt(cursor.getColumnIndex("imgid"));
                        item.isDel = cursor.getInt(cursor.getColumnIndex("isdel"));
                        list.add(item);
                        Log.e("TAG888", "getImgList: sn: " + item.sn + " id:" + item.id + " rec:" + item.recPath);
                    }
                    cursor.close();
                    Log.e("TAGimg", "getImgList: " + list.size());
                    for (ImageItem item : list) {
                        // deleteItem receives the row _id as a string, so id 7 is passed as "7".
                        mainActivity.dbHelper.deleteItem("" + item.id);
                    }
                    // Credentials are blanked and the login and share flags set to "0" only after
                    // both tables are cleared, so an exception above leaves the stored login
                    // untouched.
                    PrefsUtil.putString(popup.hostActivity.getApplicationContext(), "username", "");
                    PrefsUtil.putString(popup.hostActivity.getApplicationContext(), "code", "");
                    PrefsUtil.putString(popup.hostActivity.getApplicationContext(), "token", "");
                    PrefsUtil.putString(popup.hostActivity.getApplicationContext(), "isLogin", "0");
                    PrefsUtil.putString(popup.hostActivity.getApplicationContext(), "isShare", "0");
                    // The account and school fields on MainActivity are reset to their logged-out
                    // text before the loading indicator is hidden.
                    popup.hostActivity.binding.myAccountView.setText("_______");
                    popup.hostActivity.binding.schoolView.setText("");
                    popup.hostActivity.hideLoading();
                } else {
                    popup.hostActivity.hideLoading();
                }

                break;
            case 1:
                // The value passed on comes from MainActivity.sharedState.code rather than from
                // the response, and is cast to String, so a non-String value there throws
                // ClassCastException.
                StartActivity startActivity = ((DownloadConfirmPopup) target).handler.activity;
                String sharedValue = (String) MainActivity.sharedState.code;
                startActivity.applySharedValue(sharedValue);
                break;
            case 2://hcam music
                HCamActivity hcam = (HCamActivity) target;
                // The loading indicator is hidden and downloadList cleared before the code is
                // checked, so a non-200 answer leaves an empty list and shows no message.
                hcam.hideLoading();
                ApiResponse hcamResponse = PrefsUtil.parseResponse(response);
                hcam.downloadList.clear();
                if (hcamResponse.code == 200) {
                    if (hcamResponse.data.isEmpty()) {
                        hcam.showToast("没有数据");
                    } else {
                        // The raw JSON array is saved under musicAllList before parsing, so it is
                        // stored even if an element later fails to parse.
                        PrefsUtil.putString(hcam.getApplicationContext(), "musicAllList", hcamResponse.data);
                        try {
                            JSONArray array = new JSONArray(hcamResponse.data);
                            if (array.length() == 0) {
                                hcam.showToast("没有数据");
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    // Each element is parsed again from its string form; a missing
                                    // weigh, name, stype or url key makes getString throw, and the
                                    // catch below rethrows that as a RuntimeException.
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    MusicItem item = new MusicItem();
                                    item.weigh = object.getString("weigh");
                                    item.name = object.getString("name");
                                    object.getString("stype");
                                    // The relative url is prefixed with the service host, so
                                    // "/a.mp3" becomes the host followed by "/a.mp3".
                                    item.url = "https://www.camera-service.example" + object.getString("url");
                                    hcam.downloadList.add(item);
                                }
                                // Called once, after the whole list is built, and only when the
                                // array has at least one entry.
                                HCamActivity.downloadAllFiles(hcam);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
                break;
            case 3://分享视频
                ApiResponse uploadResponse = PrefsUtil.parseResponse(response);
                // This endpoint signals success with code 1, not the 200 used by the other
                // branches.
                if (uploadResponse.code == 1) {
                    try {
                        JSONObject json = new JSONObject(uploadResponse.data);
                        // fullurl from the data object goes to shareMovie together with the list
                        // held in the ApiCallback's extra and the ClipSettings held in its
                        // payload.
                        String path = json.getString("fullurl");
                        StartActivity.shareMovie(((StartActivityClickListener)((ApiCallback) target).target).activity, (List) ((ApiCallback)target).extra,
                                (ClipSettings)((ApiCallback)target).payload,
                                path);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }else{
                    // Same failure handling as onError type 3, preceded by a toast of the server's
                    // message.
                    ApiCallback pendingRequest = (ApiCallback) target;
                    ((StartActivityClickListener)pendingRequest.target).activity.showToast(uploadResponse.message);
                    ((StartActivityClickListener)pendingRequest.target).activity.sharePopup.showFailure();
                    ((StartActivityClickListener)pendingRequest.target).activity.onShareFinished();
                }
                // Logged after either branch, but never reached when a JSONException escapes.
                Log.e("TAGxxxx", "onResponse: "+response);
                break;
            case 4://vcam music
                VCamActivity vCamActivity = (VCamActivity) target;
                vCamActivity.hideLoading();
                ApiResponse vcamResponse = PrefsUtil.parseResponse(response);
                // Same steps as the hcam branch, except that it fills pendingDownloads and ends by
                // opening the download popup.
                vCamActivity.pendingDownloads.clear();
                if (vcamResponse.code == 200) {
                    if (vcamResponse.data.isEmpty()) {
                        vCamActivity.showToast("没有数据");
                    } else {
                        PrefsUtil.putString(vCamActivity.getApplicationContext(), "musicAllList", vcamResponse.data);
                        try {
                            JSONArray array = new JSONArray(vcamResponse.data);
                            if (array.length() == 0) {
                                vCamActivity.showToast("没有数据");
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    MusicItem item = new MusicItem();
                                    item.weigh = object.getString("weigh");
                                    item.name = object.getString("name");
                                    object.getString("stype");
                                    item.url = "https://www.camera-service.example" + object.getString("url");
                                    vCamActivity.pendingDownloads.add(item);
                                }
                                VCamActivity.showDownloadPopup(vCamActivity);
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                }
                break;

            case 5:
                Log.e("TAGxxx", "onResponse: " + response);
                VideoList2Activity videoList2Activity = (VideoList2Activity) target;
                videoList2Activity.hideLoading();
                ApiResponse videoResponse = PrefsUtil.parseResponse(response);
                if (videoResponse.code == 200) {
                    if(videoResponse.data.isEmpty()){
                        videoList2Activity.showToast("没有数据");
                    }else{
                        try {
                            // Items are appended to videos without clearing it first, so a second
                            // response adds to the earlier entries.
                            JSONArray array = new JSONArray(videoResponse.data);
                            if (array.length() == 0) {
                                videoList2Activity.showToast("没有数据");
                                // An empty array returns before the adapter is built, so any
                                // existing adapter stays in place.
                                return;
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    VideoItem video = new VideoItem();
                                    video.url = object.getString("url");
                                    video.name = object.getString("name");
                                    // This list's JSON carries url and name only, so image is set
                                    // to an empty string.
                                    video.image = "";
                                    videoList2Activity.videos.add(video);
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                        ArrayList<VideoItem> videos = videoList2Activity.videos;
                        // The check counts every entry in videos, including entries left from
                        // earlier responses.
                        if (videos.size() > 0) {
                            // A new adapter in mode 3 replaces the old one; its click listener is
                            // attached after setAdapter and sends clicks back through
                            // DispatchClickListener type 4, which holds this callback.
                            videoList2Activity.adapter = new MediaListAdapter(videoList2Activity.getApplicationContext(), videos, 3);
                            videoList2Activity.binding.listView.setAdapter(videoList2Activity.adapter);
                            videoList2Activity.adapter.notifyDataSetChanged();
                            videoList2Activity.adapter.listener = new DispatchClickListener(4,this);
                        }
                    }

                } else {
                    // Non-200 answers show the server's message.
                    videoList2Activity.showToast(videoResponse.message);
                }
                break;
            default:
                Log.e("TAGxxx", "onResponse: " + response);
                // Same flow as type 5, except that items carry image, name and an integer vip, and
                // the adapter uses mode 4 with DispatchClickListener type 0.
                VideoListActivity videoListActivity = (VideoListActivity) target;
                videoListActivity.hideLoading();
                ApiResponse typeResponse = PrefsUtil.parseResponse(response);
                if (typeResponse.code == 200) {
                    if(typeResponse.data.isEmpty()){
                        videoListActivity.showToast("没有数据");
                    }else{
                        try {
                            JSONArray array = new JSONArray(typeResponse.data);
                            if (array.length() == 0) {
                                videoListActivity.showToast("没有数据");
                                return;
                            } else {
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = new JSONObject(array.get(i).toString());
                                    VideoItem video = new VideoItem();
                                    video.image = object.getString("image");
                                    video.name = object.getString("name");
                                    // getInt throws when vip is missing or not numeric, which ends
                                    // the loop through the RuntimeException below; the items added
                                    // before that stay in videos.
                                    video.vip = object.getInt("vip");
                                    videoListActivity.videos.add(video);
                                }
                            }
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }


                        ArrayList<VideoItem> videos = videoListActivity.videos;
                        if (videos.size() > 0) {
                            videoListActivity.adapter = new MediaListAdapter(videoListActivity.getApplicationContext(), videos, 4);
                            videoListActivity.binding.listView.setAdapter(videoListActivity.adapter);
                            videoListActivity.adapter.notifyDataSetChanged();
                            videoListActivity.adapter.listener = new DispatchClickListener(0,this);
                        }
                    }

                } else {
                    videoListActivity.showToast(typeResponse.message);
                }
                break;
        }


    }
}
