/*
 * Menu click handler for the video player, with the same finish and mute actions as its view click
 * handler.
 */
package com.melvotra.ui;

import android.view.Gravity;
import android.view.View;

import listener.ClickListener;
import razerdp.basepopup.BasePopupWindow;

public final class VideoPlayMenuListener implements ClickListener {
    public final VideoPlayActivity activity;
    public final int action;

    public VideoPlayMenuListener(VideoPlayActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                // Action 0 opens a VideoPlaySetPopup with bottom gravity; the popup receives this
                // listener and the application context, not the activity itself.
                BasePopupWindow window = new VideoPlaySetPopup(this, activity.getApplicationContext());
                window.setPopupGravity(Gravity.BOTTOM);
                window.showPopupWindow();
                break;
            case 1:
                // Action 1 finishes and plays the click sound; any other value toggles mute.
                activity.finish();
                activity.playClickSound();
                break;
            default:
                VideoPlayActivity.toggleMute(activity);
                break;
        }

    }
}
