// Stand-in for CameraX's SynchronizedCaptureSessionOpener (merged library code names it); only the
// member read.
package camera;

public class SynchronizedCaptureSessionOpener {
    public Object impl;
}
