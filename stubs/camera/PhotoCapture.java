// Stand-in for CameraX's ImageCapture under the name HCamActivity uses (this host has no camera):
// takePicture writes a generated JPEG (a coloured fill with the shot number and time) to the
// requested file, then reports saved or failed on the given executor. G = setTargetRotation.
package camera;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.FileOutputStream;
import java.util.Date;
import java.util.concurrent.Executor;

import t.l0_2;
import t.p0_2;

public class PhotoCapture {
    private static int shots;

    /** Set while bound to a camera by the provider; an unbound capture fails. */
    public boolean bound;
    public int targetRotation;

    public void G(int rotation) {
        targetRotation = rotation;
    }

    public void takePicture(OutputOptions options, Executor executor, l0_2 callback) {
        if (!bound) {
            executor.execute(() -> callback.a(new p0_2("Not bound to a valid Camera", null)));
            return;
        }
        int shot = ++shots;
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.HSVToColor(new float[] {shot * 47 % 360, 0.5f, 0.9f}));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        new Canvas(bitmap).drawText(String.format("#%d  %tT", shot, new Date()), 40, 260, paint);
        try (FileOutputStream out = new FileOutputStream(options.file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            executor.execute(callback::b);
        } catch (Exception e) {
            executor.execute(() -> callback.a(new p0_2(e.getMessage(), e)));
        }
    }
}
