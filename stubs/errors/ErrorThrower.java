// Stand-in for the Kotlin/AndroidX error helpers merged library code calls; only the members called.
package errors;

public class ErrorThrower {
    public static void onUnreachable(Object value) {
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void fail(String message, futures.Completer completer) {
    }
}
