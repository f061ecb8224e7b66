// Stand-in for CameraX's UseCaseConfig (camera-core is not served); only the option key read.
package androidx.camera.core.impl;

public interface UseCaseConfig extends Config {
    Object OPTION_DEFAULT_CAPTURE_CONFIG = "camerax.core.useCase.defaultCaptureConfig";
}
