/*
 * Routes one network result to the screen that made the request. The kind chooses the branch and
 * fixes how target, payload and extra are cast. Bodies arrive through onResponse as a string and
 * go to handleResponse, and errors go to onError; the upload branch also sends failed responses
 * there. Kind 0 handles a video-type activation code, kind 1 a login, and kind 2 a session check
 * that may start an image upload before sharing. The default kind handles one image upload,
 * counted in a shared int array until the batch is done. Results go to preferences, static
 * MainActivity state and the target's views.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import com.dh.melvotra.dialog.SharePopup;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import model.UserInfo;

import http.ResultCallback;

import util.PrefsUtil;

import model.ApiResponse;
import model.ClipSettings;
import model.ImageItem;

/**
 * The kind fixes the types behind target, payload and extra. Kind 0 reports to a
 * VideoListActivity, 1 to a MainActivity, 2 to a StartActivityClickListener, and any other kind to a
 * MusicLoadCallback.
 */
public final class ApiCallback extends ResultCallback {

    /**
     * Set once in the constructor and read by every branch, so the constructor arguments (target,
     * payload, extra, kind) must match the types the chosen branch casts them to.
     */
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public ApiCallback(Object target, Object payload, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void onResponse(int code, Object eventData) {
        // The status code is ignored; eventData must be the body as a String or the cast throws,
        // and every outcome is decided by the code parsed from that body.
        handleResponse((String) eventData);
    }

    @Override
    public final void onError(Exception exception) {
        // Each branch undoes what the request started: kinds 0 and 1 hide loading, kind 2 treats
        // any failure as an expired session and logs out, and the default branch reports a share
        // failure on the StartActivity's sharePopup.
        switch (this.kind) {
            case 0:
                Log.e("TAGxxx", "onError: " + exception.getMessage());
                VideoListActivity videoListActivity = (VideoListActivity) target;
                videoListActivity.hideLoading();
                videoListActivity.showToast(exception.getMessage());
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.hideLoading();
                mainActivity.showToast("登录失败");
                return;
            case 2:
                StartActivityClickListener holder = (StartActivityClickListener) target;
                holder.activity.showToast("登录过期，请重新登录");
                StartActivity.logout(holder.activity);
                return;
            default:
                StartActivity activity = (StartActivity) ((MusicLoadCallback) target).target;
                activity.showToast("分享失败");
                activity.sharePopup.showFailure();
                return;
        }
    }

    public final void handleResponse(String data) {
        switch (this.kind) {
            case 0:
                Log.e("TAGxxx", "onResponse: " + data);
                VideoListActivity videoListActivity = (VideoListActivity) target;
                videoListActivity.hideLoading();
                ApiResponse apiResponse = PrefsUtil.parseResponse(data);
                // Any code but 200 rejects the activation: the stored vifcode is blanked and a
                // VideoNamePopup built with this callback asks again with an empty field.
                if (apiResponse.code != 200) {
                    PrefsUtil.putString(videoListActivity.getApplicationContext(), "vifcode", "");
                    videoListActivity.showToast(apiResponse.message);
                    Context applicationContext = videoListActivity.getApplicationContext();
                    VideoNamePopup dialog = new VideoNamePopup(this, applicationContext);
                    dialog.nameEdit.setText("");
                    dialog.titleView.setVisibility(View.VISIBLE);
                    dialog.setPopupGravity(Gravity.CENTER);
                    dialog.showPopupWindow();
                } else {
                    // On success payload is the type name and extra its code; the code is saved
                    // with the type name as key so later taps can reuse it, and the same pair is
                    // passed to VideoList2Activity.
                    PrefsUtil.putString(videoListActivity.getApplicationContext(), (String) payload, (String) extra);
                    PrefsUtil.putString(videoListActivity.getApplicationContext(), "isExport", "1");
                    videoListActivity.startActivity(new Intent(videoListActivity.getApplicationContext(), VideoList2Activity.class).putExtra("type", (String) payload).putExtra("vifcode", (String) extra));
                    videoListActivity.showToast("激活成功");
                }
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) target;
                mainActivity.hideLoading();
                ApiResponse loginResponse = PrefsUtil.parseResponse(data);
                // Success stores the entered username (payload) and code (extra), then replaces
                // the static MainActivity.sharedState with a fresh UserInfo filled from the JSON
                // in the data field.
                if (loginResponse.code == 200) {
                    mainActivity.showToast("登录成功");
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "username", (String) payload);
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "code", (String) extra);
                    MainActivity.sharedState = new UserInfo();
                    try {
                        // The data must hold usertype, code, school and token; a missing field or
                        // bad JSON is rethrown unchecked, and preference writes made before it
                        // stay in place.
                        JSONObject userJson = new JSONObject(loginResponse.data);
                        MainActivity.sharedState.userType = userJson.getInt("usertype");
                        MainActivity.sharedState.code = userJson.getString("code");
                        MainActivity.sharedState.school = userJson.getString("school");
                        PrefsUtil.putString(((MainActivity) target).getApplicationContext(), "token", userJson.getString("token"));
                        MainActivity.sharedState.username = (String) payload;
                        ((MainActivity) target).binding.myAccountView.setText((String) payload);
                        ((MainActivity) target).binding.schoolView.setText((String) MainActivity.sharedState.school);
                        if (MainActivity.sharedState.userType == 0) {
                            PrefsUtil.putString(((MainActivity) target).getApplicationContext(), "isShare", "1");
                        } else {
                            PrefsUtil.putString(((MainActivity) target).getApplicationContext(), "isShare", "0");
                        }
                        PrefsUtil.putString(((MainActivity) target).getApplicationContext(), "isLogin", "1");
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    // A rejected login clears every stored credential and flag and resets both
                    // labels, so the app reads as logged out even after an earlier success.
                    mainActivity.showToast(loginResponse.message);
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "username", "");
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "code", "");
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "token", "");
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "isLogin", "0");
                    PrefsUtil.putString(mainActivity.getApplicationContext(), "isShare", "0");
                    mainActivity.binding.myAccountView.setText("_______");
                    mainActivity.binding.schoolView.setText("");
                }
                return;
            case 2:
                ApiResponse sessionResponse = PrefsUtil.parseResponse(data);
                // Only code 400 counts as an expired session; any other code goes on to sharing.
                if (sessionResponse.code == 400) {
                    ((StartActivityClickListener) target).activity.showToast(sessionResponse.message);
                    StartActivity.logout(((StartActivityClickListener) target).activity);
                } else {
                    StartActivity activity = ((StartActivityClickListener) target).activity;
                    // A new SharePopup with a spinning loader replaces any earlier one;
                    // default-kind callbacks later report failure through this same field.
                    activity.sharePopup = new SharePopup(activity.getApplicationContext());
                    activity.sharePopup.setPopupGravity(Gravity.CENTER);
                    activity.sharePopup.stView.setText("作品分享中...");
                    activity.sharePopup.showPopupWindow();
                    Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.rotaterepeat);
                    animation.setInterpolator(new LinearInterpolator());
                    activity.sharePopup.loadingImg.startAnimation(animation);
                    ClipSettings clipSettings = (ClipSettings) payload;
                    // The cover image is uploaded only when its path is non-empty and the file
                    // exists, with the result going to an ApiResultCallback of kind 3 that holds
                    // this callback; otherwise sharing starts at once with an empty string as the
                    // last argument.
                    if (!clipSettings.image.isEmpty()) {
                        File file = new File(clipSettings.image);
                        if (file.exists()) {
                            PrefsUtil.uploadFile(file, 0, new ApiResultCallback(3, this));
                        } else {
                            StartActivity.shareMovie(activity, (List) extra, clipSettings, "");
                        }
                    } else {
                        StartActivity.shareMovie(activity, (List) extra, clipSettings, "");
                    }
                }
                return;
            default:
                ApiResponse uploadResponse = PrefsUtil.parseResponse(data);
                // Upload success is code 1, not the 200 used by the other kinds. The returned
                // index chooses which ImageItem in the MusicLoadCallback's list receives the full
                // URL, so uploads may finish in any order.
                if (uploadResponse.code == 1) {
                    try {
                        JSONObject uploadJson = new JSONObject(uploadResponse.data);
                        String fullUrl = uploadJson.getString("fullurl");
                        int index = uploadJson.getInt("index");
                        ((ImageItem) ((List) ((MusicLoadCallback) target).extra).get(index)).img = fullUrl;
                        ((ImageItem) ((List) ((MusicLoadCallback) target).extra).get(index)).imagePath = fullUrl;
                        // payload is a one-element int array used as a mutable counter, so
                        // callbacks built with the same array add to one count; extra's size is
                        // the number of uploads expected.
                        int[] uploaded = ((int[]) payload);
                        uploaded[0] = uploaded[0] + 1;
                        Log.e("TAGxxxx", "count: " + uploaded[0] + " size:" + ((List) extra).size());
                        // uploadFiles runs once, when every image has succeeded: with 3 images,
                        // the third success reaches 3. A response without code 1 is a failure.
                        if (uploaded[0] == ((List) extra).size()) {
                            StartActivity.uploadFiles((StartActivity) ((MusicLoadCallback) target).target, (List) ((MusicLoadCallback) target).extra, (List) extra);
                        }
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    onError(new Exception(uploadResponse.message));
                }
                Log.e("TAGxxxx", "onResponse: " + data);
                return;
        }
    }
}
