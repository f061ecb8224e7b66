// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer (DispatchHandler kind 7, which nothing builds);
// only the members used.
package codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

public class CodecWorker {
    public static final ArrayDeque messagePool = new ArrayDeque();
    public static final Object queueSecureLock = new Object();
    public final AtomicReference pendingException = new AtomicReference();
    public final ConditionVariable condition = new ConditionVariable();
    public MediaCodec codec;
}
