// Stand-in for CameraX's Camera2ImplConfig.Builder (merged library code names it); only the members used.
package camera2impl;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;

public class Camera2ConfigBuilder {
    public MutableOptionsBundle options;

    public static Camera2ConfigBuilder from(Config config) {
        Camera2ConfigBuilder builder = new Camera2ConfigBuilder();
        builder.options = MutableOptionsBundle.from(config);
        return builder;
    }
}
