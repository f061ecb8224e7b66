// Stand-in for androidx.core's Preconditions.checkState as CameraX calls it (message first; the served
// class takes the condition first); only the member called.
package core;

public class Preconditions {
    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
