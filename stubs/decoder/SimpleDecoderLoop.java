// Stand-in for ExoPlayer's SimpleDecoder loop (CrashUploadThread type 1, which nothing builds).
package decoder;

public class SimpleDecoderLoop {
    public boolean decodeNext() throws InterruptedException {
        return false;
    }
}
