// Stand-in for CameraX's CaptureRequestOptions (merged library code builds it as a type 17
// TaggedDelegate, which Camera2ImplConfig extends); only its Builder is used.
package camera2impl;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

public class CaptureRequestOptions {
    // Stand-in for CaptureRequestOptions.Builder; only the members used.
    public static class Builder {
        public MutableOptionsBundle mutableOptionsBundle;

        public static Builder from(Config config) {
            Builder builder = new Builder();
            builder.mutableOptionsBundle = MutableOptionsBundle.from(config);
            return builder;
        }
    }
}
