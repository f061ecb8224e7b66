// Stand-in for a CameraX capture callback that completes a future (merged library code builds it).
package camera;

import futures.Completer;

public class CompleterCaptureCallback {
    public CompleterCaptureCallback(Completer completer, int kind) {
    }
}
