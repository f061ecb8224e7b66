/*
 * Picks one of two camera screens by kind, stores the finished provider future's result on that
 * activity, then binds its preview. This order guarantees that the bind step always sees
 * cameraProvider already set.
 */
package com.melvotra.ui;

import com.google.common.util.concurrent.Futures;

// Runs when the camera provider future of a camera screen is done: kind 24 binds HCamActivity's
// preview, kind 25 VCamActivity's.
public final class CameraReadyRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CameraReadyRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // Any other kind does nothing.
        switch (this.kind) {
            case 24:
                HCamActivity hCamActivity = (HCamActivity) this.target;
                // getUnchecked waits if the future is not yet done and rethrows a failure
                // unchecked, so a failed provider stops run before binding.
                hCamActivity.cameraProvider = Futures.getUnchecked(hCamActivity.cameraProviderFuture);
                hCamActivity.bindCameraPreview();
                return;
            case 25:
                VCamActivity vCamActivity = (VCamActivity) this.target;
                vCamActivity.cameraProvider = Futures.getUnchecked(vCamActivity.cameraProviderFuture);
                vCamActivity.bindPreview();
                return;
        }
    }
}
