/*
 * Runs a camera screen with a horizontal strip of shots. onCreate checks and binds every view,
 * loads a stored record and its items through DbHelper when a rowId extra is given, and attaches a
 * listener to each control. The camera is started through checkCameraPermission: once from
 * onStart, and again from onResume after each onStop. startCamera builds imageCapture and waits on
 * the camera provider, and bindPreview binds the back lens. scrollToCenter sets centerIndex, which
 * the overlay, playback, loop-panel and music code then read from items; timed steps run through
 * handler messages, and onStop and onDestroy unbind the camera and release players.
 */
package com.melvotra.ui;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture.OutputFileOptions;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.dialog.PermissionDialog;
import com.dh.melvotra.dialog.SharePopup;
import com.dh.melvotra.view.DhImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.jinyx.audiowave.WaveView;
import com.google.common.util.concurrent.ListenableFuture;

import app.ui.binding.PreviewPanelBinding;

import androidx.viewbinding.ViewBindings;

import model.ClipSettings;
import model.ImageItem;
import model.MusicItem;
import model.PlayItem;

import util.PrefsUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import util.DbHelper;


/**
 * 录制页面
 */
public class VCamActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public ImageListAdapter itemAdapter;
    public RecyclerView recyclerView;
    public PreviewPanelBinding binding;
    public PermissionDialog permissionDialog;
    public String thumbnailDir;
    public int rowId = 0;
    public DbHelper dbHelper;
    public ClipSettings currentRecord;
    /**
     * Stays an empty list unless onCreate loads a record, in which case it holds dbHelper.getItems
     * for that record's id.
     */
    public List savedRecords = new ArrayList<>();
    /**
     * scrollToCenter keeps its target index at least this many positions from either end of the
     * list, but only while isRecording is false.
     */
    public int padding = 0;
    /**
     * startCountdown sets this back to 3 each time, shows it in timeoutView, then posts handler
     * message 4.
     */
    public int countdown = 3;
    /**
     * Only five overlay views exist, so showFrameImages draws at most five frames even when this
     * is larger, and never more than the number of shots.
     */
    public int frameCount = 1; //叠加显示的历史帧数上限
    /**
     * Chosen in setSettingsVisible from the timer seek bar step: steps 0, 1, 2 and 3 give 0, 3, 5
     * and 10 seconds. onStop sets it back to 0.
     */
    public int timerSeconds = 0; //间隔秒数，用户选择的
    /**
     * Comes from the record when one is loaded, else from the fps seek bar step: steps 0, 1 and 2
     * give 4, 6 and 12. startPlay divides by fps - 1, so this must stay above 1.
     */
    public int fps = 4;//帧率
    public boolean isRecordingAudio = false;
    /**
     * Read as shots between a first and a last entry: the loops run from index 1 to size - 2, and
     * a size of 2 counts as no shots. Entries can be null, and the code checks for that.
     */
    public ArrayList<ImageItem> items;

    public boolean isSelectionMode = false;
    public int selectionLast = 0;
    public int selectionFirst = 0;
    /**
     * Replaced by the camera's own zoom range in bindPreview once binding succeeds.
     */
    public float maxZoom = 10; //最大放大倍数
    public float minZoom = 1;
    public SharePopup sharePopup = null;
    /**
     * showDownloadPopup starts one download for each entry in this list.
     */
    public final ArrayList<MusicItem> pendingDownloads = new ArrayList<>();
    public int downloadedCount = 0;

    public boolean isCapturing = false; // 是否在拍照中
    /**
     * Boxed, and unboxed by the check in setSettingsVisible, so it must never be set to null. It
     * is cleared whenever the settings close.
     */
    public Boolean isTimeSetEnabled = Boolean.FALSE;

    public PreviewView previewView;
    public Timer recordTimer;
    public int counter;
    public MediaRecorder mediaRecorder;
    /**
     * One listener instance is shared by ch1 to ch4 and the three fff layouts; every other control
     * gets its own listener.
     */
    public final ControlClickListener clickListener = new ControlClickListener(this, 5);
    public int trimStart = 0;
    public int trimEnd = 0;
    public long clipDuration = 0L;
    public boolean needsTrim = false;
    /**
     * Holds centerIndex as it was when the loop panel opened; startPlay inside that panel starts
     * one entry before it.
     */
    public int lastSelected = 0;
    public File currentFile;
    /**
     * Written by showFrameImages; the panel methods show nofrImg only while this is false.
     */
    public boolean isFrontImageShown = false;
    public ProcessCameraProvider cameraProvider;
    /** Enabled by startCamera, disabled again in onStop. */
    public ScreenOrientationListener orientationListener;
    public ImageCapture imageCapture;
    /**
     * Set in startPlay to 1000 / (fps - 1) milliseconds.
     */
    public int intervalMs = 0;     //播放间隔
    /**
     * The index where playback begins. startPlay sets it and never leaves it below 0.
     */
    public int playIndex = 0;
    /**
     * Holds the index scrollToCenter last centered, or the end position set by setRecordingMode.
     * It is read by startPlay, setShowRecLayout and the music popup.
     */
    public int centerIndex = 0;

    public final ArrayList clipPaths = new ArrayList<>();
    /**
     * startPlay rebuilds this outside the loop panel. Slot 0 is an empty PlayItem, so slot i
     * matches items index i for every shot.
     */
    public final ArrayList<PlayItem> playerQueue = new ArrayList<>();
    /**
     * A single player for the loop panel. setShowRecLayout(false) resets it when it is playing,
     * and onDestroy releases it.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    public boolean isPlaying = false;
    public boolean isPaused = false;
    public boolean isPlayStarted = false;
    /**
     * This class sends it messages 0, 2, 4 and 10; onDestroy removes pending messages 2 and 22.
     */
    public final androidx.appcompat.app.DispatchHandler handler = new androidx.appcompat.app.DispatchHandler(4, this);
    /**
     * Holds the bound camera's CameraControl, not the Camera itself. It stays null until
     * bindPreview succeeds.
     */
    public CameraControl camera;
    public boolean isScrolling = false;
    /**
     * True between setRecordingMode(true) and setRecordingMode(false). While it is true,
     * scrollToCenter skips its index clamp.
     */
    public boolean isRecording = false;
    public final ArrayList fileList = new ArrayList<>();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * The x position, measured from the list's left edge, where scrollToCenter places the center
     * of the chosen item.
     */
    public int centerOffset;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public final ListRefreshTask delayedCenterTask = new ListRefreshTask(this, 1);
    public Preview previewUseCase;
    /**
     * Every onStop sets this, so the next onResume checks the permission again, which starts the
     * camera when it is granted.
     */
    public boolean resumeCameraPending = false;
    /**
     * Stays TRUE only until the first onStart, which uses it to run the first permission check.
     */
    public Boolean startCameraPending = Boolean.TRUE;
    /**
     * Raw LiveData of ZoomState from the bound camera; bindPreview reads its current value once to
     * get the zoom range.
     */
    public androidx.lifecycle.LiveData zoomState;

    /**
     * Creates one popup per activity and reuses it on later calls. The popup is shown centered
     * with a spinning loading image. downloadedCount is set to zero, and then a download starts
     * for every pendingDownloads entry into the root of the external files directory, each file
     * named from its URL.
     */
    public static void showDownloadPopup(VCamActivity activity) {
        if (activity.sharePopup == null) {
            activity.sharePopup = new VCamSharePopup(activity, activity.getApplicationContext());
        }
        // 居中显示
        activity.sharePopup.setPopupGravity(Gravity.CENTER);
        activity.sharePopup.stView.setText("下载中，请稍等...");
        activity.sharePopup.showPopupWindow();
        // LinearInterpolator keeps the rotation speed constant through each repeat.
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), R.anim.rotaterepeat);
        animation.setInterpolator(new LinearInterpolator());
        activity.sharePopup.loadingImg.startAnimation(animation);
        activity.downloadedCount = 0;
        for (MusicItem item : activity.pendingDownloads) {
            String fileName = PrefsUtil.fileNameFromUrl(item.url);
            // Each callback gets the same output directory and the int 0; VCamMusicPopup passes 1
            // for its single download.
            PrefsUtil.download(item.url, new DownloadCallback(activity,
                    activity.getExternalFilesDir(null).getAbsolutePath(), fileName, 0));
        }
    }

    /**
     * Clamps the index unless recording, then scrolls so that item's center meets centerOffset. It
     * marks the item selected and, when its entry is not null, makes it centerIndex.
     */
    public static void scrollToCenter(VCamActivity activity, int index) {
        if (!activity.isRecording) {
            if (index < activity.padding) {
                index = (activity.padding);
            }
            // With 10 items and padding 1 the bound is 10 - 1 - 1 = 8, so index 9 becomes 8, and
            // the check above raises index 0 to 1.
            if (index >= activity.itemAdapter.getItemCount() - activity.padding - 1) {
                index = (activity.itemAdapter.getItemCount() - activity.padding - 1);
            }
        }
        // findViewByPosition returns null for a position that is not laid out; in that case
        // nothing is scrolled, selected or centered.
        View view = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findViewByPosition(index);
        Log.i("ccb", "滑动后中间View的索引: " + index);
        if (view != null) {
            int viewHalfWidth = view.getWidth() / 2; // 控件一半宽度
            int curLeftWidth = view.getLeft(); // 当前控件距离左侧距离
            int centerOffset = activity.centerOffset;
            // Example: left 300, width 200 and centerOffset 540 give 300 - 540 + 100 = -140. That
            // scrolls 140 pixels toward the start and moves the item's center from 400 to 540.
            int moveDistance = curLeftWidth - centerOffset + viewHalfWidth; // 滑动后再次移动距离

            Log.i("ccb",
                    "\n居中位置距离左部距离: " + centerOffset +
                            "\n当前居中控件距离左部距离: " + curLeftWidth +
                            "\n当前居中控件的一半高度: " + viewHalfWidth +
                            "\n滑动后再次移动距离: " + moveDistance
            );

            // The shared decelerateInterpolator slows the scroll as it ends; the scroll moves
            // along x only.
            activity.recyclerView.smoothScrollBy(moveDistance, 0, activity.decelerateInterpolator);

            // 设置新的选中位置
            activity.itemAdapter.setSelectedPosition(index);
            // The adapter selection has already changed by this point even for a null entry; only
            // centerIndex and the preview wait for a non-null entry.
            if (activity.items.get(index) != null) {
                //设置播放和录制的中间索引
                activity.centerIndex = index;
                // Only an item with a non-empty url shows its image in imageView, at full
                // opacity. The other four overlay icons are hidden.
                if (!activity.items.get(index).img.isEmpty()) {
                    // Using the current drawable as the placeholder keeps the old picture on
                    // screen until the new one loads, and dontAnimate drops the fade.
                    com.bumptech.glide.Glide.with(activity.getApplicationContext())
                            .load(activity.items.get(index).img)
                            .dontAnimate().placeholder(activity.binding.imageView.getDrawable())
                            .into(activity.binding.imageView);
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                    activity.binding.imageView.setAlpha(1f);
                    activity.binding.imageView2.setVisibility(View.GONE);
                    activity.binding.imageView3.setVisibility(View.GONE);
                    activity.binding.imageView4.setVisibility(View.GONE);
                    activity.binding.imageView5.setVisibility(View.GONE);
                }
                Log.e("TAG222", "scrollToCenter: " + activity.centerIndex);
            }
        }
    }

    /**
     * Enabled switches to the loop panel for the centered item. currentFile is cleared first, so
     * it stays null unless that item's recPath names a file that exists.
     */
    public static void setShowRecLayout(VCamActivity activity, boolean enabled) {
        activity.currentFile = null;
        PreviewPanelBinding binding = activity.binding;
        if (enabled) {
            // Saved so that startPlay inside this panel can begin at the shot before the one that
            // opened it.
            activity.lastSelected = activity.centerIndex;
            binding.recLayout.setVisibility(View.VISIBLE);
            binding.tooleLayout.setVisibility(View.GONE);
            binding.backImg.setVisibility(View.GONE);
            binding.recordImg.setVisibility(View.GONE);
            binding.frImg.setVisibility(View.GONE);
            binding.nofrImg.setVisibility(View.GONE);
            binding.takeImg.setVisibility(View.GONE);
            binding.zoomMaxLayout.setVisibility(View.GONE);
            binding.zoomMinLayout.setVisibility(View.GONE);
            binding.capImgLayout.setVisibility(View.GONE);
            // These are the defaults for an item with no usable recording: play and delete start
            // disabled until the file check below enables them.
            binding.splayImg.setEnabled(false);
            binding.srecImg.setEnabled(true);
            binding.doneImg.setEnabled(true);
            binding.deleteImg.setEnabled(false);

            // The wave and seekbar1 start hidden; showWave makes the wave visible again, but only
            // for a file that exists.
            binding.waveView1.setVisibility(View.GONE);
            binding.seekbar1.setVisibility(View.GONE);
            // Share and undo show their disabled images unless the item has a recPath that
            // exists on disk. In that case they are enabled and the waveform is loaded.
            if (activity.items.get(activity.centerIndex) != null) {
                if (!activity.items.get(activity.centerIndex).recPath.isEmpty()) {
                    activity.currentFile = new File(activity.items.get(activity.centerIndex).recPath);
                    if (activity.currentFile.exists()) {
                        binding.splayImg.setEnabled(true);
                        binding.doneImg.setEnabled(true);
                        binding.deleteImg.setEnabled(true);
                        binding.doneImg.setImageResource(R.mipmap.yes);
                        binding.splayImg.setImageResource(R.mipmap.play_img);
                        binding.deleteImg.setImageResource(R.mipmap.del_project);
                        activity.showWave(activity.currentFile.getAbsolutePath());
                    } else {
                        binding.splayImg.setImageResource(R.mipmap.play_d_img);
                        binding.deleteImg.setImageResource(R.mipmap.del_d_img);
                    }
                } else {
                    binding.splayImg.setImageResource(R.mipmap.play_d_img);
                    binding.deleteImg.setImageResource(R.mipmap.del_d_img);
                }

            }
        } else {
            // reset runs only while the player is playing; the same player object is kept for the
            // next opening.
            if (activity.mediaPlayer.isPlaying())
                activity.mediaPlayer.reset();
            binding.recLayout.setVisibility(View.GONE);
            binding.tooleLayout.setVisibility(View.VISIBLE);
            binding.backImg.setVisibility(View.VISIBLE);
            binding.recordImg.setVisibility(View.VISIBLE);
            // nofrImg stays hidden while the overlay frames are on.
            if (activity.isFrontImageShown) {
                binding.nofrImg.setVisibility(View.GONE);
            } else {
                binding.nofrImg.setVisibility(View.VISIBLE);
            }
            binding.frImg.setVisibility(View.VISIBLE);
            binding.takeImg.setVisibility(View.VISIBLE);
            binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            binding.zoomMinLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows and clears waveView1 on the calling thread, then starts a new thread running
     * TaskRunnable with kind 11 and the path. Each call starts another thread.
     */
    public final void showWave(String path) {
        binding.waveView1.setVisibility(View.VISIBLE);
        binding.waveView1.clear();
        new Thread(new androidx.appcompat.widget.TaskRunnable(this, 11, path)).start();
    }

    /**
     * Starts the camera at once when CAMERA is already granted. Otherwise, a rationale case stores
     * "1" under USER_CAM_PERMISSION without asking, and an earlier stored "1" ends the check
     * silently. Only the remaining case sends request code 1 and shows permissionDialog beside the
     * system prompt.
     */
    public final void checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 用户之前拒绝过该权限
                Log.e("VCamActivity", "openCam: 用户拒绝过该权限");
                // Once this is "1", later checks never request the permission again; the camera
                // can start only after the permission is granted some other way.
                PrefsUtil.putString(this.getApplicationContext(), "USER_CAM_PERMISSION", "1");
            } else {
                Log.e("VCamActivity", "openCam: 开始授权");
                String camPermState = PrefsUtil.getString(this.getApplicationContext(), "USER_CAM_PERMISSION", "0");
                if (camPermState.equals("1")) {
                    Log.e("VCamActivity", "openCam: 用户拒绝过该权限,不在弹窗");
                    return;
                }
                // The answer arrives in onRequestPermissionsResult with code 1, which dismisses
                // this dialog whether or not access was granted.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);

                permissionDialog = new PermissionDialog(this);
                String title = getResources().getString(R.string.perm_xj_title);
                String message = getResources().getString(R.string.perm_xj_text);
                permissionDialog.title = title;
                permissionDialog.message = message;
                permissionDialog.show();
            }
        } else {
            startCamera();
        }

    }

    /**
     * Opening reads both seek bars into timerSeconds and fps, and saves fps to the current record
     * when there is one. Closing restores the main controls and turns isTimeSetEnabled off.
     */
    public final void setSettingsVisible(boolean show) {
        if (show) {
            binding.recLayout.setVisibility(View.GONE);
            binding.settingLayout.setVisibility(View.GONE);
            binding.tooleLayout.setVisibility(View.GONE);
            binding.recordImg.setVisibility(View.GONE);
            binding.takeImg.setVisibility(View.GONE);
            binding.zoomMaxLayout.setVisibility(View.GONE);
            binding.zoomMinLayout.setVisibility(View.GONE);
            binding.frImg.setVisibility(View.GONE);
            binding.nofrImg.setVisibility(View.GONE);
            binding.backImg.setVisibility(View.GONE);
            // The RangeSeekBar progress is a float and is cut to an int. A step outside 0 to 3
            // keeps the previous timerSeconds.
            int timerStep = (int) binding.timeSetSeekbar.getLeftSeekBar().getProgress();
            switch (timerStep) {
                case 0: // 关闭
                    timerSeconds = 0;
                    break;
                case 1: // 短
                    timerSeconds = 3;
                    break;
                case 2: // 中
                    timerSeconds = 5;
                    break;
                case 3: // 长
                    timerSeconds = 10;
                    break;
            }
            // With isTimeSetEnabled off, the timer is forced to 0 and its seek bar moved back,
            // whatever step was read above.
            if (!isTimeSetEnabled) {
                timerSeconds = 0;
                binding.timeSetSeekbar.setProgress(0);
            }

            // Works like the timer: for example, step 2 gives 12 fps, and an unknown step keeps
            // the current fps.
            int fpsStep = (int) binding.fpsSetSeekbar.getLeftSeekBar().getProgress();
            switch (fpsStep) {
                case 0: // 慢
                    fps = 4;
                    break;
                case 1: // 中
                    fps = 6;
                    break;
                case 2: // 快
                    fps = 12;
                    break;
            }

            // Written to the database only for a record loaded in onCreate; with rowId 0 the new
            // fps lives only in this activity.
            if (currentRecord != null) {
                currentRecord.fps = fps;
                dbHelper.updateMovie(currentRecord);
            }
        } else {

            // Closing settings always clears the audio flag, so the next opening forces the timer
            // off unless isTimeSetEnabled is set to TRUE again.
            isTimeSetEnabled = Boolean.FALSE;
            // nofrImg comes back only when the overlay frames are off, as in setShowRecLayout.
            // Closing does not change settingLayout.
            if (isFrontImageShown) {
                binding.nofrImg.setVisibility(View.GONE);
            } else {
                binding.nofrImg.setVisibility(View.VISIBLE);
            }
            binding.recordImg.setVisibility(View.VISIBLE);
            binding.takeTimeoutLayout.setVisibility(View.GONE);
            binding.takeImg.setVisibility(View.VISIBLE);
            binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            binding.zoomMinLayout.setVisibility(View.VISIBLE);
            binding.frImg.setVisibility(View.VISIBLE);
            binding.backImg.setVisibility(View.VISIBLE);
            binding.tooleLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Showing swaps the record, take and zoom controls for capImgLayout. Hiding brings them back
     * and ends selection mode: both selection bounds go to 0, the two icons are restored, and
     * every shot loses its selected mark before the adapter redraws.
     */
    public final void setShotPanelVisible(boolean show) {
        if (show) {
            binding.capImgLayout.setVisibility(View.VISIBLE);
            binding.recordImg.setVisibility(View.GONE);
            binding.takeImg.setVisibility(View.GONE);
            binding.zoomMaxLayout.setVisibility(View.GONE);
            binding.zoomMinLayout.setVisibility(View.GONE);

        } else {
            binding.capImgLayout.setVisibility(View.GONE);
            binding.recordImg.setVisibility(View.VISIBLE);
            binding.takeImg.setVisibility(View.VISIBLE);
            binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            //重置录制界面的状态
            binding.zoomMinLayout.setVisibility(View.VISIBLE);
            isSelectionMode = false;
            selectionLast = 0;
            selectionFirst = 0;
            binding.setRecImg.setImageResource(R.mipmap.record_img);
            binding.setDxImg.setImageResource(R.mipmap.dx_icon);
            // Starting at 1 and stopping before the last index leaves the two end entries
            // untouched; a list of size 2 makes no passes.
            for (int i = 1; i < items.size() - 1; i++) {
                items.get(i).selected = false;
            }
            itemAdapter.notifyDataSetChanged();
        }

    }

    /**
     * recordImg is enabled only while not recording. Entering recording hides the centered
     * preview, moves to the last entry and posts handler message 0 after 200 ms. Leaving moves
     * back to the newest shot and posts message 10. Both directions close the shot panel if it is
     * open.
     */
    public final void setRecordingMode(boolean show) {
        binding.recordImg.setEnabled(!show);
        if (show) {
            binding.imageView.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
            binding.imageView3.setVisibility(View.GONE);
            binding.imageView4.setVisibility(View.GONE);
            binding.imageView5.setVisibility(View.GONE);
            // nofrImg being GONE is read as the overlay switch being on.
            if (binding.nofrImg.getVisibility() == View.GONE) {
                showFrameImages(true);
            } else {
                showFrameImages(false);
            }
            recyclerView.scrollToPosition(items.size() - 1);
            // Example with 7 entries: entering centers index 6, and leaving centers index 5, the
            // newest shot.
            centerIndex = items.size() - 1;
            isRecording = true;
            handler.sendEmptyMessageDelayed(0, 200);
            binding.recordImg.setImageResource(R.mipmap.rec_d_img);
        } else {
            binding.recordImg.setImageResource(R.mipmap.record_img_w);
            isRecording = false;
            recyclerView.scrollToPosition(items.size() - 2);
            centerIndex = items.size() - 2;
            handler.sendEmptyMessageDelayed(10, 200);

        }
        if (binding.capImgLayout.getVisibility() == View.VISIBLE) {
            setShotPanelVisible(false);
        }
    }

    /**
     * isFrontImageShown is stored before the switch check, so it holds the requested state even
     * when camLive is off and nothing is drawn.
     */
    public final void showFrameImages(boolean isShow) {
        Log.e("TAG8888", "showfrimg: " + isShow);
        isFrontImageShown = isShow;
        if (!binding.camLive.isChecked()) {
            return;
        }
        if (isShow) {
            // With only the two end entries there are no shots, so the method returns before
            // hiding the views that are currently shown.
            if (items.size() == 2) return;
            binding.imageView.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
            binding.imageView3.setVisibility(View.GONE);
            binding.imageView4.setVisibility(View.GONE);
            binding.imageView5.setVisibility(View.GONE);
            // length is the smaller of the shot count and frameCount. Example: size 7 and
            // frameCount 3 give length 3, which draws entries 5, 4 and 3 into imageView,
            // imageView2 and imageView3, newest first.
            int length = items.size() - 2 > frameCount ? frameCount : items.size() - 2;
            for (int i = 0; i < length; i++) {
                ImageItem item = items.get(items.size() - 2 - i);
                // A null entry, or one with an empty img, leaves its view hidden, since all five
                // views were hidden above.
                if (item != null && !item.img.isEmpty()) {
                    Log.e("TAG111", "showfrimg: " + i + " data:" + item.img);
                    switch (i) {
                        case 0:
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(item.img)
                                    .dontAnimate()
                                    .into(binding.imageView);
                            // All overlay frames use the same 0.2 alpha; scrollToCenter sets
                            // imageView back to 1 when it shows a centered shot.
                            binding.imageView.setAlpha(0.2f);
                            binding.imageView.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(item.img)
                                    .dontAnimate()
                                    .into(binding.imageView2);
                            binding.imageView2.setAlpha(0.2f);
                            binding.imageView2.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(item.img)
                                    .dontAnimate()
                                    .into(binding.imageView3);
                            binding.imageView3.setAlpha(0.2f);
                            binding.imageView3.setVisibility(View.VISIBLE);

                            break;
                        case 3:
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(item.img)
                                    .dontAnimate()
                                    .into(binding.imageView4);
                            binding.imageView4.setAlpha(0.2f);
                            binding.imageView4.setVisibility(View.VISIBLE);
                            break;
                        case 4:
                            com.bumptech.glide.Glide.with(getApplicationContext())
                                    .load(item.img)
                                    .dontAnimate()
                                    .into(binding.imageView5);
                            binding.imageView5.setAlpha(0.2f);
                            binding.imageView5.setVisibility(View.VISIBLE);
                            break;
                    }
                }
            }
        } else {
            binding.imageView.setVisibility(View.GONE);
            binding.imageView2.setVisibility(View.GONE);
            binding.imageView3.setVisibility(View.GONE);
            binding.imageView4.setVisibility(View.GONE);
            binding.imageView5.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new ImageCapture on each call, before the provider is ready. CameraReadyRunnable
     * with kind 25 runs on the main thread once the provider future completes. The orientation
     * listener stored here is the one onStop disables.
     */
    public final void startCamera() {
        imageCapture = new ImageCapture.Builder().build();
        (orientationListener = new ScreenOrientationListener(this, this, 1)).enable();
        cameraProviderFuture = ProcessCameraProvider.getInstance(this);
        cameraProviderFuture.addListener(new CameraReadyRunnable(25, this), ContextCompat.getMainExecutor(this));
    }

    /**
     * Returns at once when there are no shots. Outside the loop panel it turns camLive off, leaves
     * recording mode, picks a start index and rebuilds playerQueue with one prepared player for
     * each shot whose recPath file exists. Inside the panel it only starts before lastSelected.
     * Either way it ends by posting handler message 2.
     */
    public final void startPlay() {
        if (items.size() == 2) return;
        Log.e("TAG8898", "startPlay: " + centerIndex);
        if (binding.capImgLayout.getVisibility() == View.VISIBLE) {
            setShotPanelVisible(false);
        }
        if (binding.recLayout.getVisibility() == View.GONE && binding.camLive.isChecked()) {
            // Calling setChecked from code does not run the switch's click listener, so recording
            // mode is left by the direct call below.
            binding.camLive.setChecked(false);
            setRecordingMode(false);
        }
        isPlaying = true;
        isPaused = false;
        // fps must be above 1. Example: fps 4 gives 1000 / 3 = 333 ms, fps 6 gives 200 ms, and fps
        // 12 gives 90 ms.
        intervalMs = 1000 / (fps - 1);
        if (binding.recLayout.getVisibility() == View.GONE) {
            // Example with size 7: centerIndex 6 or 5 starts at 0, centerIndex 3 starts at 2, and
            // centerIndex 0 gives -1, which is raised to 0 below.
            playIndex = (centerIndex == items.size() - 1 || centerIndex == items.size() - 2) ? 0 : centerIndex - 1;
            if (playIndex < 0) {
                playIndex = 0;
            }
            // Players from the previous run are released before the list is cleared.
            PlayItem.releaseAll(playerQueue);
            playerQueue.clear();
            playerQueue.add(new PlayItem());
            // A shot with no recPath, or whose file is gone, gets a PlayItem with no player set
            // here.
            for (int i = 1; i < items.size() - 1; i++) {
                PlayItem playItem = new PlayItem();
                playItem.played = false;
                if (!(items.get(i)).recPath.isEmpty()) {
                    File file = new File((items.get(i)).recPath);
                    if (file.exists()) {
                        MediaPlayer mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(items.get(i).recPath);
                            // Each player is prepared synchronously on this thread. A file that
                            // fails is released and skipped: the shot plays without sound.
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                        playItem.player = mediaPlayer;
                    }
                }
                playerQueue.add(playItem);
            }
        } else {
            // Inside the loop panel, playerQueue is kept exactly as it was.
            playIndex = lastSelected - 1;
            if (playIndex < 0) {
                playIndex = 0;
            }
        }
        isPlayStarted = true;
        handler.sendEmptyMessage(2);
    }

    /**
     * Locks the four loop-panel buttons, shows 3 in timeoutView and posts message 4 after one
     * second. onRequestPermissionsResult calls this when request code 2 is granted.
     */
    public final void startCountdown() {
        countdown = 3;
        binding.srecImg.setEnabled(false);
        binding.splayImg.setEnabled(false);
        binding.doneImg.setEnabled(false);
        binding.deleteImg.setEnabled(false);
        binding.timeoutLayout.setVisibility(View.VISIBLE);
        binding.timeoutView.setText(countdown + "");
        handler.sendEmptyMessageDelayed(4, 1000);
    }

    public final void takePhoto() {
        // isCapturing blocks a second shot until something clears it; this method only sets it.
        if (isCapturing) return;
        if (imageCapture == null) return; // the camera never started (as HCamActivity.takePhoto)
        // The shutter sound's player releases itself when the sound ends.
        MediaPlayer shutter = MediaPlayer.create(this.getApplicationContext(), R.raw.take);
        shutter.setOnCompletionListener(MediaPlayer::release);
        shutter.start();
        isCapturing = true;
        // Photos go in the root of the external files directory, named by the current time in
        // milliseconds; any file with that name is removed first.
        File photoFile = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");
        if (photoFile.exists()) {
            photoFile.delete(); // 确保文件不存在
        }
        OutputFileOptions outputOptions = new OutputFileOptions(photoFile, null, null, null, null, null);
        // The main executor delivers the capture result to CaptureCallback on the UI thread,
        // together with this file.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new CaptureCallback(this, photoFile, 1));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view is inflated without a parent; setContentView attaches it once every view has
        // been found.
        View view = getLayoutInflater().inflate(R.layout.activity_vcam, null, false);
        // 逐个查找布局中的控件，缺少任意一个即抛出异常
        int id;
        // Each lookup stores its id before the check, so the first absent view breaks out of the
        // block with id still set, and the throw after the block names it. Success returns inside
        // the block, so the throw is reached only through a break.
        bind:
        {
            // auto_exposure, auto_focus, help_img22 and right_layout are only checked for
            // presence; they are not passed to the binding.
            id = R.id.auto_exposure;
            if ((Switch) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = R.id.auto_focus;
            if ((Switch) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = R.id.back_img;
            DhImageView backImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (backImg == null) {
                break bind;
            }
            id = R.id.cam_layout;
            FrameLayout camLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (camLayout == null) {
                break bind;
            }
            id = R.id.cam_live;
            Switch camLive = (Switch) ViewBindings.findChildViewById(view, id);
            if (camLive == null) {
                break bind;
            }
            id = R.id.capImg_layout;
            LinearLayout capImgLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (capImgLayout == null) {
                break bind;
            }
            id = R.id.ch1;
            CheckBox ch1 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch1 == null) {
                break bind;
            }
            id = R.id.ch2;
            CheckBox ch2 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch2 == null) {
                break bind;
            }
            id = R.id.ch3;
            CheckBox ch3 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch3 == null) {
                break bind;
            }
            id = R.id.ch4;
            CheckBox ch4 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch4 == null) {
                break bind;
            }
            id = R.id.delete_img;
            DhImageView deleteImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (deleteImg == null) {
                break bind;
            }
            id = R.id.done_img;
            DhImageView doneImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (doneImg == null) {
                break bind;
            }
            id = R.id.fff1_layout;
            FrameLayout fff1Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff1Layout == null) {
                break bind;
            }
            id = R.id.fff1_view;
            View fff1View = ViewBindings.findChildViewById(view, id);
            if (fff1View == null) {
                break bind;
            }
            id = R.id.fff2_layout;
            FrameLayout fff2Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff2Layout == null) {
                break bind;
            }
            id = R.id.fff2_view;
            View fff2View = ViewBindings.findChildViewById(view, id);
            if (fff2View == null) {
                break bind;
            }
            id = R.id.fff3_layout;
            FrameLayout fff3Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff3Layout == null) {
                break bind;
            }
            id = R.id.fff3_view;
            View fff3View = ViewBindings.findChildViewById(view, id);
            if (fff3View == null) {
                break bind;
            }
            id = R.id.fps_set_seekbar;
            RangeSeekBar fpsSetSeekbar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (fpsSetSeekbar == null) {
                break bind;
            }
            id = R.id.fr_img;
            DhImageView frImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (frImg == null) {
                break bind;
            }
            id = R.id.help_img22;
            if ((DhImageView) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break bind;
            }
            id = R.id.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break bind;
            }
            id = R.id.imageView3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break bind;
            }
            id = R.id.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) {
                break bind;
            }
            id = R.id.imageView5;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView5 == null) {
                break bind;
            }
            id = R.id.nofr_img;
            ImageView nofrImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (nofrImg == null) {
                break bind;
            }
            id = R.id.play_img;
            DhImageView playImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (playImg == null) {
                break bind;
            }
            id = R.id.preview_view;
            PreviewView preview = (PreviewView) ViewBindings.findChildViewById(view, id);
            if (preview == null) {
                break bind;
            }
            id = R.id.re_play;
            Switch rePlay = (Switch) ViewBindings.findChildViewById(view, id);
            if (rePlay == null) {
                break bind;
            }
            id = R.id.rec_layout;
            LinearLayout recLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (recLayout == null) {
                break bind;
            }
            id = R.id.rec_view;
            TextView recView = (TextView) ViewBindings.findChildViewById(view, id);
            if (recView == null) {
                break bind;
            }
            id = R.id.record_img;
            DhImageView recordImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (recordImg == null) {
                break bind;
            }
            id = R.id.right_layout;
            if ((LinearLayout) ViewBindings.findChildViewById(view, id) == null) {
                break bind;
            }
            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rv == null) {
                break bind;
            }
            id = R.id.seekbar1;
            RangeSeekBar seekbar1 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbar1 == null) {
                break bind;
            }
            id = R.id.set1_layout;
            LinearLayout set1Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set1Layout == null) {
                break bind;
            }
            id = R.id.set2_layout;
            LinearLayout set2Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set2Layout == null) {
                break bind;
            }
            id = R.id.set3_layout;
            LinearLayout set3Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set3Layout == null) {
                break bind;
            }
            id = R.id.set4_layout;
            LinearLayout set4Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set4Layout == null) {
                break bind;
            }
            id = R.id.set_copy_img;
            DhImageView setCopyImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setCopyImg == null) {
                break bind;
            }
            id = R.id.set_del_img;
            DhImageView setDelImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setDelImg == null) {
                break bind;
            }
            id = R.id.set_dx_img;
            DhImageView setDxImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setDxImg == null) {
                break bind;
            }
            id = R.id.set_frs_img;
            DhImageView setFrsImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setFrsImg == null) {
                break bind;
            }
            id = R.id.set_main_view;
            TextView setMainView = (TextView) ViewBindings.findChildViewById(view, id);
            if (setMainView == null) {
                break bind;
            }
            id = R.id.set_music_img;
            DhImageView setMusicImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setMusicImg == null) {
                break bind;
            }
            id = R.id.set_next_img;
            DhImageView setNextImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setNextImg == null) {
                break bind;
            }
            id = R.id.set_rec_img;
            DhImageView setRecImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setRecImg == null) {
                break bind;
            }
            id = R.id.set_view;
            TextView setView = (TextView) ViewBindings.findChildViewById(view, id);
            if (setView == null) {
                break bind;
            }
            id = R.id.setclose_img;
            DhImageView setcloseImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setcloseImg == null) {
                break bind;
            }
            id = R.id.setting_img;
            DhImageView settingImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (settingImg == null) {
                break bind;
            }
            id = R.id.setting_layout;
            LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (settingLayout == null) {
                break bind;
            }
            id = R.id.splay_img;
            DhImageView splayImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (splayImg == null) {
                break bind;
            }
            id = R.id.srec_img;
            DhImageView srecImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (srecImg == null) {
                break bind;
            }
            id = R.id.take_img;
            DhImageView takeImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (takeImg == null) {
                break bind;
            }
            id = R.id.take_timeout_layout;
            LinearLayout takeTimeoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (takeTimeoutLayout == null) {
                break bind;
            }
            id = R.id.take_timeout_view;
            TextView takeTimeoutView = (TextView) ViewBindings.findChildViewById(view, id);
            if (takeTimeoutView == null) {
                break bind;
            }
            id = R.id.time_set_seekbar;
            RangeSeekBar timeSetSeekbar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (timeSetSeekbar == null) {
                break bind;
            }
            id = R.id.timeout_layout;
            LinearLayout timeoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (timeoutLayout == null) {
                break bind;
            }
            id = R.id.timeout_view;
            TextView timeoutView = (TextView) ViewBindings.findChildViewById(view, id);
            if (timeoutView == null) {
                break bind;
            }
            id = R.id.toole_layout;
            LinearLayout tooleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tooleLayout == null) {
                break bind;
            }
            id = R.id.top_layout;
            FrameLayout topLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break bind;
            }
            id = R.id.waveView1;
            WaveView waveView1 = (WaveView) ViewBindings.findChildViewById(view, id);
            if (waveView1 == null) {
                break bind;
            }
            id = R.id.zoom_max_layout;
            LinearLayout zoomMaxLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (zoomMaxLayout == null) {
                break bind;
            }
            id = R.id.zoom_min_layout;
            LinearLayout zoomMinLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (zoomMinLayout == null) {
                break bind;
            }
            // The root of activity_vcam must be a LinearLayout, or this cast throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            binding = new PreviewPanelBinding(root, backImg, camLayout, camLive, capImgLayout, ch1, ch2, ch3,
                    ch4, deleteImg, doneImg, fff1Layout, fff1View, fff2Layout, fff2View, fff3Layout, fff3View,
                    fpsSetSeekbar, frImg, imageView, imageView2, imageView3, imageView4, imageView5, nofrImg,
                    playImg, preview, rePlay, recLayout, recView, recordImg, rv, seekbar1, set1Layout,
                    set2Layout, set3Layout, set4Layout, setCopyImg, setDelImg, setDxImg, setFrsImg,
                    setMainView, setMusicImg, setNextImg, setRecImg, setView, setcloseImg, settingImg,
                    settingLayout, splayImg, srecImg, takeImg, takeTimeoutLayout, takeTimeoutView,
                    timeSetSeekbar, timeoutLayout, timeoutView, tooleLayout, topLayout, waveView1,
                    zoomMaxLayout, zoomMinLayout);
            setContentView(root);

            // 0 is the default and means no stored record: currentRecord stays null, fps stays 4
            // and savedRecords stays empty.
            rowId = getIntent().getIntExtra("rowId", 0);
            previewView = binding.previewView;
            recyclerView = binding.rv;
            binding.recLayout.setVisibility(View.GONE);
            binding.settingLayout.setVisibility(View.GONE);
            dbHelper = new DbHelper(getApplicationContext());
            if (rowId > 0) {
                // The result of getMovie is used at once, so any positive rowId must name an
                // existing record.
                currentRecord = dbHelper.getMovie(rowId);
                fps = currentRecord.fps;
                savedRecords = dbHelper.getItems(currentRecord.id + "");
            }
            // Only the path of the thab directory is kept; the directory is not created here.
            File thumbDir = new File(this.getExternalFilesDir(null), "thab");
            thumbnailDir = thumbDir.getAbsolutePath();


            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)); // 设置为水平方向
            // Both of these run later: the listener after a layout pass, and the task after 100
            // ms.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this, 1));
            recyclerView.postDelayed(new ListRefreshTask(this, 0), 100);


            // Each button gets its own VCamButtonHandler with a distinct int from 0 to 19; the fps
            // seek bar and seekbar1 use the same class as range listeners.
            binding.backImg.setonClick(new VCamButtonHandler(this, 1));
            binding.takeImg.setonClick(new VCamButtonHandler(this, 2));
            binding.settingImg.setonClick(new VCamButtonHandler(this, 3));
            binding.setcloseImg.setonClick(new VCamButtonHandler(this, 4));
            binding.fpsSetSeekbar.setOnRangeChangedListener(new VCamButtonHandler(this, 5));
            // ControlClickListener gets the ints 0 to 3 and 6 here, and 5 through the shared
            // clickListener field.
            binding.camLive.setOnClickListener(new ControlClickListener(this, 0));
            binding.playImg.setonClick(new VCamButtonHandler(this, 6));
            binding.setDxImg.setonClick(new VCamButtonHandler(this, 7));
            binding.setFrsImg.setonClick(new VCamButtonHandler(this, 8));
            binding.setNextImg.setonClick(new VCamButtonHandler(this, 9));
            binding.setCopyImg.setonClick(new VCamButtonHandler(this, 10));
            binding.setDelImg.setonClick(new VCamButtonHandler(this, 11));
            binding.topLayout.setOnClickListener(new ControlClickListener(this, 1));
            binding.recordImg.setonClick(new VCamButtonHandler(this, 12));
            binding.setRecImg.setonClick(new VCamButtonHandler(this, 13));
            binding.srecImg.setonClick(new VCamButtonHandler(this, 14));
            binding.splayImg.setonClick(new VCamButtonHandler(this, 15));
            binding.doneImg.setonClick(new VCamButtonHandler(this, 16));
            binding.deleteImg.setonClick(new VCamButtonHandler(this, 17));
            binding.seekbar1.setOnRangeChangedListener(new VCamButtonHandler(this, 18));
            binding.frImg.setonClick(new VCamButtonHandler(this, 19));
            binding.ch1.setOnClickListener(clickListener);
            binding.ch2.setOnClickListener(clickListener);
            binding.ch3.setOnClickListener(clickListener);
            binding.ch4.setOnClickListener(clickListener);
            binding.fff1Layout.setOnClickListener(clickListener);
            binding.fff2Layout.setOnClickListener(clickListener);
            binding.fff3Layout.setOnClickListener(clickListener);
            binding.camLayout.setOnClickListener(new ControlClickListener(this, 3));
            binding.setMusicImg.setonClick(new VCamButtonHandler(this, 0));
            binding.zoomMaxLayout.setOnClickListener(new ControlClickListener(this, 2));
            binding.zoomMinLayout.setOnClickListener(new ControlClickListener(this, 6));
            return;
        }
        // getResourceName turns the stored id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pending messages 2 and 22 are dropped so that they are not handled after destroy.
        handler.removeMessages(2);
        handler.removeMessages(22);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
        }
        // After release the shared player cannot be used again, so nothing may touch it after
        // onDestroy.
        mediaPlayer.release();
        // Players that are playing are reset, then all are released with the queue.
        if (playerQueue.size() > 0) {
            for (PlayItem playItem : playerQueue) {
                if (playItem.player != null && playItem.player.isPlaying()) {
                    playItem.player.reset();
                }
            }
            PlayItem.releaseAll(playerQueue);
            playerQueue.clear();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys take a photo while camLive is on. They return true in every case,
        // so they never change the volume on this screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.e("VCamActivity", "onKeyDown: v_down");
            if (binding.camLive.isChecked()) {
                takePhoto();
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Log.e("VCamActivity", "onKeyDown: v_up");
            if (binding.camLive.isChecked()) {
                takePhoto();
            }
            return true;
        }
        // Every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 comes from checkCameraPermission, and a grant starts the camera. On denial both
        // branches store the same "1", so checkCameraPermission will not request the permission
        // again.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
                startCamera();
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                if (shouldShowRationale) {
                    // 用户之前拒绝过该权限
                    Log.e("VCamActivity", "onRequestPermissionsResult: 用户拒绝了 true");
                    PrefsUtil.putString(this.getApplicationContext(), "USER_CAM_PERMISSION", "1");
                } else {
                    // 用户之前拒绝过该权限，但用户勾选了“不再提醒”按钮
                    PrefsUtil.putString(this.getApplicationContext(), "USER_CAM_PERMISSION", "1");
                    Log.e("VCamActivity", "onRequestPermissionsResult: 用户拒绝了 false");
                }
                if (permissionDialog != null) {
                    permissionDialog.dismiss();
                }
            }
        } else if (requestCode == 2) {

            // Code 2 is the audio request. The dialog closes first in every case, and a grant
            // starts the countdown.
            if (permissionDialog != null) {
                permissionDialog.dismiss();
            }
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startCountdown();
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                // The rationale check here is for RECORD_AUDIO, and either answer stores "1" under
                // USER_REC_PERMISSION.
                boolean shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.RECORD_AUDIO);
                if (shouldShowRationale) {
                    // 用户之前拒绝过该权限
                    Log.e("VCamActivity", "onRequestPermissionsResult: 用户拒绝了 true");
                    PrefsUtil.putString(this.getApplicationContext(), "USER_REC_PERMISSION", "1");
                } else {
                    // 用户之前拒绝过该权限，但用户勾选了“不再提醒”按钮
                    PrefsUtil.putString(this.getApplicationContext(), "USER_REC_PERMISSION", "1");
                    Log.e("VCamActivity", "onRequestPermissionsResult: 用户拒绝了 false");
                }
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only onStop sets this flag, so the check runs here when returning from a stop, not on
        // the first resume.
        if (resumeCameraPending) {
            resumeCameraPending = false;
            checkCameraPermission();
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The first start runs the check here; later starts leave it to onResume.
        if (startCameraPending) {
            startCameraPending = Boolean.FALSE;
            checkCameraPermission();
        }

        Log.e("TAGzz", "onStart: ");
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Marks the camera for a new permission check on the next onResume, since the camera is
        // unbound below.
        resumeCameraPending = true;
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        // The timer interval and its seek bar return to 0, and the timer overlay is hidden.
        timerSeconds = 0;
        binding.timeSetSeekbar.setProgress(0);
        binding.takeTimeoutLayout.setVisibility(View.GONE);
        // Closing settings here also clears isTimeSetEnabled.
        setSettingsVisible(false);
        if (cameraProvider != null) {
            // unbindAll stops both the preview and the capture use cases for this provider.
            cameraProvider.unbindAll();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }

    /**
     * Binds the preview and imageCapture on the back lens to this activity's lifecycle, so
     * imageCapture must already be built by startCamera. It then copies the camera's zoom range
     * into maxZoom and minZoom.
     */
    public final void bindPreview() {
        previewUseCase = new Preview.Builder().build();
        CameraSelector.Builder builder = new CameraSelector.Builder();
        builder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
        CameraSelector cameraSelector = builder.build();
        // The preview's surface comes from previewView and is set before binding.
        previewUseCase.setSurfaceProvider(previewView.getSurfaceProvider());
        // If binding throws, the exception is only printed; camera and zoomState keep their
        // previous values, and maxZoom and minZoom keep theirs (10 and 1 by default).
        try {
            Camera boundCamera = cameraProvider.bindToLifecycle(this, cameraSelector, imageCapture, previewUseCase);
            CameraInfo cameraInfo = boundCamera.getCameraInfo();
            camera = boundCamera.getCameraControl();
            zoomState = cameraInfo.getZoomState();
            // The zoom range is read once here; later changes to zoomState are not copied into
            // these fields.
            maxZoom = ((ZoomState) zoomState.getValue()).getMaxZoomRatio();
            minZoom = ((ZoomState) zoomState.getValue()).getMinZoomRatio();
            Log.e("VCamActivity", "bindPreview: " + maxZoom + " min:" + minZoom);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
