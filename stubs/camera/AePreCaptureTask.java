// Stand-in for CameraX's AePreCaptureTask (merged library code names it); state is linked through
// this class; only the members used.
package camera;

public class AePreCaptureTask {
    public CameraControlImpl cameraControl;
    public AePreCaptureTask state;
    public boolean triggered;
}
