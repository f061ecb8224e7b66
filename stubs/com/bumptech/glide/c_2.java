// Not Glide: an obfuscated class that merges two library roles. (1) Stand-in for ffmpeg-kit's
// FFmpegKit.execute (not served here): m runs the command with Debian's /usr/bin/ffmpeg and waits.
// (2) Bugly's logger (a, b, field a), written by the crash-report stand-ins.
package com.bumptech.glide;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ffmpeg.CommandResult;
import ffmpeg.CommandSession;

public class c_2 {
    public static CommandSession m(String command) {
        List<String> args = new ArrayList<>();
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
            return new CommandSession(new CommandResult(process.waitFor()), "COMPLETED", output.toString());
        } catch (Exception e) {
            return new CommandSession(null, "FAILED", String.valueOf(e));
        }
    }

    /** Bugly's logger: true while debug logging is on; until then nothing is logged. */
    public static boolean a;

    /** Logs fmt (formatted with args when there are any); false when nothing was logged. */
    public static boolean a(int level, String fmt, Object... args) {
        if (!a) {
            return false;
        }
        String text = args.length == 0 ? fmt : String.format(java.util.Locale.US, fmt, args);
        android.util.Log.println(level == 3 ? android.util.Log.ERROR : level == 2 ? android.util.Log.WARN : android.util.Log.INFO, "CrashReport", text);
        return true;
    }

    public static boolean b(int level, Throwable error) {
        return a(level, "%s", android.util.Log.getStackTraceString(error));
    }
}
