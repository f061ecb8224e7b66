// Stand-in for Bugly's module manager (the init code names it): keeps the registered modules.
package crashreport;

import android.content.Context;

import java.util.List;

public class ModuleManager {
    public static ModuleManager instance;
    public final Context context;
    public final List modules;

    public ModuleManager(Context context, List modules) {
        this.context = context;
        this.modules = modules;
    }
}
