// Stand-in for CameraX's ZoomState (camera-core is not served; this host has no camera).
package androidx.camera.core;

/**
 * A plain class here, where CameraX has an interface that also offers linear zoom.
 */
public class ZoomState {
    public final float min;
    public final float max;
    public float ratio;

    public ZoomState(float min, float max) {
        this.min = min;
        this.max = max;
        this.ratio = min;
    }

    public float getMaxZoomRatio() {
        return max;
    }

    public float getMinZoomRatio() {
        return min;
    }

    public float getZoomRatio() {
        return ratio;
    }
}
