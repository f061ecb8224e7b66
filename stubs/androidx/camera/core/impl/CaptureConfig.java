// Stand-in for CameraX's CaptureConfig (camera-core is not served); only the members read.
package androidx.camera.core.impl;

import core.CaptureConfigBuilder;

import java.util.List;

public class CaptureConfig {
    public Config implementationOptions;
    public int templateType;
    public List cameraCaptureCallbacks;

    // Stand-in for CaptureConfig.OptionUnpacker (CaptureRequestApplier implements it).
    public interface OptionUnpacker {
        void unpack(UseCaseConfig config, CaptureConfigBuilder builder);
    }
}
