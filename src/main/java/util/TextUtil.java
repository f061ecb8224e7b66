package util;

/**
 * String joining of the app.
 */
public final class TextUtil {

    /** prefix + number, e.g. "btn_3". */
    public static String concat(String prefix, int n) {
        return prefix + n;
    }
}
