package com.melvotra.ui;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;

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

/**
 * Button and range-slider handler for {@link HCamActivity}; {@link #action} selects what a click or a range change does.
 */
public final class HCamActionListener implements ClickListener, l6.a_2 {
    public final int action;
    public final HCamActivity activity;


    /**
     * action is fixed for the life of the listener, so each control needs its own instance.
     */
    public HCamActionListener(HCamActivity activity, int action2) {
        this.action = action2;
        this.activity = activity;
    }

    @Override
    public final void c() {
    }

    /**
     * Range change from a slider. Action 5 sets the frame rate; every other action stores the trim
     * range.
     */
    @Override
    public final void d(float left, float right) {
        switch (this.action) {
            case 5:
                Log.e("TAGxxx", "onRangeChanged: " + left + " rig:" + right);
                // The cast truncates, so 1.7 maps to stop 1. Stops outside 0..2 leave frameRate
                // unchanged.
                int i7 = (int) left;
                if (i7 == 0) {
                    this.activity.frameRate = 4;
                    return;
                } else if (i7 == 1) {
                    this.activity.frameRate = 6;
                    return;
                } else if (i7 != 2) {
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
                    hCamActivity.needsTrim = true;
                }
                Log.e("TAG", "onRangeChanged: " + left + " right:" + right);
                return;
        }
    }

    @Override
    public final void a() {
    }

    /**
     * Toggles the overlay panel after playing the back sound.
     */
    private void togglePanel() {
        HCamActivity hCamActivity = this.activity;
        hCamActivity.playBackSound();
        // 0 is View.VISIBLE and 8 is View.GONE. Hiding the overlay shows the preview images; the
        // images are hidden before the overlay appears.
        if (hCamActivity.binding.iconVolume.getVisibility() == 0) {
            hCamActivity.binding.iconVolume.setVisibility(8);
            hCamActivity.showPreviewImages(true);
            return;
        }
        hCamActivity.showPreviewImages(false);
        hCamActivity.binding.iconVolume.setVisibility(0);
    }


    /**
     * Dispatches on action. Values without a case, including 5, toggle the overlay panel.
     */
    @Override
    public final void onClick(View view) {
        int index;
        int index2;
        int i = this.action;
        HCamActivity hCamActivity = this.activity;
        // The first and last entries of recordList are not frames, so frame loops run from 1 to size() - 2
        switch (i) {
            case 0:
                ImageItem imageItem = (ImageItem) hCamActivity.recordList.get(hCamActivity.selectedIndex);
                // The empty path is checked first, so an empty filePath always counts as no
                // recording.
                if (!imageItem.recPath.isEmpty() && new File(imageItem.recPath).exists()) {
                    hCamActivity.setShotPanelVisible(false);
                    HCamActivity.setShowRecLayout(hCamActivity, true);
                    return;
                }
                new HCamMusicPopup(this, hCamActivity.getApplicationContext()).showPopupWindow();
                return;
            case 1:
                hCamActivity.playClickSound();
                hCamActivity.finish();
                return;
            case 2:
                // The whole branch is ignored during playback.
                if (!hCamActivity.isPlaying) {
                    // Zero duration captures at once; otherwise this click cancels the pending
                    // countdown instead of capturing.
                    if (hCamActivity.timerSeconds == 0) {
                        hCamActivity.takePhoto();
                    } else {
                        Timer timer3 = hCamActivity.timer;
                        if (timer3 != null) {
                            timer3.cancel();
                        }
                        hCamActivity.timerSeconds = 0;
                        hCamActivity.binding.speedSeekBar.setProgress(0.0f);
                        hCamActivity.binding.shadeLayout.setVisibility(8);
                        hCamActivity.setSettingLayout(false);
                    }
                }
                return;
            case 4:
                // Timer slider stops 0..3 map to 0, 3, 5 and 10 seconds; any other stop leaves
                // timerSeconds as it was.
                int i2 = (int) hCamActivity.binding.speedSeekBar.getLeftSeekBar().e();
                if (i2 != 0) {
                    if (i2 == 1) {
                        hCamActivity.timerSeconds = 3;
                    } else if (i2 != 2) {
                        if (i2 == 3) {
                            hCamActivity.timerSeconds = 10;
                        }
                    } else {
                        hCamActivity.timerSeconds = 5;
                    }
                } else {
                    hCamActivity.timerSeconds = 0;
                }
                // Frame-rate stops 0..2 map to 4, 6 and 12, the same as in d(); any other stop
                // keeps the current rate.
                int i3 = (int) hCamActivity.binding.rangeSeekBar.getLeftSeekBar().e();
                if (i3 != 0) {
                    if (i3 == 1) {
                        hCamActivity.frameRate = 6;
                    } else if (i3 != 2) {
                    } else {
                        hCamActivity.frameRate = 12;
                    }
                } else {
                    hCamActivity.frameRate = 4;
                }
                ClipSettings clipSettings = hCamActivity.currentSetting;
                // The frame rate is saved only when a settings row is loaded.
                if (clipSettings != null) {
                    clipSettings.fps = hCamActivity.frameRate;
                    hCamActivity.dbHelper.updateMovie(clipSettings);
                }
                hCamActivity.binding.footerLayout.setVisibility(0);
                hCamActivity.binding.actionLayout.setVisibility(8);
                hCamActivity.binding.moreButton.setVisibility(0);
                hCamActivity.binding.footerLayout.setVisibility(0);
                hCamActivity.binding.volumeLayout.setVisibility(0);
                hCamActivity.binding.listLayout.setVisibility(0);
                if (hCamActivity.timerSeconds > 0) {
                    hCamActivity.isTimeSetEnabled = Boolean.TRUE;
                    hCamActivity.setSettingLayout(true);
                    hCamActivity.playBellSound();
                    hCamActivity.binding.shadeLayout.setOnClickListener(new CamActionListener(hCamActivity, 5));
                    // The count sits in a one-element array so this method and the timer task
                    // share one mutable value. The text starts at the full duration, for example
                    // "5".
                    int[] iArr = {hCamActivity.timerSeconds};
                    hCamActivity.binding.volumeLabel.setText("" + iArr[0]);
                    hCamActivity.binding.shadeLayout.setVisibility(0);
                    Timer timer = new Timer();
                    hCamActivity.timer = timer;
                    // java.util.Timer runs the task on its own background thread, first after one
                    // second and then every second.
                    timer.scheduleAtFixedRate(new CameraTimerTask(hCamActivity, iArr, 0), 1000L, 1000L);
                    return;
                }
                // With zero duration, cancel any countdown still running and reset the timer
                // slider.
                Timer timer2 = hCamActivity.timer;
                if (timer2 != null) {
                    timer2.cancel();
                }
                hCamActivity.timerSeconds = 0;
                hCamActivity.binding.speedSeekBar.setProgress(0.0f);
                hCamActivity.binding.shadeLayout.setVisibility(8);
                hCamActivity.setSettingLayout(false);
                return;
            case 16:
                if (hCamActivity.needsTrim) {
                    hCamActivity.needsTrim = false;
                    String name = hCamActivity.currentFile.getName();
                    // 46 is the character code of '.', so the output keeps the source extension. A
                    // name without a dot gets ".m4a".
                    int lastIndexOf = name.lastIndexOf(46);
                    if (lastIndexOf > -1) {
                        name = "." + name.substring(lastIndexOf + 1);
                    } else {
                        name = ".m4a";
                    }
                    File file = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + name);
                    String absolutePath = file.getAbsolutePath();
                    // Deleting an existing file of that name leaves the output path free for the
                    // trim.
                    if (file.exists()) {
                        file.delete();
                    }
                    float f = hCamActivity.trimStart / 1000.0f;
                    float f2 = (hCamActivity.trimEnd - hCamActivity.trimStart) / 1000.0f;
                    // In this ffmpeg command, -ss before -i seeks the input to the start, -t sets
                    // the length, and -acodec copy keeps the audio stream without re-encoding.
                    // trimStart and trimEnd are milliseconds here, so 1500 and 4000 give "-ss
                    // 1.5 -t 2.5".
                    String str = "-ss " + f + " -t " + f2 + " -i " + hCamActivity.currentFile.getAbsolutePath() + " -acodec copy " + absolutePath;
                    Log.e("TAG333", "CMD:" + str);
                    // The trim runs on its own thread, and this click ends here.
                    new Thread(new FfmpegCommandTask(this, str, file, 3)).start();
                    return;
                }
                File file2 = hCamActivity.currentFile;
                if (file2 != null && file2.exists()) {
                    Log.e("TAG0909", "onClickButton 录音文件路径: " + hCamActivity.currentFile.getAbsolutePath() + " index:" + hCamActivity.recordStartIndex);
                    ((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex)).recPath = hCamActivity.currentFile.getAbsolutePath();
                    if (hCamActivity.dbHelper.update((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex)) > 0) {
                        Log.e("TAG0909", "onClickButton: 录音数据更新成功!" + ((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex)).id);
                    } else {
                        Log.e("TAG0909", "onClickButton: 录音数据更新失败!" + ((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex)).id);
                    }
                    HCamActivity.setShowRecLayout(hCamActivity, false);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.playBackSound();
                } else {
                    HCamActivity.setShowRecLayout(hCamActivity, false);
                }
                hCamActivity.recyclerView.scrollToPosition(hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.recordStartIndex);
                HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyDataSetChanged();
                hCamActivity.isPlaying = false;
                return;
            case 17:
                hCamActivity.currentFile = null;
                Log.e("TAGxxx", "onClickButton: 删除录音" + hCamActivity.recordStartIndex);
                ((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex)).recPath = "";
                hCamActivity.dbHelper.update((ImageItem) hCamActivity.recordList.get(hCamActivity.recordStartIndex));
                hCamActivity.recyclerView.scrollToPosition(hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyItemChanged(hCamActivity.recordStartIndex);
                HCamActivity.scrollToCenter(hCamActivity, hCamActivity.recordStartIndex);
                hCamActivity.recordAdapter.notifyDataSetChanged();
                hCamActivity.binding.undoButton.setImageResource(R.mipmap.play_d_img);
                hCamActivity.binding.shareButton.setImageResource(R.mipmap.del_d_img);
                hCamActivity.binding.undoButton.setEnabled(false);
                hCamActivity.binding.redoButton.setEnabled(true);
                hCamActivity.binding.deleteButton.setEnabled(true);
                hCamActivity.binding.shareButton.setEnabled(false);
                hCamActivity.isPlaying = false;
                hCamActivity.playDeleteSound();
                return;
            case 3:
                hCamActivity.binding.checkBoxFirst.setChecked(true);
                hCamActivity.binding.checkBoxSecond.setChecked(false);
                hCamActivity.binding.checkBoxThird.setChecked(false);
                hCamActivity.binding.checkBoxFourth.setChecked(false);
                hCamActivity.binding.toolbarLayout.setVisibility(0);
                hCamActivity.binding.bottomLayout.setVisibility(8);
                hCamActivity.binding.leftLayout.setVisibility(8);
                hCamActivity.binding.rightLayout.setVisibility(8);
                hCamActivity.binding.speedLabel.setText("相机设置");
                hCamActivity.binding.durationLabel.setText("自动对焦和曝光");
                // The slider position follows frameRate: 4, 6 and 12 go to 0, 1 and 2. Any other
                // rate leaves the slider where it was.
                int i4 = hCamActivity.frameRate;
                if (i4 != 4) {
                    if (i4 != 6) {
                        if (i4 == 12) {
                            hCamActivity.binding.rangeSeekBar.setProgress(2.0f);
                        }
                    } else {
                        hCamActivity.binding.rangeSeekBar.setProgress(1.0f);
                    }
                } else {
                    hCamActivity.binding.rangeSeekBar.setProgress(0.0f);
                }
                hCamActivity.binding.closeButton.setVisibility(8);
                hCamActivity.binding.footerLayout.setVisibility(8);
                hCamActivity.binding.actionLayout.setVisibility(0);
                hCamActivity.binding.moreButton.setVisibility(8);
                hCamActivity.binding.footerLayout.setVisibility(8);
                hCamActivity.binding.volumeLayout.setVisibility(8);
                hCamActivity.binding.listLayout.setVisibility(8);
                return;
            case 6:
                // Size 2 means only the two non-frame entries remain, so there is nothing to play.
                if (hCamActivity.recordList.size() == 2) {
                    return;
                }
                if (!hCamActivity.isPlaying) {
                    hCamActivity.startPlayback();
                    hCamActivity.binding.thumbnailButton.setImageResource(R.mipmap.pus);
                    return;
                } else {
                    // While playing, the button toggles isPaused. Turning it off also sends
                    // message 2 to the handler.
                    boolean z = hCamActivity.isPaused;
                    if (!z) {
                        hCamActivity.isPaused = true;
                        hCamActivity.binding.thumbnailButton.setImageResource(R.mipmap.play_img);
                        return;
                    } else if (z) {
                        hCamActivity.isPaused = false;
                        hCamActivity.binding.thumbnailButton.setImageResource(R.mipmap.pus);
                        hCamActivity.handler.sendEmptyMessage(2);
                        return;
                    } else {
                        return;
                    }
                }
            case 7:
                if (hCamActivity.isSelectionMode) {
                    // Find the first selected frame; 0 when none is selected.
                    int i5 = 1;
                    while (true) {
                        if (i5 >= hCamActivity.recordList.size() - 1) {
                            i5 = 0;
                            break;
                        } else if (((ImageItem) hCamActivity.recordList.get(i5)).selected) {
                            break;
                        } else {
                            i5++;
                        }
                    }
                    Log.e("TAGss", "onClickButton: max:0 min:" + i5);
                    // A first selected frame at 1 means the block already starts at the first
                    // frame and cannot move earlier.
                    if (i5 == 1) {
                        return;
                    }
                    int size = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (size <= 0) {
                            index = 0;
                            break;
                        } else if (((ImageItem) hCamActivity.recordList.get(size)).selected) {
                            index = size;
                            break;
                        } else {
                            size--;
                        }
                    }
                    // Move the item before the selection to just after it
                    ArrayList arrayList = hCamActivity.recordList;
                    int i6 = i5 - 1;
                    ImageItem imageItem2 = (ImageItem) arrayList.get(i6);
                    // Insert before removing. The removed index i6 lies before index + 1, so
                    // inserting first keeps the target position right. Example: [H, A, B*, C*, D,
                    // T] gives i5 = 2 and index = 3; add(4, A) then remove(1) yields [H, B, C, A,
                    // D, T].
                    hCamActivity.recordList.add(index + 1, imageItem2);
                    hCamActivity.recordList.remove(i6);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, i5);
                    hCamActivity.playBackSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else if (hCamActivity.selectedIndex == 1) {
                    return;
                } else {
                    ImageItem imageItem3 = (ImageItem) hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int i7 = imageItem3.sn;
                    int i8 = hCamActivity.selectedIndex - 1;
                    ImageItem imageItem4 = (ImageItem) hCamActivity.recordList.get(i8);
                    imageItem3.sn = imageItem4.sn;
                    imageItem4.sn = i7;
                    hCamActivity.dbHelper.update(imageItem3);
                    hCamActivity.dbHelper.update(imageItem4);
                    // Removing and adding at the same index replaces the entry, so the two frames
                    // swap places after their sequence values were swapped and saved.
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordList.add(hCamActivity.selectedIndex, imageItem4);
                    hCamActivity.recordList.remove(i8);
                    hCamActivity.recordList.add(i8, imageItem3);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, i8);
                    hCamActivity.playBackSound();
                    return;
                }
            case 8:
                if (hCamActivity.isSelectionMode) {
                    int size2 = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (size2 <= 0) {
                            index2 = 0;
                            break;
                        } else if (((ImageItem) hCamActivity.recordList.get(size2)).selected) {
                            index2 = size2;
                            break;
                        } else {
                            size2--;
                        }
                    }
                    // A last selected frame already at size() - 2 cannot move later.
                    if (index2 == hCamActivity.recordList.size() - 2) {
                        Log.e("TAGss", "onClickButton: 已经最后一条不能往后移动了");
                        return;
                    }
                    int i8 = 1;
                    while (true) {
                        if (i8 >= hCamActivity.recordList.size() - 1) {
                            i8 = 0;
                            break;
                        } else if (((ImageItem) hCamActivity.recordList.get(i8)).selected) {
                            break;
                        } else {
                            i8++;
                        }
                    }
                    Log.e("TAGss", "onClickButton: max:" + index2 + " min:" + i8);
                    // Move the item after the selection to just before it
                    ArrayList arrayList2 = hCamActivity.recordList;
                    int i9 = index2 + 1;
                    ImageItem imageItem5 = (ImageItem) arrayList2.get(i9);
                    // Remove, then insert. i8 lies before i9, so the removal does not shift it.
                    // Example: [H, A*, B*, C, T] gives index2 = 2 and i8 = 1; removing C and
                    // inserting it at 1 yields [H, C, A, B, T].
                    hCamActivity.recordList.remove(i9);
                    hCamActivity.recordList.add(i8, imageItem5);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, index2);
                    hCamActivity.playBackSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else if (hCamActivity.selectedIndex == hCamActivity.recordList.size() - 2) {
                    return;
                } else {
                    ImageItem imageItem6 = (ImageItem) hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int i10 = imageItem6.sn;
                    int i11 = hCamActivity.selectedIndex + 1;
                    ImageItem imageItem7 = (ImageItem) hCamActivity.recordList.get(i11);
                    imageItem6.sn = imageItem7.sn;
                    imageItem7.sn = i10;
                    hCamActivity.dbHelper.update(imageItem6);
                    hCamActivity.dbHelper.update(imageItem7);
                    // Same swap as for moving earlier, with the following frame.
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordList.add(hCamActivity.selectedIndex, imageItem7);
                    hCamActivity.recordList.remove(i11);
                    hCamActivity.recordList.add(i11, imageItem6);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    HCamActivity.scrollToCenter(hCamActivity, i11);
                    hCamActivity.playBackSound();
                    return;
                }
            case 9:
                if (hCamActivity.isSelectionMode) {
                    hCamActivity.binding.gridButton.setImageResource(R.mipmap.record_img);
                    hCamActivity.binding.flipButton.setImageResource(R.mipmap.dx_icon);
                    hCamActivity.isSelectionMode = false;
                    hCamActivity.selectionLast = 0;
                    hCamActivity.selectionFirst = 0;
                    // Leaving selection mode clears the flag on every frame so no old selection
                    // remains.
                    for (int i12 = 1; i12 < hCamActivity.recordList.size() - 1; i12++) {
                        ((ImageItem) hCamActivity.recordList.get(i12)).selected = false;
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                } else {
                    hCamActivity.isSelectionMode = true;
                    hCamActivity.selectionLast = hCamActivity.selectedIndex;
                    hCamActivity.selectionFirst = 0;
                    hCamActivity.binding.gridButton.setImageResource(R.mipmap.record_img_d);
                    hCamActivity.binding.flipButton.setImageResource(R.mipmap.dx_icon_d);
                    ((ImageItem) hCamActivity.recordList.get(hCamActivity.selectionLast)).selected = true;
                    hCamActivity.recordAdapter.notifyItemRangeChanged(hCamActivity.selectionLast, 1);
                }
                return;
            case 10:
                if (hCamActivity.isSelectionMode) {
                    int size3 = hCamActivity.recordList.size() - 2;
                    while (true) {
                        if (size3 <= 0) {
                            size3 = 0;
                            break;
                        } else if (((ImageItem) hCamActivity.recordList.get(size3)).selected) {
                            break;
                        } else {
                            size3--;
                        }
                    }
                    // Copies of the selected items go right after the last selected item
                    for (int i13 = 1; i13 < hCamActivity.recordList.size() - 1; i13++) {
                        if (((ImageItem) hCamActivity.recordList.get(i13)).selected) {
                            ImageItem source = (ImageItem) hCamActivity.recordList.get(i13);
                            ImageItem copy = new ImageItem();
                            copy.id = source.id;
                            copy.recPath = source.recPath;
                            copy.imagePath = source.imagePath;
                            String thumbPath = copy.img = source.img;
                            copy.sn = source.sn;
                            copy.imgId = source.imgId;
                            copy.isDel = source.isDel;
                            copy.selected = false;
                            // The new thumbnail is named by the current time in milliseconds and
                            // the shot's position (copies in one millisecond differ), in the
                            // "thab" folder under the app's external files directory.
                            if (!thumbPath.isEmpty()) {
                                File thumbFile = new File(hCamActivity.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + "_" + i13 + ".jpg");
                                util.FileUtil.copyFile(copy.img, thumbFile.getAbsolutePath());
                                copy.img = thumbFile.getAbsolutePath();
                            }
                            if (!copy.imagePath.isEmpty()) {
                                // The new image is named the same way, directly under the app's
                                // external files directory.
                                File imageFile = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + "_" + i13 + ".jpg");
                                util.FileUtil.copyFile(copy.imagePath, imageFile.getAbsolutePath());
                                copy.imagePath = imageFile.getAbsolutePath();
                            }
                            // A copy starts without a recording; action 0 treats an empty path as
                            // no recording.
                            copy.recPath = "";
                            int newId = hCamActivity.dbHelper.insertItem(copy);
                            if (newId > 0) {
                                hCamActivity.pendingRecords.add(copy);
                                Log.e("TAG888", "onClickButton: 新增成功：id:" + newId);
                                copy.id = newId;
                                hCamActivity.recordList.add(++size3, copy);
                            }
                        }
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playBackSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    return;
                } else {
                    ImageItem source2 = (ImageItem) hCamActivity.recordList.get(hCamActivity.selectedIndex);
                    int position = hCamActivity.selectedIndex;
                    if (source2 != null) {
                        ImageItem copy2 = new ImageItem();
                        copy2.id = source2.id;
                        copy2.recPath = source2.recPath;
                        copy2.imagePath = source2.imagePath;
                        String thumbPath2 = copy2.img = source2.img;
                        copy2.sn = source2.sn;
                        copy2.imgId = source2.imgId;
                        copy2.isDel = source2.isDel;
                        if (!thumbPath2.isEmpty()) {
                            File thumbFile2 = new File(hCamActivity.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + ".jpg");
                            util.FileUtil.copyFile(copy2.img, thumbFile2.getAbsolutePath());
                            copy2.img = thumbFile2.getAbsolutePath();
                        }
                        if (!copy2.imagePath.isEmpty()) {
                            File imageFile2 = new File(hCamActivity.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
                            util.FileUtil.copyFile(copy2.imagePath, imageFile2.getAbsolutePath());
                            copy2.imagePath = imageFile2.getAbsolutePath();
                        }
                        // A copy starts without a recording, as in selection mode.
                        copy2.recPath = "";
                        // The later shots are shifted first (none after the last shot). The copy
                        // enters the list only when insertItem returns a positive id, which then
                        // replaces the id taken from the source.
                        if (hCamActivity.dbHelper.shiftPositionsAfter(copy2) >= 0) {
                            // Shift the following items one place back to make room for the copy
                            int insertIndex = position + 1;
                            for (int i16 = insertIndex; i16 < hCamActivity.recordList.size() - 1; i16++) {
                                ((ImageItem) hCamActivity.recordList.get(i16)).sn = ((ImageItem) hCamActivity.recordList.get(i16)).sn + 1;
                            }
                            // The copy sits right after its source, so its sequence is the
                            // source's plus one, in step with the renumbered items. A source at 4
                            // gives a copy at 5, and items at 5 and 6 become 6 and 7.
                            copy2.sn++;
                            Log.e("TAG888", "onClickButton: 更新成功：sn:" + copy2.sn);
                            int newId2 = hCamActivity.dbHelper.insertItem(copy2);
                            if (newId2 > 0) {
                                hCamActivity.pendingRecords.add(copy2);
                                Log.e("TAG888", "onClickButton: 新增成功：id:" + newId2);
                                copy2.id = newId2;
                                hCamActivity.recordList.add(insertIndex, copy2);
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                                hCamActivity.playBackSound();
                            }
                        }
                    }
                    return;
                }
            case 11:
                if (hCamActivity.isSelectionMode) {
                    ArrayList arrayList3 = new ArrayList();
                    for (int i14 = 1; i14 < hCamActivity.recordList.size() - 1; i14++) {
                        if (((ImageItem) hCamActivity.recordList.get(i14)).selected) {
                            ImageItem imageItem8 = (ImageItem) hCamActivity.recordList.get(i14);
                            arrayList3.add(imageItem8);
                            hCamActivity.dbHelper.deleteItem("" + imageItem8.id);
                        }
                    }
                    if (arrayList3.size() > 0) {
                        // Removing after the scan keeps the scan's indices stable; removal is by
                        // object, not by index.
                        for (ImageItem removed : (ArrayList<ImageItem>) arrayList3) {
                            hCamActivity.recordList.remove(removed);
                        }
                    }
                    hCamActivity.binding.gridButton.setImageResource(R.mipmap.record_img);
                    hCamActivity.binding.flipButton.setImageResource(R.mipmap.dx_icon);
                    hCamActivity.isSelectionMode = false;
                    hCamActivity.selectionLast = 0;
                    hCamActivity.selectionFirst = 0;
                    for (int i15 = 1; i15 < hCamActivity.recordList.size() - 1; i15++) {
                        ((ImageItem) hCamActivity.recordList.get(i15)).selected = false;
                    }
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playDeleteSound();
                    new Thread(hCamActivity.scrollRunnable).start();
                    // With the last frame deleted, only the two non-frame entries remain, so the
                    // screen returns to the capture state with the record button disabled.
                    if (hCamActivity.recordList.size() == 2) {
                        hCamActivity.isRecordingUi = true;
                        hCamActivity.binding.toggleSwitch.setChecked(true);
                        hCamActivity.binding.moreButton.setEnabled(false);
                        hCamActivity.binding.moreButton.setImageResource(R.mipmap.rec_d_img);
                        hCamActivity.setRecording(true);
                        hCamActivity.recordAdapter.notifyDataSetChanged();
                        hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                        return;
                    }
                    return;
                }
                ImageItem imageItem9 = (ImageItem) hCamActivity.recordList.get(hCamActivity.selectedIndex);
                if (imageItem9 != null) {
                    hCamActivity.dbHelper.deleteItem("" + imageItem9.id);
                    hCamActivity.recordList.remove(hCamActivity.selectedIndex);
                    hCamActivity.recordAdapter.notifyDataSetChanged();
                    hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                    hCamActivity.playDeleteSound();
                    // Same fallback to the capture state when the last frame is deleted.
                    if (hCamActivity.recordList.size() == 2) {
                        hCamActivity.isRecordingUi = true;
                        hCamActivity.binding.toggleSwitch.setChecked(true);
                        hCamActivity.binding.moreButton.setEnabled(false);
                        hCamActivity.binding.moreButton.setImageResource(R.mipmap.rec_d_img);
                        hCamActivity.setRecording(true);
                        hCamActivity.recordAdapter.notifyDataSetChanged();
                        hCamActivity.handler.sendEmptyMessageDelayed(3, 200L);
                        return;
                    }
                    return;
                }
                return;
            case 12:
                // Opens the record layout only outside selection mode and playback.
                if (!hCamActivity.isSelectionMode && !hCamActivity.isPlaying) {
                    HCamActivity.setShowRecLayout(hCamActivity, true);
                    return;
                }
                return;
            case 13:
                if (hCamActivity.isSelectionMode) {
                    return;
                }
                // Opens the record layout unless selection mode is on, even during playback.
                HCamActivity.setShowRecLayout(hCamActivity, true);
                return;
            case 14:
                // The label text decides between starting and stopping; any other text stops the
                // recorder.
                if (hCamActivity.binding.timeLabel.getText().equals("录音")) {
                    // Recording starts only when the RECORD_AUDIO check returns 0. Otherwise the
                    // request is made at most once: a stored USER_REC_PERMISSION of "1" makes
                    // later clicks return without asking.
                    if (androidx.core.content.ContextCompat.checkSelfPermission(hCamActivity.getApplicationContext(), "android.permission.RECORD_AUDIO") != 0) {
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(hCamActivity, "android.permission.RECORD_AUDIO")) {
                            Log.e("HCamActivity", "openCam: 用户拒绝过该权限");
                            PrefsUtil.putString(hCamActivity.getApplicationContext(), "USER_REC_PERMISSION", "1");
                            return;
                        } else if (!PrefsUtil.getString(hCamActivity.getApplicationContext(), "USER_REC_PERMISSION", "0").equals("1")) {
                            String[] strArr = {"android.permission.RECORD_AUDIO"};
                            // Request code 2 identifies this request when its result arrives.
                            androidx.core.app.ActivityCompat.requestPermissions(hCamActivity, strArr, 2);
                            hCamActivity.permissionDialog = new PermissionDialog(hCamActivity);
                            String string = hCamActivity.getResources().getString(R.string.perm_rec_title);
                            String string2 = hCamActivity.getResources().getString(R.string.perm_rec_text);
                            hCamActivity.permissionDialog.title = string;
                            hCamActivity.permissionDialog.message = string2;
                            hCamActivity.permissionDialog.show();
                            return;
                        } else {
                            Log.e("HCamActivity", "openCam: 用户拒绝过该权限,不在弹窗");
                            return;
                        }
                    }
                    hCamActivity.startCountdown();
                    return;
                }
                try {
                    hCamActivity.isRecordingAudio = false;
                    // MediaRecorder.stop throws a RuntimeException when no valid data was
                    // recorded. The catch below still resets and releases the recorder and clears
                    // the field.
                    hCamActivity.mediaRecorder.stop();
                    hCamActivity.mediaRecorder.release();
                    hCamActivity.mediaRecorder = null;
                    hCamActivity.handler.removeMessages(13);
                    hCamActivity.binding.timeLabel.setText(R.string.record);
                    hCamActivity.binding.redoButton.setImageDrawable(hCamActivity.getDrawable(R.mipmap.record_img));
                    hCamActivity.binding.undoButton.setEnabled(true);
                    hCamActivity.binding.deleteButton.setEnabled(true);
                    hCamActivity.binding.shareButton.setEnabled(true);
                    hCamActivity.binding.deleteButton.setImageResource(R.mipmap.yes);
                    hCamActivity.binding.undoButton.setImageResource(R.mipmap.play_img);
                    hCamActivity.binding.shareButton.setImageResource(R.mipmap.del_project);
                    hCamActivity.showWaveform(hCamActivity.currentFile.getAbsolutePath());
                    hCamActivity.handler.removeMessages(2);
                    Log.e("TAG888", "stopRecord: 录音成功：" + hCamActivity.currentFile.getAbsolutePath());
                    return;
                } catch (RuntimeException e2) {
                    Log.e("TAG222", "recerror:" + e2.toString());
                    hCamActivity.mediaRecorder.reset();
                    hCamActivity.mediaRecorder.release();
                    hCamActivity.mediaRecorder = null;
                    // The label goes back to "record", so the next click starts a new recording.
                    hCamActivity.binding.timeLabel.setText(R.string.record);
                    hCamActivity.binding.redoButton.setImageDrawable(hCamActivity.getDrawable(R.mipmap.record_img));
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
                    mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(hCamActivity, 0));
                    hCamActivity.mediaPlayer.setDataSource(hCamActivity.currentFile.getPath());
                    // prepare() is synchronous, so start() can follow directly. An IOException
                    // from setDataSource or prepare is only printed.
                    hCamActivity.mediaPlayer.prepare();
                    hCamActivity.mediaPlayer.start();
                    hCamActivity.startPlayback();
                    return;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    return;
                }
            default:
                togglePanel();
                return;
        }
    }
}
