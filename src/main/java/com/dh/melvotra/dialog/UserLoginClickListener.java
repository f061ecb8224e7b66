package com.dh.melvotra.dialog;

import android.view.View;

import listener.ClickListener;

/**
 * Action 0 only calls dismiss(). Any other action submits the entered name and code, then calls dismiss().
 */
public final class UserLoginClickListener implements ClickListener {
    public final int action;
    public final UserLoginPopup popup;

    public UserLoginClickListener(UserLoginPopup popup, int action) {
        this.action = action;
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        int i = action;
        UserLoginPopup userLoginPopup = popup;
        switch (i) {
            case 0:
                userLoginPopup.dismiss();
                return;
            default:
                // Both fields are read before dismiss() and passed as raw strings; empty input is not
                // rejected here.
                userLoginPopup.onLoginSubmitted(userLoginPopup.userNameView.getText().toString(), userLoginPopup.codeView.getText().toString());
                userLoginPopup.dismiss();
                return;
        }
    }
}
