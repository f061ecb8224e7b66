/*
 * Runs on a worker thread. It rebuilds ext/input, copies the usable photos there as a numbered
 * sequence while gathering audio inputs and filter text, and renders the silent video. It then
 * builds the mux command and runs FileCommandRunnable directly on this same thread.
 */
package task;

import com.dh.melvotra.dialog.ExportPopup;
import com.melvotra.ui.ExportPopupRunnable;
import com.melvotra.ui.FileCommandRunnable;
import com.melvotra.ui.StartActivity;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import model.ClipSettings;
import model.ImageItem;

import java.io.File;
import java.util.ArrayList;
import util.FileUtil;

/**
 * Exports a project as a video, off the UI thread: the shots' photos, in order, are copied into
 * ext/input and made into a silent video at the project's fps; FileCommandRunnable then adds each
 * shot's sound clip at that shot's time and saves the result to the gallery. A failure before that
 * step is shown through ExportPopupRunnable.
 */
public final class ExportTask implements Runnable {
    public final StartActivity activity;
    public final ArrayList<ImageItem> items;
    public final ClipSettings clip;
    public final ExportPopup popup;
    public final int kind;

    public ExportTask(StartActivity activity, ArrayList<ImageItem> items, ClipSettings clip, ExportPopup popup, int kind) {
        this.activity = activity;
        this.items = items;
        this.clip = clip;
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File ext = activity.getExternalFilesDir(null);
        File dir = new File(ext, "input");
        // The folder is cleared first so frames left by an earlier export cannot join this
        // sequence.
        FileUtil.deleteDir(dir.getAbsolutePath());
        dir.mkdirs();
        // Frame n is the n-th shot whose photo exists; its clip starts at n / fps seconds.
        int frames = 0;
        StringBuilder inputs = new StringBuilder();
        StringBuilder filter = new StringBuilder();
        StringBuilder mix = new StringBuilder();
        int clips = 0;
        for (ImageItem item : items) {
            // A shot whose photo is missing or fails to copy is skipped without using a number,
            // which keeps the %04d names gapless.
            if (!new File(item.imagePath).isFile()
                    || !FileUtil.copyFile(item.imagePath, String.format("%s/%04d.jpg", dir, frames))) {
                continue;
            }
            if (new File(item.recPath).isFile()) {
                clips++;
                inputs.append(" -i \"").append(item.recPath).append('"');
                // Audio input numbers start at 1 because input 0 is the video. The delay is in
                // whole milliseconds, e.g. frame 5 at 12 fps gives 5000 / 12 = 416 ms, and fps
                // must be non-zero.
                filter.append(String.format("[%d:a]adelay=delays=%d:all=1[a%d];", clips, frames * 1000 / clip.fps, clips));
                mix.append(String.format("[a%d]", clips));
            }
            frames++;
        }
        String video = dir + "/video.mp4";
        // With no usable frame ffmpeg is not run and result stays null. The scale filter rounds
        // width and height down to even numbers, which yuv420p needs.
        ReturnCode result = frames == 0 ? null : FFmpegKit.execute("-y -framerate " + clip.fps + " -i \"" + dir
                + "/%04d.jpg\" -vf scale=trunc(iw/2)*2:trunc(ih/2)*2 -c:v mpeg4 -q:v 2 -pix_fmt yuv420p \"" + video + "\"").returnCode;
        if (result == null || result.value != 0) {
            FileUtil.deleteDir(dir.getAbsolutePath());
            activity.runOnUiThread(new ExportPopupRunnable(this, 1));
            return;
        }
        File file = new File(ext, System.currentTimeMillis() + ".mp4");
        String command = "-y -i \"" + video + "\"" + inputs;
        if (clips > 0) {
            // normalize=0 keeps each clip at its own level, and -t trims the output to the video
            // length, e.g. 30 frames at 12 fps gives 2.5 s. The video stream is copied, not
            // re-encoded.
            command += " -filter_complex " + filter + mix + "amix=inputs=" + clips + ":duration=longest:normalize=0[a]"
                    + " -map 0:v -map [a] -c:v copy -c:a aac -t " + frames / (double) clip.fps;
        } else {
            command += " -c copy";
        }
        new FileCommandRunnable(activity, command + " \"" + file + "\"", video, dir.getAbsolutePath(), file, popup).run();
    }
}
