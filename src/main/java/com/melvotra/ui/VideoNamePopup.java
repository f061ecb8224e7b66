/*
 * Name entry popup for a video search. The entered name goes to VideoListActivity.loadVideos
 * together with the type stored as the callback's payload. The callback's target must be a
 * VideoListActivity, or the cast fails.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.EditNamePopup;

class VideoNamePopup extends EditNamePopup {
    public final ApiCallback holder;

    public VideoNamePopup(ApiCallback holder, Context context) {
        super(context);
        this.holder = holder;
    }

    @Override
    public final void onNameEntered(String name) {
        VideoListActivity.loadVideos((VideoListActivity) holder.target, (String) holder.payload, name);
    }
}
