// Stand-in for CameraX's Camera2CapturePipeline.AePreCaptureTask (merged library code names it);
// only the members read.
package camera;

public class AePreCaptureTask {
    public Camera2CameraControlImpl cameraControl;
    public OverrideAeModeForStillCapture overrideAeModeForStillCapture;
}
