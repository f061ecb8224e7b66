// Stand-in for CameraX's DeferrableSurface (camera-core is not served); only the members used.
package androidx.camera.core.impl;

import futures.Completer;

public class DeferrableSurface {
    public final Object lock = new Object();
    public Completer terminationCompleter;
}
