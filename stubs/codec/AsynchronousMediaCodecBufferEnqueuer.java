// Stand-in for ExoPlayer's AsynchronousMediaCodecBufferEnqueuer and its MessageParams (DispatchHandler kind 7,
// which nothing builds); only the members used.
package codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds fields only, with no methods; the pool starts empty and codec null.
 */
public class AsynchronousMediaCodecBufferEnqueuer {
    public static final ArrayDeque MESSAGE_PARAMS_INSTANCE_POOL = new ArrayDeque();
    public static final Object QUEUE_SECURE_LOCK = new Object();
    public final AtomicReference pendingRuntimeException = new AtomicReference();
    public final ConditionVariable conditionVariable = new ConditionVariable();
    public MediaCodec codec;

    public static class MessageParams {
        public int index;
        public int offset;
        public int size;
        public int flags;
        public long presentationTimeUs;
        public MediaCodec.CryptoInfo cryptoInfo;
    }
}
