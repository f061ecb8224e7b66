// Stand-in for CameraX's TextureViewImplementation (camera-view is not served); only the member used.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

public class u_2 {
    public final AtomicReference j = new AtomicReference();
}
