// Stand-in for Bugly's internal utilities (the crash-reporting library is not used as a package
// here); only the members called.
package com.tencent.bugly.proguard;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class BuglyUtils {
    private static final Map<String, FileLock> locks = new HashMap<>();

    public static Context getApplicationContext(Context context) {
        return context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Null or blank. */
    public static boolean isBlank(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** A stored value by key; these stand-ins store none, so the default. */
    public static String getStoredValue(String key, String defaultValue) {
        return defaultValue;
    }

    public static String formatTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    public static <T> T unmarshall(byte[] data, Parcelable.Creator<T> creator) {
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
    public static boolean isHttpUrl(String url) {
        return !isBlank(url) && url.startsWith("http");
    }

    /** Takes the named lock file in the app's files folder; false when it is held. */
    public static synchronized boolean lockFile(Context context, String name) {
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

    public static synchronized void unlockFile(Context context, String name) {
        FileLock lock = locks.remove(name);
        if (lock != null) {
            try {
                lock.channel().close();
            } catch (Exception ignored) {
            }
        }
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** A system property; not readable here. */
    public static String getSystemProperty(String key) {
        return null;
    }
}
