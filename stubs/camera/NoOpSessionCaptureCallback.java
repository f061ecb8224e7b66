// Stand-in for CameraX's Camera2CaptureCallbacks.NoOpSessionCaptureCallback (merged library code
// builds it).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public class NoOpSessionCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
