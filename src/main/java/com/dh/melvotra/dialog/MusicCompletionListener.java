/*
 * Clears the selected flag of the local track at the index fixed at construction once playback
 * ends, then refreshes the local adapter so that row redraws.
 */
package com.dh.melvotra.dialog;

import android.media.MediaPlayer;

public final class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    public final MusicPopup popup;
    public final int index;

    public MusicCompletionListener(MusicPopup popup, int index) {
        this.popup = popup;
        this.index = index;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        popup.localMusicList.get(index).selected = false;
        popup.localAdapter.notifyDataSetChanged();
    }
}
