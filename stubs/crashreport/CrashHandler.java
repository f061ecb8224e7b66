// Stand-in for Bugly's crash-handler switch (the init code names it): start installs the collector
// as the default uncaught-exception handler, keeping the previous one.
package crashreport;

import android.content.Context;

public class CrashHandler {
    public static boolean initialized;
    public static boolean debuggable;
    public static CrashCollector handler;

    public static void start(Context context) {
        handler.previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
