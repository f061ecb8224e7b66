// Stand-in for CameraX's torch-enable task (merged library code names it); only the member read.
package camera;

public class TorchTask {
    public CameraControlImpl cameraControl;
}
