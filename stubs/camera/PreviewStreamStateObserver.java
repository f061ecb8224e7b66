// Stand-in for CameraX's PreviewStreamStateObserver (merged library code names it); only the member
// called.
package camera;

public class PreviewStreamStateObserver {
    /**
     * Empty, while CameraX's version updates its stream-state LiveData.
     */
    public void updatePreviewStreamState(androidx.camera.view.PreviewView.StreamState state) {
    }
}
