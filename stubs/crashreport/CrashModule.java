// Stand-in for Bugly's crash module (the init code names it): initialising it sets up the crash
// record store's manager.
package crashreport;

import android.content.Context;

import app.lib.logging.CrashManager;

public class CrashModule {
    public int id;

    public void init(Context context) {
        CrashManager.instance = new CrashManager(context);
    }
}
