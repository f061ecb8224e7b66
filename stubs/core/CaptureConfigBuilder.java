// Stand-in for CameraX's CaptureConfig.Builder (merged library code names it); only the members used.
package core;

import java.util.List;

import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.CaptureConfig;
import app.compat.TaggedDelegate;

public class CaptureConfigBuilder {
    public int templateType;
    public boolean useRepeatingSurface;
    public MutableOptionsBundle implementationOptions;

    public void addCaptureCallbacks(List callbacks) {
    }

    public void addCaptureCallback(Object callback) {
    }

    public void addImplementationOptions(TaggedDelegate config) {
    }

    public CaptureConfig build() {
        return new CaptureConfig();
    }
}
