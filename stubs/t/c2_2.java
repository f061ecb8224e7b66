// Stand-in for CameraX's ZoomState under the obfuscated name VCamActivity uses: a = max ratio,
// c = min ratio, b = current ratio.
package t;

import camera.ZoomValue;

public class c2_2 extends ZoomValue {
    public c2_2(float min, float max) {
        super(min, max);
    }

    public float a() {
        return maxRatio();
    }

    public float c() {
        return minRatio();
    }

    public float b() {
        return getZoomRatio();
    }
}
