/*
 * Stand-in for the device's microphone (part of the host's part, see host.Host): Robolectric's
 * MediaRecorder writes no file; this shadow's stop() writes a real audio clip (a tone as long as the
 * recording ran, AAC in MPEG-4 as the code records, made with ffmpeg) where the recorder was told to
 * write. Registered in src/test/resources/robolectric.properties (tests and the start).
 */
package host;

import android.media.MediaRecorder;
import android.os.SystemClock;
import java.io.File;
import java.io.IOException;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {
    private long started;

    @Implementation
    protected void setOutputFile(File file) {
        setOutputFile(file.getPath());
    }

    @Implementation
    @Override
    protected void start() {
        super.start();
        started = SystemClock.uptimeMillis();
    }

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        // The tone lasts the elapsed uptime but at least 200 ms, where a real recorder keeps only
        // what it heard: 150 ms of recording still gives "0.2".
        String seconds = String.valueOf(Math.max(200, SystemClock.uptimeMillis() - started) / 1000.0);
        try {
            Host.run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                    "-c:a", "aac", "-f", "mp4", getOutputPath());
        } catch (IOException e) {
            throw new RuntimeException("stop failed", e);
        }
    }
}
