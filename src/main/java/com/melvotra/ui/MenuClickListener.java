/*
 * Handles a menu button on two screens: kind 0 opens the login popup over MainActivity, and any
 * other kind opens Web2Activity from AboutActivity.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.dh.melvotra.base.BaseActivity;

import util.PrefsUtil;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public MenuClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity activity = (MainActivity) this.activity;
                activity.playBackSound();
                Context applicationContext = activity.getApplicationContext();
                LoginPopup dialog = new LoginPopup(this, applicationContext);
                dialog.setPopupGravity(Gravity.CENTER);
                // When isLogin is "1", the popup is filled from the labels MainActivity shows,
                // with the school label going into codeView, and only the close control stays
                // visible; a missing preference counts as "0", which leaves the popup as built.
                if (PrefsUtil.getString(activity.getApplicationContext(), "isLogin", "0").equals("1")) {
                    String userName = activity.binding.myAccountView.getText().toString();
                    String code = activity.binding.schoolView.getText().toString();
                    dialog.tisLayout.setVisibility(View.GONE);
                    dialog.userNameView.setText(userName);
                    dialog.codeView.setText(code);
                    dialog.closeLayout.setVisibility(View.VISIBLE);
                    dialog.okLayout.setVisibility(View.GONE);
                }
                dialog.showPopupWindow();
                return;
            default:
                AboutActivity aboutActivity = (AboutActivity) this.activity;
                aboutActivity.startActivity(new Intent(aboutActivity.getApplicationContext(), Web2Activity.class));
        }
    }
}
