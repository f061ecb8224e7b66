// Stand-in for CameraX's CameraSelector under the name HCamActivity uses (no camera on this host).
package camera;

public class CameraSelection {
    public final int lensFacing;

    public CameraSelection(int lensFacing) {
        this.lensFacing = lensFacing;
    }
}
