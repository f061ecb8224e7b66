// Stand-in for CameraX's ImageCapture.Builder / Preview.Builder under the name HCamActivity uses
// (no camera on this host).
package camera;

public class UseCaseBuilder {
    public final int kind;

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }

    public PhotoCapture buildCapture() {
        return new PhotoCapture();
    }

    public PreviewCase buildPreview() {
        return new PreviewCase();
    }
}
