/*
 * Routes the camera screen's button clicks and slider changes to HCamActivity. The action code
 * fixed at construction picks one branch of onClick or onRangeChanged, and those branches read and
 * write the activity's public fields directly, then refresh its views and recordAdapter. The
 * fields involved include recordList, the selection flags, the timer, the recorder, the player and
 * dbHelper. recordList keeps a non-frame entry at each end, so frame edits use indices 1 to size()
 * - 2, and several edits also update dbHelper. Slow work leaves the click thread: the countdown
 * runs on a java.util.Timer, the audio trim runs as an FfmpegCommandTask on a new thread, and
 * scrolling runs scrollRunnable on another thread.
 */
package com.melvotra.ui;

import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

import com.jaygoo.widget.OnRangeChangedListener;

import com.dh.melvotra.dialog.PermissionDialog;
import listener.ClickListener;
import model.ClipSettings;
import model.ImageItem;
import task.FfmpegCommandTask;
import util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import util.FileUtil;

/**
 * Button and range-slider handler for {@link HCamActivity}; {@link #action} selects what a click or a range change does.
 */
public final class HCamActionListener implements ClickListener, OnRangeChangedListener {
    /**
     * Picks the branch in onClick and onRangeChanged and never changes after construction. Codes
     * that onClick does not list fall through to togglePanel. In onRangeChanged, any code other
     * than 5 treats the values as a trim range.
     */
    public final int action;
    /**
     * The activity whose fields and views every branch reads and changes. Apart from this
     * reference and the action code, the listener keeps no state of its own.
     */
    public final HCamActivity activity;


    /**
     * Both values are stored as given and neither is checked, so an unknown action code only ever
     * reaches the default branches.
     */
    public HCamActionListener(HCamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Nothing happens when a drag starts; only onRangeChanged reacts to the slider.
     */
    @Override
    public final void onStartTrackingTouch() {
    }

    /**
     * Receives the slider's left and right values. Action 5 reads only the left value, as a
     * frame-rate stop. Every other action reads the pair as a trim range in milliseconds and
     * updates needsTrim from it.
     */
    @Override
    public final void onRangeChanged(float left, float right) {
        switch (this.action) {
            case 5:
                Log.e("TAGxxx", "onRangeChanged: " + left + " rig:" + right);
                // Truncation means a left value of 1.7 counts as stop 1 and sets a rate of 6. A
                // left value of 3 or more reaches none of the assignments, so frameRate keeps its
                // old value.
                int rateStop = (int) left;
                if (rateStop == 0) {
                    this.activity.frameRate = 4;
                    return;
                } else if (rateStop == 1) {
                    this.activity.frameRate = 6;
                    return;
                } else if (rateStop != 2) {
                    return;
                } else {
                    this.activity.frameRate = 12;
                    return;
                }
            default:
                HCamActivity hCamActivity = this.activity;
                // Both ends are truncated to int. Action 16 reads them as milliseconds and
                // compares them with clipDuration.
                hCamActivity.trimStart = (int) left;
                hCamActivity.trimEnd = (int) right;
                // Trimming is only needed when the selected range differs from the full recording
                if (hCamActivity.trimStart == 0 && hCamActivity.trimEnd == hCamActivity.clipDuration) {
                    hCamActivity.needsTrim = false;
                } else {
                    // Example: with clipDuration 5000, a range of 0 to 4999.9 truncates to
                    // 0..4999. The end no longer equals clipDuration, so needsTrim is set and
                    // action 16 will run ffmpeg.
                    hCamActivity.needsTrim = true;
                }
                Log.e("TAG", "onRangeChanged: " + left + " right:" + right);
                return;
        }
    }

    /**
     * Nothing happens when the drag ends, because onRangeChanged has already stored the latest
     * trim range or rate.
     */
    @Override
    public final void onStopTrackingTouch() {
    }

    /**
     * Plays the back sound, then switches between the nofrImg overlay and the preview images. The
     * current visibility of nofrImg alone decides which way the switch goes, so repeated calls
     * alternate.
     */
    private void togglePanel() {
        HCamActivity hCamActivity = this.activity;
        hCamActivity.playBackSound();
        // Hiding the overlay shows the preview images; the images are hidden before the overlay
        // appears.
        if (hCamActivity.binding.nofrImg.getVisibility() == View.VISIBLE) {
            hCamActivity.binding.nofrImg.setVisibility(View.GONE);
            hCamActivity.showPreviewImages(true);
            return;
        }
        hCamActivity.showPreviewImages(false);
        hCamActivity.binding.nofrImg.setVisibility(View.VISIBLE);
    }


    /**
     * Runs the branch chosen by action. Most branches act either on the frame at selectedIndex or,
     * in selection mode, on the frames whose selected flag is set. Afterwards they refresh
     * recordAdapter, and some of them also write the changed rows through dbHelper.
     */
    @Override
    public final void onClick(View view) {
        // Set by case 7 to the index of the last selected frame.
        int lastSelected;
        // Set by case 8 to the index of the last selected frame; 0 when no frame is selected.
        int blockEnd;
        HCamActivity hCamActivity = this.activity;
        // The first and last entries of recordList are not frames, so frame loops run from 1 to size() - 2
        switch (this.action) {
            // If the selected frame already has a recording file that exists on disk, the shot
            // panel hides and the recording layout opens. Otherwise a music popup is shown, built
            // with this listener and the application context.
            case 0:
                ImageItem selected = hCamActivity.recordList.get(hCamActivity.selectedIndex);
                // The empty check runs first, so an empty recPath never reaches the File lookup
                // and goes straight to the popup.
                if (!selected.recPath.isEmpty() && new File(selected.recPath).exists()) {
                    hCamActivity.setShotPanelVisible(false);
                    HCamActivity.setShowRecLayout(hCamActivity, true);
                    return;
                }
                new HCamMusicPopup(this, hCamActivity.getApplicationContext()).showPopupWindow();
                return;
            // Plays the click sound and closes the activity.
            case 1:
                hCamActivity.playClickSound();
                hCamActivity.finish();
                return;
            // Ignored while isPlaying is set. With no timer chosen, a photo is taken at once. With
            // a timer chosen, the click cancels any countdown instead: timerSeconds returns to 0,
            // the timer slider goes back to stop 0 and the countdown layout is hidden.
            case 2:
                if (!hCamActivity.isPlaying) {
                    if (hCamActivity.timerSeconds == 0) {
                        hCamActivity.takePhoto();
                    } else {
                        // The timer field is null until case 4 has started a countdown, hence the
                        // check before cancel().
                        if (hCamActivity.timer != null) {
                            hCamActivity.timer.cancel();
                        }
                        hCamActivity.timerSeconds = 0;
                        hCamActivity.binding.timeSetSeekbar.setProgress(0.0f);
                        hCamActivity.binding.takeTimeoutLayout.setVisibility(View.GONE);
                        hCamActivity.setSettingLayout(false);
                    }
                }
                return;
            // Applies the settings panel. It reads both sliders, saves the frame rate into the
            // current clip settings and shows the camera toolbars again. If the timer value is
            // positive it also starts the countdown.
            case 4:
                // Timer slider stops 0..3 map to 0, 3, 5 and 10 seconds; any other stop leaves
                // timerSeconds as it was.
                int timerStop = (int) hCamActivity.binding.timeSetSeekbar.getLeftSeekBar().getProgress();
                if (timerStop != 0) {
                    if (timerStop == 1) {
                        hCamActivity.timerSeconds = 3;
                    } else if (timerStop != 2) {
                        if (timerStop == 3) {
                            hCamActivity.timerSeconds = 10;
                        }
                    } else {
                        hCamActivity.timerSeconds = 5;
                    }
                } else {
                    hCamActivity.timerSeconds = 0;
                }
                // Frame-rate stops 0..2 map to 4, 6 and 12, the same as in onRangeChanged(); any other stop
                // keeps the current rate.
                int frameRateStop = (int) hCamActivity.binding.fpsSetSeekbar.getLeftSeekBar().getProgress();
                if (frameRateStop != 0) {
                    if (frameRateStop == 1) {
                        hCamActivity.frameRate = 6;
                    } else if (frameRateStop != 2) {
                    } else {
                        hCamActivity.frameRate = 12;
                    }
                } else {
                    hCamActivity.frameRate = 4;
                }
                // When currentSetting is null, the new rate is kept only in the activity's
                // frameRate and is not written through updateMovie.
                ClipSettings clipSettings = hCamActivity.currentSetting;
                if (clipSettings != null) {
                    clipSettings.fps = hCamActivity.frameRate;
                    hCamActivity.dbHelper.updateMovie(clipSettings);
                }
                // Shows the toolbars, the record button and both side layouts again and hides the
                // settings panel, reversing most of what case 3 hid.
                hCamActivity.binding.tooleLayout.setVisibility(View.VISIBLE);
                hCamActivity.binding.settingLayout.setVisibility(View.GONE);
                hCamActivity.binding.recordImg.setVisibility(View.VISIBLE);
                hCamActivity.binding.tooleLayout.setVisibility(View.VISIBLE);
                hCamActivity.binding.leftLayout.setVisibility(View.VISIBLE);
                hCamActivity.binding.rightLayout.setVisibility(View.VISIBLE);
                // A positive timer starts a countdown. takeTimeoutLayout gets a CamActionListener
                // with code 5 and shows the starting value at once. A CameraTimerTask is then
                // scheduled every 1000 ms, with the first run 1000 ms after scheduling.
                if (hCamActivity.timerSeconds > 0) {
                    hCamActivity.isTimeSetEnabled = Boolean.TRUE;
                    hCamActivity.setSettingLayout(true);
                    hCamActivity.playBellSound();
                    hCamActivity.binding.takeTimeoutLayout.setOnClickListener(new CamActionListener(hCamActivity, 5));
                    // The count is kept in a one-element array so the label and CameraTimerTask
                    // are handed the same array object rather than separate copies of the number.
                    int[] counter = {hCamActivity.timerSeconds};
                    hCamActivity.binding.takeTimeoutView.setText("" + counter[0]);
                    hCamActivity.binding.takeTimeoutLayout.setVisibility(View.VISIBLE);
                    Timer timer = new Timer();
                    // The timer is stored on the activity so that case 2, or a later pass through
                    // case 4 without a timer, can cancel it.
                    hCamActivity.timer = timer;
                    timer.scheduleAtFixedRate(new CameraTimerTask(hCamActivity, counter, 0), 1000L, 1000L);
                    return;
                }
                // With no timer chosen, any running countdown is cancelled and the countdown
                // interface is reset, using the same steps as case 2.
                if (hCamActivity.timer != null) {
                    hCamActivity.timer.cancel();
                }
                hCamActivity.timerSeconds = 0;
                hCamActivity.binding.timeSetSeekbar.setProgress(0.0f);
                hCamActivity.binding.takeTimeoutLayout.setVisibility(View.GONE);
                hCamActivity.setSettingLayout(false);
                return;
            // Confirms the current recording. If the trim range differs from the full clip, ffmpeg
            // makes a trimmed copy on a new thread and the branch returns at once. Otherwise the
            // current file becomes the recording of the item at recordStartIndex.
            case 16:
                if (hCamActivity.needsTrim) {
                    // needsTrim is cleared before the thread starts. A second click while ffmpeg
                    // is still running therefore skips the trim and takes the save path below with
                    // the current file.
                    hCamActivity.needsTrim = false;
                    String name = hCamActivity.currentFile.getName();
                    // The output keeps the source extension. A name without a dot gets ".m4a".
                    int dotIndex = name.lastIndexOf('.');
                    if (dotIndex > -1) {
                        // Example: for "clip.aac", lastIndexOf returns 4 and name becomes ".aac".
                        // From here on, name holds only the extension, not the file name.
                        name = "." + name.substring(dotIndex + 1);
                    } else {
                        name = ".m4a";
                    }
                    // The output goes in the app's external files directory and is named by the
                    // current time in milliseconds plus the kept extension.
                    File file = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + name);
                    String outputPath = file.getAbsolutePath();
                    // A leftover file with the same name is removed first, so ffmpeg writes to a
                    // path that does not exist yet.
                    if (file.exists()) {
                        file.delete();
                    }
                    float startSeconds = hCamActivity.trimStart / 1000.0f;
                    float lengthSeconds = (hCamActivity.trimEnd - hCamActivity.trimStart) / 1000.0f;
                    // In this ffmpeg command, -ss before -i seeks the input to the start, -t sets
                    // the length, and -acodec copy keeps the audio stream without re-encoding.
                    // trimStart and trimEnd are milliseconds here, so 1500 and 4000 give "-ss
                    // 1.5 -t 2.5".
                    String command = "-ss " + startSeconds + " -t " + lengthSeconds + " -i " + hCamActivity.currentFile.getAbsolutePath() + " -acodec copy " + outputPath;
                    Log.e("TAG333", "CMD:" + command);
                    // FfmpegCommandTask receives this listener, the command, the output file and
                    // the code 3. The branch returns without waiting for the task to finish.
                    new Thread(new FfmpegCommandTask(this, command, file, 3)).start();
                    return;
                }
                // Without a trim, the file is saved only if it exists. Its path goes into recPath
                // of the item at recordStartIndex and that row is updated. The log line reports
                // success when update returns a count above 0.
                if (hCamActivity.currentFile != null && hCamActivity.currentFile.exists()) {
                    Log.e("TAG0909", "onClickButton 录音文件路径: " + hCamActivity.currentFile.getAbsolutePath() + " index:" + hCamActivity.recordStartIndex);
                    hCamActivity.recordList.get(hCamActivity.recordStartIndex).recPath = hCamActivity.currentFile.getAbsolutePath();
                    if (hCamActivity.dbHelper.update(hCamActivity.recordList.get(hCamActivity.recordStartIndex)) > 0) {
                        Log.e("TAG0909", "onClickButton: 录音数据更新成功!" + hCamActivity.recordList.get(hCamActivity.recordStartIndex).id);
                    } else {
                        Log.e("TAG0909", "onClickButton: 录音数据更新失败!" + hCamActivity.recordList.get(hCamActivity.recordStartIndex).id);
                    }
                    HCamActivity.setShowRecLayout(hCamActivity, false);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.playBackSound();
                } else {
                    HCamActivity.setShowRecLayout(hCamActivity, false);
                }
                // Both save paths end here: the list scrolls to recordStartIndex, centres it and
                // redraws, and isPlaying is cleared.
                hCamActivity.recyclerView.scrollToPosition(hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.recordStartIndex);
                HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyDataSetChanged();
                hCamActivity.isPlaying = false;
                return;
            // Discards the recording of the item at recordStartIndex. The activity drops
            // currentFile and the item's recPath is emptied and saved. The play and delete buttons
            // become disabled with their greyed images, while the record and done buttons stay
            // enabled.
            case 17:
                hCamActivity.currentFile = null;
                Log.e("TAGxxx", "onClickButton: 删除录音" + hCamActivity.recordStartIndex);
                hCamActivity.recordList.get(hCamActivity.recordStartIndex).recPath = "";
                hCamActivity.dbHelper.update(hCamActivity.recordList.get(hCamActivity.recordStartIndex));
                hCamActivity.recyclerView.scrollToPosition(hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.recordStartIndex);
                HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyDataSetChanged();
                hCamActivity.binding.splayImg.setImageResource(R.mipmap.play_d_img);
                hCamActivity.binding.deleteImg.setImageResource(R.mipmap.del_d_img);
                hCamActivity.binding.splayImg.setEnabled(false);
                hCamActivity.binding.srecImg.setEnabled(true);
                hCamActivity.binding.doneImg.setEnabled(true);
                hCamActivity.binding.deleteImg.setEnabled(false);
                hCamActivity.isPlaying = false;
                hCamActivity.playDeleteSound();
                return;
            // Opens the settings panel on its first tab: ch1 is checked, set1Layout is visible and
            // both titles are set. The frame-rate slider moves to the stop that matches frameRate,
            // and the back button and camera toolbars are hidden.
            case 3:
                hCamActivity.binding.ch1.setChecked(true);
                hCamActivity.binding.ch2.setChecked(false);
                hCamActivity.binding.ch3.setChecked(false);
                hCamActivity.binding.ch4.setChecked(false);
                hCamActivity.binding.set1Layout.setVisibility(View.VISIBLE);
                hCamActivity.binding.set2Layout.setVisibility(View.GONE);
                hCamActivity.binding.set3Layout.setVisibility(View.GONE);
                hCamActivity.binding.set4Layout.setVisibility(View.GONE);
                hCamActivity.binding.setMainView.setText("相机设置");
                hCamActivity.binding.setView.setText("自动对焦和曝光");
                // Reverses the mapping in case 4: rates 4, 6 and 12 give stops 0, 1 and 2. Any
                // other rate leaves the slider where it was.
                int rate = hCamActivity.frameRate;
                if (rate != 4) {
                    if (rate != 6) {
                        if (rate == 12) {
                            hCamActivity.binding.fpsSetSeekbar.setProgress(2.0f);
                        }
                    } else {
                        hCamActivity.binding.fpsSetSeekbar.setProgress(1.0f);
                    }
                } else {
                    hCamActivity.binding.fpsSetSeekbar.setProgress(0.0f);
                }
                hCamActivity.binding.backImg.setVisibility(View.GONE);
                hCamActivity.binding.tooleLayout.setVisibility(View.GONE);
                hCamActivity.binding.settingLayout.setVisibility(View.VISIBLE);
                hCamActivity.binding.recordImg.setVisibility(View.GONE);
                hCamActivity.binding.tooleLayout.setVisibility(View.GONE);
                hCamActivity.binding.leftLayout.setVisibility(View.GONE);
                hCamActivity.binding.rightLayout.setVisibility(View.GONE);
                return;
            // Play and pause. A list of size 2 holds only the two end entries and no frames, so
            // there is nothing to play and the click is ignored.
            case 6:
                if (hCamActivity.recordList.size() == 2) {
                    return;
                }
                if (!hCamActivity.isPlaying) {
                    // When playback starts, the button switches to the pause image.
                    hCamActivity.startPlayback();
                    hCamActivity.binding.playImg.setImageResource(R.mipmap.pus);
                    return;
                } else {
                    // While playing, the button toggles isPaused. Turning it off also sends
                    // message 2 to the handler.
                    boolean paused = hCamActivity.isPaused;
                    if (!paused) {
                        hCamActivity.isPaused = true;
                        hCamActivity.binding.playImg.setImageResource(R.mipmap.play_img);
                        return;
                    } else if (paused) {
                        hCamActivity.isPaused = false;
                        hCamActivity.binding.playImg.setImageResource(R.mipmap.pus);
                        hCamActivity.handler.sendEmptyMessage(2);
                        return;
                    } else {
                        return;
                    }
                }
            // Moves frames one place earlier. In selection mode the whole selected block moves.
            // Otherwise the frame at selectedIndex swaps with the frame before it.
            case 7:
                if (hCamActivity.isSelectionMode) {
                    // Scans forward from index 1 for the first selected frame. If the scan reaches
                    // size() - 1 without a hit, the index is set to 0.
                    int firstSelected = 1;
                    while (true) {
                        if (firstSelected >= hCamActivity.recordList.size() - 1) {
                            firstSelected = 0;
                            break;
                        } else if (hCamActivity.recordList.get(firstSelected).selected) {
                            break;
                        } else {
                            firstSelected++;
                        }
                    }
                    Log.e("TAGss", "onClickButton: max:0 min:" + firstSelected);
                    // A first selected frame at 1 means the block already starts at the first
                    // frame and cannot move earlier; 0 means nothing is selected to move.
                    if (firstSelected <= 1) {
                        return;
                    }
                    // Scans backward from size() - 2 for the last selected frame. This is only
                    // reached with firstSelected of at least 2, so the scan always finds at least
                    // that frame.
                    int pos = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (pos <= 0) {
                            lastSelected = 0;
                            break;
                        } else if (hCamActivity.recordList.get(pos).selected) {
                            lastSelected = pos;
                            break;
                        } else {
                            pos--;
                        }
                    }
                    // Move the item before the selection to just after it
                    int beforeIndex = firstSelected - 1;
                    ImageItem before = hCamActivity.recordList.get(beforeIndex);
                    // Insert before removing. The removed index beforeIndex lies before lastSelected + 1, so
                    // inserting first keeps the target position right. Example: [H, A, B*, C*, D,
                    // T] gives firstSelected = 2 and lastSelected = 3; add(4, A) then remove(1) yields [H, B, C, A,
                    // D, T].
                    hCamActivity.recordList.add(lastSelected + 1, before);
                    hCamActivity.recordList.remove(beforeIndex);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, firstSelected);
                    hCamActivity.playBackSound();
                    // scrollRunnable runs on a new plain Thread rather than being posted to the
                    // handler.
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else if (hCamActivity.selectedIndex == 1) {
                    return;
                } else {
                    // Swaps sn with the previous frame, saves both rows, then swaps the two list
                    // positions with a remove and add at each index. Example: selectedIndex 3 with
                    // sn 30 and a previous frame with sn 20. Afterwards index 2 holds the current
                    // item with sn 20 and index 3 holds the former previous item with sn 30.
                    ImageItem current = hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int currentSn = current.sn;
                    int previousIndex = hCamActivity.selectedIndex - 1;
                    ImageItem previous = hCamActivity.recordList.get(previousIndex);
                    current.sn = previous.sn;
                    previous.sn = currentSn;
                    hCamActivity.dbHelper.update(current);
                    hCamActivity.dbHelper.update(previous);
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordList.add(hCamActivity.selectedIndex, previous);
                    hCamActivity.recordList.remove(previousIndex);
                    hCamActivity.recordList.add(previousIndex, current);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, previousIndex);
                    hCamActivity.playBackSound();
                    return;
                }
            // Moves frames one place later, mirroring case 7: either the selected block moves, or
            // the frame at selectedIndex swaps with the next frame.
            case 8:
                if (hCamActivity.isSelectionMode) {
                    int pos = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (pos <= 0) {
                            blockEnd = 0;
                            break;
                        } else if (hCamActivity.recordList.get(pos).selected) {
                            blockEnd = pos;
                            break;
                        } else {
                            pos--;
                        }
                    }
                    // A last selected frame already at size() - 2 cannot move later; 0 means nothing is selected.
                    if (blockEnd == 0 || blockEnd == hCamActivity.recordList.size() - 2) {
                        Log.e("TAGss", "onClickButton: 已经最后一条不能往后移动了");
                        return;
                    }
                    // This is the same forward scan as in case 7. Because blockEnd is a selected
                    // frame, the scan stops at an index no later than blockEnd.
                    int firstSelected = 1;
                    while (true) {
                        if (firstSelected >= hCamActivity.recordList.size() - 1) {
                            firstSelected = 0;
                            break;
                        } else if (hCamActivity.recordList.get(firstSelected).selected) {
                            break;
                        } else {
                            firstSelected++;
                        }
                    }
                    Log.e("TAGss", "onClickButton: max:" + blockEnd + " min:" + firstSelected);
                    // Move the item after the selection to just before it
                    int afterIndex = blockEnd + 1;
                    ImageItem after = hCamActivity.recordList.get(afterIndex);
                    // Remove, then insert. firstSelected lies before afterIndex, so the removal does not shift it.
                    // Example: [H, A*, B*, C, T] gives blockEnd = 2 and firstSelected = 1; removing C and
                    // inserting it at 1 yields [H, C, A, B, T].
                    hCamActivity.recordList.remove(afterIndex);
                    hCamActivity.recordList.add(firstSelected, after);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, blockEnd);
                    hCamActivity.playBackSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else if (hCamActivity.selectedIndex == hCamActivity.recordList.size() - 2) {
                    return;
                } else {
                    // Example: selectedIndex 2 with sn 20 and a next frame with sn 30. After the
                    // swap and the two remove and add pairs, index 2 holds the former next item
                    // with sn 20 and index 3 holds the current item with sn 30.
                    ImageItem current = hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int currentSn = current.sn;
                    int nextIndex = hCamActivity.selectedIndex + 1;
                    ImageItem next = hCamActivity.recordList.get(nextIndex);
                    current.sn = next.sn;
                    next.sn = currentSn;
                    hCamActivity.dbHelper.update(current);
                    hCamActivity.dbHelper.update(next);
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordList.add(hCamActivity.selectedIndex, next);
                    hCamActivity.recordList.remove(nextIndex);
                    hCamActivity.recordList.add(nextIndex, current);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, nextIndex);
                    hCamActivity.playBackSound();
                    return;
                }
            // Toggles selection mode. Leaving it clears every frame's selected flag and both
            // selection bounds and restores the normal icons. Entering it marks the frame at
            // selectedIndex, stores that index in selectionLast and shows the greyed icons.
            case 9:
                if (hCamActivity.isSelectionMode) {
                    hCamActivity.binding.setRecImg.setImageResource(R.mipmap.record_img);
                    hCamActivity.binding.setDxImg.setImageResource(R.mipmap.dx_icon);
                    hCamActivity.isSelectionMode = false;
                    hCamActivity.selectionLast = 0;
                    hCamActivity.selectionFirst = 0;
                    for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                        hCamActivity.recordList.get(i).selected = false;
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                } else {
                    hCamActivity.isSelectionMode = true;
                    hCamActivity.selectionLast = hCamActivity.selectedIndex;
                    hCamActivity.selectionFirst = 0;
                    hCamActivity.binding.setRecImg.setImageResource(R.mipmap.record_img_d);
                    hCamActivity.binding.setDxImg.setImageResource(R.mipmap.dx_icon_d);
                    hCamActivity.recordList.get(hCamActivity.selectionLast).selected = true;
                    // On entry only the one newly marked row is redrawn, not the whole list.
                    hCamActivity.recordAdapter.notifyItemRangeChanged(hCamActivity.selectionLast, 1);
                }
                return;
            // Duplicates frames. Each copy gets new image files, an empty recPath and a new
            // database id. A copy joins the list and pendingRecords only when insertItem returns
            // an id above 0.
            case 10:
                if (hCamActivity.isSelectionMode) {
                    // Finds the last selected index, which is where copies are inserted after; it
                    // is 0 when no frame is selected.
                    int insertAfter = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (insertAfter <= 0) {
                            insertAfter = 0;
                            break;
                        } else if (hCamActivity.recordList.get(insertAfter).selected) {
                            break;
                        } else {
                            insertAfter--;
                        }
                    }
                    // Copies of the selected items go right after the last selected item
                    for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                        if (hCamActivity.recordList.get(i).selected) {
                            ImageItem source = hCamActivity.recordList.get(i);
                            ImageItem copy = new ImageItem();
                            copy.id = source.id;
                            copy.recPath = source.recPath;
                            copy.imagePath = source.imagePath;
                            // copy.img and thumbPath both get the source thumbnail path. thumbPath
                            // is used only for the empty check.
                            String thumbPath = copy.img = source.img;
                            copy.sn = source.sn;
                            copy.imgId = source.imgId;
                            copy.isDel = source.isDel;
                            copy.selected = false;
                            // The new thumbnail is named by the current time in milliseconds and
                            // the shot's position (copies in one millisecond differ), in the
                            // "thab" folder under the app's external files directory.
                            if (!thumbPath.isEmpty()) {
                                File thumbFile = new File(hCamActivity.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + "_" + i + ".jpg");
                                FileUtil.copyFile(copy.img, thumbFile.getAbsolutePath());
                                copy.img = thumbFile.getAbsolutePath();
                            }
                            if (!copy.imagePath.isEmpty()) {
                                // The new image is named the same way, directly under the app's
                                // external files directory.
                                File imageFile = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + "_" + i + ".jpg");
                                FileUtil.copyFile(copy.imagePath, imageFile.getAbsolutePath());
                                copy.imagePath = imageFile.getAbsolutePath();
                            }
                            // A copy never keeps the source's recording.
                            copy.recPath = "";
                            // The id returned by insertItem replaces the id copied from the
                            // source. The copy's sn stays equal to the source's sn.
                            int newId = hCamActivity.dbHelper.insertItem(copy);
                            if (newId > 0) {
                                hCamActivity.pendingRecords.add(copy);
                                Log.e("TAG888", "onClickButton: 新增成功：id:" + newId);
                                copy.id = newId;
                                hCamActivity.recordList.add(++insertAfter, copy);
                            }
                        }
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    // Message 3 is sent to the handler 200 ms later, as after the other list
                    // changes in this method.
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playBackSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else {
                    // Single-frame copy. It makes the same file copies as above, but places the
                    // copy right after the source and renumbers the later frames.
                    ImageItem source = hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int position = hCamActivity.selectedIndex;
                    if (source != null) {
                        ImageItem copy = new ImageItem();
                        copy.id = source.id;
                        copy.recPath = source.recPath;
                        copy.imagePath = source.imagePath;
                        String thumbPath = copy.img = source.img;
                        copy.sn = source.sn;
                        copy.imgId = source.imgId;
                        copy.isDel = source.isDel;
                        if (!thumbPath.isEmpty()) {
                            // These names lack the "_i" suffix because only one copy is made per
                            // click.
                            File thumbFile = new File(hCamActivity.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + ".jpg");
                            FileUtil.copyFile(copy.img, thumbFile.getAbsolutePath());
                            copy.img = thumbFile.getAbsolutePath();
                        }
                        if (!copy.imagePath.isEmpty()) {
                            File imageFile = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
                            FileUtil.copyFile(copy.imagePath, imageFile.getAbsolutePath());
                            copy.imagePath = imageFile.getAbsolutePath();
                        }
                        copy.recPath = "";
                        // The later shots are shifted first (none after the last shot). The copy
                        // enters the list only when insertItem returns a positive id, which then
                        // replaces the id taken from the source.
                        if (hCamActivity.dbHelper.shiftPositionsAfter(copy) >= 0) {
                            // Shift the following items one place back to make room for the copy
                            int insertIndex = position + 1;
                            // The sn of each later frame in memory goes up by one, and the copy
                            // takes the source's sn + 1. Example: sns 1, 2, 3 with the source at
                            // sn 1 become 1, 3, 4, and the copy gets sn 2.
                            for (int i = insertIndex; i < hCamActivity.recordList.size() - 1; i++) {
                                hCamActivity.recordList.get(i).sn = hCamActivity.recordList.get(i).sn + 1;
                            }
                            copy.sn++;
                            Log.e("TAG888", "onClickButton: 更新成功：sn:" + copy.sn);
                            int newId = hCamActivity.dbHelper.insertItem(copy);
                            if (newId > 0) {
                                hCamActivity.pendingRecords.add(copy);
                                Log.e("TAG888", "onClickButton: 新增成功：id:" + newId);
                                copy.id = newId;
                                hCamActivity.recordList.add(insertIndex, copy);
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                                hCamActivity.playBackSound();
                            }
                        }
                    }
                    return;
                }
            // Deletes frames. In selection mode every selected frame's row is deleted and the
            // frame removed from the list, then selection mode ends the same way as in case 9.
            // Otherwise only the frame at selectedIndex is deleted.
            case 11:
                if (hCamActivity.isSelectionMode) {
                    // Items are collected during the scan and removed afterwards, so removals do
                    // not shift indices while the loop is still reading by index.
                    ArrayList removedItems = new ArrayList();
                    for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                        if (hCamActivity.recordList.get(i).selected) {
                            ImageItem item = hCamActivity.recordList.get(i);
                            removedItems.add(item);
                            hCamActivity.dbHelper.deleteItem("" + item.id);
                        }
                    }
                    if (removedItems.size() > 0) {
                        for (ImageItem removed : (ArrayList<ImageItem>) removedItems) {
                            hCamActivity.recordList.remove(removed);
                        }
                    }
                    hCamActivity.binding.setRecImg.setImageResource(R.mipmap.record_img);
                    hCamActivity.binding.setDxImg.setImageResource(R.mipmap.dx_icon);
                    hCamActivity.isSelectionMode = false;
                    hCamActivity.selectionLast = 0;
                    hCamActivity.selectionFirst = 0;
                    for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                        hCamActivity.recordList.get(i).selected = false;
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playDeleteSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    // When only the two end entries remain, no frame is left. The screen then
                    // switches to the recording state: camLive is checked, the record button is
                    // disabled and greyed, and setRecording(true) is called.
                    if (hCamActivity.recordList.size() == 2) {
                        hCamActivity.isRecordingUi = true;
                        hCamActivity.binding.camLive.setChecked(true);
                        hCamActivity.binding.recordImg.setEnabled(false);
                        hCamActivity.binding.recordImg.setImageResource(R.mipmap.rec_d_img);
                        hCamActivity.setRecording(true);
                        hCamActivity.recordAdapter.notifyDataSetChanged();
                        hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                        return;
                    }
                    return;
                }
                // Non-selection delete: the row is deleted by its id, then the item at
                // selectedIndex is removed from the list.
                ImageItem toDelete = hCamActivity.recordList.get(hCamActivity.selectedIndex);
                if (toDelete != null) {
                    hCamActivity.dbHelper.deleteItem("" + toDelete.id);
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playDeleteSound();
                    if (hCamActivity.recordList.size() == 2) {
                        hCamActivity.isRecordingUi = true;
                        hCamActivity.binding.camLive.setChecked(true);
                        hCamActivity.binding.recordImg.setEnabled(false);
                        hCamActivity.binding.recordImg.setImageResource(R.mipmap.rec_d_img);
                        hCamActivity.setRecording(true);
                        hCamActivity.recordAdapter.notifyDataSetChanged();
                        hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                        return;
                    }
                    return;
                }
                return;
            // Opens the recording layout only when neither selection mode nor playback is active.
            case 12:
                if (!hCamActivity.isSelectionMode && !hCamActivity.isPlaying) {
                    HCamActivity.setShowRecLayout(hCamActivity, true);
                    return;
                }
                return;
            // Opens the recording layout unless selection mode is active. Unlike case 12, playback
            // does not block it.
            case 13:
                if (hCamActivity.isSelectionMode) {
                    return;
                }
                HCamActivity.setShowRecLayout(hCamActivity, true);
                return;
            // Starts or stops audio recording depending on the label. The literal text checked
            // here means idle, so the click starts a recording; any other text means a recording
            // is running, so the click stops it.
            case 14:
                if (hCamActivity.binding.recView.getText().equals("录音")) {
                    // Recording starts only when the RECORD_AUDIO permission is granted. Otherwise the
                    // request is made at most once: a stored USER_REC_PERMISSION of "1" makes
                    // later clicks return without asking.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(hCamActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(hCamActivity, "android.permission.RECORD_AUDIO")) {
                            Log.e("HCamActivity", "openCam: 用户拒绝过该权限");
                            PrefsUtil.putString(hCamActivity.getApplicationContext(), "USER_REC_PERMISSION", "1");
                            return;
                        } else if (!PrefsUtil.getString(hCamActivity.getApplicationContext(), "USER_REC_PERMISSION", "0").equals("1")) {
                            String[] permissions = {"android.permission.RECORD_AUDIO"};
                            // The system request uses request code 2. A PermissionDialog with the
                            // recording title and text is shown together with it.
                            androidx.core.app.ActivityCompat.requestPermissions(hCamActivity, permissions, 2);
                            hCamActivity.permissionDialog = new PermissionDialog(hCamActivity);
                            String title = hCamActivity.getResources().getString(R.string.perm_rec_title);
                            String message = hCamActivity.getResources().getString(R.string.perm_rec_text);
                            hCamActivity.permissionDialog.title = title;
                            hCamActivity.permissionDialog.message = message;
                            hCamActivity.permissionDialog.show();
                            return;
                        } else {
                            Log.e("HCamActivity", "openCam: 用户拒绝过该权限,不在弹窗");
                            return;
                        }
                    }
                    // With the permission granted, the click calls startCountdown.
                    hCamActivity.startCountdown();
                    return;
                }
                // Stopping a recording: isRecordingAudio is cleared first, then the recorder is
                // stopped, released and set to null. Handler messages 13 and 2 are removed, the
                // play, done and delete buttons are enabled, and the waveform of currentFile is
                // drawn.
                try {
                    hCamActivity.isRecordingAudio = false;
                    hCamActivity.mediaRecorder.stop();
                    hCamActivity.mediaRecorder.release();
                    hCamActivity.mediaRecorder = null;
                    hCamActivity.handler.removeMessages(13);
                    hCamActivity.binding.recView.setText(R.string.record);
                    hCamActivity.binding.srecImg.setImageDrawable(hCamActivity.getDrawable(R.mipmap.record_img));
                    hCamActivity.binding.splayImg.setEnabled(true);
                    hCamActivity.binding.doneImg.setEnabled(true);
                    hCamActivity.binding.deleteImg.setEnabled(true);
                    hCamActivity.binding.doneImg.setImageResource(R.mipmap.yes);
                    hCamActivity.binding.splayImg.setImageResource(R.mipmap.play_img);
                    hCamActivity.binding.deleteImg.setImageResource(R.mipmap.del_project);
                    hCamActivity.showWaveform(hCamActivity.currentFile.getAbsolutePath());
                    hCamActivity.handler.removeMessages(2);
                    Log.e("TAG888", "stopRecord: 录音成功：" + hCamActivity.currentFile.getAbsolutePath());
                    return;
                } catch (RuntimeException e) {
                    Log.e("TAG222", "recerror:" + e.toString());
                    hCamActivity.mediaRecorder.reset();
                    hCamActivity.mediaRecorder.release();
                    hCamActivity.mediaRecorder = null;
                    // The label goes back to "record", so the next click starts a new recording.
                    hCamActivity.binding.recView.setText(R.string.record);
                    hCamActivity.binding.srecImg.setImageDrawable(hCamActivity.getDrawable(R.mipmap.record_img));
                    return;
                }
            case 15:
                // Needs a recording file. A player that is playing is reset, and the old one
                // released, before a new one replaces the field.
                if (hCamActivity.currentFile == null) {
                    return;
                }
                if (hCamActivity.mediaPlayer.isPlaying()) {
                    hCamActivity.mediaPlayer.reset();
                }
                hCamActivity.mediaPlayer.release();
                try {
                    MediaPlayer mediaPlayer = new MediaPlayer();
                    hCamActivity.mediaPlayer = mediaPlayer;
                    // The prepared listener is attached before prepare(). prepare() is synchronous
                    // here, so start() and then startPlayback run right after it returns.
                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(hCamActivity, 0));
                    hCamActivity.mediaPlayer.setDataSource(hCamActivity.currentFile.getPath());
                    hCamActivity.mediaPlayer.prepare();
                    hCamActivity.mediaPlayer.start();
                    hCamActivity.startPlayback();
                    return;
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
            // Every other code, including 5, toggles the overlay panel through togglePanel.
            default:
                togglePanel();
                return;
        }
    }
}
