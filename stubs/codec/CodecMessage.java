// Stand-in for ExoPlayer's buffer-enqueuer message (DispatchHandler kind 7, which nothing builds); only the members read.
package codec;

import android.media.MediaCodec;

public class CodecMessage {
    public int index;
    public int offset;
    public int size;
    public int flags;
    public long presentationTimeUs;
    public MediaCodec.CryptoInfo cryptoInfo;
}
