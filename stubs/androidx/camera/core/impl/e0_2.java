// Stand-in for CameraX's DeferrableSurface (camera-core is not served); only the members used.
package androidx.camera.core.impl;

import futures.Completer;

public class e0_2 {
    public final Object a = new Object();
    public Completer d;
}
