// Stand-in for ExoPlayer's ParserException under an obfuscated name; only the member called.
package com.google.android.exoplayer2;

import java.io.IOException;

public class w1_2 extends IOException {
    public w1_2(String message, Throwable cause) {
        super(message, cause);
    }

    public static w1_2 a(String message, Throwable cause) {
        return new w1_2(message, cause);
    }
}
