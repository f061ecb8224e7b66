// Stand-in for CameraX's SurfaceOutputImpl (merged library code names it); only the member set.
package processing;

import futures.Completer;

public class SurfaceOutputImpl {
    public Completer closeCompleter;
}
