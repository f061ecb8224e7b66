// Stand-in for the error paths merged library code calls: the null check R8 leaves before a
// `throw null` on a type with no instances (onUnreachable), and CameraX failing a completer with
// "Camera is not active." (fail); only the members called.
package errors;

public class ErrorThrower {
    public static void onUnreachable(Object value) {
    }

    public static void fail(String message, futures.Completer completer) {
    }
}
