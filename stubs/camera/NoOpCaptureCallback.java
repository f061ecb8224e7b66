// Stand-in for CameraX's no-op session capture callback (merged library code builds it).
package camera;

import android.hardware.camera2.CameraCaptureSession;

public class NoOpCaptureCallback extends CameraCaptureSession.CaptureCallback {
}
