package com.melvotra.ui;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayStateListener implements Player.Listener {


    public final VideoPlayActivity activity;

    public VideoPlayStateListener(VideoPlayActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only states 3 and 4 are handled; other values are ignored.
        if (playbackState == 3) {
            ((PlayerView) activity.binding.videoView).hideController();
        } else if(playbackState == 4) {
            PlayerView playerView = (PlayerView) activity.binding.videoView;
            playerView.showController();
        }
    }
}
