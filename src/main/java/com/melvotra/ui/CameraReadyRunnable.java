package com.melvotra.ui;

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
        switch (this.kind) {
            case 24:
                HCamActivity hCamActivity = (HCamActivity) this.target;
                hCamActivity.cameraProvider = hCamActivity.cameraProviderFuture.get();
                hCamActivity.bindCameraPreview();
                return;
            case 25:
                VCamActivity vCamActivity = (VCamActivity) this.target;
                vCamActivity.cameraProvider = vCamActivity.cameraProviderFuture.get();
                vCamActivity.bindPreview();
                return;
        }
    }
}
