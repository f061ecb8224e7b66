// Stand-in for CameraX's 3A result waiter (merged library code names it); only the member set.
package camera;

import futures.Completer;

public class ResultWaiter {
    public Completer completer;
}
