// Stand-in for the payload of Bugly's local crash upload thread (the crash code names it).
package app.lib.logging;

import android.content.Context;

public class LocalCrashTask {
    public final Context context;
    public final CrashManager crashManager;

    public LocalCrashTask(Context context, CrashManager crashManager) {
        this.context = context;
        this.crashManager = crashManager;
    }
}
