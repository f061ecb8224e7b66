// Stand-in for the ListenableFuture of CameraX's ProcessCameraProvider.getInstance (no camera on this
// host): already done, so a listener is handed to its executor at once.
package concurrent;

import java.util.concurrent.Executor;

public class ProviderFuture {
    public final androidx.camera.lifecycle.c_2 provider;

    public ProviderFuture(androidx.camera.lifecycle.c_2 provider) {
        this.provider = provider;
    }

    public void addListener(Runnable listener, Executor executor) {
        executor.execute(listener);
    }

    public androidx.camera.lifecycle.c_2 get() {
        return provider;
    }
}
