/*
 * Routes clicks and range-bar changes on the camera screen to one of many actions on VCamActivity,
 * chosen by the integer code fixed at construction. The click actions cover photo capture, the
 * timer and frame-rate settings panel, playback, multi-select, and moving, duplicating and
 * deleting frames in the activity's items list, plus recording, playing, trimming and clearing a
 * frame's voice clip. Frame edits usually write through dbHelper, change items in memory, then
 * notify itemAdapter and re-center the strip with scrollToCenter, so the list, the adapter and the
 * database stay in step. Range changes either set fps from the frame-rate bar or store trim bounds
 * that the confirm action (16) reads later to decide whether to run an FFmpeg cut.
 */
package com.melvotra.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import util.FileUtil;
import com.dh.melvotra.dialog.PermissionDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * One class serves both as a click listener and as a range-bar listener, so one object type can be
 * attached to any control on the screen and behave according to its action code.
 */
public final class VCamButtonHandler implements listener.ClickListener, com.jaygoo.widget.OnRangeChangedListener {
    /**
     * Selects the branch in onClick and onRangeChanged. For example, 5 picks the frame-rate
     * mapping in onRangeChanged, and a code with no matching case in onClick falls to its default
     * branch.
     */
    public final int action;
    /**
     * The screen whose fields, views, database helper and player this handler reads and changes
     * directly; nothing is cached here.
     */
    public final VCamActivity activity;

    /**
     * Each control gets its own instance, with the action code that decides what that control
     * does.
     */
    public VCamButtonHandler(VCamActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Runs on the UI thread and works directly on the activity's state, so each branch must leave
     * the views, flags and lists consistent before returning.
     */
    @Override 
    public final void onClick(View view) {
        VCamActivity cam = activity;
        // first and last start at 0, and the frame scans only look at indices 1 and up, so a value
        // still 0 after a scan means no selected frame was found.
        int first = 0;
        int last = 0;
        int index = 0;
        // Some branches return instead of breaking, which skips nothing here because nothing
        // follows the switch.
        switch (action) {

            case 0: {
                // Open the item's clip if its file exists, otherwise pick music first
                model.ImageItem item = cam.items.get(cam.centerIndex);
                // An empty path or a missing file opens the music popup instead.
                if (item.recPath.isEmpty() || !new File(item.recPath).exists()) {
                    // The popup receives this handler and the application context instead of
                    // opening the clip.
                    new VCamMusicPopup(this, cam.getApplicationContext()).showPopupWindow();
                } else {
                    // With a clip on disk, the shot panel is hidden before the recording layout is
                    // shown, so the two panels are not visible at once.
                    cam.setShotPanelVisible(false);
                    VCamActivity.setShowRecLayout(cam, true);
                }
                break;
            }
                
            // The click sound starts before finish() closes the activity.
            case 1:
                cam.playClickSound();
                cam.finish();
                break;

            case 2:
                // A click during playback does nothing.
                if (!cam.isPlaying) {
                    // timerSeconds 0 means no delay is set, so the photo is taken at once; any
                    // other value means a countdown may be running and this click cancels it.
                    if (cam.timerSeconds == 0) {
                        cam.takePhoto();
                    } else {
                        // recordTimer may not have been created yet, so it is checked for null
                        // before cancelling.
                        if (cam.recordTimer != null) {
                            cam.recordTimer.cancel();
                        }
                        // Resetting timerSeconds, the seek bar and the countdown layout together
                        // keeps the settings panel showing a 0 delay after a cancelled countdown.
                        cam.timerSeconds = 0;
                        cam.binding.timeSetSeekbar.setProgress(0.0F);
                        cam.binding.takeTimeoutLayout.setVisibility(View.GONE);
                        cam.setSettingsVisible(false);
                    }
                }
                break;

            case 3:
                // Only the first of the four tabs is checked and only its panel shown, so the
                // panel opens on the first tab.
                cam.binding.ch1.setChecked(true);
                cam.binding.ch2.setChecked(false);
                cam.binding.ch3.setChecked(false);
                cam.binding.ch4.setChecked(false);
                cam.binding.set1Layout.setVisibility(View.VISIBLE);
                cam.binding.set2Layout.setVisibility(View.GONE);
                cam.binding.set3Layout.setVisibility(View.GONE);
                cam.binding.set4Layout.setVisibility(View.GONE);
                cam.binding.setMainView.setText("相机设置");
                cam.binding.setView.setText("自动对焦和曝光");
                // The frame-rate bar is set from the current fps: 4 gives step 0, 6 gives step 1
                // and 12 gives step 2. Any other fps leaves the bar where it was.
                if (cam.fps != 4) {
                    if (cam.fps != 6) {
                        if (cam.fps == 12) {
                            cam.binding.fpsSetSeekbar.setProgress(2.0F);
                        }
                    } else {
                        cam.binding.fpsSetSeekbar.setProgress(1.0F);
                    }
                } else {
                    cam.binding.fpsSetSeekbar.setProgress(0.0F);
                }

                // The capture controls, zoom buttons and back button are hidden while the settings
                // panel is open; case 4 shows them again.
                cam.binding.backImg.setVisibility(View.GONE);
                cam.binding.tooleLayout.setVisibility(View.GONE);
                cam.binding.settingLayout.setVisibility(View.VISIBLE);
                cam.binding.recordImg.setVisibility(View.GONE);
                cam.binding.takeImg.setVisibility(View.GONE);
                cam.binding.zoomMaxLayout.setVisibility(View.GONE);
                cam.binding.zoomMinLayout.setVisibility(View.GONE);
                break;

            case 4: {
                // The bar position is a float and is cut to an int step. Steps 0, 1, 2 and 3 map
                // to 0, 3, 5 and 10 seconds; any other step keeps the previous timerSeconds.
                int level = (int) cam.binding.timeSetSeekbar.getLeftSeekBar().getProgress();
                if (level != 0) {
                    if (level != 1) {
                        if (level != 2) {
                            if (level == 3) {
                                cam.timerSeconds = 10;
                            }
                        } else {
                            cam.timerSeconds = 5;
                        }
                    } else {
                        cam.timerSeconds = 3;
                    }
                } else {
                    cam.timerSeconds = 0;
                }
                // The local is reused to hold the chosen delay in seconds.
                level = cam.timerSeconds;
                // With no delay chosen (timerSeconds 0), any running timer is cancelled and the
                // main controls come back.
                if (level == 0) {
                    if (cam.recordTimer != null) {
                        cam.recordTimer.cancel();
                    }

                    cam.timerSeconds = 0;
                    cam.binding.timeSetSeekbar.setProgress(0.0F);
                    cam.binding.takeTimeoutLayout.setVisibility(View.GONE);
                    cam.setSettingsVisible(false);
                }

                // Same step mapping as in onRangeChanged action 5 and the reverse of case 3: steps
                // 0, 1 and 2 give 4, 6 and 12 fps, so the bar read here matches what case 3 set.
                level = (int) cam.binding.fpsSetSeekbar.getLeftSeekBar().getProgress();
                if (level != 0) {
                    if (level != 1) {
                        if (level == 2) {
                            cam.fps = 12;
                        }
                    } else {
                        cam.fps = 6;
                    }
                } else {
                    cam.fps = 4;
                }

                // The new fps is saved on the current record and written to the database only when
                // one is loaded; with currentRecord null only the activity field changes.
                model.ClipSettings clip = cam.currentRecord;
                if (clip != null) {
                    clip.fps = cam.fps;
                    cam.dbHelper.updateMovie(clip);
                }

                // The capture controls come back first; a running delay then hides the toolbar
                // again below.
                cam.binding.tooleLayout.setVisibility(View.VISIBLE);
                cam.binding.settingLayout.setVisibility(View.GONE);
                cam.binding.recordImg.setVisibility(View.VISIBLE);
                cam.binding.takeImg.setVisibility(View.VISIBLE);
                cam.binding.zoomMaxLayout.setVisibility(View.VISIBLE);
                cam.binding.zoomMinLayout.setVisibility(View.VISIBLE);
                // With a delay set, the toolbar and back button stay hidden and the runnable with
                // code 3 is posted 500 ms later on a Handler bound to this thread's looper, so the
                // panel closes before it runs.
                if (cam.timerSeconds > 0) {
                    cam.binding.tooleLayout.setVisibility(View.GONE);
                    cam.binding.backImg.setVisibility(View.GONE);
                    new Handler().postDelayed(new CameraActionRunnable(3, this), 500L);
                }
                break;
            }

            case 6:
                // A size of 2 means the list holds no frames between its first and last entries,
                // so there is nothing to play.
                if (cam.items.size() != 2) {
                    if (!cam.isPlaying) {
                        // The first click starts playback and shows the pause icon; later clicks
                        // while playing toggle isPaused.
                        cam.startPlay();
                        cam.binding.playImg.setImageResource(R.mipmap.pus);
                    } else {
                        boolean paused = cam.isPaused;
                        if (!paused) {
                            cam.isPaused = true;
                            cam.binding.playImg.setImageResource(R.mipmap.play_img);
                        } else if (paused) {
                            cam.isPaused = false;
                            cam.binding.playImg.setImageResource(R.mipmap.pus);
                            // Resuming sends message 2 to the activity's handler, which is what
                            // moves playback on again; pausing only sets the flag and icon.
                            cam.handler.sendEmptyMessage(2);
                        }
                    }
                }
                break;

            case 7:
                // Toggles multi-select. Leaving clears every selection and
                // both range bounds, and entering selects the centered frame.
                if (cam.isSelectionMode) {
                    cam.binding.setRecImg.setImageResource(R.mipmap.record_img);
                    cam.binding.setDxImg.setImageResource(R.mipmap.dx_icon);
                    cam.isSelectionMode = false;
                    cam.selectionLast = 0;
                    cam.selectionFirst = 0;

                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        cam.items.get(index).selected = false;
                    }

                    cam.itemAdapter.notifyDataSetChanged();
                } else {
                    // Entering the mode selects the centered frame and refreshes just that one row
                    // rather than the whole list.
                    cam.isSelectionMode = true;
                    cam.selectionLast = cam.centerIndex;
                    cam.selectionFirst = 0;
                    cam.binding.setRecImg.setImageResource(R.mipmap.record_img_d);
                    cam.binding.setDxImg.setImageResource(R.mipmap.dx_icon_d);
                    cam.items.get(cam.selectionLast).selected = true;
                    index = cam.selectionLast;
                    cam.itemAdapter.notifyItemRangeChanged(index, 1);
                }
                break;

            case 8:
                // In multi-select the whole selected block moves one place toward the start;
                // outside it only the centered frame swaps with the one before it.
                if (cam.isSelectionMode) {
                    // Scans forward over frames 1 to size-2 for the first selected one.
                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        if (cam.items.get(index).selected) {
                            first = index;
                            break;
                        }
                    }

                    Log.e("TAGss", "onClickButton: max:" + last + " min:" + first);
                    // first == 1 means the selected block already starts at the first frame, so
                    // nothing is in front of it to move; first == 0 means nothing is selected.
                    if (first <= 1) {
                        return;
                    }

                    // Scans backward from the last frame for the last selected one.
                    for (index = cam.items.size() - 2; index > 0; --index) {
                        if (cam.items.get(index).selected) {
                            last = index;
                            break;
                        }
                    }

                    // The frame in front of the block is inserted after the block, then its old
                    // slot is removed. Inserting first is safe because first-1 lies before last+1,
                    // so the insert does not shift it. Example: A B C D at 1..4 with B and C
                    // selected gives first 2, last 3; adding A at 4 gives A B C A D, and removing
                    // index 1 leaves B C A D.
                    model.ImageItem movedItem = cam.items.get(first - 1);
                    cam.items.add(last + 1, movedItem);
                    cam.items.remove(first - 1);
                    cam.itemAdapter.notifyDataSetChanged();
                    // The strip scrolls to first, then delayedCenterTask runs on a new thread.
                    VCamActivity.scrollToCenter(cam, first);
                    cam.playBackSound();
                    (new Thread(cam.delayedCenterTask)).start();
                } else if (cam.centerIndex != 1) {
                    // Outside multi-select, at index 1 there is no earlier frame, so nothing
                    // happens. Otherwise the two frames swap their sn values and both are written
                    // to the database before the list is changed.
                    model.ImageItem current = cam.items.get(cam.centerIndex);
                    int oldPosition = current.sn;
                    model.ImageItem previous = cam.items.get(cam.centerIndex - 1);
                    current.sn = previous.sn;
                    previous.sn = oldPosition;
                    cam.dbHelper.update(current);
                    cam.dbHelper.update(previous);
                    // Swaps the two list entries in four steps. With current at c: remove c and
                    // insert previous at c, so previous sits at both c-1 and c; remove c-1 and
                    // insert current there. The result has current at c-1 and previous at c.
                    cam.items.remove(cam.centerIndex);
                    cam.items.add(cam.centerIndex, previous);
                    cam.items.remove(cam.centerIndex - 1);
                    cam.items.add(cam.centerIndex - 1, current);
                    cam.itemAdapter.notifyDataSetChanged();
                    // The strip follows the moved frame to its new index.
                    VCamActivity.scrollToCenter(cam, cam.centerIndex - 1);
                    cam.playBackSound();
                }
                break;

            case 9:
                // Mirrors case 8 in the other direction: the block moves one place toward the end.
                if (cam.isSelectionMode) {

                    for (index = cam.items.size() - 2; index > 0; --index) {
                        if (cam.items.get(index).selected) {
                            last = index;
                            break;
                        }
                    }
                    Log.e("TAGss", "onClickButton: max:" + last + " min:" + first);
                    // size() - 2 is the last frame index, so a block ending there cannot move
                    // further back; last == 0 means nothing is selected.
                    if (last == 0 || last == cam.items.size() - 2) {
                        Log.e("TAGss", "onClickButton: 已经最后一条不能往后移动了");
                        return;
                    }

                    // The forward scan for first runs only after the end-of-list check has passed.
                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        if (cam.items.get(index).selected) {
                            first = index;
                            break;
                        }
                    }

                    // The frame just after the block is taken out and put in front of the block.
                    // Example: A B C D at 1..4 with B and C selected gives last 3 and first 2;
                    // removing D at 4 gives A B C, and inserting D at 2 gives A D B C.
                    model.ImageItem movedItem = cam.items.get(last + 1);
                    cam.items.remove(last + 1);
                    cam.items.add(first, movedItem);
                    cam.itemAdapter.notifyDataSetChanged();
                    VCamActivity.scrollToCenter(cam, last);
                    cam.playBackSound();
                    (new Thread(cam.delayedCenterTask)).start();
                } else if (cam.centerIndex != cam.items.size() - 2) {
                    // Outside multi-select, nothing happens on the last frame (size-2). Otherwise
                    // the centered frame swaps sn with the next one, both rows are updated, and
                    // the list entries swap the same way as in case 8.
                    model.ImageItem current = cam.items.get(cam.centerIndex);
                    int oldPosition = current.sn;
                    model.ImageItem next = cam.items.get(cam.centerIndex + 1);
                    current.sn = next.sn;
                    next.sn = oldPosition;
                    cam.dbHelper.update(current);
                    cam.dbHelper.update(next);
                    // Same remove-and-insert pairs as case 8, shifted one index later: current
                    // ends at c+1 and next at c.
                    cam.items.remove(cam.centerIndex);
                    cam.items.add(cam.centerIndex, next);
                    cam.items.remove(cam.centerIndex + 1);
                    cam.items.add(cam.centerIndex + 1, current);
                    cam.itemAdapter.notifyDataSetChanged();
                    VCamActivity.scrollToCenter(cam, cam.centerIndex + 1);
                    cam.playBackSound();
                }
                break;

            case 10:
                // Duplicate image frame
                if (cam.isSelectionMode) {
                    // Batch duplicate selected frames in image selection mode
                    int newId;
                    // last marks where the first copy goes: just after the final selected frame.
                    for (index = cam.items.size() - 2; index > 0; --index) {
                        if (cam.items.get(index).selected) {
                            last = index;
                            break;
                        }
                    }

                    // As copies are inserted after last, the list grows, and this scan may reach
                    // them too.
                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        if (cam.items.get(index).selected) {
                            model.ImageItem original = cam.items.get(index);
                            // Fields are copied one by one into a new item, then the file paths
                            // are replaced so the copy owns its own files.
                            model.ImageItem copy = new model.ImageItem();

                            // Copy all properties from original image (including paths)
                            copy.id = original.id;
                            copy.recPath = original.recPath;
                            copy.imagePath = original.imagePath;
                            copy.img = original.img;
                            copy.sn = original.sn;
                            copy.imgId = original.imgId;
                            copy.isDel = original.isDel;

                            // A copy starts unselected, so it is not copied again if the scan
                            // reaches it.
                            copy.selected = false;
                            if (!copy.img.isEmpty()) {
                                // The image file is copied under a "thab" folder in the app's
                                // external files directory. The name joins the current time and
                                // the loop index, so two frames copied in the same millisecond
                                // still get different names.
                                File imageFile = new File(cam.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + "_" + index + ".jpg");
                                FileUtil.copyFile(copy.img, imageFile.getAbsolutePath());
                                copy.img = imageFile.getAbsolutePath();
                            }

                            if (!copy.imagePath.isEmpty()) {
                                // imagePath gets its own copy in the root of the external files
                                // directory, named the same way.
                                File audioFile = new File(cam.getExternalFilesDir(null), System.currentTimeMillis() + "_" + index + ".jpg");
                                FileUtil.copyFile(copy.imagePath, audioFile.getAbsolutePath());
                                copy.imagePath = audioFile.getAbsolutePath();
                            }

                            // A copy starts with no clip. Case 0 opens the music popup when
                            // recPath is empty.
                            copy.recPath = "";
                            // The copy's id still holds the original's id until insertItem
                            // returns. Only a positive new id adds the copy to savedRecords and
                            // the list, with that id stored on it.
                            newId = cam.dbHelper.insertItem(copy);
                            if (newId > 0) {
                                cam.savedRecords.add(copy);
                                Log.e("TAG888", "onClickButton: 新增成功：id:" + newId);
                                copy.id = newId;
                                // Each copy goes after the previous one, so the copies keep the
                                // order of their originals. Copies carry selected = false, so the
                                // forward scan, which reaches them as the list grows, does not copy
                                // them again.
                                cam.items.add(++last, copy);
                            }
                        }
                    }

                    // The whole list is refreshed once after all copies are in, then message 3 is
                    // sent to the handler 200 ms later.
                    cam.itemAdapter.notifyDataSetChanged();
                    cam.handler.sendEmptyMessageDelayed(3, 200L);
                    cam.playBackSound();
                    (new Thread(cam.delayedCenterTask)).start();
                } else {
                    // Duplicate single frame in normal mode
                    model.ImageItem item = cam.items.get(cam.centerIndex);
                    // itemIndex records where the original sits, so the copy goes right after it.
                    int itemIndex = cam.centerIndex;

                    if (item != null) {
                        model.ImageItem copy = new model.ImageItem();

                        // Basic properties
                        copy.id = item.id;
                        copy.recPath = item.recPath;
                        copy.imagePath = item.imagePath;
                        copy.img = item.img;
                        copy.sn = item.sn;
                        copy.imgId = item.imgId;
                        copy.isDel = item.isDel;


                        // The image is copied to a new file under "thab" named by the current
                        // time, so the copy never shares the original's file.
                        if (!copy.img.isEmpty()) {
                            File newImageFile = new File(cam.getExternalFilesDir(null), "thab/" + System.currentTimeMillis() + ".jpg");
                            FileUtil.copyFile(copy.img, newImageFile.getAbsolutePath());
                            copy.img = newImageFile.getAbsolutePath();
                           }

                        // imagePath also gets its own copy in the external files root.
                        if (!copy.imagePath.isEmpty()) {
                            File newAudioFile = new File(cam.getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
                            FileUtil.copyFile(copy.imagePath, newAudioFile.getAbsolutePath());
                            copy.imagePath = newAudioFile.getAbsolutePath();
                        }


                        // Like the batch copies, this copy starts with no clip, so case 0 will
                        // open the music popup for it.
                        copy.recPath = "";

                        // Stored positions after the original are shifted first (none after the
                        // last frame), then the in-memory positions are moved and the copy inserted.
                        // Example: with the original at position 5 and later frames at 6
                        // and 7, those become 7 and 8 and the copy takes 6.
                        int updateResult = cam.dbHelper.shiftPositionsAfter(copy);
                        // A negative result means the stored positions were not shifted, so
                        // neither the list nor the database is changed.
                        if (updateResult >= 0) {

                            int nextIndex = itemIndex + 1;

                            // Update positions of subsequent items
                            for (int i = nextIndex; i < cam.items.size() - 1; i++) {
                                model.ImageItem subsequentItem = cam.items.get(i);
                                subsequentItem.sn++;
                            }

                            // The copy takes the position just after the original, e.g. 5 becomes
                            // 6.
                            copy.sn++;

                            // Insert new item
                            int insertResult = cam.dbHelper.insertItem(copy);
                            // The copy is inserted only after the database assigns it a positive
                            // id. If insertItem fails, the in-memory sn values stay shifted.
                            if (insertResult > 0) {
                                copy.id = insertResult;
                                cam.savedRecords.add(copy);
                                // nextIndex puts the copy directly after the original in the
                                // strip.
                                cam.items.add(nextIndex, copy);

                                // Update UI
                                cam.itemAdapter.notifyDataSetChanged();
                                cam.handler.sendEmptyMessageDelayed(3, 200L);
                                cam.playBackSound();

                            }
                        }
                    }
                }
                break;

            case 11:
                // Delete image frame
                if (cam.isSelectionMode) {
                    // Batch delete selected frames in image selection mode
                    ArrayList<model.ImageItem> selectedItems = new ArrayList<>();

                    // Find all selected items and delete from database
                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        // Each selected frame is deleted from the database during the scan but
                        // only collected here. Removing list entries inside this index loop would
                        // shift the later frames and skip some of them.
                        if (cam.items.get(index).selected) {
                            model.ImageItem selectedItem = cam.items.get(index);
                            selectedItems.add(selectedItem);
                            cam.dbHelper.deleteItem("" + selectedItem.id);
                        }
                    }

                    // The removals happen after the scan, using the collected item objects rather
                    // than indices, so the shifting list does not matter.
                    if (selectedItems.size() > 0) {
                        // Delete selected items from list
                        for (model.ImageItem selectedItem : selectedItems) {
                            cam.items.remove(selectedItem);
                        }
                    }

                    // Exit image selection mode
                    cam.binding.setRecImg.setImageResource(R.mipmap.record_img);
                    cam.binding.setDxImg.setImageResource(R.mipmap.dx_icon);
                    cam.isSelectionMode = false;
                    cam.selectionLast = 0;
                    cam.selectionFirst = 0;

                    // Reset selection state
                    for (index = 1; index < cam.items.size() - 1; ++index) {
                        cam.items.get(index).selected = false;
                    }

                    // Update UI
                    cam.itemAdapter.notifyDataSetChanged();
                    // Message 3 goes to the handler 200 ms after the list refresh; the
                    // delayedCenterTask thread also runs after a batch delete.
                    cam.handler.sendEmptyMessageDelayed(3, 200L);
                    cam.playDeleteSound();
                    (new Thread(cam.delayedCenterTask)).start();

                    // If all frames deleted, switch to recording mode
                    if (cam.items.size() == 2) {
                        // With only the two end entries left, the screen switches to live
                        // recording: camLive is checked, the record button is disabled with its
                        // disabled image, and recording mode is set before the list refreshes.
                        cam.isRecording = true;
                        cam.binding.camLive.setChecked(true);
                        cam.binding.recordImg.setEnabled(false);
                        cam.binding.recordImg.setImageResource(R.mipmap.rec_d_img);
                        cam.setRecordingMode(true);
                        cam.itemAdapter.notifyDataSetChanged();
                        cam.handler.sendEmptyMessageDelayed(3, 200L);
                    }
                } else {
                    // Delete single frame in normal mode
                    model.ImageItem itemToDelete = cam.items.get(cam.centerIndex);
                    // Outside multi-select, the centered frame is removed from the database by id,
                    // then from the list at the same index.
                    if (itemToDelete != null) {
                        // Delete from database
                        cam.dbHelper.deleteItem("" + itemToDelete.id);

                        // Delete from list
                        cam.items.remove(cam.centerIndex);

                        // Update UI
                        cam.itemAdapter.notifyDataSetChanged();
                        // Message 3 is sent 200 ms after the refresh, the same as after a batch
                        // delete.
                        cam.handler.sendEmptyMessageDelayed(3, 200L);
                        cam.playDeleteSound();

                        // If all frames deleted, switch to recording mode
                        if (cam.items.size() == 2) {
                            // Same switch to recording mode as in the batch branch when the last
                            // frame is gone.
                            cam.isRecording = true;
                            cam.binding.camLive.setChecked(true);
                            cam.binding.recordImg.setEnabled(false);
                            cam.binding.recordImg.setImageResource(R.mipmap.rec_d_img);
                            cam.setRecordingMode(true);
                            cam.itemAdapter.notifyDataSetChanged();
                            cam.handler.sendEmptyMessageDelayed(3, 200L);
                        }
                    }
                }
                break;

            case 12:
                // The recording layout is not opened during multi-select or playback.
                if (cam.isSelectionMode || cam.isPlaying) {
                    return;
                }
                VCamActivity.setShowRecLayout(cam, true);
                break;
            case 13:
                // This control opens the recording layout too, but only the multi-select check
                // applies here; playback does not block it.
                if (!cam.isSelectionMode) {
                    VCamActivity.setShowRecLayout(cam, true);
                    break;
                }
                return;
            case 14:
                // Record voice
                if (cam.binding.recView.getText().equals("录音")) {
                    // Recording starts only when RECORD_AUDIO is already granted; otherwise this
                    // click handles the permission and returns without recording.
                    if (ContextCompat.checkSelfPermission(cam.getApplicationContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                        // Android returns true here when the permission was asked for before and
                        // refused, so a "1" flag is saved in preferences to remember the refusal.
                        boolean userDenied = ActivityCompat.shouldShowRequestPermissionRationale(cam, Manifest.permission.RECORD_AUDIO);
                        if (userDenied) {
                            Log.e("VCamActivity", "openCam: 用户拒绝过该权限");
                            util.PrefsUtil.putString(cam.getApplicationContext(), "USER_REC_PERMISSION", "1");
                        } else {
                            // When no rationale is due, the saved flag tells a refusal already
                            // seen apart from a first request; with flag "1" nothing is asked
                            // again.
                            String recPermState = util.PrefsUtil.getString(cam.getApplicationContext(), "USER_REC_PERMISSION", "0");
                            if (recPermState.equals("1")) {
                                Log.e("VCamActivity", "openCam: 用户拒绝过该权限,不在弹窗");
                            } else {
                                // 首次申请
                                ActivityCompat.requestPermissions(cam, new String[]{Manifest.permission.RECORD_AUDIO}, 2);
                                // The system request uses code 2, and a PermissionDialog with the
                                // recording title and text is shown over the activity at the same
                                // time.
                                cam.permissionDialog = new PermissionDialog(cam);
                                String title = cam.getResources().getString(R.string.perm_rec_title);
                                String message = cam.getResources().getString(R.string.perm_rec_text);
                                cam.permissionDialog.title = title;
                                cam.permissionDialog.message = message;
                                cam.permissionDialog.show();
                            }
                        }
                    } else {
                        // With the permission granted, startCountdown begins recording.
                        cam.startCountdown();
                    }
                } else {
                    // Stop voice recording
                    try {
                        // isRecordingAudio is cleared and handler messages 2 and 13 are dropped
                        // before the recorder stops, so no queued message acts on the recorder
                        // once it is released.
                        cam.isRecordingAudio = false;
                        cam.handler.removeMessages(2);
                        cam.handler.removeMessages(13);
                        // MediaRecorder.stop throws a RuntimeException when no valid audio was
                        // captured; the catch below handles that case.
                        cam.mediaRecorder.stop();
                        cam.mediaRecorder.release();
                        cam.mediaRecorder = null;
                        cam.binding.recView.setText(R.string.record);
                        cam.binding.srecImg.setImageDrawable(cam.getDrawable(R.mipmap.record_img));
                        // A finished recording enables play, done and delete with their active
                        // images.
                        cam.binding.splayImg.setEnabled(true);
                        cam.binding.doneImg.setEnabled(true);
                        cam.binding.deleteImg.setEnabled(true);
                        cam.binding.doneImg.setImageResource(R.mipmap.yes);
                        cam.binding.splayImg.setImageResource(R.mipmap.play_img);
                        cam.binding.deleteImg.setImageResource(R.mipmap.del_project);
                        // Draws the waveform of the file just written.
                        cam.showWave(cam.currentFile.getAbsolutePath());
                        Log.e("TAG22", "stopRecord: 录音成功：" + cam.currentFile.getAbsolutePath());
                    } catch (RuntimeException e) {
                        Log.e("TAG222", "recerror:" + e.toString());
                        // After a failed stop the recorder is reset and released, the same as on
                        // success, so the next start creates a fresh one.
                        cam.mediaRecorder.reset();
                        cam.mediaRecorder.release();
                        cam.mediaRecorder = null;
                        // The label goes back to "record", so the next press starts a new one.
                        cam.binding.recView.setText(R.string.record);
                        cam.binding.srecImg.setImageDrawable(cam.getDrawable(R.mipmap.record_img));
                    }
                }
                break;
            case 15:
                // Play voice
                if (cam.currentFile != null) {
                    // A playing player is reset first, then released; a new MediaPlayer is built
                    // for every play request.
                    if (cam.mediaPlayer.isPlaying()) {
                        cam.mediaPlayer.reset();
                    }
                    cam.mediaPlayer.release();
                    // 重置播放器，准备播放
                    try {
                        // The prepared listener is attached before prepare(), so it is in place
                        // when preparation finishes.
                        cam.mediaPlayer = new MediaPlayer();
                        cam.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(cam, 1));
                        cam.mediaPlayer.setDataSource(cam.currentFile.getPath());
                        // prepare() is synchronous, so start() can follow right away; startPlay
                        // then runs the activity's own playback.
                        cam.mediaPlayer.prepare();
                        cam.mediaPlayer.start();
                        cam.startPlay();
                    } catch (IOException ex) {
                        // A missing or unreadable file leaves the new player unstarted and only
                        // logs the error.
                        ex.printStackTrace();
                    }
                }
                break;
            case 16:
                // Confirm voice - trim the recording when the range was changed
                if (cam.needsTrim) {
                    // The flag is cleared at once, so the next confirm does the normal save unless
                    // the range changes again.
                    cam.needsTrim = false;

                    // Determine file extension
                    String oldName = cam.currentFile.getName();
                    String ext = ".m4a"; // Default extension
                    // This finds the last dot. A name without
                    // one keeps the ".m4a" default.
                    int dotIndex = oldName.lastIndexOf('.');
                    if (dotIndex > -1) {
                        ext = "." + oldName.substring(dotIndex + 1);
                    }

                    // Create output file
                    File outputFile = new File(cam.getExternalFilesDir(null), System.currentTimeMillis() + ext);
                    // The output name uses the current time, so a file of the same name is removed
                    // before FFmpeg writes it.
                    String outputPath = outputFile.getAbsolutePath();
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }

                    // FFmpeg command: -ss start_time -t duration -i input -acodec copy output
                    String command = "-ss " + (cam.trimStart / 1000.0f) + " -t " + ((cam.trimEnd - cam.trimStart) / 1000.0f) + " -i " + cam.currentFile.getAbsolutePath() + " -acodec copy " + outputPath;

                    // trimStart and trimEnd are milliseconds from the range bar and are
                    // turned into seconds here. A range of 1500..4000 gives "-ss 1.5 -t 2.5". With
                    // -acodec copy the audio is not re-encoded, which is why the output keeps the
                    // input's extension.
                    Log.e("TAG333", "CMD:" + command);

                    // Execute FFmpeg command in background thread
                    new Thread(new task.FfmpegCommandTask(this, command, outputFile, 4)).start();
                } else {
                    // Range unchanged, do normal confirm operation
                    if (cam.currentFile != null && cam.currentFile.exists()) {
                        // The recording is attached to the frame at lastSelected, the frame the
                        // recording layout was opened for, and saved to the database.
                        model.ImageItem item = cam.items.get(cam.lastSelected);
                        item.recPath = cam.currentFile.getAbsolutePath();
                        cam.dbHelper.update(cam.items.get(cam.lastSelected));
                        VCamActivity.setShowRecLayout(cam, false);
                        cam.itemAdapter.notifyDataSetChanged();
                        cam.playBackSound();
                    } else {
                        // Without a recording file, confirm only closes the layout.
                        VCamActivity.setShowRecLayout(cam, false);
                    }

                    // Both paths bring the strip back to lastSelected, refresh it and clear
                    // isPlaying.
                    cam.recyclerView.scrollToPosition(cam.lastSelected);
                    cam.itemAdapter.notifyItemChanged(cam.lastSelected);
                    VCamActivity.scrollToCenter(cam, cam.lastSelected);
                    cam.itemAdapter.notifyDataSetChanged();
                    cam.isPlaying = false;
                }
                break;
            case 17: {
                // Clearing currentFile and the frame's recPath removes the link to the clip, and
                // the database row is updated to match; case 0 then opens the music popup for this
                // frame.
                cam.currentFile = null;
                cam.items.get(cam.lastSelected).recPath = "";
                cam.dbHelper.update(cam.items.get(cam.lastSelected));

                cam.recyclerView.scrollToPosition(cam.lastSelected);
                cam.itemAdapter.notifyItemChanged(cam.lastSelected);
                VCamActivity.scrollToCenter(cam, cam.lastSelected);
                cam.itemAdapter.notifyDataSetChanged();
                // With no clip, play and delete are disabled and greyed; record and done stay
                // enabled.
                cam.binding.splayImg.setImageResource(R.mipmap.play_d_img);
                cam.binding.deleteImg.setImageResource(R.mipmap.del_d_img);
                cam.binding.splayImg.setEnabled(false);
                cam.binding.srecImg.setEnabled(true);
                cam.binding.doneImg.setEnabled(true);
                cam.binding.deleteImg.setEnabled(false);
                // Play delete sound effect
                cam.playDeleteSound();
                cam.isPlaying = false;
                break;
            }
            default:
                // Any action code not matched above toggles between showing the frame images and
                // the nofrImg view, deciding by nofrImg's current visibility.
                cam.playBackSound();
                if (cam.binding.nofrImg.getVisibility() == View.VISIBLE) {
                    cam.binding.nofrImg.setVisibility(View.GONE);
                    cam.showFrameImages(true);
                } else {
                    cam.showFrameImages(false);
                    cam.binding.nofrImg.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Nothing happens when a drag starts; values are taken in onRangeChanged.
     */
    @Override 
    public final void onStartTrackingTouch() {
    }

    /**
     * Nothing happens when a drag ends either, since every move already updates the values.
     */
    @Override 
    public final void onStopTrackingTouch() {
    }

    /**
     * Called as the bar moves. Action 5 uses only the left thumb; every other action uses both
     * thumbs as trim bounds.
     */
    @Override 
    public final void onRangeChanged(float left, float right) {
        int step;
        VCamActivity cam = activity;
        switch (action) {
            case 5:
                // Range bar step 0, 1, 2 maps to 4, 6, 12 fps. Other steps leave fps unchanged.
                step = (int) left;
                if (step != 0) {
                    if (step != 1) {
                        if (step == 2) {
                            cam.fps = 12;
                        }
                    } else {
                        cam.fps = 6;
                    }
                } else {
                    cam.fps = 4;
                }
                break;
            default:
                // The float positions are cut to whole milliseconds, e.g. 1500.7 becomes 1500.
                cam.trimStart = (int) left;
                cam.trimEnd = (int) right;
                // A range from 0 to clipDuration covers the whole recording, so confirm needs no
                // trim. Any other range makes case 16 cut the audio with FFmpeg.
                if (cam.trimStart == 0 && cam.trimEnd == cam.clipDuration) {
                    cam.needsTrim = false;
                } else {
                    cam.needsTrim = true;
                }
                Log.e("TAG", "onRangeChanged: " + left + " right:" + right);
                break;
        }
    }
}
