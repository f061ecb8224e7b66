package com.dh.melvotra.dialog;

import android.view.View;

import listener.ClickListener;

/**
 * Routes start-popup clicks. Action 0 only calls dismiss(), 1 selects horizontal, and any other code
 * selects vertical.
 */
public final class StartPopupClickListener implements ClickListener {
    public final int action;
    public final StartPopup popup;

    public StartPopupClickListener(StartPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                popup.dismiss();
                return;
            case 1:
                // The selection callback runs before dismiss() is called.
                popup.onHorizontalSelected();
                popup.dismiss();
                return;
            default:
                popup.onVerticalSelected();
                popup.dismiss();
                return;
        }
    }
}
