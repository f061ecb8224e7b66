/*
 * Download progress popup that, when dismissed, asks the activity to fetch the pending share again
 * using the code from MainActivity's shared state.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.SharePopup;

/**
 * 作品下载进度窗口
 */
class StartSharePopup extends SharePopup {
    public final StartActivity activity;

    public StartSharePopup(StartActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onDismissed(){
        String code = (String) MainActivity.sharedState.code;
        activity.fetchShare(code);
    }
}
