// Stand-in for CameraX's ImageCapture.OutputFileOptions under the name HCamActivity uses: only the
// file is used (the other five are the content resolver, uri, values, stream and metadata).
package camera;

import java.io.File;

public class OutputOptions {
    public final File file;

    public OutputOptions(File file, Object resolver, Object uri, Object values, Object stream, Object metadata) {
        this.file = file;
    }
}
