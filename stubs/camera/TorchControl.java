// Stand-in for CameraX's TorchControl (merged library code names it); only the member called.
package camera;

import futures.Completer;

public class TorchControl {
    /**
     * Never completes the completer, unlike CameraX's version.
     */
    public void enableTorchInternal(Completer completer, boolean torch) {
    }
}
