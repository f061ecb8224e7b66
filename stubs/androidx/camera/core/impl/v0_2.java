// Stand-in for CameraX's OptionsBundle (camera-core is not served): holds no options here.
package androidx.camera.core.impl;

public class v0_2 implements c0_2 {
    public static final v0_2 c = new v0_2();

    public static v0_2 g(t0_2 source) {
        return new v0_2();
    }

    @Override
    public Object i(Object option, Object defaultValue) {
        return defaultValue;
    }
}
