// Stand-in for CameraX's Camera2CapturePipeline.TorchTask (merged library code names it); only the
// member read.
package camera;

public class TorchTask {
    public Camera2CameraControlImpl cameraControl;
}
