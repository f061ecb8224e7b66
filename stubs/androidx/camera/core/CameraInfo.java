// Stand-in for CameraX's CameraInfo (camera-core is not served).
package androidx.camera.core;

import androidx.lifecycle.LiveData;

public class CameraInfo {
    public final LiveData<ZoomState> zoomState;

    public CameraInfo(LiveData<ZoomState> zoomState) {
        this.zoomState = zoomState;
    }

    public LiveData<ZoomState> getZoomState() {
        return zoomState;
    }
}
