/*
 * Click handler for EditNamePopup: index 0 only dismisses, while any other index passes the text
 * of nameEdit to onNameEntered and then dismisses.
 */
package com.dh.melvotra.dialog;

import android.view.View;

import listener.ClickListener;

public final class EditNamePopupClick implements ClickListener {
    public final int index;
    public final EditNamePopup popup;

    public EditNamePopupClick(EditNamePopup popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                popup.dismiss();
                break;
            }
            default: {
                // The text is read before dismiss, so the hook gets what was in the field when the
                // button was pressed.
                popup.onNameEntered(popup.nameEdit.getText().toString());
                popup.dismiss();
                break;
            }
        }
    }
}
