// Stand-in for CameraX's ReadableConfig (TaggedDelegate implements it); only the member it overrides.
package androidx.camera.core.impl;

public interface ReadableConfig {
    Config getConfig();
}
