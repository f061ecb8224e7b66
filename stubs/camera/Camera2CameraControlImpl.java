// Stand-in for CameraX's Camera2CameraControlImpl (merged library code names it); only the members
// used.
package camera;

import java.util.List;
import java.util.concurrent.Executor;

public class Camera2CameraControlImpl {
    public Executor executor;
    public FocusMeteringControl focusMeteringControl;
    public TorchControl torchControl;

    /**
     * Empty, while CameraX's version submits the requests to the camera.
     */
    public void submitCaptureRequestsInternal(List requests) {
    }
}
