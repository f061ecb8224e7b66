// Stand-in for CameraX's OptionsBundle (camera-core is not served): holds no options here.
package androidx.camera.core.impl;

public class OptionsBundle implements Config {
    public static final OptionsBundle EMPTY_BUNDLE = new OptionsBundle();

    public static OptionsBundle from(MutableOptionsBundle source) {
        return new OptionsBundle();
    }

    @Override
    public Object retrieveOption(Object option, Object defaultValue) {
        // Always the default here; CameraX returns a stored value when one is present.
        return defaultValue;
    }
}
