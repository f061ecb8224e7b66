// Stand-in for ffmpeg-kit's FFmpegSession (not served here): the finished run of one command.
// state is COMPLETED when ffmpeg ran (whatever its exit code) and FAILED when it could not be run
// (returnCode is then null); failureDetails gives ffmpeg's output or the error when it did not
// succeed.
package com.arthenica.ffmpegkit;

public class FFmpegSession {
    public final ReturnCode returnCode;
    public final String state;
    private final String output;

    public FFmpegSession(ReturnCode returnCode, String state, String output) {
        this.returnCode = returnCode;
        this.state = state;
        this.output = output;
    }

    public String getFailStackTrace() {
        // Gives ffmpeg's output on a nonzero exit, while ffmpeg-kit's holds only a thrown
        // exception's stack trace.
        return returnCode != null && returnCode.value == 0 ? null : output;
    }
}
