// Stand-in for CameraX's PreviewView.StreamState (camera-view is not served); only the member read.
package androidx.camera.view;

public class n_2 {
    public static final n_2 STREAMING = new n_2();
}
