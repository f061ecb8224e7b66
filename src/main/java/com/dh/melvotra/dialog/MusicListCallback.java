/*
 * Takes the result of the request for online music categories and fills MusicPopup's online list
 * with one MusicItem per JSON entry, keeping only its image and name, then calls initOnlineList. A
 * successful response stores its raw data array in preferences under musicTypeList, and a failed
 * request rebuilds the list from that stored copy instead. Any JSONException, such as a missing
 * image or name key, is rethrown as an unchecked RuntimeException.
 */
package com.dh.melvotra.dialog;

import android.util.Log;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.ApiResponse;
import model.MusicItem;
import http.ResultCallback;
import util.PrefsUtil;

public final class MusicListCallback extends ResultCallback {
    public final MusicPopup popup;

    public MusicListCallback(MusicPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onError(Exception exc) {
        Log.e("TAGxxx", "onError: " + exc.getMessage());
        MusicPopup musicPopup = popup;
        // Uses the JSON stored by onResponse under "musicTypeList". An empty value means nothing
        // was cached yet, so the current list is left untouched.
        String cachedJson = PrefsUtil.getString(musicPopup.context, "musicTypeList", "");
        if (cachedJson.isEmpty()) {
            return;
        }
        ArrayList<MusicItem> onlineList = musicPopup.onlineMusicList;
        // The list is cleared before parsing, so a stored empty array leaves it empty and
        // initOnlineList is not called.
        onlineList.clear();
        try {
            JSONArray types = new JSONArray(cachedJson);
            if (types.length() == 0) {
                return;
            }
            for (int i = 0; i < types.length(); i++) {
                JSONObject type = new JSONObject(types.get(i).toString());
                MusicItem musicItem = new MusicItem();
                musicItem.image = type.getString("image");
                musicItem.name = type.getString("name");
                onlineList.add(musicItem);
            }
            MusicPopup.initOnlineList(musicPopup);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onResponse(int statusCode, Object response) {
        String body = (String) response;
        MusicPopup musicPopup = popup;
        ApiResponse apiResponse = PrefsUtil.parseResponse(body);
        // Only code 200 with non-empty data goes on; anything else returns without touching the
        // list or the stored copy.
        if (apiResponse.code == 200 && !apiResponse.data.isEmpty()) {
            try {
                JSONArray types = new JSONArray(apiResponse.data);
                if (types.length() == 0) {
                    return;
                }
                // The array is saved only after the empty check, so an empty array never
                // overwrites a copy stored earlier.
                PrefsUtil.putString(musicPopup.context, "musicTypeList", apiResponse.data);
                for (int i = 0; i < types.length(); i++) {
                    JSONObject type = new JSONObject(types.get(i).toString());
                    MusicItem musicItem = new MusicItem();
                    musicItem.image = type.getString("image");
                    musicItem.name = type.getString("name");
                    // Items are appended to whatever the list already holds, because this path
                    // does not clear it the way onError does.
                    musicPopup.onlineMusicList.add(musicItem);
                }
                MusicPopup.initOnlineList(musicPopup);
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
