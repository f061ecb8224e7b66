// Stand-in for CameraX's CaptureConfig (camera-core is not served); only the members read.
package androidx.camera.core.impl;

import java.util.List;

public class y_2 {
    public c0_2 b;
    public int c;
    public List d;
}
