// Stand-in for androidx.core's InputContentInfoCompat as CallbackDispatcher reads it (the real class
// keeps its impl private); only the member read.
package inputcontent;

public class InputContentInfoCompat {
    public Object impl;
}
