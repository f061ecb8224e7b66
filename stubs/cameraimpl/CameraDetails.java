// Stand-in for CameraX's CameraInfo under the name HCamActivity uses: zoomStateData = getZoomState.
package cameraimpl;

import androidx.lifecycle.z_2;

public class CameraDetails {
    public final z_2 zoomState;

    public CameraDetails(z_2 zoomState) {
        this.zoomState = zoomState;
    }

    public z_2 zoomStateData() {
        return zoomState;
    }
}
