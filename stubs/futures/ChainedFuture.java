// Stand-in for CameraX's FutureChain (merged library code names it); only the member set.
package futures;

import concurrent.FutureCompleter;

public class ChainedFuture {
    public FutureCompleter completer;
}
