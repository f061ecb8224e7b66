// Stand-in for CameraX's RequestWithCallback, the capture-complete future holder (merged library
// code names it); only the member set.
package capture;

import futures.Completer;

public class RequestWithCallback {
    public Completer captureCompleter;
}
