// Stand-in for Bugly's Java crash handler (the init code names it): records an uncaught exception in
// the crash record store (t_cr); in debug mode uploads it at once (waiting a few seconds at most);
// then hands it to the handler that was installed before.
package crashreport;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.Collections;
import java.util.UUID;

import app.lib.logging.ComInfoManager;
import app.lib.logging.CrashManager;

public class CrashCollector implements Thread.UncaughtExceptionHandler {
    private static final long UPLOAD_WAIT_MS = 5000;
    public final Context context;
    public final boolean debuggable;
    public Thread.UncaughtExceptionHandler previous;

    public CrashCollector(Context context, boolean debuggable) {
        this.context = context;
        this.debuggable = debuggable;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            CrashDetailBean crash = new CrashDetailBean();
            crash.type = 0;
            crash.crashId = UUID.randomUUID().toString();
            crash.crashTime = System.currentTimeMillis();
            crash.appVersion = ComInfoManager.get(context).appVersion;
            crash.threadName = thread.getName();
            crash.exceptionType = error.getClass().getName();
            crash.exceptionMessage = error.getMessage();
            crash.exceptionStack = Log.getStackTraceString(error);
            CrashManager.saveRecord(crash);
            BuglyLogger.log(3, "[crash] %s recorded: %s", crash.crashId, crash.exceptionType);
            if (ModuleRegistry.debug && CrashManager.instance != null) {
                // Debug mode uploads every crash immediately, through the stored-crash upload
                // (an accepted record is deleted); a thread of its own bounds the wait.
                Thread upload = new Thread(() -> {
                    try {
                        CrashManager.instance.upload(Collections.singletonList(crash), UPLOAD_WAIT_MS, true, false, true);
                    } catch (Throwable e) {
                        BuglyLogger.logError(3, e);
                    }
                }, "crash-upload");
                upload.start();
                upload.join(UPLOAD_WAIT_MS);
            }
        } catch (Throwable e) {
            if (!BuglyLogger.logError(3, e)) {
                e.printStackTrace();
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, error);
        } else {
            // What the JVM does when no handler is set.
            error.printStackTrace();
        }
    }
}
