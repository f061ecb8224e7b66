// Stand-in for Bugly's internal logger (the crash-reporting library is not used as a package here):
// logs only while enabled, which debug mode sets.
package com.tencent.bugly.proguard;

public class BuglyLogger {
    /** Bugly's logger: true while debug logging is on; until then nothing is logged. */
    public static boolean enabled;

    /** Logs fmt (formatted with args when there are any); false when nothing was logged. */
    public static boolean log(int level, String fmt, Object... args) {
        if (!enabled) {
            return false;
        }
        String text = args.length == 0 ? fmt : String.format(java.util.Locale.US, fmt, args);
        android.util.Log.println(level == 3 ? android.util.Log.ERROR : level == 2 ? android.util.Log.WARN : android.util.Log.INFO, "CrashReport", text);
        return true;
    }

    public static boolean logError(int level, Throwable error) {
        return log(level, "%s", android.util.Log.getStackTraceString(error));
    }
}
