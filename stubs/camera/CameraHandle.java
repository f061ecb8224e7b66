// Stand-in for CameraX's CameraControl under the name HCamActivity uses: setZoomRatio keeps the
// ratio in the camera's zoom state.
package camera;

public class CameraHandle {
    public final ZoomValue zoom;

    public CameraHandle(ZoomValue zoom) {
        this.zoom = zoom;
    }

    public void setZoomRatio(float ratio) {
        zoom.ratio = ratio;
    }
}
