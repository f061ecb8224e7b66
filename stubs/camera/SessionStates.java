// Stand-in for CameraX's CaptureSession.State helpers (merged library code names it).
package camera;

public class SessionStates {
    public static int ordinalOf(Object state) {
        return 0;
    }

    public static String nameOf(Object state) {
        return String.valueOf(state);
    }
}
