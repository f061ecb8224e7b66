// Stand-in for CameraX's Camera2ImplConfig (merged library code names it): a TaggedDelegate over a
// config, read through payload.
package camera2impl;

import android.hardware.camera2.CaptureRequest;

import app.compat.TaggedDelegate;

public class Camera2ImplConfig extends TaggedDelegate {
    public static final Object TEMPLATE_TYPE_OPTION = "camera2.captureRequest.templateType";
    public static final Object SESSION_CAPTURE_CALLBACK_OPTION = "camera2.cameraCaptureSession.captureCallback";

    public Camera2ImplConfig(Object config) {
        super(17, config);
    }

    public static Object createCaptureRequestOption(CaptureRequest.Key key) {
        // Gives a plain string, while CameraX returns a Config.Option with this id.
        return "camera2.captureRequest.option." + key.getName();
    }
}
