// Stand-in for CameraX's WaitForRepeatingRequestStart (merged library code names it); only the member set.
package requests;

import futures.Completer;

public class WaitForRepeatingRequestStart {
    public Completer startStreamingCompleter;
}
