// Stand-in for CameraX's Futures.propagate (merged library code names it); it does nothing here.
package futureutils;

import java.util.concurrent.Executor;

import futures.Completer;
import listenable.ObservableFuture;

public class FutureUtils {
    public static void propagate(boolean propagateCancellation, ObservableFuture input, Completer completer, Executor executor) {
    }
}
