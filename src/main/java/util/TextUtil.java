/*
 * Joins strings by plain concatenation.
 */
package util;

/**
 * String joining of the app.
 */
public final class TextUtil {

    /** prefix + number, e.g. "btn_3". */
    public static String concat(String prefix, int n) {
        return prefix + n;
    }

    /** sb + a + b as a String. */
    public static String appendSuffix(StringBuilder sb, String a, String b) {
        // Also appends to sb itself, so the builder keeps a and b after the call.
        return sb.append(a).append(b).toString();
    }
}
