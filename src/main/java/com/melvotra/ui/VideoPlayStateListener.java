package com.melvotra.ui;

import com.google.android.exoplayer2.f2_2;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPlayStateListener implements f2_2 {


    public final VideoPlayActivity activity;

    public VideoPlayStateListener(VideoPlayActivity activity) {

        this.activity = activity;
    }

    @Override
    public final void b(int playbackState) {
        // Only states 3 and 4 are handled; other values are ignored. The control view j can be
        // null, hence the check.
        if (playbackState == 3) {
            PlayerControlView playerControlView = ((PlayerView) activity.binding.playerView).j;
            if (playerControlView != null) {
                playerControlView.b();
            }
        } else if(playbackState == 4) {
            PlayerView playerView = (PlayerView) activity.binding.playerView;
            playerView.f(playerView.e());
        }
    }
}
