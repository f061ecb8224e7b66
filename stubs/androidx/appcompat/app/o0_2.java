// Stand-in for ExoPlayer's BinarySearchSeeker.TimestampSearchResult (merged library code names it);
// only the members called.
package androidx.appcompat.app;

public class o0_2 {
    public static final o0_2 e = new o0_2(-3, 0, 0);

    public o0_2(int type, long timestamp, long bytePosition) {
    }

    public static o0_2 b(long bytePosition) {
        return e;
    }
}
