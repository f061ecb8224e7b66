// Stand-in for CameraX's SynchronizedCaptureSessionOpener.OpenerImpl (merged library code names it);
// only the member called.
package camera;

public interface OpenerImpl {
    void stop();
}
