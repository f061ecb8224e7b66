// Stand-in for CameraX's CaptureSession (merged library code names it): captureHolder and its capture
// are linked through this one class; only the members used.
package camera;

public class SessionController {
    public final Object lock = new Object();
    public SessionController captureHolder;
    public Object capture;
    public Object state;

    public void finishClose() {
    }
}
