// Stand-in for CameraX's ProcessingSurface (merged library code names it); only the member read.
package core;

import android.view.Surface;

public class ProcessingSurface {
    public Surface inputSurface;
}
