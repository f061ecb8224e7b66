// Stand-in for CameraX's Preview use case under the name HCamActivity uses (no camera on this host).
package camera;

import androidx.camera.view.PreviewView;

public class PreviewCase {
    public PreviewView surfaceProvider;

    public void setSurfaceProvider(PreviewView surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }
}
