// Stand-in for Bugly's module registry (the init code names it): the registered modules and the
// once-per-process flags.
package crashreport;

import java.util.ArrayList;

public class ModuleRegistry {
    public static final ArrayList modules = new ArrayList();
    public static boolean initialized;
    public static boolean debug;
}
