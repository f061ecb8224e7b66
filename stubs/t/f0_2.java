// Stand-in for CameraX's ImageCapture.Builder / Preview.Builder under the obfuscated name
// VCamActivity uses: a = build the capture, b = build the preview.
package t;

public class f0_2 {
    public final int kind;

    public f0_2(int kind) {
        this.kind = kind;
    }

    public o0_2 a() {
        return new o0_2();
    }

    public c1_2 b() {
        return new c1_2();
    }
}
