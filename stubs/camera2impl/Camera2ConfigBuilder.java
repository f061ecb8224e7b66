// Stand-in for CameraX's Camera2ImplConfig.Builder (merged library code names it); only the members used.
package camera2impl;

import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.t0_2;

public class Camera2ConfigBuilder {
    public t0_2 options;

    public static Camera2ConfigBuilder from(c0_2 config) {
        Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
        builder.options = t0_2.k(config);
        return builder;
    }
}
