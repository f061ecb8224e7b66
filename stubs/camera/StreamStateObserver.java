// Stand-in for CameraX's PreviewStreamStateObserver (merged library code names it); only the member called.
package camera;

public class StreamStateObserver {
    public void setStreamState(androidx.camera.view.PreviewView.StreamState state) {
    }
}
