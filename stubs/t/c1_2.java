// Stand-in for CameraX's Preview use case under the obfuscated name VCamActivity uses:
// y = setSurfaceProvider.
package t;

import androidx.camera.view.PreviewView;

import camera.PreviewCase;

public class c1_2 extends PreviewCase {
    public void y(PreviewView surfaceProvider) {
        setSurfaceProvider(surfaceProvider);
    }
}
