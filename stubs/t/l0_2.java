// Stand-in for CameraX's ImageCapture.OnImageSavedCallback under its obfuscated name:
// a = onError, b = onImageSaved.
package t;

public interface l0_2 {
    void a(p0_2 exception);

    void b();
}
