/*
 * A login popup tied to the MenuClickListener that opened it. It reaches MainActivity through that
 * listener to log in, to open the delete-account confirmation, or to clear the stored session and
 * reset the account labels.
 */
package com.melvotra.ui;

import android.content.Context;
import android.view.Gravity;

import com.dh.melvotra.dialog.UserLoginPopup;

import util.PrefsUtil;

class LoginPopup extends UserLoginPopup {
    public final MenuClickListener owner;

    public LoginPopup(MenuClickListener owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void onLoginSubmitted(String username, String password) {
        // If either field is empty, the submission is ignored without any message.
        if(!username.isEmpty() && !password.isEmpty()){
            // owner.activity must be a MainActivity, or this cast throws ClassCastException.
            MainActivity activity = (MainActivity) owner.activity;
            activity.login(username, password);
        }
    }

    @Override
    public final void onLogout() {
        MainActivity activity = (MainActivity) owner.activity;
        // The popup is built with the application context rather than the activity. Its confirm
        // action sends the delete request.
        DeleteAccountPopup dialog = new DeleteAccountPopup(activity, activity.getApplicationContext());
        dialog.titleView.setText("注销后，您的作品将全部删除，是否确定？");
        dialog.setPopupGravity(Gravity.CENTER);
        dialog.showPopupWindow();
    }

    @Override
    public final void onDeleteAccount() {
        // Blanking username and code also stops MainActivity's automatic login on the next start,
        // because that login needs both to be non-empty.
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "username", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "code", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "token", "");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "isLogin", "0");
        PrefsUtil.putString(((MainActivity) owner.activity).getApplicationContext(), "isShare", "0");
        ((MainActivity) owner.activity).binding.myAccountView.setText("_______");
        ((MainActivity) owner.activity).binding.schoolView.setText("");
    }
}
