// Stand-in for CameraX's CaptureConfig.Builder (merged library code names it); only the members used.
package core;

import java.util.List;

import androidx.camera.core.impl.t0_2;
import androidx.camera.core.impl.y_2;
import app.compat.TaggedDelegate;

public class CaptureConfigBuilder {
    public int templateType;
    public boolean useRepeatingSurface;
    public t0_2 implementationOptions;

    public void addCaptureCallbacks(List callbacks) {
    }

    public void addCaptureCallback(Object callback) {
    }

    public void addImplementationOptions(TaggedDelegate config) {
    }

    public y_2 build() {
        return new y_2();
    }
}
