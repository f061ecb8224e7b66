// Stand-in for CameraX's CaptureConfig (camera-core is not served); only the members read.
package androidx.camera.core.impl;

import app.compat.TaggedDelegate;

import java.util.List;

public class CaptureConfig {
    public Config implementationOptions;
    public int templateType;
    public List cameraCaptureCallbacks;

    // Stand-in for CaptureConfig.OptionUnpacker (CaptureRequestApplier implements it).
    public interface OptionUnpacker {
        void unpack(UseCaseConfig config, Builder builder);
    }

    // Stand-in for CaptureConfig.Builder; only the members used.
    public static class Builder {
        public int templateType;
        public boolean useRepeatingSurface;
        public MutableOptionsBundle implementationOptions;

        public void addAllCameraCaptureCallbacks(List callbacks) {
        }

        public void addCameraCaptureCallback(Object callback) {
        }

        public void addImplementationOptions(TaggedDelegate config) {
        }

        /**
         * The adders above keep nothing and this ignores all builder state, unlike CameraX, whose
         * built config carries them.
         */
        public CaptureConfig build() {
            return new CaptureConfig();
        }
    }
}
