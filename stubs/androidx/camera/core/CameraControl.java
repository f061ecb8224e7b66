// Stand-in for CameraX's CameraControl (camera-core is not served): setZoomRatio keeps the ratio in
// the camera's zoom state.
package androidx.camera.core;

public class CameraControl {
    public final ZoomState zoom;

    public CameraControl(ZoomState zoom) {
        this.zoom = zoom;
    }

    /**
     * This returns nothing and stores any ratio; CameraX returns a future and fails it for
     * out-of-range ratios.
     */
    public void setZoomRatio(float ratio) {
        zoom.ratio = ratio;
    }
}
