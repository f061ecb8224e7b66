// Stand-in for CameraX's PreviewView (androidx.camera:camera-view, not served here; this host has no
// camera): a plain view whose surface is black, and grey while a preview is bound to it.
package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class PreviewView extends FrameLayout {
    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFF000000);
    }

    /** CameraX's PreviewView.StreamState; only the member read. */
    public static class StreamState {
        public static final StreamState STREAMING = new StreamState();
    }

    /** The view itself receives the preview (Preview.SurfaceProvider). */
    public PreviewView getSurfaceProvider() {
        // Returns the view, not a separate Preview.SurfaceProvider as CameraX does.
        return this;
    }
}
