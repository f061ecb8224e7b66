// Stand-in for CameraX's ImageCaptureException under its obfuscated name.
package t;

public class p0_2 extends Exception {
    public p0_2(String message, Throwable cause) {
        super(message, cause);
    }
}
