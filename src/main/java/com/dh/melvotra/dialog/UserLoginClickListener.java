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
        switch (action) {
            case 0:
                popup.dismiss();
                return;
            default:
                // Both fields are read before dismiss() and passed as raw strings; empty input is not
                // rejected here.
                popup.onLoginSubmitted(popup.userNameView.getText().toString(), popup.codeView.getText().toString());
                popup.dismiss();
                return;
        }
    }
}
