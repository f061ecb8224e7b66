/*
 * Handles clicks on the privacy screen, with each listener bound to one action number. Each action
 * either closes the screen, signalling MainActivity's shared object or saving a preference first,
 * or opens WebActivity on a document page.
 */
package com.melvotra.ui;

import android.content.Intent;
import android.view.View;

import util.PrefsUtil;

public final class PrivacyClickListener implements View.OnClickListener {

    public final PrivacyActivity activity;

    /**
     * Selects the onClick branch: 0, 1 or 2, with any other value taking the last branch.
     */
    public final int action;

    public PrivacyClickListener(PrivacyActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:

                // If sharedDialog is null this click does nothing and the screen stays open.
                if (MainActivity.sharedDialog != null) {

                    activity.finish();
                    MainActivity.sharedDialog.sendEmptyMessage(0);
                }

                break;
            case 1:

                // piv is stored as "1" before the activity finishes.
                PrefsUtil.putString(activity.getApplicationContext(), "piv", "1");
                activity.finish();
                break;
            case 2://xieyiClick
                // WebActivity receives the title and url extras; the privacy screen stays open
                // underneath.
                activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class).putExtra("title", "用户协议").putExtra("url", "https://www.camera-service.example/xieyi.html"));
                break;
            default://yinsiClick
                activity.startActivity(new Intent(activity.getApplicationContext(), WebActivity.class).putExtra("title", "隐私政策").putExtra("url", "https://www.camera-service.example/Privacy.html"));
                break;
        }
    }
}
