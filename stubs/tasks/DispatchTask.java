// Stand-in for Bugly's startup task that init posts (kind 2, the only one built): loads the stored
// strategy (CrashUploadThread type 2), then uploads the stored SLA events and crash records
// (CrashUploadThread's local upload), one after the other on the scheduler's thread.
package tasks;

import app.lib.logging.StrategyManager;
import app.lib.logging.CrashManager;
import app.lib.logging.LocalCrashTask;
import crash.upload.CrashUploadThread;
import crashreport.UploadManager;

public class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        UploadManager manager = (UploadManager) target;
        new CrashUploadThread(2, StrategyManager.getInstance()).run();
        new CrashUploadThread(3, new LocalCrashTask(manager.context, CrashManager.instance)).run();
    }
}
