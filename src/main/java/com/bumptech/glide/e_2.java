package com.bumptech.glide;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File helpers of the app: copy a file, save a video to the gallery, delete a folder.
 */
public final class e_2 {

    /** Copies src to dst; returns false when it fails. */
    public static boolean d(String src, String dst) {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Adds the video file to the gallery (MediaStore, Movies); returns its Uri or null. */
    public static Uri E(Context context, File file) {
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        if (uri == null) return null;
        try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
            copy(in, out);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return uri;
    }

    /** Deletes the folder and everything in it. */
    public static void l(String dir) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) l(f.getAbsolutePath());
                else f.delete();
            }
        }
        new File(dir).delete();
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
    }

    // Library statics merged under this name (BUGLY's stand-ins): androidx.core's TypefaceCompatUtil
    // (g closeQuietly, s getTempFile, j/k copyToFile; fonts are not used, so no temp file is made)
    // and CameraX's directExecutor (m).
    public static void g(java.io.Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (IOException ignored) {
        }
    }

    public static File s(Context context) {
        return null;
    }

    public static boolean j(File file, android.content.res.Resources resources, int id) {
        return false;
    }

    public static boolean k(File file, InputStream in) {
        return false;
    }

    public static java.util.concurrent.Executor m() {
        return Runnable::run;
    }
}
