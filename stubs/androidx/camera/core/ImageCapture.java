// Stand-in for CameraX's ImageCapture use case with its Builder, OutputFileOptions and
// OnImageSavedCallback (camera-core is not served; this host has no camera): takePicture writes a
// generated JPEG (a coloured fill with the shot number and time) to the requested file, then reports
// saved or failed on the given executor.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Executor;

public class ImageCapture {
    private static int shots;

    /** Set while bound to a camera by the provider; an unbound capture fails. */
    public boolean bound;
    /**
     * Only stored here; the written JPEG is never rotated or tagged, unlike CameraX.
     */
    public int targetRotation;

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }

    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        if (!bound) {
            executor.execute(() -> callback.onError(new ImageCaptureException("Not bound to a valid Camera", null)));
            return;
        }
        int shot = ++shots;
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[] {shot * 47 % 360, 0.5f, 0.9f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        new Canvas(bitmap).drawText(String.format("#%d  %tT", shot, new Date()), 40, 260, paint);
        // The file is written on the calling thread and only the callback goes through the
        // executor; CameraX saves in the background.
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(callback::onImageSaved);
        } catch (Exception e) {
            executor.execute(() -> callback.onError(new ImageCaptureException(e.getMessage(), e)));
        }
    }

    public static class Builder {
        public ImageCapture build() {
            return new ImageCapture();
        }
    }

    /** Only the file is used (the other five are the content resolver, uri, values, stream and metadata). */
    public static class OutputFileOptions {
        public final File file;

        /**
         * CameraX creates these through OutputFileOptions.Builder, not through a public
         * constructor.
         */
        public OutputFileOptions(File file, Object resolver, Object uri, Object values, Object stream, Object metadata) {
            this.file = file;
        }
    }

    public interface OnImageSavedCallback {
        void onError(ImageCaptureException exception);

        /**
         * This takes no argument here; CameraX passes an OutputFileResults.
         */
        void onImageSaved();
    }
}
