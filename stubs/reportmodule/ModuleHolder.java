// Stand-in for Bugly's CrashModule singleton holder (the init code names it).
package reportmodule;

import crashreport.CrashModule;

public class ModuleHolder {
    public static final CrashModule crashModule = new CrashModule();
}
