/*
 * Shows the videos of one type passed in the intent. It binds the layout, shows a loading
 * indicator, empties the list, and requests the videos using the type, a name and the stored
 * school. The reply goes to ApiResultCallback mode 5, and the back button uses
 * DispatchClickListener mode 3.
 */
package com.melvotra.ui;

import android.os.Bundle;

import com.dh.melvotra.base.BaseActivity;

import java.util.ArrayList;

import app.ui.adapter.MediaListAdapter;
import bindings.VideoListBinding;
import model.VideoItem;
import util.PrefsUtil;

public class VideoList2Activity extends BaseActivity {
    public VideoListBinding binding;
    public MediaListAdapter adapter;

    public final ArrayList<VideoItem> videos = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = VideoListBinding.inflate(getLayoutInflater())).root);
        binding.backImg.setonClick(new DispatchClickListener(3, this));
        String title = getIntent().getStringExtra("type");
        String type = getIntent().getStringExtra("vifcode");
        showLoading("");
        videos.clear();
        // The name argument is "demo" when isLogin is "1"; otherwise it is the vifcode extra.
        PrefsUtil.fetchVideos(title, PrefsUtil.getString(this.getApplicationContext(), "isLogin","0").equals("1") ? "demo" : type, PrefsUtil.getSchool(this.getApplicationContext()), new ApiResultCallback(5, this));
    }

}
