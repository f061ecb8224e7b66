/*
 * Keeps its VCamActivity so that dismissing the popup also dismisses the activity's sharePopup,
 * which showDownloadPopup sets to an instance of this class.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.SharePopup;

class VCamSharePopup extends SharePopup {
    public final VCamActivity activity;

    public VCamSharePopup(VCamActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        this.activity.sharePopup.dismiss();
    }
}
