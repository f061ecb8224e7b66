// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Resolver as TaggedDelegate implements it.
package concurrent;

public interface CompleterResolver {
    String setResult(FutureCompleter completer);
}
