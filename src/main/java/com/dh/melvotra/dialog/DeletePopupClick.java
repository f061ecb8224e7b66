/*
 * Click handler shared by DeletePopup's two buttons. The index picks the action, and the hook runs
 * before dismiss, so it still sees the popup shown.
 */
package com.dh.melvotra.dialog;

import android.view.View;

import listener.ClickListener;

public final class DeletePopupClick implements ClickListener {
    public final int index;
    public final DeletePopup popup;

    public DeletePopupClick(DeletePopup popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                popup.onCancel();
                popup.dismiss();
                break;
            }
            // Every index but 0 confirms, so 1 and any other value behave the same.
            default: {
                popup.onConfirm();
                popup.dismiss();
                break;
            }
        }
    }
}
