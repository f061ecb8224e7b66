// Stand-in for a throwable-formatting config (ThrowableFormatter, which nothing calls); only the members used.
package errorformat;

public class ErrorConfig {
    public static Object logger;
    public static boolean showStack;
    public static boolean showCause;
    public static Object cleaner;
    public static int maxDepth;
    public static int indent;

    public static String format(ThrowableWrapper wrapper, String prefix, boolean a, boolean b, boolean showStack, boolean showCause, Object cleaner, int maxDepth, int indent) {
        return String.valueOf(wrapper.throwable);
    }
}
