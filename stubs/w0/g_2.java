// Stand-in for AppCompat's ActivityRecreator reflection handles under its obfuscated name (none found here).
package w0;

import java.lang.reflect.Method;

public class g_2 {
    public static Method d;
    public static Method e;
}
