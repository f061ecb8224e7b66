// Stand-in for CameraX's Futures.propagateTransform (merged library code calls it with the identity
// function dropped); it does nothing here.
package futureutils;

import java.util.concurrent.Executor;

import futures.Completer;
import com.google.common.util.concurrent.ListenableFuture;

public class Futures {
    public static void propagateTransform(boolean propagateCancellation, ListenableFuture input, Completer completer, Executor executor) {
    }
}
