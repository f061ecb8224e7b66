/*
 * Lists video types and fetches the videos of a type by name. onCreate reads the stored school,
 * shows a loading indicator and requests the type list, with the reply going to ApiResultCallback
 * mode 6. loadVideos is the shared entry point that the name popups call. It reads the school set
 * in onCreate, so it needs onCreate to have run first.
 */
package com.melvotra.ui;

import android.os.Bundle;
import android.util.Log;

import com.dh.melvotra.base.BaseActivity;

import java.util.ArrayList;

import app.ui.adapter.MediaListAdapter;
import bindings.VideoListBinding;
import request.RequestBuilder;
import model.VideoItem;
import util.PrefsUtil;

public class VideoListActivity extends BaseActivity {
    public VideoListBinding binding;
    public MediaListAdapter adapter;

    public final ArrayList<VideoItem> videos = new ArrayList<>();
    public String school = "";

    /**
     * Shows loading and fetches the videos of this type and name for the activity's school. The
     * reply goes to an ApiCallback that keeps the type and name.
     */
    public static void loadVideos(VideoListActivity activity, String type, String name) {
        activity.showLoading("");
        PrefsUtil.fetchVideos(type, name, activity.school, new ApiCallback(activity, type, name, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = VideoListBinding.inflate(getLayoutInflater())).root);
        binding.backImg.setonClick(new DispatchClickListener(5, this));
        // Kept on the activity because loadVideos reads it later for each fetch.
        school = PrefsUtil.getSchool(getApplicationContext());
        Log.e("TAGxxx", "onCreate: "+school );
        showLoading("");
        videos.clear();
        ApiResultCallback callback = new ApiResultCallback(6, this);
        // Only the url is set on the builder before build.
        RequestBuilder builder = new RequestBuilder();
        builder.url = "https://www.melvotra.example/MmOPEZoLHr.php/api/getVideoTypeList";
        builder.build().execute(callback);
    }

}
