// Stand-in for CameraX's CameraSelector and its Builder (camera-core is not served; no camera on this
// host).
package androidx.camera.core;

public class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    public final int lensFacing;

    public CameraSelector(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public static class Builder {
        public int lensFacing;

        public Builder requireLensFacing(int lensFacing) {
            this.lensFacing = lensFacing;
            return this;
        }

        /**
         * Without requireLensFacing, lensFacing stays 0, which is front-facing in CameraX, whereas
         * CameraX would then apply no lens filter.
         */
        public CameraSelector build() {
            return new CameraSelector(lensFacing);
        }
    }
}
