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
        int i = action;
        UserLoginPopup userLoginPopup = popup;
        switch (i) {
            case 0:
                userLoginPopup.onDeleteAccount();
                userLoginPopup.dismiss();
                return;
            default:
                userLoginPopup.onLogout();
                userLoginPopup.dismiss();
                return;
        }
    }
}
