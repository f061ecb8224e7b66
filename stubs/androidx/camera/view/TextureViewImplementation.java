// Stand-in for CameraX's TextureViewImplementation (camera-view is not served); only the member used.
package androidx.camera.view;

import java.util.concurrent.atomic.AtomicReference;

public class TextureViewImplementation {
    public final AtomicReference nextFrameCompleter = new AtomicReference();
}
