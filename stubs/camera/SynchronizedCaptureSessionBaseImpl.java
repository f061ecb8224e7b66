// Stand-in for CameraX's SynchronizedCaptureSessionBaseImpl (merged library code names it); only the
// members used.
package camera;

public class SynchronizedCaptureSessionBaseImpl {
    public CaptureSessionRepository captureSessionRepository;

    public void finishClose() {
    }
}
