// Stand-in for CameraX's Config (camera-core is not served); only the member called.
package androidx.camera.core.impl;

public interface c0_2 {
    Object i(Object option, Object defaultValue);
}
