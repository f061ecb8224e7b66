// Stand-in for CameraX's Preview use case and its Builder (camera-core is not served; no camera on
// this host).
package androidx.camera.core;

import androidx.camera.view.PreviewView;

public class Preview {
    public PreviewView surfaceProvider;

    /**
     * Takes the view itself, where CameraX takes a Preview.SurfaceProvider.
     */
    public void setSurfaceProvider(PreviewView surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public static class Builder {
        public Preview build() {
            return new Preview();
        }
    }
}
