package com.melvotra.ui;

import android.util.Log;

import http.ResultCallback;

import java.util.List;

import util.PrefsUtil;

import model.ApiResponse;
import model.ImageItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the reply to one image upload. Many instances share the same counter arrays, so the last
 * reply to arrive can finish the batch.
 */
public final class ShareUploadCallback extends ResultCallback {
    public final StartActivity activity;
    public final List items;
    /**
     * These are single-element arrays so every callback in a batch reads and bumps one shared
     * count. totals[0] is the number of uploads expected.
     * After a failure totals[0] is -1.
     */
    public final int[] counters;
    public final int[] totals;

    public ShareUploadCallback(StartActivity startActivity, List items, int[] counters, int[] totals) {
        this.activity = startActivity;
        this.items = items;
        this.counters = counters;
        this.totals = totals;
    }

    @Override
    public final void onError(Exception e) {
        // Only the first failure of a batch reports; it sets totals[0] to -1, so later replies
        // neither report again nor finish the batch.
        if (this.totals[0] < 0) {
            return;
        }
        this.totals[0] = -1;
        this.activity.showToast("分享失败");
        this.activity.sharePopup.dismiss();
        this.activity.playDeleteSound();
    }

    @Override
    public final void onResponse(int id, Object reply) {
        String body = (String) reply;
        StartActivity startActivity = this.activity;
        List list = this.items;
        ApiResponse response = PrefsUtil.parseResponse(body);
        // Only code 1 counts as an upload. Any other reply is a failure.
        if (response.code != 1) {
            onError(new Exception(response.message));
        } else {
            try {
                JSONObject json = new JSONObject(response.data);
                String fullUrl = json.getString("fullurl");
                ((ImageItem) list.get(json.getInt("index"))).recPath = fullUrl;
                int[] done = this.counters;
                done[0] = done[0] + 1;
                // Once every image has been uploaded, continue with the whole list
                if (done[0] == this.totals[0]) {
                    startActivity.hideLoading();
                    startActivity.uploadImages(list);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
        Log.e("TAGxxxx", "onResponse: " + body);
    }
}
