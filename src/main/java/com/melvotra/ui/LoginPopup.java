package com.melvotra.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dh.melvotra.dialog.UserLoginPopup;

import util.PrefsUtil;

/**
 * Login dialog for the activity held by a MenuClickListener. Every handler casts that activity to
 * MainActivity, so it must be one.
 */
class LoginPopup extends UserLoginPopup {
    public final MenuClickListener owner;

    public LoginPopup(MenuClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onLoginSubmitted(String username, String password) {
        // If either field is empty, the submit is ignored without any message.
        if(!username.isEmpty() && !password.isEmpty()){
            MainActivity popupActivity = (MainActivity) owner.activity;
            popupActivity.login(username, password);
        }
    }

    @Override
    public final void onLogout() {
        // Logout only opens the delete-account confirmation. Nothing is cleared until that flow
        // runs.
        MainActivity activity2 = (MainActivity) owner.activity;
        DeleteAccountPopup customDialog = new DeleteAccountPopup(activity2, activity2.getApplicationContext());
        customDialog.titleView.setText("注销后，您的作品将全部删除，是否确定？");
        customDialog.setPopupGravity(Gravity.CENTER);
        customDialog.showPopupWindow();
    }

    @Override
    public final void onDeleteAccount() {
        // Clears the stored credentials and session flags, then resets the two account text views.
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "username", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "code", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "token", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "isLogin", "0");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "isShare", "0");
        ((TextView) ((MainActivity) owner.activity).binding.myAccountView).setText("_______");
        ((TextView) ((MainActivity) owner.activity).binding.schoolView).setText("");
    }
}
