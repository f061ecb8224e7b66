// Stand-in for CameraX's Logger (camera-core is not served); only the members called.
package androidx.camera.core;

import android.util.Log;

public class Logger {
    public static void w(String tag, String message, Throwable t) {
        // Always logs, without CameraX's minimum-log-level check.
        Log.w(tag, message, t);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
