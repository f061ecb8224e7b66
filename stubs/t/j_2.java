// Stand-in for CameraX's Camera under the obfuscated name VCamActivity uses: b = getCameraInfo,
// a = getCameraControl. Info and control share one zoom state.
package t;

import camera.BoundCamera;

public class j_2 extends BoundCamera {
    public j_2(c2_2 zoom) {
        super(new n.d0_2(new androidx.lifecycle.z_2<>(zoom)), new m_2(zoom));
    }

    public n.d0_2 b() {
        return (n.d0_2) details;
    }

    public m_2 a() {
        return (m_2) control;
    }
}
