// Stand-in for CameraX's CaptureConfig.OptionUnpacker (CaptureRequestApplier implements it).
package androidx.camera.core.impl;

import core.CaptureConfigBuilder;

public interface x_2 {
    void a(h0_2 config, CaptureConfigBuilder builder);
}
