/*
 * Runs one ffmpeg command synchronously on the calling worker thread. Only on success does it
 * record the output path on the selected shot, in both the in-memory list and the database, before
 * posting the close step to the UI thread.
 */
package task;

import android.util.Log;

import com.melvotra.ui.CameraActionRunnable;
import com.melvotra.ui.HCamActionListener;
import com.melvotra.ui.HCamActivity;
import com.melvotra.ui.VCamActivity;
import com.melvotra.ui.VCamButtonHandler;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.FFmpegSession;
import model.ImageItem;

import java.io.File;

/**
 * Trims a shot's clip off the UI thread. On success the output file becomes the clip of the shot
 * the audio panel was opened for (saved to the database), then the panel is closed on the UI thread:
 * kind 3 for HCam (owner HCamActionListener, CameraActionRunnable 0), kind 4 for VCam (owner
 * VCamButtonHandler, CameraActionRunnable 4).
 */
public final class FfmpegCommandTask implements Runnable {
    public final Object owner;
    public final String command;
    public final File output;
    public final int kind;

    public FfmpegCommandTask(Object owner, String command, File output, int kind) {
        this.owner = owner;
        this.command = command;
        this.output = output;
        this.kind = kind;
    }

    @Override
    public final void run() {
        FFmpegSession session = FFmpegKit.execute(this.command);
        ReturnCode result = session.returnCode;
        // A null or non-zero return code counts as failure: the partial output is deleted and
        // nothing is posted, so the panel stays open and the shot keeps its old clip.
        if (result == null || result.value != 0) {
            Log.e("TAG333", String.format("Command failed with state %s and rc %s.%s", session.state, result, session.getFailStackTrace()));
            if (this.output.exists()) {
                this.output.delete();
            }
            return;
        }
        switch (this.kind) {
            case 3: {
                HCamActivity activity = ((HCamActionListener) this.owner).activity;
                // The index is read when ffmpeg finishes, not when the task was built, so it must
                // still point at the shot the panel was opened for.
                ImageItem item = activity.recordList.get(activity.recordStartIndex);
                item.recPath = this.output.getAbsolutePath();
                activity.dbHelper.update(item);
                activity.runOnUiThread(new CameraActionRunnable(0, this));
                return;
            }
            // Every kind other than 3 takes this branch, so the owner must then be a
            // VCamButtonHandler or the cast throws.
            default: {
                VCamActivity activity = ((VCamButtonHandler) this.owner).activity;
                ImageItem item = activity.items.get(activity.lastSelected);
                item.recPath = this.output.getAbsolutePath();
                activity.dbHelper.update(item);
                activity.runOnUiThread(new CameraActionRunnable(4, this));
                return;
            }
        }
    }
}
