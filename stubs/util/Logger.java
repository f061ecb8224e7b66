// Stand-in for ExoPlayer's Log (merged library code names it); only the member called.
package util;

import android.util.Log;

public class Logger {
    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }
}
