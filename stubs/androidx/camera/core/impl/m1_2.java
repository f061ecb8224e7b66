// Stand-in for CameraX's UseCaseConfig option keys (camera-core is not served); only the member read.
package androidx.camera.core.impl;

public class m1_2 {
    public static final Object L = "camerax.core.useCase.defaultCaptureConfig";
}
