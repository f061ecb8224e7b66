package com.dh.melvotra.dialog;

import android.view.View;

/**
 * Action 0 only calls dismiss(). Any other action applies the speed change first, then calls dismiss().
 */
public final class VideoSetClickListener implements View.OnClickListener {
    public final int action;
    public final VideoSetPopup popup;

    public VideoSetClickListener(VideoSetPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                popup.dismiss();
                return;
            default:
                popup.onSpeedChanged();
                popup.dismiss();
                return;
        }
    }
}
