package com.melvotra.ui;

import android.widget.LinearLayout;

import controls.VisibilityCallback;

public final class VideoPlayVisibilityListener implements VisibilityCallback {

    public final VideoPlayActivity activity;

    public VideoPlayVisibilityListener(VideoPlayActivity activity) {

        this.activity = activity;
    }

    /**
     * The value passes unchanged to the controls row, so it takes View visibility constants.
     */
    @Override
    public final void setControlsVisibility(int visibility) {

        ((LinearLayout) activity.binding.controlsLayout).setVisibility(visibility);
    }
}
