// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver as CallbackDispatcher implements it.
package futures;

public interface CompleterResolver {
    String attachCompleter(Completer completer);
}
