// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener (CallbackDispatcher
// implements it); no members are called through it.
package viewcompat;

public interface OnCommitContentListener {
}
