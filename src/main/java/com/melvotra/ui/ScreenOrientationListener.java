/*
 * Turns device orientation in degrees into a Surface rotation constant, 0 to 3, and sets it as the
 * target rotation of the activity's imageCapture. kind 0 casts to HCamActivity and any other kind
 * to VCamActivity. The two branches map the ranges differently, and only the second can produce 0.
 */
package com.melvotra.ui;

import android.content.Context;
import android.util.Log;
import android.view.OrientationEventListener;

import com.dh.melvotra.base.BaseActivity;

public final class ScreenOrientationListener extends OrientationEventListener {
    public final int kind;
    public final BaseActivity activity;

    public ScreenOrientationListener(BaseActivity activity, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.OrientationEventListener
    public final void onOrientationChanged(int orientation) {
        // 2 is the result for 135 to 224 degrees in both branches, so those ranges need no
        // assignment of their own.
        int rotation = 2;
        switch (this.kind) {
            case 0:
                {
                    HCamActivity hCamActivity = (HCamActivity) this.activity;
                    // 45 to 134 gives 3, and 135 to 224 keeps 2. Everything else, including 0 to
                    // 44, 225 and up, and the -1 sent when orientation is unknown, gives 1.
                    if (orientation < 45 || orientation >= 135) {
                        if (orientation < 135 || orientation >= 225) {
                            rotation = 1;
                        }
                    } else {
                        rotation = 3;
                    }
                    Log.e("TAG9090", "onOrientationChanged:2222222 " + orientation);
                    hCamActivity.imageCapture.setTargetRotation(rotation);
                    return;
                }
            default:
                {
                    VCamActivity vCamActivity = (VCamActivity) this.activity;
                    // 45 to 134 gives 3, 135 to 224 gives 2 and 225 to 314 gives 1. Anything else
                    // gives 0; for example, 270 gives 1, while 350 and the unknown value -1 give
                    // 0.
                    if (orientation < 45 || orientation >= 135) {
                        if (orientation >= 135 && orientation < 225) {
                            rotation = 2;
                        } else {
                            rotation = (orientation < 225 || orientation >= 315) ? 0 : 1;
                        }
                    } else {
                        rotation = 3;
                    }
                    Log.e("TAG9090", "onOrientationChanged:2222222 " + orientation);
                    vCamActivity.imageCapture.setTargetRotation(rotation);
                    return;
                }
        }
    }
}
