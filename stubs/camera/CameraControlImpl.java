// Stand-in for CameraX's Camera2CameraControlImpl as the AE-precapture and torch tasks reach it
// (CallbackDispatcher reads requestControl and torchControl); the torch link is typed with this class.
package camera;

import futures.Completer;

public class CameraControlImpl {
    public RequestControl requestControl;
    public CameraControlImpl torchControl;

    public void setTorch(Completer completer, boolean on) {
    }
}
