// Stand-in for CameraX's OverrideAeModeForStillCapture workaround (merged library code names it);
// only the member set.
package camera;

public class OverrideAeModeForStillCapture {
    public boolean aePrecaptureStarted;
}
