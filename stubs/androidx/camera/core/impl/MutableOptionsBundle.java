// Stand-in for CameraX's MutableOptionsBundle (camera-core is not served): holds no options here.
package androidx.camera.core.impl;

public class MutableOptionsBundle extends OptionsBundle {
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /**
     * Ignores source, and insertOption stores nothing, unlike CameraX.
     */
    public static MutableOptionsBundle from(Config source) {
        return new MutableOptionsBundle();
    }

    public void insertOption(Object option, Object value) {
    }
}
