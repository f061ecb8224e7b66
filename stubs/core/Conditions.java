// Stand-in for CameraX's Preconditions (merged library code names it); only the member called.
package core;

public class Conditions {
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
