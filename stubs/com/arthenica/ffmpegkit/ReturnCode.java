// Stand-in for ffmpeg-kit's ReturnCode (not served here): the ffmpeg process's exit code.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public final int value;

    public ReturnCode(int value) {
        this.value = value;
    }

    public static boolean isCancel(ReturnCode returnCode) {
        return returnCode != null && returnCode.value == 255;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
