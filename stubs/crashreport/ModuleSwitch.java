// Stand-in for Bugly's per-module switch (the init code names it): every module is enabled.
package crashreport;

import android.content.Context;

public class ModuleSwitch {
    public static ModuleSwitch get(Context context) {
        return new ModuleSwitch();
    }

    public boolean isEnabled(int moduleId) {
        return true;
    }
}
