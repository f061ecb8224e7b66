/*
 * Delete confirmation for a music track; on confirm it calls onMusicDeleted on the MusicPopup held
 * by its listener.
 */
package com.dh.melvotra.dialog;

import android.content.Context;

class MusicDeletePopup extends DeletePopup {
    public final PopupClickListener listener;

    public MusicDeletePopup(PopupClickListener listener,Context context){
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onConfirm() {
        // The cast assumes the listener's popup is a MusicPopup; any other type throws
        // ClassCastException here.
        MusicPopup popup = (MusicPopup) listener.popup;
        popup.onMusicDeleted();
    }
}
