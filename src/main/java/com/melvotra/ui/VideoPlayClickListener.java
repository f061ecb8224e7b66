/*
 * Click handler for the video player screen: action 0 finishes the activity and then plays the
 * click sound, and any other action toggles mute through VideoPlayActivity.toggleMute.
 */
package com.melvotra.ui;

import android.view.View;

public final class VideoPlayClickListener implements View.OnClickListener {
    public final VideoPlayActivity activity;
    public final int action;

    public VideoPlayClickListener(VideoPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                activity.finish();
                activity.playClickSound();
                break;
            default:
                VideoPlayActivity.toggleMute(activity);
                break;
        }
    }
}
