// Stand-in for CameraX's Camera, the result of binding (camera-core is not served). Its info and
// control share one zoom state.
package androidx.camera.core;

import androidx.lifecycle.MutableLiveData;

/**
 * A class here; in CameraX, Camera is an interface.
 */
public class Camera {
    public final CameraInfo info;
    public final CameraControl control;

    public Camera(ZoomState zoom) {
        this.info = new CameraInfo(new MutableLiveData<>(zoom));
        this.control = new CameraControl(zoom);
    }

    public CameraInfo getCameraInfo() {
        return info;
    }

    public CameraControl getCameraControl() {
        return control;
    }
}
