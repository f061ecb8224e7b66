// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver (androidx.concurrent is not
// served) as TaggedDelegate and CallbackDispatcher implement it.
package futures;

public interface Resolver {
    String attachCompleter(Completer completer);
}
