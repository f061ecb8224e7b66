/*
 * Handles clicks for three popup roles picked by index: 0 opens a centered tip popup over a
 * MusicPopup, 1 stops the MusicPopup's player and closes the popup, and any other value applies a
 * VideoSpeedPopup's speed choice. The popup's runtime type must match the index, or the cast
 * throws ClassCastException.
 */
package com.dh.melvotra.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;

import razerdp.basepopup.BasePopupWindow;

public final class PopupClickListener implements View.OnClickListener {
    public final int index;
    public final BasePopupWindow popup;

    public PopupClickListener(BasePopupWindow popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (index) {
            case 0:
                MusicPopup musicPopup = (MusicPopup) popup;
                MusicDeletePopup tipPopup = new MusicDeletePopup(this, musicPopup.context);
                tipPopup.titleView.setText("友情提示，下载全部文件耗时较长，请耐心等待。");
                tipPopup.setPopupGravity(Gravity.CENTER);
                tipPopup.showPopupWindow();
                return;
            case 1:
                MusicPopup popupToClose = (MusicPopup) popup;
                popupToClose.player.reset();
                // A released player cannot be used again, so the popup is dismissed together with
                // it.
                popupToClose.player.release();
                popupToClose.dismiss();
                return;
            default:
                int i = 0;
                while (true) {
                    VideoSpeedPopup videoSpeedPopup = (VideoSpeedPopup) popup;
                    if (i >= videoSpeedPopup.speedItems.size()) {
                        return;
                    }
                    // Every entry in speedItems must be a RadioButton. The first checked one is
                    // used, and if none is checked the popup stays open.
                    RadioButton radioButton = (RadioButton) videoSpeedPopup.speedItems.get(i);
                    if (radioButton.isChecked()) {
                        // The tag must hold an integer string: a tag of 2 passes 2, and a
                        // non-numeric tag throws NumberFormatException.
                        videoSpeedPopup.onSpeedSelected(Integer.parseInt(radioButton.getTag().toString()));
                        videoSpeedPopup.dismiss();
                        return;
                    }
                    i++;
                }
        }
    }
}
