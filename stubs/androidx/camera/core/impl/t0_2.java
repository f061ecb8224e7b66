// Stand-in for CameraX's MutableOptionsBundle (camera-core is not served): holds no options here.
package androidx.camera.core.impl;

public class t0_2 extends v0_2 {
    public static t0_2 j() {
        return new t0_2();
    }

    public static t0_2 k(c0_2 source) {
        return new t0_2();
    }

    public void m(Object option, Object value) {
    }
}
