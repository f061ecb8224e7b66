/*
 * Static stream helpers. copyFile and saveToGallery open both ends in try-with-resources and share
 * copy, which moves bytes in 8 KB chunks. deleteDir removes a tree depth first.
 */
package util;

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
public final class FileUtil {

    /** Copies src to dst; returns false when it fails. */
    public static boolean copyFile(String src, String dst) {
        // dst is created or truncated. A missing src throws FileNotFoundException, which is an
        // IOException, so that case also returns false.
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** Adds the video file to the gallery (MediaStore, Movies); returns its Uri or null. */
    public static Uri saveToGallery(Context context, File file) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        // The RELATIVE_PATH column exists from Android 10 (API 29) on.
        values.put(MediaStore.Video.Media.RELATIVE_PATH, "Movies");
        Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A null Uri means the gallery entry could not be created, so no copy is tried.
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
    public static void deleteDir(String dir) {
        // listFiles gives null when dir does not exist or is not a folder. Delete results are
        // ignored throughout, so a file that cannot be removed is left without notice.
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) deleteDir(f.getAbsolutePath());
                else f.delete();
            }
        }
        new File(dir).delete();
    }

    /**
     * copy neither flushes nor closes; the callers' try blocks close both streams.
     */
    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
    }
}
