// Stand-in for CameraX's ListFuture (merged library code names it); only the member set.
package futures;

import concurrent.FutureCompleter;

public class FutureList {
    public FutureCompleter completer;
}
