package support;

/**
 * String joining of the app.
 */
public final class ErrorThrower {

    /** sb + a + b as a String. */
    public static String appendSuffix(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
