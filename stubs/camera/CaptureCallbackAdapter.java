// Stand-in for CameraX's CaptureCallbackAdapter (merged library code builds it).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public class CaptureCallbackAdapter {
    /**
     * Ignores the callback, which CameraX's adapter wraps.
     */
    public CaptureCallbackAdapter(CameraCaptureSession.CaptureCallback callback) {
    }
}
