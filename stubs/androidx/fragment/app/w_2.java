// Stand-in for CameraX's CameraSelector.Builder under an obfuscated name (no camera on this host):
// d = requireLensFacing, a = build.
package androidx.fragment.app;

public class w_2 {
    public final int kind;
    public int lensFacing;

    public w_2(int kind) {
        this.kind = kind;
    }

    public void d(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    public t.r_2 a() {
        return new t.r_2(lensFacing);
    }
}
