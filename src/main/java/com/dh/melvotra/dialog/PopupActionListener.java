/*
 * Handles clicks for two popup types, and action picks the target: 0 closes an ExportPopup, and
 * any other value runs a SharePopup's onDismissed hook and then closes it. The popup passed in
 * must match its action, or the cast throws ClassCastException.
 */
package com.dh.melvotra.dialog;

import android.view.View;

import listener.ClickListener;
import razerdp.basepopup.BasePopupWindow;

public final class PopupActionListener implements ClickListener {
    public final int action;
    public final BasePopupWindow popup;

    public PopupActionListener(BasePopupWindow popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((ExportPopup) popup).dismiss();
                return;
            default:
                SharePopup sharePopup = (SharePopup) popup;
                // onDismissed runs before dismiss() is called.
                sharePopup.onDismissed();
                sharePopup.dismiss();
                return;
        }
    }
}
