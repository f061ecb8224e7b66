// Stand-in for CameraX's ZoomState under the name HCamActivity uses (no camera on this host).
package camera;

public class ZoomValue {
    public final float min;
    public final float max;
    public float ratio;

    public ZoomValue(float min, float max) {
        this.min = min;
        this.max = max;
        this.ratio = min;
    }

    public float maxRatio() {
        return max;
    }

    public float minRatio() {
        return min;
    }

    public float getZoomRatio() {
        return ratio;
    }
}
