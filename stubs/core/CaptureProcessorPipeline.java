// Stand-in for CameraX's CaptureProcessorPipeline (merged library code names it); only the members used.
package core;

import futures.Completer;

public class CaptureProcessorPipeline {
    public final Object lock = new Object();
    public Completer closeCompleter;
}
