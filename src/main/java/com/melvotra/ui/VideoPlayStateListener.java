/*
 * Ties ExoPlayer playback state to VideoPlayActivity's player view: the controller is hidden when
 * playback becomes ready and shown again when it ends.
 */
package com.melvotra.ui;

import com.google.android.exoplayer2.Player;

public final class VideoPlayStateListener implements Player.Listener {


    public final VideoPlayActivity activity;

    public VideoPlayStateListener(VideoPlayActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only the ready and ended states are handled; other values are ignored.
        if (playbackState == Player.STATE_READY) {
            activity.binding.videoView.hideController();
        } else if(playbackState == Player.STATE_ENDED) {
            activity.binding.videoView.showController();
        }
    }
}
