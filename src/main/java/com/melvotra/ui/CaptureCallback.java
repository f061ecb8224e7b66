/*
 * Re-enables capture on the camera screen that started a still capture, then hands the written
 * file to an image compressor. The kind field picks the screen: 0 uses the takeImg button and
 * saveDirectory, any other value the isCapturing flag and thumbnailDir. A failure only re-enables
 * capture and shows the exception message. On success the path from the file field, not anything
 * passed in by the library, is both compressed and reported to a SlaReporter listener, tagged 3 or
 * 4 by branch.
 */
package com.melvotra.ui;

import android.content.Context;
import android.util.Log;

import app.report.SlaReporter;

import com.dh.melvotra.base.BaseActivity;

import compress.ImageCompressor;
import compress.ImageSaveRequest;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import java.io.File;

/**
 * Image-capture callback. Kind 0 expects an HCamActivity, any other kind a VCamActivity; onError
 * reports a failure and onImageSaved an image saved to file.
 */
public final class CaptureCallback implements ImageCapture.OnImageSavedCallback {
    /**
     * Chooses both the cast and the branch; only 0 is tested, so 1, 2 or any other value all take
     * the VCamActivity path.
     */
    public final int kind;
    public final BaseActivity activity;
    /**
     * Its absolute path is what gets logged, compressed and passed to the listener on success;
     * onError never reads it.
     */
    public final File file;

    public CaptureCallback(BaseActivity activity, File file, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.file = file;
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onError(ImageCaptureException exception) {
        switch (this.kind) {
            case 0:
                HCamActivity hCamActivity = (HCamActivity) this.activity;
                // Turning takeImg back on lets another capture start after a failure; the success
                // branch does the same before compressing.
                hCamActivity.binding.takeImg.setEnabled(true);
                Log.e("TAG", "onError: " + exception.getMessage());
                hCamActivity.showToast(exception.getMessage());
                return;
            default:
                VCamActivity vCamActivity = (VCamActivity) this.activity;
                // Clearing isCapturing is this screen's counterpart of re-enabling takeImg in the
                // first branch.
                vCamActivity.isCapturing = false;
                Log.e("TAG", "onError: " + exception.getMessage());
                vCamActivity.showToast(exception.getMessage());
                return;
        }
    }

    @Override // androidx.camera.core.ImageCapture.OnImageSavedCallback
    public final void onImageSaved() {
        switch (this.kind) {
            case 0:
                {
                    File file = this.file;
                    HCamActivity hCamActivity = (HCamActivity) this.activity;
                    Log.e("TAG", "onImageSaved: " + file.getAbsolutePath());
                    hCamActivity.binding.takeImg.setEnabled(true);
                    // absolutePath and imagePath hold the same string; the first goes to the
                    // listener, the second to the request.
                    String absolutePath = file.getAbsolutePath();
                    Context applicationContext = hCamActivity.getApplicationContext();
                    String imagePath = file.getAbsolutePath();
                    ImageSaveRequest imageSaveRequest = new ImageSaveRequest(applicationContext, imagePath);
                    // Both branches use maxSize 1200 and quality 100 and differ only in targetDir
                    // and the listener's kind.
                    imageSaveRequest.maxSize = 1200;
                    imageSaveRequest.quality = 100;
                    imageSaveRequest.enabled = true;
                    imageSaveRequest.targetDir = hCamActivity.saveDirectory;
                    // The listener gets this callback, the source path and 3; the other branch
                    // passes 4, which is how the two screens stay distinct downstream.
                    imageSaveRequest.listener = new SlaReporter(this, absolutePath, 3);
                    // Nothing keeps a reference to the new compressor; the request and its
                    // listener are all this method hands over.
                    new ImageCompressor(imageSaveRequest);
                    return;
                }
            default:
                {
                    File file = this.file;
                    VCamActivity vCamActivity = (VCamActivity) this.activity;
                    Log.e("TAG", "onImageSaved: " + file.getAbsolutePath());
                    vCamActivity.isCapturing = false;
                    String absolutePath = file.getAbsolutePath();
                    Context applicationContext = vCamActivity.getApplicationContext();
                    String imagePath = file.getAbsolutePath();
                    ImageSaveRequest imageSaveRequest = new ImageSaveRequest(applicationContext, imagePath);
                    imageSaveRequest.maxSize = 1200;
                    imageSaveRequest.quality = 100;
                    imageSaveRequest.enabled = true;
                    imageSaveRequest.targetDir = vCamActivity.thumbnailDir;
                    imageSaveRequest.listener = new SlaReporter(this, absolutePath, 4);
                    new ImageCompressor(imageSaveRequest);
                    return;
                }
        }
    }
}
