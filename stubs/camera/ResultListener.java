// Stand-in for CameraX's Camera2CapturePipeline.ResultListener, the 3A result waiter (merged library
// code names it); only the member set.
package camera;

import futures.Completer;

public class ResultListener {
    public Completer completer;
}
