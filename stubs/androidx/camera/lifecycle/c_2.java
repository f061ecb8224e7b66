// Stand-in for CameraX's ProcessCameraProvider under its obfuscated name (no camera on this host):
// b = getInstance, a = bindToLifecycle, e = unbindAll. Binding marks capture use cases usable and
// shows the bound preview's surface; the camera it returns keeps a zoom state.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;

import camera.CameraSelection;
import camera.PhotoCapture;
import camera.PreviewCase;

public class c_2 {
    /** The process-wide provider. */
    public static final c_2 f = new c_2();
    /** The CameraX instance (set by camera.CallbackDispatcher kind 15, which nothing runs here). */
    public Object e;

    private final ArrayList<Object> bound = new ArrayList<>();

    public static x.c_2 b(Context context) {
        return new x.c_2(f);
    }

    public t.j_2 a(LifecycleOwner owner, CameraSelection selector, Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase instanceof PhotoCapture) {
                ((PhotoCapture) useCase).bound = true;
            } else if (((PreviewCase) useCase).surfaceProvider != null) {
                ((PreviewCase) useCase).surfaceProvider.setBackgroundColor(0xFF606060);
            }
            bound.add(useCase);
        }
        return new t.j_2(new t.c2_2(1.0f, 8.0f));
    }

    public void e() {
        for (Object useCase : bound) {
            if (useCase instanceof PhotoCapture) {
                ((PhotoCapture) useCase).bound = false;
            } else if (((PreviewCase) useCase).surfaceProvider != null) {
                ((PreviewCase) useCase).surfaceProvider.setBackgroundColor(0xFF000000);
            }
        }
        bound.clear();
    }
}
