// Stand-in for CameraX's ProcessingImageReader (merged library code names it); only the members used.
package core;

import futures.Completer;

public class ProcessingImageReader {
    public final Object lock = new Object();
    public Completer closeCompleter;
}
