// Stand-in for CameraX's CameraInfo under the obfuscated name VCamActivity uses: d = getZoomState.
package n;

import androidx.lifecycle.z_2;

import cameraimpl.CameraDetails;

public class d0_2 extends CameraDetails {
    public d0_2(z_2 zoomState) {
        super(zoomState);
    }

    public z_2 d() {
        return zoomState;
    }
}
