// Stand-in for CameraX's ImageCapture.OutputFileOptions under the obfuscated name VCamActivity uses.
package t;

import java.io.File;

import camera.OutputOptions;

public class m0_2 extends OutputOptions {
    public m0_2(File file, Object resolver, Object uri, Object values, Object stream, Object metadata) {
        super(file, resolver, uri, values, stream, metadata);
    }
}
