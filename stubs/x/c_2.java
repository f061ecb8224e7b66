// Stand-in for the same CameraX provider future under the obfuscated name VCamActivity uses:
// a = addListener.
package x;

import java.util.concurrent.Executor;

import concurrent.ProviderFuture;

public class c_2 extends ProviderFuture {
    public c_2(androidx.camera.lifecycle.c_2 provider) {
        super(provider);
    }

    public void a(Runnable listener, Executor executor) {
        addListener(listener, executor);
    }
}
