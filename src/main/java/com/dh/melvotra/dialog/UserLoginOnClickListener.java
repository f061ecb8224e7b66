/*
 * Button handler for a UserLoginPopup, in which action, fixed at construction, picks one of two
 * account callbacks.
 */
package com.dh.melvotra.dialog;

import android.view.View;

/**
 * Action 0 deletes the account; any other action logs out. Either way dismiss() runs afterwards.
 */
public final class UserLoginOnClickListener implements View.OnClickListener {
    public final int action;
    public final UserLoginPopup popup;

    public UserLoginOnClickListener(UserLoginPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                popup.onDeleteAccount();
                popup.dismiss();
                return;
            // Any nonzero code lands here, not just 1, so an unexpected code logs the user out.
            default:
                popup.onLogout();
                popup.dismiss();
                return;
        }
    }
}
