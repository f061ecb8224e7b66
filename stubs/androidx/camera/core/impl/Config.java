// Stand-in for CameraX's Config (camera-core is not served); only the member called.
package androidx.camera.core.impl;

public interface Config {
    Object retrieveOption(Object option, Object defaultValue);
}
