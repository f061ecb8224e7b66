// Stand-in for CameraX's UseCaseConfig (camera-core is not served).
package androidx.camera.core.impl;

public interface h0_2 extends c0_2 {
}
