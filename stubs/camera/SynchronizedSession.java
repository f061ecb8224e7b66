// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl (merged library code names it); only the
// members used.
package camera;

public class SynchronizedSession {
    public SessionRepository repository;

    public void finishClose() {
    }
}
