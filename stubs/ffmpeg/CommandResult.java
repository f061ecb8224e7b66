// Stand-in for ffmpeg-kit's ReturnCode (not served here): the ffmpeg process's exit code.
package ffmpeg;

public class CommandResult {
    public final int value;

    public CommandResult(int value) {
        this.value = value;
    }

    public static boolean isCancelled(CommandResult returnCode) {
        return returnCode != null && returnCode.value == 255;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
