// Stand-in for CameraX's CameraControl under the obfuscated name VCamActivity uses: b = setZoomRatio.
package t;

import camera.CameraHandle;

public class m_2 extends CameraHandle {
    public m_2(c2_2 zoom) {
        super(zoom);
    }

    public void b(float ratio) {
        setZoomRatio(ratio);
    }
}
