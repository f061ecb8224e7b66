// Stand-in for CameraX's ImageCapture under the obfuscated name VCamActivity uses: I = takePicture.
package t;

import java.util.concurrent.Executor;

import camera.PhotoCapture;

public class o0_2 extends PhotoCapture {
    public void I(m0_2 options, Executor executor, l0_2 callback) {
        takePicture(options, executor, callback);
    }
}
