/*
 * Name entry popup tied to one video item. The entered name is sent with the item's name as the
 * type to VideoListActivity.loadVideos. The activity is reached in two steps: the listener's
 * target must be an ApiResultCallback, and that callback's target must be a VideoListActivity, or
 * the casts fail.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.EditNamePopup;

import model.VideoItem;

class VideoRenamePopup extends EditNamePopup {
    public final DispatchClickListener holder;
    public final VideoItem videoType;

    public VideoRenamePopup(DispatchClickListener holder, Context context, VideoItem item) {
        super(context);
        this.holder = holder;
        this.videoType = item;
    }

    @Override
    public final void onNameEntered(String name) {
        VideoListActivity.loadVideos((VideoListActivity) ((ApiResultCallback) holder.target).target, videoType.name, name);
    }
}
