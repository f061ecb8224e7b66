// Not Glide: an obfuscated class that merges two library roles. (1) Stand-in for Bugly's utils
// (a, u, K, e, d, M, l, s, p, f); (2) stand-in for ExoPlayer's Assertions/Logger (A, q0, R).
// Only the members called.
package com.bumptech.glide;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class d_2 {
    private static final Map<String, FileLock> locks = new HashMap<>();

    public static Context a(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Null or blank. */
    public static boolean u(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A stored value by key; these stand-ins store none, so the default. */
    public static String K(String key, String defaultValue) {
        return defaultValue;
    }

    public static String e(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public static <T> T d(byte[] data, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** A usable http(s) URL. */
    public static boolean M(String url) {
        return !u(url) && url.startsWith("http");
    }

    /** Takes the named lock file in the app's files folder; false when it is held. */
    public static synchronized boolean l(Context context, String name) {
        try {
            FileLock lock = new RandomAccessFile(new File(context.getFilesDir(), name), "rw").getChannel().tryLock();
            if (lock == null) {
                return false;
            }
            locks.put(name, lock);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static synchronized void s(Context context, String name) {
        FileLock lock = locks.remove(name);
        if (lock != null) {
            try {
                lock.channel().close();
            } catch (Exception ignored) {
            }
        }
    }

    public static long p() {
        return System.currentTimeMillis();
    }

    /** A system property; not readable here. */
    public static String f(String key) {
        return null;
    }

    public static void A(String message, boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void q0(String tag, String message, Throwable error) {
        Log.w(tag, message, error);
    }

    public static void R(String tag, String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
