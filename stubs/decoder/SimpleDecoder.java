// Stand-in for ExoPlayer's SimpleDecoder (CrashUploadThread type 1, which nothing builds); only decode(), the
// step its decode loop repeats.
package decoder;

public class SimpleDecoder {
    /**
     * This stub always returns false, so a decode loop ends after one call, unlike ExoPlayer,
     * where decode handles one buffer and returns true until the decoder is released.
     */
    public boolean decode() throws InterruptedException {
        return false;
    }
}
