// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (merged library code names it);
// no members are called.
package futures;

public class Completer {
}
