// Stand-in for Bugly's strategy/upload manager (the init code names it): owns the strategy holder
// (StrategyManager) and the background scheduler the startup task is posted to.
package crashreport;

import android.content.Context;

import java.util.List;

import app.lib.logging.StrategyManager;
import app.lib.logging.TaskScheduler;

public class UploadManager {
    public static UploadManager instance;
    public final Context context;
    public final TaskScheduler handler = TaskScheduler.getInstance();

    public UploadManager(Context context, List modules) {
        this.context = context;
        StrategyManager.instance = new StrategyManager(context);
    }

    public static UploadManager getInstance() {
        return instance;
    }
}
