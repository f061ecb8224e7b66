// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer (TaggedDelegate names it); no
// members are called.
package concurrent;

public class FutureCompleter {
}
