// Stand-in for EasyImgCompress's single-picture compressor (com.zs.easy.imgcompress, not served
// here): starts at once, compresses on its own thread and posts the result to the main thread as
// androidx.appcompat.widget.TaskRunnable kind 19 (the written File) or kind 18 (an error message).
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.TaskRunnable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import listener.CompressListener;

public class ImageCompressor {
    public final CompressListener listener;

    public ImageCompressor(ImageSaveRequest request) {
        listener = request.listener;
        listener.onStart();
        new Thread(() -> {
            Handler main = new Handler(Looper.getMainLooper());
            try {
                main.post(new TaskRunnable(this, 19, compress(request)));
            } catch (Exception e) {
                main.post(new TaskRunnable(this, 18, String.valueOf(e.getMessage())));
            }
        }).start();
    }

    private static File compress(ImageSaveRequest request) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(new File(request.path).toPath()); // decodeFile needs java.io opened to Robolectric
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null || bitmap.getWidth() <= 0) throw new IllegalArgumentException("cannot decode " + request.path);
        float scale = Math.min(1f, request.maxSize / (float) Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        int quality = 100;
        do {
            jpeg.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
            quality -= 10;
        } while (request.enabled && jpeg.size() > request.quality * 1024 && quality > 0);
        File dir = new File(request.targetDir);
        dir.mkdirs();
        File out = new File(dir, new File(request.path).getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            jpeg.writeTo(stream);
        }
        return out;
    }
}
