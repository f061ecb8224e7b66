// Stand-in for CameraX's CaptureSession (merged library code names it); only the members used.
package camera;

public class CaptureSession {
    public final Object sessionLock = new Object();
    public SynchronizedCaptureSessionOpener synchronizedCaptureSessionOpener;
    public Object state;

    public void finishClose() {
    }

    // Stand-in for the CaptureSession.State enum: its ordinal and name, read from a state held as
    // an Object.
    public static class State {
        public static int ordinalOf(Object state) {
            // Always 0, unlike the ordinal of CameraX's State enum.
            return 0;
        }

        public static String nameOf(Object state) {
            return String.valueOf(state);
        }
    }
}
