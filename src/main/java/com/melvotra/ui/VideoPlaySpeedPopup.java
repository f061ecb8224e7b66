/*
 * Applies the speed chosen in the popup to the video screen's player, reaching the activity
 * through the settings popup's menu listener.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.VideoSpeedPopup;
import com.google.android.exoplayer2.PlaybackParameters;

/**
 * Speed picker whose buttons map one-to-one onto speedOptions.
 */
class VideoPlaySpeedPopup extends VideoSpeedPopup {
    public final VideoPlaySetPopup setPopup;

    public VideoPlaySpeedPopup(VideoPlaySetPopup setPopup, Context context) {
        super(context);
        this.setPopup = setPopup;
    }

    @Override // com.dh.melvotra.dialog.VideoSpeedPopup
    public final void onSpeedSelected(int index) {
        // The index is stored first because the next line reads it back; it must be a valid
        // position in speedOptions or the lookup throws.
        this.setPopup.menuListener.activity.speedIndex = index;
        VideoPlayActivity activity = this.setPopup.menuListener.activity;
        activity.player.setPlaybackParameters(new PlaybackParameters(activity.speedOptions[activity.speedIndex].floatValue()));
    }
}
