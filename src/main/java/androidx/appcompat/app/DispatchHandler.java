/*
 * Routes messages to one of several targets, picked by the kind field set at construction: dialog
 * button clicks, a main activity, two frame-playback activities, a permission countdown dialog and
 * a media codec buffer queue. The two playback activities use the same protocol: message 22
 * gathers clip paths and sends message 2. Each message 2 shows one frame and schedules the next at
 * 1000/frame-rate ms, and reaching the trailing padding slot either rebuilds the per-frame players
 * and sends 22 again or restores the recording UI. Message 4 is a one-second countdown that ends
 * by starting a MediaRecorder and message 13 level polling. The codec kind queues buffers on its
 * Looper, stores failures in a shared AtomicReference and returns pooled MessageParams. Activity
 * state is shared only through the target's public fields, and the activity branches touch views,
 * so their messages must run on the UI thread.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaCodec;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import codec.AsynchronousMediaCodecBufferEnqueuer;
import codec.AsynchronousMediaCodecBufferEnqueuer.MessageParams;
import com.bumptech.glide.Glide;
import com.melvotra.ui.AppStrings;
import com.melvotra.ui.DrawableResIds;
import com.melvotra.ui.HCamActivity;
import com.melvotra.ui.MainActivity;
import com.melvotra.ui.VCamActivity;
import com.dh.melvotra.dialog.PermissionDialog;
import model.PlayItem;
import errors.ErrorThrower;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Dispatches messages for several unrelated targets. Field kind picks the branch and decides what
 * target holds, so kind and target must always be set as a pair.
 */
public final class DispatchHandler extends Handler {
    // Selects which kind of target (and message set) this handler serves
    public final int kind;
    /**
     * The target for the kind: a WeakReference to a DialogInterface for 0, HCamActivity for 2,
     * MainActivity for 3, VCamActivity for 4, PermissionDialog for 5 and an
     * AsynchronousMediaCodecBufferEnqueuer for 7. For 1 it is only passed to ErrorThrower.onUnreachable.
     */
    public final Object target;

    /**
     * Kind 0 keeps only a weak reference, so queued messages do not keep the dialog from being
     * collected. This constructor binds to the calling thread's Looper, which must exist.
     */
    public DispatchHandler(DialogInterface dialogInterface) {
        // Kind 0 is set only here, so case 0 of handleMessage is the only branch that unwraps
        // target as a WeakReference; building kind 0 through the other constructors with a bare
        // dialog would fail the cast in that branch.
        this.kind = 0;
        this.target = new WeakReference<>(dialogInterface);
    }

    /**
     * Each message must arrive on the Looper this handler was built with, because the activity
     * branches touch views and MediaPlayer state without locking.
     */
    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        // Both fields are final, so these local copies hold the same values for the whole call and
        // the switch cannot change branch partway through.
        int kind = this.kind;
        Object target = this.target;
        // A kind with no case here falls through to the default Handler behaviour, which ignores
        // the message.
        switch (kind) {
            // Kind 2 drives HCamActivity. Codes 0, 1, 2, 3, 4, 8, 10, 12, 13, 22 and 990 each do
            // one step, and a code that matches none of them reaches the return at the end of the
            // case with no effect.
            case 2: {
                int what = message.what;
                // In the record list, positions 0 and size-1 are padding entries and real frames
                // sit at 1..size-2. So size-1 is the trailing slot and size-2 is the last real
                // frame.
                if (what == 0) {
                    // Code 0 centres the list on the trailing padding slot, size-1. For a record
                    // list of 5 that is index 4, one past the last real frame.
                    HCamActivity hCamActivity = (HCamActivity) target;
                    HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordList.size() - 1);
                } else if (what == 1) {
                    // Code 1 makes the recording mode follow the live toggle's checked state, so
                    // the toggle and setRecording stay in step whenever this message is sent.
                    HCamActivity hCamActivity = (HCamActivity) target;
                    hCamActivity.setRecording(hCamActivity.binding.camLive.isChecked());
                } else if (what == 2) {
                    // One playback tick. While playback runs it shows the frame at playIndex and
                    // schedules itself again, and it stops rescheduling when paused or past the
                    // last frame.
                    long nanoTime = System.nanoTime();
                    // The start time is read before any work. Only the path that schedules the
                    // next tick logs the elapsed time, at the end of the tick.
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // Both capture buttons show their disabled-look drawables while ticks run. The
                    // end paths below set record_img and take_img back.
                    hCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img_d);
                    hCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img_d);
                    // The mode toggle stays disabled while ticks run. Every path that ends
                    // playback must enable it again.
                    hCamActivity.binding.camLive.setEnabled(false);
                    // Pausing does not schedule another tick, so the chain of delayed messages
                    // stops here.
                    if (hCamActivity.isPaused) {
                        if (hCamActivity.playerList.size() > 0) {
                            for (PlayItem playItem : (ArrayList<PlayItem>) hCamActivity.playerList) {
                                MediaPlayer mediaPlayer = playItem.player;
                                // The null check skips entries without a player, such as the
                                // placeholder at index 0 or frames whose clip was missing or
                                // failed to prepare.
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    // pause keeps the player's position, so a later start() on a
                                    // resumed tick continues the clip from where it stopped
                                    // instead of from the beginning.
                                    playItem.player.pause();
                                    // Only players paused here are marked, so a later tick resumes
                                    // exactly these and not players that already finished.
                                    playItem.played = true;
                                }
                            }
                        }
                    } else {
                        // With the loop reset to 0, the first tick moves to 1, the first real
                        // frame, and skips the leading padding entry.
                        hCamActivity.playIndex++;
                        // The logged size is size-1, the trailing slot index, which is also the
                        // exclusive bound checked just below.
                        Log.e("TAG8898", "handleMessage: playindex:" + hCamActivity.playIndex + " mdats.size:" + (hCamActivity.recordList.size() - 1));
                        // Frames stop at size-2. For example, a list of 5 plays indices 1, 2 and
                        // 3.
                        if (hCamActivity.playIndex < hCamActivity.recordList.size() - 1) {
                            // With the sound panel hidden, each frame's own clip is played.
                            if (hCamActivity.binding.recLayout.getVisibility() == View.GONE) {
                                // An empty playerList skips both the resume loop and the start of
                                // the current frame's clip, so the frame is shown without sound.
                                if (hCamActivity.playerList.size() > 0) {
                                    // i tracks the position in playerList so each entry can be
                                    // compared with playIndex; only entries before the current
                                    // frame are candidates for resuming.
                                    int i = 0;
                                    for (PlayItem playItem : (ArrayList<PlayItem>) hCamActivity.playerList) {
                                        // Clips of earlier frames that were paused continue from
                                        // where they stopped. Clips at or after the current index
                                        // are not resumed here.
                                        if (i < hCamActivity.playIndex) {
                                            MediaPlayer mediaPlayer = playItem.player;
                                            // played works as a paused marker: it is set when a
                                            // clip is paused and cleared here when the clip
                                            // restarts, so each paused clip is resumed once.
                                            if (mediaPlayer != null && playItem.played) {
                                                mediaPlayer.start();
                                                playItem.played = false;
                                            }
                                        }
                                        i++;
                                    }
                                }
                                // This relies on playerList being indexed like recordList, which
                                // the rebuild below ensures with its leading placeholder.
                                if (hCamActivity.playerList.size() > 0 && ((PlayItem) hCamActivity.playerList.get(hCamActivity.playIndex)).player != null && !((PlayItem) hCamActivity.playerList.get(hCamActivity.playIndex)).player.isPlaying()) {
                                    ((PlayItem) hCamActivity.playerList.get(hCamActivity.playIndex)).player.start();
                                }
                            } else if (!hCamActivity.isRecordingAudio) {
                                // With the sound panel shown, one shared MediaPlayer drives
                                // playback. Once it is not playing, the current frame is shown and
                                // playback ends with no further tick.
                                MediaPlayer mediaPlayer = hCamActivity.mediaPlayer;
                                // While the shared player is still playing, or if it is null, this
                                // branch does nothing and the tick falls through to show the frame
                                // and schedule the next one.
                                if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                    // The stop path scrolls to and redraws the current frame the
                                    // same way as the regular path below, then returns the UI to
                                    // idle.
                                    hCamActivity.recyclerView.scrollToPosition(hCamActivity.playIndex);
                                    hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.playIndex);
                                    // A null entry or an empty imagePath skips the image load, but
                                    // playback still ends in the steps after it.
                                    if (hCamActivity.recordList.get(hCamActivity.playIndex) != null && !hCamActivity.recordList.get(hCamActivity.playIndex).imagePath.isEmpty()) {
                                        // Glide keeps the current drawable as placeholder and does
                                        // not animate, so the old image stays visible until the
                                        // new frame has loaded and frames do not flash blank.
                                        Glide.with(hCamActivity.getApplicationContext()).load(hCamActivity.recordList.get(hCamActivity.playIndex).imagePath).dontAnimate().placeholder(hCamActivity.binding.imageView.getDrawable()).into(hCamActivity.binding.imageView);
                                        hCamActivity.binding.imageView.setAlpha(1.0f);
                                        hCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                                    }
                                    // Both flags are cleared, the same reset as the non-looping
                                    // end path further down, before the buttons are restored and
                                    // the method returns without another tick.
                                    hCamActivity.isPaused = false;
                                    hCamActivity.isPlaying = false;
                                    hCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                                    hCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                                    hCamActivity.binding.camLive.setEnabled(true);
                                    return;
                                }
                            }
                            // A frame with a null entry or an empty image path leaves the previous
                            // image on screen.
                            hCamActivity.recyclerView.scrollToPosition(hCamActivity.playIndex);
                            // Scrolling and redrawing happen before the image load, so the list
                            // and the large image move to the same frame within one tick.
                            hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.playIndex);
                            if (hCamActivity.recordList.get(hCamActivity.playIndex) != null && !hCamActivity.recordList.get(hCamActivity.playIndex).imagePath.isEmpty()) {
                                Glide.with(hCamActivity.getApplicationContext()).load(hCamActivity.recordList.get(hCamActivity.playIndex).imagePath).dontAnimate().placeholder(hCamActivity.binding.imageView.getDrawable()).into(hCamActivity.binding.imageView);
                                // Full opacity is set on every frame because the non-looping end
                                // path leaves the image at alpha 0.2 when isFrontImageShown is
                                // set.
                                hCamActivity.binding.imageView.setAlpha(1.0f);
                                hCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                            }
                            // The first tick after start waits a little longer. For example,
                            // frameRate 10 gives 1000/9 = 111 ms, then 100 ms for later ticks.
                            // This uses integer division, so frameRate must be at least 2 here and
                            // at least 1 below.
                            if (hCamActivity.isPlayStarted) {
                                // A further example: frameRate 2 gives 1000/1 = 1000 ms for the
                                // first tick, then 1000/2 = 500 ms for each later tick.
                                hCamActivity.playInterval = 1000 / (hCamActivity.frameRate - 1);
                                hCamActivity.isPlayStarted = false;
                            } else {
                                hCamActivity.playInterval = 1000 / hCamActivity.frameRate;
                            }
                            // Dividing by 1E06 turns nanoseconds into milliseconds, and the int
                            // cast truncates. For example, 2,500,000 ns is logged as 2 ms.
                            Log.e("TAGzl88", "handleMessage: " + ((int) ((System.nanoTime() - nanoTime) / 1E06)) + " ms");
                            // A later tick is scheduled only from this path, so every other path
                            // ends the playback chain.
                            hCamActivity.handler.sendEmptyMessageDelayed(2, hCamActivity.playInterval);
                        } else if (hCamActivity.binding.recLayout.getVisibility() == View.GONE) {
                            // When recLayout is visible at the end of the frames, neither this
                            // branch nor the loop or end steps inside it run, so nothing is reset
                            // and no further tick is sent.
                            if (hCamActivity.playerList.size() > 0) {
                                for (PlayItem playItem : (ArrayList<PlayItem>) hCamActivity.playerList) {
                                    MediaPlayer mediaPlayer = playItem.player;
                                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                        // reset() returns the player to its idle state, so these
                                        // players cannot be resumed. The loop branch below builds
                                        // new ones.
                                        playItem.player.reset();
                                    }
                                }
                            }
                            // When looping, playIndex goes back to 0 and message 22 starts the
                            // next pass with new players; the old ones are released.
                            if (hCamActivity.binding.rePlay.isChecked()) {
                                hCamActivity.playIndex = 0;
                                // releaseAll gets the old list before clear(), so every old player
                                // is released before its entry is dropped and no prepared player
                                // is left without a reference.
                                PlayItem.releaseAll(hCamActivity.playerList);
                                hCamActivity.playerList.clear();
                                // A placeholder for padding slot 0 keeps player indices equal to
                                // record indices.
                                hCamActivity.playerList.add(new PlayItem());
                                // One PlayItem per real frame. It has a prepared player only when
                                // the frame has an audio path whose file exists.
                                for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                                    // Every real frame gets a PlayItem even without audio, so list
                                    // position i matches record i. For a record list of 5,
                                    // playerList ends with 4 entries: the placeholder and frames 1
                                    // to 3.
                                    PlayItem playItem = new PlayItem();
                                    playItem.played = false;
                                    // An empty recPath and a missing file both leave player null,
                                    // which the later ticks skip through their null checks.
                                    if (!hCamActivity.recordList.get(i).recPath.isEmpty() && new File(hCamActivity.recordList.get(i).recPath).exists()) {
                                        // prepare() is synchronous, so each clip is fully loaded
                                        // on this handler's thread before the next frame's item is
                                        // built, and the whole rebuild runs inside this one
                                        // message.
                                        MediaPlayer mediaPlayer = new MediaPlayer();
                                        try {
                                            mediaPlayer.setDataSource(((HCamActivity) target).recordList.get(i).recPath);
                                            mediaPlayer.prepare();
                                        } catch (IOException e) {
                                            // A clip that cannot be opened is released and
                                            // skipped: the shot plays without sound.
                                            mediaPlayer.release();
                                            mediaPlayer = null;
                                        }
                                        playItem.player = mediaPlayer;
                                    }
                                    hCamActivity.playerList.add(playItem);
                                }
                                // Message 22 is sent with no delay, so the next pass starts as
                                // soon as the queue reaches it: it gathers clipPaths again and
                                // sends the first tick.
                                hCamActivity.handler.sendEmptyMessage(22);
                            } else {
                                // Without looping, playback ends and the UI goes back to recording
                                // mode.
                                hCamActivity.isPaused = false;
                                hCamActivity.isPlaying = false;
                                hCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                                hCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                                // playImg is set back to play_img together with the capture
                                // buttons, so every control shows its idle drawable.
                                hCamActivity.binding.playImg.setImageResource(DrawableResIds.play_img);
                                hCamActivity.binding.camLive.setEnabled(true);
                                // The toggle is checked and setRecording(true) follows, the same
                                // state that code 1 would apply for a checked toggle.
                                hCamActivity.binding.camLive.setChecked(true);
                                // With isFrontImageShown set, the image stays visible at alpha 0.2
                                // instead of at the full opacity used during playback.
                                if (hCamActivity.isFrontImageShown) {
                                    hCamActivity.binding.imageView.setAlpha(0.2f);
                                    hCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                                }
                                hCamActivity.setRecording(true);
                            }
                        }
                    }
                } else if (what == 3) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // Code 3 centres the list on selectedIndex, the same frame that code 4 later
                    // records a clip for.
                    HCamActivity.scrollToCenter(hCamActivity, hCamActivity.selectedIndex);
                } else if (what == 4) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // The countdown ticks once per second. At 0 or below, recording starts.
                    int countdownSeconds = hCamActivity.countdownSeconds - 1;
                    hCamActivity.countdownSeconds = countdownSeconds;
                    // Starting from 3, the first two messages show 2 and 1, and the third starts
                    // recording. A start value of 1 or below starts recording on the first
                    // message.
                    if (countdownSeconds <= 0) {
                        // The countdown overlay is hidden before the recorder is set up, so it is
                        // gone whether or not the setup below succeeds.
                        hCamActivity.binding.timeoutLayout.setVisibility(View.GONE);
                        // currentFile first points at the selected frame's old clip, so that clip
                        // can be deleted after the recorder is set up.
                        if (!hCamActivity.recordList.get(hCamActivity.selectedIndex).recPath.isEmpty()) {
                            hCamActivity.currentFile = new File(hCamActivity.recordList.get(hCamActivity.selectedIndex).recPath);
                        } else {
                            hCamActivity.currentFile = null;
                        }
                        hCamActivity.needsTrim = false;
                        // A preview still playing is reset so it does not play over the new
                        // recording.
                        if (hCamActivity.mediaPlayer.isPlaying()) {
                            // hCamActivity.mediaPlayer must be non-null here, because isPlaying()
                            // is called on it with no null check.
                            hCamActivity.mediaPlayer.reset();
                        }
                        // An existing recorder is reused as it is, so it must be in its initial
                        // state for the set calls below. MediaRecorder throws
                        // IllegalStateException otherwise, which is caught below.
                        if (hCamActivity.mediaRecorder == null) {
                            hCamActivity.mediaRecorder = new MediaRecorder();
                        }
                        try {
                            // MediaRecorder requires source, then format, then encoder, or it
                            // throws IllegalStateException. The values are MIC, MPEG_4 and AAC,
                            // which match the .m4a name.
                            hCamActivity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            hCamActivity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            hCamActivity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            // The frame's previous clip is deleted before the new file replaces it
                            // in currentFile.
                            if (hCamActivity.currentFile != null && hCamActivity.currentFile.exists()) {
                                // Deletion happens after the three set calls, so if any of them
                                // throws, the old clip stays on disk and currentFile still names
                                // it.
                                hCamActivity.currentFile.delete();
                            }
                            // The new clip goes into the app's external files directory, named by
                            // the current milliseconds.
                            File newFile = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + ".m4a");
                            hCamActivity.currentFile = newFile;
                            // setOutputFile(File) exists only from API 26. Below that, the path
                            // is given as a string.
                            if (Build.VERSION.SDK_INT >= 26) {
                                hCamActivity.mediaRecorder.setOutputFile(newFile);
                            } else {
                                hCamActivity.mediaRecorder.setOutputFile(newFile.getAbsolutePath());
                            }
                            // prepare() and start() can throw IOException or
                            // IllegalStateException. Both are caught below, and then none of the
                            // following UI changes, polling or playback steps run.
                            hCamActivity.mediaRecorder.prepare();
                            hCamActivity.mediaRecorder.start();
                            // After start succeeds, the controls switch to their recording look:
                            // srecImg is enabled with the stop_rec drawable, and the done, play
                            // and delete images get their disabled-look drawables.
                            hCamActivity.binding.recView.setText(AppStrings.stop);
                            hCamActivity.binding.srecImg.setEnabled(true);
                            hCamActivity.binding.srecImg.setImageDrawable(hCamActivity.getDrawable(DrawableResIds.stop_rec));
                            hCamActivity.binding.doneImg.setImageResource(DrawableResIds.done_d_img);
                            hCamActivity.binding.splayImg.setImageResource(DrawableResIds.play_d_img);
                            hCamActivity.binding.deleteImg.setImageResource(DrawableResIds.del_d_img);
                            // Starts level polling (message 13), which repeats every 500 ms while
                            // mediaRecorder is non-null.
                            hCamActivity.handler.sendEmptyMessage(13);
                            // isRecordingAudio is set before startPlayback, so playback ticks
                            // during this recording skip the shared-player stop check in message 2
                            // and keep running.
                            hCamActivity.isRecordingAudio = true;
                            hCamActivity.startPlayback();
                            Log.e("TAGxxx", "startRecord: startPlay");
                        } catch (IllegalStateException e) {
                            // On failure the error is only logged. The button and preview changes
                            // after the failing call are not applied.
                            Log.e("TAG222", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
                        } catch (IOException e) {
                            Log.e("TAG222", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
                        }
                    } else {
                        // Shows the remaining seconds and schedules the next tick one second
                        // later.
                        hCamActivity.binding.timeoutView.setText("" + hCamActivity.countdownSeconds);
                        hCamActivity.handler.sendEmptyMessageDelayed(4, 1000L);
                    }
                } else if (what == 8) {
                    // Code 8 only writes a log line; it changes no state on the activity.
                    HCamActivity hCamActivity = (HCamActivity) target;
                    int defaultIndex = HCamActivity.defaultIndex;
                    hCamActivity.getClass();
                    Log.e("TAG8888", "onScrollStateChanged: \u6ed1\u52a8\u7ed3\u675f2");
                } else if (what == 10) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // Code 10 centres on size-2, the last real frame. For a record list of 5 that
                    // is index 3.
                    HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordList.size() - 2);
                } else if (what == 22) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // A list of 2 holds only the padding entries, so there is nothing to play.
                    if (hCamActivity.recordList.size() != 2) {
                        if (hCamActivity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                            hCamActivity.setShotPanelVisible(false);
                        }
                        // With the sound panel hidden and live mode on, live mode is turned off,
                        // which matches what code 1 does for an unchecked toggle.
                        if (hCamActivity.binding.recLayout.getVisibility() == View.GONE && hCamActivity.binding.camLive.isChecked()) {
                            hCamActivity.binding.camLive.setChecked(false);
                            hCamActivity.setRecording(false);
                        }
                        // Collects the audio paths of real frames only (1..size-2), then starts
                        // the tick chain with message 2.
                        hCamActivity.clipPaths.clear();
                        for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                            if (!hCamActivity.recordList.get(i).recPath.isEmpty()) {
                                hCamActivity.clipPaths.add(hCamActivity.recordList.get(i).recPath);
                            }
                        }
                        hCamActivity.handler.sendEmptyMessage(2);
                    }
                } else if (what == 990) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // All rows are redrawn first. scrollRunnable then runs on its own thread, so
                    // it cannot touch views directly and has to post any view work back to the
                    // main thread.
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    // scrollRunnable runs on a new thread, not on this handler's thread.
                    new Thread(hCamActivity.scrollRunnable).start();
                } else if (what == 12) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // Code 12 refreshes the preview images only while isFrontImageShown is set;
                    // otherwise the message has no effect.
                    if (hCamActivity.isFrontImageShown) {
                        hCamActivity.showPreviewImages(true);
                    }
                } else if (what == 13) {
                    HCamActivity hCamActivity = (HCamActivity) target;
                    // The recorder is read into a local once, so the null check and the
                    // getMaxAmplitude call use the same reference within this message.
                    MediaRecorder mediaRecorder = hCamActivity.mediaRecorder;
                    if (mediaRecorder != null) {
                        // getMaxAmplitude returns the peak since the last call. Positive values
                        // are scaled, e.g. 5000 becomes 5000/100+10 = 60, and 0 stays 0. The
                        // result is only logged.
                        int maxAmplitude = mediaRecorder.getMaxAmplitude();
                        if (maxAmplitude > 0) {
                            maxAmplitude = (maxAmplitude / 100) + 10;
                        }
                        Log.e("TAGxxx", "handleMessage: " + maxAmplitude);
                        // Polling continues only while mediaRecorder is non-null. Setting it to
                        // null stops the chain.
                        hCamActivity.handler.sendEmptyMessageDelayed(13, 500L);
                    }
                }
                // Every kind 2 code returns here, so kind 2 never reaches the default branch.
                return;
            }
            case 3: {
                // The base Handler.handleMessage does nothing, so calling it first changes no
                // behaviour.
                super.handleMessage(message);
                int what = message.what;
                if (what == 0) {
                    ((MainActivity) target).finish();
                    // System.exit ends the whole process right after finish(), so lifecycle
                    // callbacks still pending may not run.
                    System.exit(0);
                } else if (what == 1) {
                    // Code 1 puts a fixed placeholder string in the account view and empties the
                    // school view.
                    MainActivity mainActivity = (MainActivity) target;
                    ((TextView) mainActivity.binding.myAccountView).setText("_______");
                    ((TextView) mainActivity.binding.schoolView).setText("");
                }
                return;
            }
            // Kind 4 follows kind 2 for VCamActivity, with items, playerQueue, centerIndex,
            // countdown and fps in place of recordList, playerList, selectedIndex,
            // countdownSeconds and frameRate, and with delayedCenterTask and showFrameImages for
            // codes 990 and 12.
            case 4: {
                int what = message.what;
                if (what == 0) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    // Code 0 centres on the trailing padding slot, items.size()-1.
                    VCamActivity.scrollToCenter(vCamActivity, vCamActivity.items.size() - 1);
                } else if (what == 1) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    vCamActivity.setRecordingMode(vCamActivity.binding.camLive.isChecked());
                } else if (what == 2) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    vCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img_d);
                    vCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img_d);
                    // As in kind 2, the mode toggle stays disabled while ticks run, and each end
                    // path below enables it again.
                    vCamActivity.binding.camLive.setEnabled(false);
                    // Unlike the other activity, a paused tick returns here and never reaches the
                    // advance below.
                    if (vCamActivity.isPaused) {
                        if (vCamActivity.playerQueue.size() > 0) {
                            for (PlayItem playItem : vCamActivity.playerQueue) {
                                MediaPlayer mediaPlayer = playItem.player;
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    playItem.player.pause();
                                    playItem.played = true;
                                }
                            }
                        }
                        return;
                    }
                    // The pre-increment advances playIndex before the bounds check. The frame
                    // limit is again size-2.
                    if (++vCamActivity.playIndex < vCamActivity.items.size() - 1) {
                        // The split is the same as in kind 2: per-frame clips when recLayout is
                        // gone, and the shared player otherwise unless audio is being recorded.
                        if (vCamActivity.binding.recLayout.getVisibility() == View.GONE) {
                            if (vCamActivity.playerQueue.size() > 0) {
                                int i = 0;
                                for (PlayItem playItem : vCamActivity.playerQueue) {
                                    if (i < vCamActivity.playIndex) {
                                        MediaPlayer mediaPlayer = playItem.player;
                                        if (mediaPlayer != null && playItem.played) {
                                            mediaPlayer.start();
                                            playItem.played = false;
                                        }
                                    }
                                    i++;
                                }
                            }
                            // playerQueue.get(playIndex) relies on the queue holding a placeholder
                            // at 0 and one entry per real frame, as the loop rebuild below creates
                            // it.
                            if (vCamActivity.playerQueue.size() > 0 && vCamActivity.playerQueue.get(vCamActivity.playIndex).player != null && !vCamActivity.playerQueue.get(vCamActivity.playIndex).player.isPlaying()) {
                                vCamActivity.playerQueue.get(vCamActivity.playIndex).player.start();
                            }
                        } else if (!vCamActivity.isRecordingAudio) {
                            MediaPlayer mediaPlayer = vCamActivity.mediaPlayer;
                            // A shared player that is still playing, or null, lets the tick fall
                            // through to show the frame and schedule the next one.
                            if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
                                vCamActivity.recyclerView.scrollToPosition(vCamActivity.playIndex);
                                vCamActivity.itemAdapter.notifyItemChanged(vCamActivity.playIndex);
                                if (vCamActivity.items.get(vCamActivity.playIndex) != null && !vCamActivity.items.get(vCamActivity.playIndex).imagePath.isEmpty()) {
                                    Glide.with(vCamActivity.getApplicationContext()).load(vCamActivity.items.get(vCamActivity.playIndex).imagePath).dontAnimate().placeholder(vCamActivity.binding.imageView.getDrawable()).into(vCamActivity.binding.imageView);
                                    vCamActivity.binding.imageView.setAlpha(1.0f);
                                    vCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                                }
                                vCamActivity.isPaused = false;
                                vCamActivity.isPlaying = false;
                                vCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                                vCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                                vCamActivity.binding.camLive.setEnabled(true);
                                return;
                            }
                        }
                        // The regular path shows the frame: scroll, redraw the row, then load the
                        // image with the current drawable as placeholder.
                        vCamActivity.recyclerView.scrollToPosition(vCamActivity.playIndex);
                        vCamActivity.itemAdapter.notifyItemChanged(vCamActivity.playIndex);
                        if (vCamActivity.items.get(vCamActivity.playIndex) != null && !vCamActivity.items.get(vCamActivity.playIndex).imagePath.isEmpty()) {
                            Glide.with(vCamActivity.getApplicationContext()).load(vCamActivity.items.get(vCamActivity.playIndex).imagePath).dontAnimate().placeholder(vCamActivity.binding.imageView.getDrawable()).into(vCamActivity.binding.imageView);
                            vCamActivity.binding.imageView.setAlpha(1.0f);
                            vCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                        }
                        if (vCamActivity.isPlayStarted) {
                            // Same rule as above: fps must be at least 2 on the first tick, e.g.
                            // fps 10 gives 111 ms, then 100 ms.
                            vCamActivity.intervalMs = 1000 / (vCamActivity.fps - 1);
                            vCamActivity.isPlayStarted = false;
                        } else {
                            vCamActivity.intervalMs = 1000 / vCamActivity.fps;
                        }
                        // fps is read again on every tick, so a change to it takes effect from the
                        // next frame's delay.
                        vCamActivity.handler.sendEmptyMessageDelayed(2, vCamActivity.intervalMs);
                    } else if (vCamActivity.binding.recLayout.getVisibility() == View.GONE) {
                        if (vCamActivity.playerQueue.size() > 0) {
                            for (PlayItem playItem : vCamActivity.playerQueue) {
                                MediaPlayer mediaPlayer = playItem.player;
                                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                                    // reset() returns these players to idle, so the old pass's
                                    // clips cannot be resumed. Looping builds new players below.
                                    playItem.player.reset();
                                }
                            }
                        }
                        // Looping rebuilds playerQueue the same way as kind 2: playIndex to 0, old
                        // players released, then a placeholder followed by one item per real
                        // frame.
                        if (vCamActivity.binding.rePlay.isChecked()) {
                            vCamActivity.playIndex = 0;
                            PlayItem.releaseAll(vCamActivity.playerQueue);
                            vCamActivity.playerQueue.clear();
                            vCamActivity.playerQueue.add(new PlayItem());
                            for (int i = 1; i < vCamActivity.items.size() - 1; i++) {
                                PlayItem playItem = new PlayItem();
                                playItem.played = false;
                                if (!vCamActivity.items.get(i).recPath.isEmpty() && new File(vCamActivity.items.get(i).recPath).exists()) {
                                    MediaPlayer mediaPlayer = new MediaPlayer();
                                    try {
                                        mediaPlayer.setDataSource(((VCamActivity) target).items.get(i).recPath);
                                        mediaPlayer.prepare();
                                    } catch (IOException e) {
                                        mediaPlayer.release();
                                        mediaPlayer = null;
                                    }
                                    playItem.player = mediaPlayer;
                                }
                                vCamActivity.playerQueue.add(playItem);
                            }
                            vCamActivity.handler.sendEmptyMessage(22);
                        } else {
                            // The order of steps differs from kind 2's end path, but the resulting
                            // state is the same: both flags cleared, idle drawables, toggle
                            // enabled and checked, and recording mode on.
                            vCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                            vCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                            vCamActivity.binding.camLive.setEnabled(true);
                            vCamActivity.isPlaying = false;
                            vCamActivity.isPaused = false;
                            vCamActivity.binding.playImg.setImageResource(DrawableResIds.play_img);
                            vCamActivity.binding.camLive.setChecked(true);
                            if (vCamActivity.isFrontImageShown) {
                                vCamActivity.binding.imageView.setAlpha(0.2f);
                                vCamActivity.binding.imageView.setVisibility(View.VISIBLE);
                            }
                            vCamActivity.setRecordingMode(true);
                        }
                    }
                } else if (what == 3) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    // Code 3 centres on centerIndex, the frame that code 4 records a clip for.
                    VCamActivity.scrollToCenter(vCamActivity, vCamActivity.centerIndex);
                } else if (what == 4) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    // Same countdown as kind 2: the value drops by one per message, the remaining
                    // seconds are shown, and recording starts at 0 or below.
                    int countdown = vCamActivity.countdown - 1;
                    vCamActivity.countdown = countdown;
                    if (countdown <= 0) {
                        vCamActivity.binding.timeoutLayout.setVisibility(View.GONE);
                        if (!vCamActivity.items.get(vCamActivity.centerIndex).recPath.isEmpty()) {
                            vCamActivity.currentFile = new File(vCamActivity.items.get(vCamActivity.centerIndex).recPath);
                        } else {
                            vCamActivity.currentFile = null;
                        }
                        vCamActivity.needsTrim = false;
                        // vCamActivity.mediaPlayer must be non-null here, because isPlaying() is
                        // called on it with no null check.
                        if (vCamActivity.mediaPlayer.isPlaying()) {
                            vCamActivity.mediaPlayer.reset();
                        }
                        if (vCamActivity.mediaRecorder == null) {
                            vCamActivity.mediaRecorder = new MediaRecorder();
                        }
                        try {
                            vCamActivity.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            vCamActivity.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
                            vCamActivity.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
                            // As in kind 2, the old clip is deleted only after the three set calls
                            // succeed.
                            if (vCamActivity.currentFile != null && vCamActivity.currentFile.exists()) {
                                vCamActivity.currentFile.delete();
                            }
                            File newFile = new File(vCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + ".m4a");
                            vCamActivity.currentFile = newFile;
                            // The path is always passed as a string, which setOutputFile accepts
                            // on every API level, so no SDK check is needed here.
                            vCamActivity.mediaRecorder.setOutputFile(newFile.getAbsolutePath());
                            vCamActivity.mediaRecorder.prepare();
                            vCamActivity.mediaRecorder.start();
                            vCamActivity.binding.recView.setText(AppStrings.stop);
                            vCamActivity.binding.srecImg.setEnabled(true);
                            vCamActivity.binding.srecImg.setImageDrawable(vCamActivity.getDrawable(DrawableResIds.stop_rec));
                            vCamActivity.binding.doneImg.setImageResource(DrawableResIds.done_d_img);
                            vCamActivity.binding.splayImg.setImageResource(DrawableResIds.play_d_img);
                            vCamActivity.binding.deleteImg.setImageResource(DrawableResIds.del_d_img);
                            // Message 13 is sent before isRecordingAudio is set, but it is queued,
                            // so it runs only after this message has finished.
                            vCamActivity.handler.sendEmptyMessage(13);
                            vCamActivity.isRecordingAudio = true;
                            vCamActivity.startPlay();
                        } catch (IllegalStateException e) {
                            // On failure isRecordingAudio stays unchanged and message 13 is not
                            // sent, so no level polling starts.
                            Log.e("TAG222", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
                        } catch (IOException e) {
                            Log.e("TAG222", "call startAmr(File mRecAudioFile) failed!" + e.getMessage());
                        }
                    } else {
                        vCamActivity.binding.timeoutView.setText("" + vCamActivity.countdown);
                        vCamActivity.handler.sendEmptyMessageDelayed(4, 1000L);
                    }
                } else if (what == 10) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    VCamActivity.scrollToCenter(vCamActivity, vCamActivity.items.size() - 2);
                } else if (what == 22) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    // Only the two padding entries, so nothing is played.
                    if (vCamActivity.items.size() == 2) {
                        return;
                    }
                    // A visible capImgLayout is hidden through setShotPanelVisible(false) before
                    // playback begins.
                    if (vCamActivity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                        vCamActivity.setShotPanelVisible(false);
                    }
                    if (vCamActivity.binding.recLayout.getVisibility() == View.GONE && vCamActivity.binding.camLive.isChecked()) {
                        vCamActivity.binding.camLive.setChecked(false);
                        vCamActivity.setRecordingMode(false);
                    }
                    vCamActivity.clipPaths.clear();
                    // Only real frames 1..size-2 are scanned, and frames with an empty recPath add
                    // no path.
                    for (int i = 1; i < vCamActivity.items.size() - 1; i++) {
                        if (!vCamActivity.items.get(i).recPath.isEmpty()) {
                            vCamActivity.clipPaths.add(vCamActivity.items.get(i).recPath);
                        }
                    }
                    vCamActivity.handler.sendEmptyMessage(2);
                } else if (what == 990) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    // All rows are redrawn first, then delayedCenterTask runs on a new thread, not
                    // on this handler's thread.
                    vCamActivity.itemAdapter.notifyDataSetChanged();
                    new Thread(vCamActivity.delayedCenterTask).start();
                } else if (what == 12) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    if (vCamActivity.isFrontImageShown) {
                        // Code 12 refreshes the frame images only while isFrontImageShown is set.
                        vCamActivity.showFrameImages(true);
                    }
                } else if (what == 13) {
                    VCamActivity vCamActivity = (VCamActivity) target;
                    MediaRecorder mediaRecorder = vCamActivity.mediaRecorder;
                    if (mediaRecorder != null) {
                        int maxAmplitude = mediaRecorder.getMaxAmplitude();
                        if (maxAmplitude > 0) {
                            // Same scaling with a larger offset: 5000 becomes 80, and 0 stays 0.
                            maxAmplitude = (maxAmplitude / 100) + 30;
                        }
                        Log.e("TAGxxx", "handleMessage: " + maxAmplitude);
                        // Polling repeats every 500 ms until mediaRecorder is set to null.
                        vCamActivity.handler.sendEmptyMessageDelayed(13, 500L);
                    }
                }
                return;
            }
            case 7: {
                // Runs codec work queued from another thread. Failures are stored in
                // pendingRuntimeException for the other side to pick up, instead of being thrown
                // here.
                AsynchronousMediaCodecBufferEnqueuer bufferEnqueuer = (AsynchronousMediaCodecBufferEnqueuer) target;
                ArrayDeque arrayDeque = AsynchronousMediaCodecBufferEnqueuer.MESSAGE_PARAMS_INSTANCE_POOL;
                bufferEnqueuer.getClass();
                int what = message.what;
                // messageParams stays null for code 2 and for unknown codes, and that decides
                // whether anything goes back to the pool at the end.
                MessageParams messageParams = null;
                // Code 0 queues a plain input buffer, 1 a secure one, and 2 signals a waiter. Any
                // other code is recorded as an error.
                if (what != 0) {
                    if (what != 1) {
                        if (what != 2) {
                            AtomicReference pendingException = bufferEnqueuer.pendingRuntimeException;
                            // The error message carries the unknown code.
                            IllegalStateException exception = new IllegalStateException(String.valueOf(message.what));
                            // Keep only the first pending error
                            while (!pendingException.compareAndSet(null, exception) && pendingException.get() == null) {
                            }
                        } else {
                            // Opening the condition releases whatever thread is blocked on it.
                            bufferEnqueuer.conditionVariable.open();
                        }
                    } else {
                        // For codes 0 and 1, message.obj must hold a MessageParams. Its fields are
                        // copied to locals before the codec call.
                        messageParams = (MessageParams) message.obj;
                        int index = messageParams.index;
                        int offset = messageParams.offset;
                        // cryptoInfo is passed to queueSecureInputBuffer in place of a size, since
                        // a secure buffer's length comes from the clear and encrypted byte counts
                        // in the crypto info.
                        MediaCodec.CryptoInfo cryptoInfo = messageParams.cryptoInfo;
                        long presentationTimeUs = messageParams.presentationTimeUs;
                        int flags = messageParams.flags;
                        try {
                            // Secure queueing is serialised across all workers through one static
                            // lock.
                            Object lock = AsynchronousMediaCodecBufferEnqueuer.QUEUE_SECURE_LOCK;
                            synchronized (lock) {
                                bufferEnqueuer.codec.queueSecureInputBuffer(index, offset, cryptoInfo, presentationTimeUs, flags);
                            }
                        } catch (RuntimeException e) {
                            // A RuntimeException from the codec, such as
                            // MediaCodec.CryptoException, is stored rather than thrown, so this
                            // handler's Looper thread keeps running.
                            AtomicReference pendingException = bufferEnqueuer.pendingRuntimeException;
                            // The compareAndSet loop keeps only the first error. If a value is
                            // already stored, get() is non-null and the loop exits without
                            // replacing it.
                            while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {
                            }
                        }
                    }
                } else {
                    messageParams = (MessageParams) message.obj;
                    int index = messageParams.index;
                    int offset = messageParams.offset;
                    // The plain path passes an explicit size, which the secure path does not use.
                    int size = messageParams.size;
                    long presentationTimeUs = messageParams.presentationTimeUs;
                    int flags = messageParams.flags;
                    try {
                        // Per-buffer values come from the pooled message, so they must be read
                        // before the message goes back to the pool.
                        bufferEnqueuer.codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
                    } catch (RuntimeException e) {
                        AtomicReference pendingException = bufferEnqueuer.pendingRuntimeException;
                        while (!pendingException.compareAndSet(null, e) && pendingException.get() == null) {
                        }
                    }
                }
                // Only codes 0 and 1 carry a MessageParams. It goes back to the shared pool even
                // when queueing failed.
                if (messageParams != null) {
                    // The pool is a plain ArrayDeque shared across threads, so each add runs
                    // inside synchronized on the pool itself. Code that takes from the pool must
                    // lock the same object.
                    ArrayDeque messagePool = AsynchronousMediaCodecBufferEnqueuer.MESSAGE_PARAMS_INSTANCE_POOL;
                    synchronized (messagePool) {
                        messagePool.add(messageParams);
                    }
                }
                return;
            }
            // Kind 5 runs a PermissionDialog countdown that sends itself code 0 once a second
            // until the count reaches 0.
            case 5:
                // Only code 0 is a countdown tick. Every other code is ignored.
                if (message.what != 0) {
                    return;
                }
                PermissionDialog permissionDialog = (PermissionDialog) target;
                int timeoutSeconds = permissionDialog.timeoutSeconds;
                // Each tick takes one second off. For example, 3 shows 2, then 1, then the dialog
                // closes on the third tick. A value of 0 or below closes it at once.
                if (timeoutSeconds > 0) {
                    int remaining = timeoutSeconds - 1;
                    permissionDialog.timeoutSeconds = remaining;
                    if (remaining > 0) {
                        // The title shows the remaining seconds as plain text.
                        permissionDialog.titleView.setText("" + permissionDialog.timeoutSeconds);
                        // Red starts at 10 and stays, since nothing in this branch sets the colour
                        // back.
                        if (permissionDialog.timeoutSeconds <= 10) {
                            // Red is used for the last ten seconds.
                            permissionDialog.titleView.setTextColor(Color.RED);
                        }
                        // The next tick is sent through permissionDialog.handler, so the chain
                        // continues on whatever handler that field holds.
                        permissionDialog.handler.sendEmptyMessageDelayed(0, 1000L);
                        return;
                    }
                    // Pending ticks are removed before dismissing, so none runs against the closed
                    // dialog.
                    permissionDialog.handler.removeMessages(0);
                    permissionDialog.dismiss();
                    return;
                }
                // This path leaves timeoutSeconds unchanged, while the closing path above stores 0
                // before dismissing.
                permissionDialog.handler.removeMessages(0);
                permissionDialog.dismiss();
                return;
            case 6: {
                // Every message for this kind is consumed with no effect.
                int what = message.what;
                return;
            }
            case 1: {
                int what = message.what;
                // Codes 1 to 3 hand off to ErrorThrower.onUnreachable. If that returns, throw null raises a
                // NullPointerException, so none of these branches completes normally.
                if (what == 1) {
                    ErrorThrower.onUnreachable(target);
                    throw null;
                } else if (what == 2) {
                    ErrorThrower.onUnreachable(target);
                    throw null;
                } else if (what != 3) {
                    // Any other code fails loudly.
                    throw new RuntimeException("Unknown message " + message);
                } else {
                    ErrorThrower.onUnreachable(target);
                    throw null;
                }
            }
            case 0: {
                int what = message.what;
                // The three button codes are routed to the listener in message.obj. Once the weak
                // reference is cleared, the listener gets null as its dialog. Code 1 dismisses the
                // dialog in message.obj, and other codes are ignored.
                if (what != DialogInterface.BUTTON_NEUTRAL && what != DialogInterface.BUTTON_NEGATIVE && what != DialogInterface.BUTTON_POSITIVE) {
                    // Code 1 requires message.obj to be a DialogInterface. Codes outside the
                    // button codes and 1 return without reading obj.
                    if (what == 1) {
                        ((DialogInterface) message.obj).dismiss();
                        return;
                    }
                    return;
                }
                ((DialogInterface.OnClickListener) message.obj).onClick((DialogInterface) ((WeakReference) target).get(), message.what);
                return;
            }
            default:
                // Kinds 0 to 7 all have cases above, so only other kind values reach this branch.
                super.handleMessage(message);
                return;
        }
    }

    /**
     * Uses the calling thread's Looper, which must exist.
     */
    public DispatchHandler(int kind, Object target) {
        // target must be the type that kind's branch casts it to, or handleMessage throws
        // ClassCastException on the first message; kind 0 needs a WeakReference here.
        this.kind = kind;
        this.target = target;
    }

    /**
     * Binds to the given Looper, so handleMessage runs on that Looper's thread.
     */
    public DispatchHandler(Object target, Looper looper, int kind) {
        // An explicit Looper lets the target's branch run on a thread other than the one building
        // the handler, such as a HandlerThread's; kind and target follow the same pairing rule as
        // the other constructor.
        super(looper);
        this.kind = kind;
        this.target = target;
    }
}
