// Stand-in for ffmpeg-kit's FFmpegKit (not served here): execute runs the command with Debian's
// /usr/bin/ffmpeg and waits.
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpegKit {
    public static FFmpegSession execute(String command) {
        List<String> args = new ArrayList<>();
        // Runs a separate ffmpeg binary, while ffmpeg-kit runs its bundled native library inside
        // the app's process.
        args.add("/usr/bin/ffmpeg");
        args.add("-nostdin");
        // Splits on blanks outside single or double quotes; the quotes themselves are dropped.
        StringBuilder arg = null;
        char quote = 0;
        for (char ch : command.toCharArray()) {
            if (quote != 0 && ch == quote) {
                quote = 0;
            } else if (quote == 0 && (ch == '\'' || ch == '"')) {
                quote = ch;
                if (arg == null) arg = new StringBuilder();
            } else if (quote == 0 && Character.isWhitespace(ch)) {
                if (arg != null) args.add(arg.toString());
                arg = null;
            } else {
                if (arg == null) arg = new StringBuilder();
                arg.append(ch);
            }
        }
        if (arg != null) args.add(arg.toString());
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(output);
            }
            return new FFmpegSession(new ReturnCode(process.waitFor()), "COMPLETED", output.toString());
        } catch (Exception e) {
            return new FFmpegSession(null, "FAILED", String.valueOf(e));
        }
    }
}
