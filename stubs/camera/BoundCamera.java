// Stand-in for CameraX's Camera (the result of binding) under the name HCamActivity uses:
// info = getCameraInfo, handle = getCameraControl.
package camera;

import cameraimpl.CameraDetails;

public class BoundCamera {
    public final CameraDetails details;
    public final CameraHandle control;

    public BoundCamera(CameraDetails details, CameraHandle control) {
        this.details = details;
        this.control = control;
    }

    public CameraDetails info() {
        return details;
    }

    public CameraHandle handle() {
        return control;
    }
}
