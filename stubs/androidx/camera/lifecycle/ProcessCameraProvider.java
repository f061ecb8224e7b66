// Stand-in for CameraX's ProcessCameraProvider (camera-lifecycle is not served; no camera on this
// host). Binding marks capture use cases usable and shows the bound preview's surface; the camera it
// returns keeps a zoom state. getInstance hands out an already completed future.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public class ProcessCameraProvider {
    /** The process-wide provider. */
    public static final ProcessCameraProvider instance = new ProcessCameraProvider();
    /** The CameraX instance (set by camera.CallbackDispatcher kind 15, which nothing runs here). */
    public Object cameraX;

    private final ArrayList<Object> bound = new ArrayList<>();

    /** Gives the provider its context (camera.CallbackDispatcher kind 15); nothing keeps it here. */
    public static void setContext(Context context) {
    }

    public static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // CameraX's future completes only after CameraX initializes; here callers get the shared
        // instance at once.
        return Futures.immediateFuture(instance);
    }

    /**
     * No camera is opened and the owner and selector are ignored, unlike CameraX.
     */
    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, Object... useCases) {
        for (Object useCase : useCases) {
            if (useCase instanceof ImageCapture) {
                ((ImageCapture) useCase).bound = true;
            } else if (((Preview) useCase).surfaceProvider != null) {
                ((Preview) useCase).surfaceProvider.setBackgroundColor(0xFF606060);
            }
            bound.add(useCase);
        }
        // Zoom is always 1 to 8 at ratio 1, not the bound camera's real range as in CameraX.
        return new Camera(new ZoomState(1.0f, 8.0f));
    }

    public void unbindAll() {
        for (Object useCase : bound) {
            if (useCase instanceof ImageCapture) {
                ((ImageCapture) useCase).bound = false;
            } else if (((Preview) useCase).surfaceProvider != null) {
                ((Preview) useCase).surfaceProvider.setBackgroundColor(0xFF000000);
            }
        }
        bound.clear();
    }
}
