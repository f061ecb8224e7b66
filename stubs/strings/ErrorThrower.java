// Stand-in for the Kotlin string helpers merged library code calls; only the members called.
package strings;

public class ErrorThrower {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static StringBuilder newBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
