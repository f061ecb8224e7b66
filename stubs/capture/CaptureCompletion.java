// Stand-in for CameraX's capture-complete future holder (merged library code names it); only the member set.
package capture;

import futures.Completer;

public class CaptureCompletion {
    public Completer completer;
}
