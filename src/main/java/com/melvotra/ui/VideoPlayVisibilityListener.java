package com.melvotra.ui;

import com.google.android.exoplayer2.ui.PlayerControlView;

public final class VideoPlayVisibilityListener implements PlayerControlView.VisibilityListener {

    public final VideoPlayActivity activity;

    public VideoPlayVisibilityListener(VideoPlayActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onVisibilityChange(int visibility) {

        // The controller's visibility value is passed straight through, so the back layout appears
        // and hides together with the player controls.
        activity.binding.backLayout.setVisibility(visibility);
    }
}
