/*
 * Runs a CameraX capture screen that takes photos into a horizontal strip of shots, shows earlier
 * shots at low opacity over the live preview, and attaches an audio recording to each shot for
 * sequenced playback. onCreate binds the layout by hand and wires numbered listeners. onStart, and
 * onResume after each onStop, check camera permission and call initCamera, which builds the
 * capture use case and waits for the camera provider. Shots live in recordList, whose first and
 * last entries are skipped by every loop here, so a size of 2 means no shots. Playback, countdown
 * and recording steps run as numbered messages on handler; the methods here set playIndex,
 * playInterval, playerList and the flags before posting.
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

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.dialog.PermissionDialog;
import com.dh.melvotra.dialog.SharePopup;
import com.dh.melvotra.view.DhImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.jinyx.audiowave.WaveView;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCapture.OutputFileOptions;
import androidx.camera.core.Preview;
import androidx.camera.core.ZoomState;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.common.util.concurrent.ListenableFuture;
import app.ui.binding.RecordPanelBinding;
import model.ClipSettings;
import model.MusicItem;
import model.ImageItem;
import model.PlayItem;
import util.PrefsUtil;
import androidx.viewbinding.ViewBindings;
import util.DbHelper;

// 集成 CameraX
public class HCamActivity extends BaseActivity {

    /**
     * Row id that means no saved clip; onCreate loads stored settings and items only when rowId is
     * greater than this.
     */
    public static final int NO_ROW;
    public static final int defaultIndex = 0;

    static {
        NO_ROW = 0;
    }

    /**
     * Filled from the launching intent's "rowId" extra, keeping 0 when the extra is absent.
     */
    public int rowId = 0;
    /**
     * Items stored for the current clip, loaded in onCreate through dbHelper.getItems with the
     * clip's id as a string; stays empty when there is no saved clip.
     */
    public List<ImageItem> savedRecords = new ArrayList<>();
    /**
     * Number of entries at each end of the strip that scrollToCenter will not settle on unless
     * isRecordingUi is set.
     */
    public int paddingCount;

    /**
     * Null unless onCreate loaded a row; setSettingLayout writes the chosen fps into it and saves
     * it through dbHelper.updateMovie.
     */
    public ClipSettings currentSetting;
    public DbHelper dbHelper;

    public RecordPanelBinding binding;
    /**
     * Entries may be null, which scrollToCenter and setShowRecLayout check before reading
     * imagePath or recPath.
     */
    public ArrayList<ImageItem> recordList;
    public ImageListAdapter recordAdapter;
    public PreviewView previewView;
    /**
     * Reset to 3 by each startCountdown call and shown in timeoutView as the counting starts.
     */
    public int countdownSeconds = 3;
    /**
     * Upper bound on how many earlier shots showPreviewImages overlays; only five overlay slots
     * exist, so values above 5 draw no more.
     */
    public int thumbnailLimit = 1;
    /**
     * One of 0, 3, 5 or 10 as picked in setSettingLayout; onStop and a disabled isTimeSetEnabled
     * force it to 0.
     */
    public int timerSeconds = 0;
    /**
     * Either 4, 6 or 12 from the settings panel, or the saved clip's fps; startPlayback derives
     * playInterval from it as 1000 / (frameRate - 1).
     */
    public int frameRate = 4;
    /**
     * Horizontal position that scrollToCenter lines item centres up with.
     */
    public int centerOffset;
    public String saveDirectory = "";
    /**
     * Cleared on every setShowRecLayout call and set again only when the selected shot has a
     * non-empty recPath.
     */
    public File currentFile;
    public MediaRecorder mediaRecorder;
    public boolean isRecordingAudio = false;
    public ImageCapture imageCapture;
    public Preview preview;
    /**
     * Selection state that setShotPanelVisible(false) clears, together with the selected flag on
     * every real shot.
     */
    public boolean isSelectionMode = false;
    public int selectionLast = 0;
    public int selectionFirst = 0;
    /**
     * Control handle of the camera bound in bindCameraPreview; null until a bind succeeds.
     */
    public CameraControl camera;
    public androidx.lifecycle.LiveData zoomState;
    /**
     * Defaults that bindCameraPreview replaces with the bound camera's zoom ratio range.
     */
    public float maxZoom = 10.0F;
    public float minZoom = 1.0F;
    public RecyclerView recyclerView;
    public SharePopup sharePopup = null;
    /**
     * Holds MusicItem entries; downloadAllFiles issues one download per entry and resets
     * downloadCount to 0 first.
     */
    public final ArrayList downloadList = new ArrayList<>();
    public int downloadCount = 0;
    public PermissionDialog permissionDialog;
    /**
     * Cancelled in onStop when set.
     */
    public Timer timer;
    public int counter;
    /**
     * While this is false, setSettingLayout forces timerSeconds to 0. Closing the settings panel
     * always sets it back to false.
     */
    public Boolean isTimeSetEnabled = false;
    /**
     * One listener instance shared by the four checkboxes and the three fff layouts, so action
     * code 6 handles all seven views.
     */
    public final CamActionListener clickListener = new CamActionListener(this, 6);

    public int trimStart = 0;
    public int trimEnd = 0;
    public long clipDuration = 0L;

    public boolean needsTrim = false;
    public int recordStartIndex = 0;

    /**
     * Recorded by showPreviewImages even when it returns early; the main and settings panels show
     * nofrImg only while this is false.
     */
    public boolean isFrontImageShown = false;

    /**
     * Milliseconds between playback steps, set by startPlayback.
     */
    public int playInterval = 0;
    public int playIndex = 0;
    /**
     * Index of the shot in recordList that scrollToCenter last centred, or the index setRecording
     * scrolled to.
     */
    public int selectedIndex = 0;

    public final ArrayList clipPaths = new ArrayList<>();
    /**
     * Holds PlayItem entries built by startPlayback, one per recordList entry except the last;
     * onDestroy releases them.
     */
    public final ArrayList playerList = new ArrayList<>();

    /**
     * Player for the record panel's own preview; reset when the panel closes while it plays and
     * released in onDestroy.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();
    public boolean isPlaying = false;
    public boolean isPaused = false;
    public boolean isPlayingSequence = false;
    public boolean isPlayStarted = false;
    /**
     * Receives the numbered messages this class posts: 0 and 10 after recording starts or stops, 2
     * to run playback and 4 for the countdown. onDestroy removes 2 and 22.
     */
    public final androidx.appcompat.app.DispatchHandler handler = new androidx.appcompat.app.DispatchHandler(2, this);

    public boolean isScrolling = false;
    /**
     * While true, scrollToCenter does not clamp the position, so the strip can rest on the
     * trailing entry during recording.
     */
    public boolean isRecordingUi = false;
    public final ArrayList pendingRecords = new ArrayList<>();
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    public final IndexedRunnable scrollRunnable = new IndexedRunnable(this, 1);

    /**
     * Set by onStop and consumed by onResume, which then runs the permission check again.
     */
    public boolean needsPermissionRecheck = false;

    public ProcessCameraProvider cameraProvider;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    /** Enabled by initCamera, disabled again in onStop. */
    public ScreenOrientationListener orientationListener;
    /**
     * Lets onStart run the permission check only on the first start; later starts go through
     * onResume.
     */
    public Boolean isFirstStart = Boolean.TRUE;

    /**
     * Shows a centred loading popup with a spinning image and starts one download per entry in
     * downloadList into the app's external files directory. Closing the popup and counting
     * finished downloads are left to FileCallback, which receives the target directory, the file
     * name and mode 0.
     */
    public static void downloadAllFiles(final HCamActivity activity) {
        if (activity.sharePopup == null) {
            // Created on the first call and reused afterwards; its onDismissed hook closes the
            // popup window.
            activity.sharePopup = new SharePopup(activity.getApplicationContext()) {
                @Override
                public final void onDismissed() {
                    activity.sharePopup.dismiss();
                }
            };
        }

        activity.sharePopup.setPopupGravity(Gravity.CENTER);
        activity.sharePopup.stView.setText("下载中，请稍等...");
        activity.sharePopup.showPopupWindow();
        Animation animation = AnimationUtils.loadAnimation(activity.getApplicationContext(), AnimRes.rotaterepeat);
        animation.setInterpolator(new LinearInterpolator());
        activity.sharePopup.loadingImg.startAnimation(animation);
        // Reset before any download starts so the count refers to this batch only.
        activity.downloadCount = 0;
        for (MusicItem item : (ArrayList<MusicItem>) activity.downloadList) {
            // The stored file name is derived from the URL, so two items with the same file name
            // write to the same file.
            String fileName = PrefsUtil.fileNameFromUrl(item.url);
            PrefsUtil.download(item.url, new FileCallback(activity, activity.getExternalFilesDir(null).getAbsolutePath(), fileName, 0));
        }
    }

    /**
     * Centres the strip on position and makes it the selected shot. Outside recording the position
     * is clamped to paddingCount through itemCount - paddingCount - 1; with 10 items and
     * paddingCount 2, a request for 9 becomes 7 and one for 0 becomes 2.
     */
    public static void scrollToCenter(final HCamActivity activity, int position) {
        if (!activity.isRecordingUi) {
            if (position < activity.paddingCount) {
                position = activity.paddingCount;
            }

            if (position >= activity.recordAdapter.getItemCount() - activity.paddingCount - 1) {
                position = activity.recordAdapter.getItemCount() - activity.paddingCount - 1;
            }
        }

        // findViewByPosition returns null for an item that is not laid out, and then no scroll,
        // selection or preview change happens.
        View view = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findViewByPosition(position);
        Log.i("ccb", "滑动后中间View的索引: " + position);
        if (view != null) {
            int halfWidth = view.getWidth() / 2;
            int left = view.getLeft();
            int centerOffset = activity.centerOffset;
            // Distance from the item's centre to centerOffset; with centerOffset 540, left 500 and
            // halfWidth 60 it is 20, so the strip scrolls 20 px and the item centre moves from 560
            // to 540.
            int distance = left - centerOffset + halfWidth;
            String message = "\n居中位置距离左部距离: " + centerOffset + "\n当前居中控件距离左部距离: " + left + "\n当前居中控件的一半高度: " + halfWidth + "\n滑动后再次移动距离: " + distance;
            Log.i("ccb", message);
            activity.recyclerView.smoothScrollBy(distance, 0, activity.decelerateInterpolator);
            // The adapter marks the position even when the entry in recordList turns out to be
            // null below.
            activity.recordAdapter.setSelectedPosition(position);
            if (activity.recordList.get(position) != null) {
                activity.selectedIndex = position;
                // Only a shot with an image replaces imageView at full opacity and hides the
                // four other preview slots. A shot without an image leaves the previous overlays
                // as they were.
                if (!activity.recordList.get(position).imagePath.isEmpty()) {
                    activity.binding.imageView.setVisibility(View.VISIBLE);
                    activity.binding.imageView.setAlpha(1.0F);
                    String imagePath = activity.recordList.get(position).imagePath;
                    Glide.with(activity.getApplicationContext()).load(imagePath).dontAnimate()
                            .placeholder(activity.binding.imageView.getDrawable()).into(activity.binding.imageView);
                    activity.binding.imageView2.setVisibility(View.GONE);
                    activity.binding.imageView3.setVisibility(View.GONE);
                    activity.binding.imageView4.setVisibility(View.GONE);
                    activity.binding.imageView5.setVisibility(View.GONE);
                }

                Log.e("TAG222", "scrollToCenter: " + activity.selectedIndex);
            }
        }
    }

    /**
     * Switches between the audio panel and the main controls; every call first clears currentFile.
     * Opening stores recordStartIndex and enables play, done and delete for the selected shot only
     * when its recording file exists on disk.
     */
    public static void setShowRecLayout(final HCamActivity activity, boolean show) {
        activity.currentFile = null;
        if (show) {
            // Saved so startPlayback, called while this panel is open, starts from the entry
            // before this shot.
            activity.recordStartIndex = activity.selectedIndex;
            activity.binding.recLayout.setVisibility(View.VISIBLE);
            activity.binding.tooleLayout.setVisibility(View.GONE);
            activity.binding.backImg.setVisibility(View.GONE);
            activity.binding.recordImg.setVisibility(View.GONE);
            activity.binding.frImg.setVisibility(View.GONE);
            activity.binding.nofrImg.setVisibility(View.GONE);
            activity.binding.takeImg.setVisibility(View.GONE);
            activity.binding.zoomMaxLayout.setVisibility(View.GONE);
            activity.binding.zoomMinLayout.setVisibility(View.GONE);
            activity.binding.capImgLayout.setVisibility(View.GONE);
            // Defaults for a shot with no usable recording: recording and done are possible, play
            // and delete are not, and the waveform and trim bar stay hidden.
            activity.binding.splayImg.setEnabled(false);
            activity.binding.srecImg.setEnabled(true);
            activity.binding.doneImg.setEnabled(true);
            activity.binding.deleteImg.setEnabled(false);
            activity.binding.waveView1.setVisibility(View.GONE);

            activity.binding.seekbar1.setVisibility(View.GONE);
            // Reads recordList at selectedIndex directly, so selectedIndex must be within the
            // list; a null entry leaves the defaults above.
            if (activity.recordList.get(activity.selectedIndex) != null) {
                if (!activity.recordList.get(activity.selectedIndex).recPath.isEmpty()) {
                    activity.currentFile = new File(activity.recordList.get(activity.selectedIndex).recPath);
                    Log.e("TAG0909", "setShowRecLayout: " + activity.currentFile.getAbsolutePath());
                    if (activity.currentFile.exists()) {
                        activity.binding.splayImg.setEnabled(true);
                        activity.binding.doneImg.setEnabled(true);
                        activity.binding.deleteImg.setEnabled(true);

                        activity.binding.doneImg.setImageResource(DrawableResIds.yes);
                        activity.binding.splayImg.setImageResource(DrawableResIds.play_img);
                        activity.binding.deleteImg.setImageResource(DrawableResIds.del_project);
                        // The waveform is drawn only for a file that exists; a missing file leaves
                        // the disabled play and delete icons.
                        activity.showWaveform(activity.currentFile.getAbsolutePath());
                    } else {
                        activity.binding.splayImg.setImageResource(DrawableResIds.play_d_img);
                        activity.binding.deleteImg.setImageResource(DrawableResIds.del_d_img);
                    }
                } else {
                    activity.binding.splayImg.setImageResource(DrawableResIds.play_d_img);
                    activity.binding.deleteImg.setImageResource(DrawableResIds.del_d_img);
                }
            }
        } else {
            // Stops the panel's preview playback before the panel disappears; a player that is not
            // playing is left as is.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.reset();
            }

            activity.binding.recLayout.setVisibility(View.GONE);
            activity.binding.tooleLayout.setVisibility(View.VISIBLE);
            activity.binding.backImg.setVisibility(View.VISIBLE);
            activity.binding.recordImg.setVisibility(View.VISIBLE);
            // nofrImg follows isFrontImageShown, the same rule setSettingLayout applies when it
            // closes.
            if (activity.isFrontImageShown) {
                activity.binding.nofrImg.setVisibility(View.GONE);
            } else {
                activity.binding.nofrImg.setVisibility(View.VISIBLE);
            }

            activity.binding.frImg.setVisibility(View.VISIBLE);
            activity.binding.takeImg.setVisibility(View.VISIBLE);
            activity.binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            activity.binding.zoomMinLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the waveform visible and empties it on the calling thread, then starts a new thread
     * with a TaskRunnable holding the path, keeping the file work off the main thread.
     */
    public final void showWaveform(final String path) {
        this.binding.waveView1.setVisibility(View.VISIBLE);
        this.binding.waveView1.clear();
        (new Thread(new androidx.appcompat.widget.TaskRunnable(this, 9, path))).start();
    }

    /**
     * Calls initCamera at once when CAMERA is already granted. Otherwise a request with code 1 is
     * made only when no rationale is due and the stored "USER_CAM_PERMISSION" value is not "1"; in
     * both other cases nothing is requested and the camera is not set up. A denial in
     * onRequestPermissionsResult stores "1", so later calls stop asking while that value stays.
     */
    public final void requestCameraPermission() {
        // 检查自身是否已经拥有权限
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            // 用户上次拒绝了该权限的请求
            if (ActivityCompat.shouldShowRequestPermissionRationale(HCamActivity.this, Manifest.permission.CAMERA)) {
                Log.e("HCamActivity", "openCam: 用户拒绝过该权限");
                // Storing "1" here makes the else branch below skip the request on later calls.
                PrefsUtil.putString(getApplicationContext(), "USER_CAM_PERMISSION", "1");
            } else {
                Log.e("HCamActivity", "openCam: 开始授权");
                String storedDenial = PrefsUtil.getString(getApplicationContext(), "USER_CAM_PERMISSION", "0");
                if (storedDenial.equals("1")) {
                    Log.e("HCamActivity", "openCam: 用户拒绝过该权限,不在弹窗");
                    return;
                }
                // 进一步向系统申请权限
                ActivityCompat.requestPermissions(HCamActivity.this, new String[]{
                        Manifest.permission.CAMERA}, 1);
                // 申请完权限后等待申请结果
                PermissionDialog dialog = new PermissionDialog(HCamActivity.this);
                // The dialog explains the request while the system prompt is up;
                // onRequestPermissionsResult dismisses it through this field.
                permissionDialog = dialog;
                String title = getResources().getString(AppStrings.perm_xj_title);
                String message = getResources().getString(AppStrings.perm_xj_text);
                dialog.title = title;
                dialog.message = message;
                dialog.show();
            }
        } else {
            // 若拥有权限则执行相应操作
            initCamera();
        }
    }

    /**
     * Opening the panel reads both seek bars and stores the settings; closing it restores the main
     * controls. Both directions resize rightLayout and leftLayout to the same width.
     */
    public final void setSettingLayout(final boolean show) {
        if (show) {
            this.binding.recLayout.setVisibility(View.GONE);
            this.binding.settingLayout.setVisibility(View.GONE);

            // Duration index 0 gives 0 s, 1 gives 3 s, 2 gives 5 s and 3 gives 10 s. Any other
            // index leaves the previous timerSeconds in place.
            int timeIndex = (int) this.binding.timeSetSeekbar.getLeftSeekBar().getProgress();
            if (timeIndex != 0) {
                if (timeIndex != 1) {
                    if (timeIndex != 2) {
                        if (timeIndex == 3) {
                            this.timerSeconds = 10;
                        }
                    } else {
                        this.timerSeconds = 5;
                    }
                } else {
                    this.timerSeconds = 3;
                }
            } else {
                this.timerSeconds = 0;
            }
            // The seek bar is put back to 0 as well, so the panel shows the value actually in
            // force.
            if (!this.isTimeSetEnabled) {
                this.timerSeconds = 0;
                this.binding.timeSetSeekbar.setProgress(0.0f);
            }

            // Frame-rate index 0 gives 4, 1 gives 6 and 2 gives 12; any other index keeps the
            // previous frameRate, for example the one read from the saved clip.
            int rateIndex = (int) this.binding.fpsSetSeekbar.getLeftSeekBar().getProgress();
            if (rateIndex != 0) {
                if (rateIndex != 1) {
                    if (rateIndex == 2) {
                        this.frameRate = 12;
                    }
                } else {
                    this.frameRate = 6;
                }
            } else {
                this.frameRate = 4;
            }

            // Only fps is written back to the saved clip; the timer choice is kept in timerSeconds
            // alone.
            ClipSettings setting = this.currentSetting;
            if (setting != null) {
                setting.fps = this.frameRate;
                this.dbHelper.updateMovie(setting);
            }

            this.binding.tooleLayout.setVisibility(View.GONE);
            this.binding.recordImg.setVisibility(View.GONE);
            this.binding.takeImg.setVisibility(View.GONE);
            this.binding.zoomMaxLayout.setVisibility(View.GONE);
            this.binding.zoomMinLayout.setVisibility(View.GONE);
            this.binding.frImg.setVisibility(View.GONE);
            this.binding.nofrImg.setVisibility(View.GONE);
            this.binding.backImg.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.binding.rightLayout.getLayoutParams();
            // Converts 50 dp to pixels with rounding; at density 3.0 that is 50 * 3 + 0.5 = 150.5,
            // stored as 150.
            int width = params.width = (int) (this.getApplicationContext().getResources().getDisplayMetrics().density * 50.0F + 0.5F);
            this.binding.rightLayout.setLayoutParams(params);
            LinearLayout.LayoutParams volumeParams = (LinearLayout.LayoutParams) this.binding.leftLayout.getLayoutParams();
            volumeParams.width = width;
            this.binding.leftLayout.setLayoutParams(volumeParams);
        } else {
            // Closing always disables the timer choice, so the next opening resets timerSeconds to
            // 0 unless isTimeSetEnabled is set again in between.
            isTimeSetEnabled = Boolean.FALSE;
            if (isFrontImageShown) {
                binding.nofrImg.setVisibility(View.GONE);
            } else {
                binding.nofrImg.setVisibility(View.VISIBLE);
            }
            this.binding.recordImg.setVisibility(View.VISIBLE);
            this.binding.takeImg.setVisibility(View.VISIBLE);
            this.binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            this.binding.zoomMinLayout.setVisibility(View.VISIBLE);
            this.binding.frImg.setVisibility(View.VISIBLE);
            this.binding.backImg.setVisibility(View.VISIBLE);
            this.binding.tooleLayout.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.binding.rightLayout.getLayoutParams();
            // Same conversion for 130 dp; at density 3.0, 130 * 3 + 0.5 = 390.5 gives 390 px.
            int width = params.width = (int) (this.getApplicationContext().getResources().getDisplayMetrics().density * 130.0F + 0.5F);
            this.binding.rightLayout.setLayoutParams(params);
            LinearLayout.LayoutParams volumeParams = (LinearLayout.LayoutParams) this.binding.leftLayout.getLayoutParams();
            volumeParams.width = width;
            this.binding.leftLayout.setLayoutParams(volumeParams);
        }
    }

    /**
     * Showing the shot panel hides the record, take and zoom controls. Hiding it brings them back,
     * leaves selection mode with both selection bounds at 0, restores the two icons and unselects
     * every real shot.
     */
    public final void setShotPanelVisible(final boolean show) {
        if (show) {
            this.binding.capImgLayout.setVisibility(View.VISIBLE);
            this.binding.recordImg.setVisibility(View.GONE);
            this.binding.takeImg.setVisibility(View.GONE);
            this.binding.zoomMaxLayout.setVisibility(View.GONE);
            this.binding.zoomMinLayout.setVisibility(View.GONE);

        } else {
            this.binding.capImgLayout.setVisibility(View.GONE);
            this.binding.recordImg.setVisibility(View.VISIBLE);
            this.binding.takeImg.setVisibility(View.VISIBLE);
            this.binding.zoomMaxLayout.setVisibility(View.VISIBLE);
            this.binding.zoomMinLayout.setVisibility(View.VISIBLE);

            this.isSelectionMode = false;
            this.selectionLast = 0;
            this.selectionFirst = 0;
            this.binding.setRecImg.setImageResource(DrawableResIds.record_img);

            this.binding.setDxImg.setImageResource(DrawableResIds.dx_icon);
            // Runs over indexes 1 to size - 2, so the first and last strip entries keep their
            // selected flag; the adapter is then refreshed once for all changes.
            for (int i = 1; i < this.recordList.size() - 1; ++i) {
                this.recordList.get(i).selected = false;
            }

            this.recordAdapter.notifyDataSetChanged();
        }
    }

    /**
     * recordImg is disabled for the whole time recording is on. Turning recording on hides every
     * overlay, shows them again only if nofrImg is hidden, moves to the last strip entry and posts
     * message 0 after 200 ms; turning it off moves to the last real shot and posts message 10.
     * With 5 entries, selectedIndex becomes 4 when on and 3 when off.
     */
    public final void setRecording(boolean recording) {
        this.binding.recordImg.setEnabled(!recording);
        if (recording) {
            this.binding.imageView.setVisibility(View.GONE);
            this.binding.imageView2.setVisibility(View.GONE);
            this.binding.imageView3.setVisibility(View.GONE);
            this.binding.imageView4.setVisibility(View.GONE);
            this.binding.imageView5.setVisibility(View.GONE);

            // The volume icon is hidden exactly when isFrontImageShown is set. Its visibility therefore
            // decides whether earlier shots are overlaid again.
            if (binding.nofrImg.getVisibility() == View.GONE) {
                showPreviewImages(true);
            } else {
                showPreviewImages(false);
            }

            recyclerView.scrollToPosition(this.recordList.size() - 1);
            selectedIndex = recordList.size() - 1;
            // Set after the scroll so scrollToCenter, when it runs later, does not clamp the
            // trailing entry away.
            isRecordingUi = true;
            handler.sendEmptyMessageDelayed(0, 200L);
            this.binding.recordImg.setImageResource(DrawableResIds.rec_d_img);
        } else {
            this.binding.recordImg.setImageResource(DrawableResIds.record_img_w);
            isRecordingUi = false;
            this.recyclerView.scrollToPosition(this.recordList.size() - 2);
            selectedIndex = recordList.size() - 2;
            handler.sendEmptyMessageDelayed(10, 200L);
        }

        // An open shot panel is always closed, which also ends selection mode.
        if (this.binding.capImgLayout.getVisibility() == View.VISIBLE) {
            this.setShotPanelVisible(false);
        }
    }

    /**
     * Overlays the newest shots behind the live preview, one per slot from newest to oldest.
     * isFrontImageShown is stored before the early returns, so the choice holds even when live
     * mode is off or there are no shots to draw.
     */
    public final void showPreviewImages(boolean show) {
        isFrontImageShown = show;
        if (!this.binding.camLive.isChecked()) {
            return;
        }

        if (show) {

            // With only the two outer entries there is nothing to draw, and the slots keep
            // whatever they showed before.
            if (this.recordList.size() == 2) {
                return;
            }

            this.binding.imageView.setVisibility(View.GONE);
            this.binding.imageView2.setVisibility(View.GONE);
            this.binding.imageView3.setVisibility(View.GONE);
            this.binding.imageView4.setVisibility(View.GONE);
            this.binding.imageView5.setVisibility(View.GONE);
            // Shots to draw is the real-shot count capped by thumbnailLimit; with 6 entries and a
            // limit of 3 it is 3, reading indexes 4, 3 and 2 into imageView, imageView2 and
            // imageView3.
            int count = this.recordList.size() - 2;
            int limit = this.thumbnailLimit;
            if (count > limit) {
                count = limit;
            }

            for (int i = 0; i < count; ++i) {
                ImageItem item = this.recordList.get(this.recordList.size() - 2 - i);
                if (item != null && !item.imagePath.isEmpty()) {
                    Log.e("TAG111", "showfrimg: " + i + " data:" + item.imagePath);
                    // Slot order from newest to oldest: imageView, imageView2, imageView3,
                    // imageView4, imageView5. Each is drawn at 20% opacity. A shot without an image
                    // leaves its slot hidden.
                    if (i != 0) {
                        if (i != 1) {
                            if (i != 2) {
                                if (i != 3) {
                                    if (i == 4) {
                                        Glide.with(this.getApplicationContext()).load(item.imagePath).dontAnimate().into(this.binding.imageView5);
                                        this.binding.imageView5.setAlpha(0.2F);
                                        this.binding.imageView5.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    Glide.with(this.getApplicationContext()).load(item.imagePath).dontAnimate().into(this.binding.imageView4);
                                    this.binding.imageView4.setAlpha(0.2F);
                                    this.binding.imageView4.setVisibility(View.VISIBLE);
                                }
                            } else {
                                Glide.with(this.getApplicationContext()).load(item.imagePath).dontAnimate().into(this.binding.imageView3);
                                this.binding.imageView3.setAlpha(0.2F);
                                this.binding.imageView3.setVisibility(View.VISIBLE);
                            }
                        } else {
                            Glide.with(this.getApplicationContext()).load(item.imagePath).dontAnimate().into(this.binding.imageView2);
                            this.binding.imageView2.setAlpha(0.2F);
                            this.binding.imageView2.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Glide.with(this.getApplicationContext()).load(item.imagePath).dontAnimate().into(this.binding.imageView);
                        this.binding.imageView.setAlpha(0.2F);
                        this.binding.imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            this.binding.imageView.setVisibility(View.GONE);
            this.binding.imageView2.setVisibility(View.GONE);
            this.binding.imageView3.setVisibility(View.GONE);
            this.binding.imageView4.setVisibility(View.GONE);
            this.binding.imageView5.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the capture use case before the provider is ready, so takePhoto has a target as soon
     * as this returns, and starts the orientation listener. CameraReadyRunnable runs on the main
     * thread once the provider future completes. Each permission check that finds the permission
     * granted calls this again, creating new instances.
     */
    public final void initCamera() {
        imageCapture = new ImageCapture.Builder().build();

        (orientationListener = new ScreenOrientationListener(this, this, 0)).enable();

        // 初始化CameraX
        (cameraProviderFuture = ProcessCameraProvider.getInstance(this)).addListener(new CameraReadyRunnable(24, this),
                ContextCompat.getMainExecutor(HCamActivity.this));
    }

    /**
     * Binds the capture and preview use cases for the back lens to this activity's lifecycle and
     * reads the zoom range. cameraProvider and imageCapture must be set and previewView bound
     * before the call. A failed bind is only logged, leaving camera, zoomState and the zoom bounds
     * from any earlier bind.
     */
    public final void bindCameraPreview() {
        this.preview = new Preview.Builder().build();
        CameraSelector.Builder selectorBuilder = new CameraSelector.Builder();
        selectorBuilder.requireLensFacing(CameraSelector.LENS_FACING_BACK);
        CameraSelector selection = selectorBuilder.build();
        preview.setSurfaceProvider(this.previewView.getSurfaceProvider());

        try {
            // The binding follows this activity's lifecycle, and onStop also unbinds everything.
            Camera boundCamera = this.cameraProvider.bindToLifecycle(this, selection, this.imageCapture, this.preview);
            CameraInfo cameraInfo = boundCamera.getCameraInfo();
            camera = boundCamera.getCameraControl();
            this.zoomState = cameraInfo.getZoomState();
            maxZoom = ((ZoomState) this.zoomState.getValue()).getMaxZoomRatio();
            minZoom = ((ZoomState) this.zoomState.getValue()).getMinZoomRatio();
            Log.e("HCamActivity", "bindPreview: " + maxZoom + " min:" + minZoom);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepares and starts playback of the shots. It does nothing without real shots, closes the
     * shot panel, and outside the record panel switches live mode off and leaves recording.
     * playInterval is 1000 / (frameRate - 1): 333 ms at 4, 200 ms at 6 and 90 ms at 12. The step
     * loop runs through handler message 2.
     */
    public final void startPlayback() {
        if (this.recordList.size() == 2) {
            return;
        }
        if (this.binding.capImgLayout.getVisibility() == View.VISIBLE) {
            this.setShotPanelVisible(false);
        }
        // Only when neither the record panel is open nor live mode is off; unchecking the switch
        // and calling setRecording(false) also posts message 10.
        if (this.binding.recLayout.getVisibility() == View.GONE && this.binding.camLive.isChecked()) {
            this.binding.camLive.setChecked(false);
            // 切换到拍摄模式,关闭循环播放拍摄模式
            setRecording(false);
        }

        isPlaying = true;
        isPaused = false;
        playInterval = 1000 / (frameRate - 1);
        if (this.binding.recLayout.getVisibility() == View.GONE) {
            // Playback starts one entry before the selected shot, or at 0 when the selection is on
            // either of the last two entries; with 8 entries, selectedIndex 3 gives 2 and
            // selectedIndex 6 gives 0.
            if (this.selectedIndex != this.recordList.size() - 1 && this.selectedIndex != this.recordList.size() - 2) {
                this.playIndex = this.selectedIndex - 1;
            } else {
                this.playIndex = 0;
            }
            if (this.playIndex < 0) {
                this.playIndex = 0;
            }
            ArrayList list = this.playerList;
            // The previous players are released before the list is emptied so none are left open.
            PlayItem.releaseAll(list);
            list.clear();

            // A placeholder at index 0 keeps playerList index i aligned with recordList index i;
            // with 6 entries the list ends with 5 items, indexes 0 to 4.
            list.add(new PlayItem());
            for (int i = 1; i < this.recordList.size() - 1; ++i) {
                PlayItem item = new PlayItem();
                item.played = false;
                // A shot gets a player only if its recording path is non-empty and the file
                // exists; otherwise item.player stays as PlayItem's constructor left it.
                if (!this.recordList.get(i).recPath.isEmpty()
                        && new File(this.recordList.get(i).recPath).exists()) {
                    MediaPlayer player = new MediaPlayer();
                    try {
                        player.setDataSource(this.recordList.get(i).recPath);
                        // Prepared synchronously so each player is ready before message 2 is sent.
                        player.prepare();
                    } catch (IOException e) {
                        // A file that fails to prepare is released and skipped: the shot plays
                        // without sound.
                        player.release();
                        player = null;
                    }
                    item.player = player;
                }
                list.add(item);
            }
            Log.e("TAG8898", "startPlay: " + this.playIndex + " selectindex:" + this.selectedIndex + " reclistsize:" + list.size());
        } else {
            Log.e("TAGxxx", "startPlay: 录音中开始播放");
            this.playIndex = this.recordStartIndex - 1;
            if (this.playIndex < 0) {
                this.playIndex = 0;
            }
        }
        isPlayStarted = true;
        // Sent without delay, so the first playback step runs on the next pass of the main loop.
        this.handler.sendEmptyMessage(2);
    }

    /**
     * Starts a 3-second countdown before recording: the four record-panel buttons are disabled,
     * the overlay shows "3" and message 4 follows after 1 s. onRequestPermissionsResult calls this
     * once RECORD_AUDIO is granted.
     */
    public final void startCountdown() {
        countdownSeconds = 3;
        binding.srecImg.setEnabled(false);
        binding.splayImg.setEnabled(false);
        binding.doneImg.setEnabled(false);
        binding.deleteImg.setEnabled(false);
        binding.timeoutLayout.setVisibility(View.VISIBLE);
        binding.timeoutView.setText("" + countdownSeconds);
        handler.sendEmptyMessageDelayed(4, 1000L);
    }

    /**
     * Plays the shutter sound and saves a JPEG named by the current time in milliseconds under the
     * app's external files directory. It returns quietly before initCamera has built imageCapture.
     * takeImg is disabled to stop repeated presses and this method never enables it again; the
     * result goes to CaptureCallback on the main thread.
     */
    public final void takePhoto() {
        if (imageCapture == null) {
            return;
        }
        binding.takeImg.setEnabled(false);

        // The shutter sound's player releases itself when the sound ends.
        MediaPlayer shutter = MediaPlayer.create(getApplicationContext(), StringResIds.take);
        shutter.setOnCompletionListener(MediaPlayer::release);
        shutter.start();

        // 创建输出文件
        File outputFile = new File(getExternalFilesDir(null), System.currentTimeMillis() + ".jpg");

        // An existing file of the same name is removed so the capture writes a fresh file.
        if (outputFile.exists()) {
            outputFile.delete();
        }

        // 创建输出选项
        OutputFileOptions options = new OutputFileOptions(outputFile, null, null, null, null, null);

        // 拍照
        imageCapture.takePicture(options, ContextCompat.getMainExecutor(this), new CaptureCallback(this, outputFile, 0));
    }

    /**
     * Binds every view of the layout by id in a fixed order, then loads the saved clip, sets up
     * the strip and attaches a listener to each control. Each failed lookup breaks out of the
     * labelled block with id still holding that view's id. auto_exposure, auto_focus and
     * help_img22 are only checked and are not passed to the binding.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = getLayoutInflater().inflate(LayoutResIds.activity_hcam, null, false);
        int id = IdRes.auto_exposure;
        // every view of the layout must be present; a missing one ends in the exception below
        missingId:
        {
            if ((Switch) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = IdRes.auto_focus;
            if ((Switch) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = IdRes.back_img;
            DhImageView backImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (backImg == null) {
                break missingId;
            }
            id = IdRes.cam_layout;
            FrameLayout camLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (camLayout == null) {
                break missingId;
            }
            id = IdRes.cam_live;
            Switch camLive = (Switch) ViewBindings.findChildViewById(view, id);
            if (camLive == null) {
                break missingId;
            }
            id = IdRes.capImg_layout;
            LinearLayout capImgLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (capImgLayout == null) {
                break missingId;
            }
            id = IdRes.ch1;
            CheckBox ch1 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch1 == null) {
                break missingId;
            }
            id = IdRes.ch2;
            CheckBox ch2 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch2 == null) {
                break missingId;
            }
            id = IdRes.ch3;
            CheckBox ch3 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch3 == null) {
                break missingId;
            }
            id = IdRes.ch4;
            CheckBox ch4 = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (ch4 == null) {
                break missingId;
            }
            id = IdRes.delete_img;
            DhImageView deleteImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (deleteImg == null) {
                break missingId;
            }
            id = IdRes.done_img;
            DhImageView doneImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (doneImg == null) {
                break missingId;
            }
            id = IdRes.fff1_layout;
            FrameLayout fff1Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff1Layout == null) {
                break missingId;
            }
            id = IdRes.fff1_view;
            View fff1View = ViewBindings.findChildViewById(view, id);
            if (fff1View == null) {
                break missingId;
            }
            id = IdRes.fff2_layout;
            FrameLayout fff2Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff2Layout == null) {
                break missingId;
            }
            id = IdRes.fff2_view;
            View fff2View = ViewBindings.findChildViewById(view, id);
            if (fff2View == null) {
                break missingId;
            }
            id = IdRes.fff3_layout;
            FrameLayout fff3Layout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (fff3Layout == null) {
                break missingId;
            }
            id = IdRes.fff3_view;
            View fff3View = ViewBindings.findChildViewById(view, id);
            if (fff3View == null) {
                break missingId;
            }
            id = IdRes.fps_set_seekbar;
            RangeSeekBar fpsSetSeekbar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (fpsSetSeekbar == null) {
                break missingId;
            }
            id = IdRes.fr_img;
            DhImageView frImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (frImg == null) {
                break missingId;
            }
            id = IdRes.help_img22;
            if ((DhImageView) ViewBindings.findChildViewById(view, id) == null) {
                break missingId;
            }
            id = IdRes.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }
            id = IdRes.imageView2;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView2 == null) {
                break missingId;
            }
            id = IdRes.imageView3;
            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView3 == null) {
                break missingId;
            }
            id = IdRes.imageView4;
            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView4 == null) {
                break missingId;
            }
            id = IdRes.imageView5;
            ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView5 == null) {
                break missingId;
            }
            id = IdRes.left_layout;
            LinearLayout leftLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = IdRes.nofr_img;
            ImageView nofrImg = (ImageView) ViewBindings.findChildViewById(view, id);
            if (nofrImg == null) {
                break missingId;
            }
            id = IdRes.play_img;
            DhImageView playImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (playImg == null) {
                break missingId;
            }
            id = IdRes.preview_view;
            PreviewView previewSurface = (PreviewView) ViewBindings.findChildViewById(view, id);
            if (previewSurface == null) {
                break missingId;
            }
            id = IdRes.re_play;
            Switch rePlay = (Switch) ViewBindings.findChildViewById(view, id);
            if (rePlay == null) {
                break missingId;
            }
            id = IdRes.rec_layout;
            LinearLayout recLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (recLayout == null) {
                break missingId;
            }
            id = IdRes.rec_view;
            TextView recView = (TextView) ViewBindings.findChildViewById(view, id);
            if (recView == null) {
                break missingId;
            }
            id = IdRes.record_img;
            DhImageView recordImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (recordImg == null) {
                break missingId;
            }
            id = IdRes.right_layout;
            LinearLayout rightLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (rightLayout == null) {
                break missingId;
            }
            id = IdRes.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (rv == null) {
                break missingId;
            }
            id = IdRes.seekbar1;
            RangeSeekBar seekbar1 = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (seekbar1 == null) {
                break missingId;
            }
            id = IdRes.set1_layout;
            LinearLayout set1Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set1Layout == null) {
                break missingId;
            }
            id = IdRes.set2_layout;
            LinearLayout set2Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set2Layout == null) {
                break missingId;
            }
            id = IdRes.set3_layout;
            LinearLayout set3Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set3Layout == null) {
                break missingId;
            }
            id = IdRes.set4_layout;
            LinearLayout set4Layout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (set4Layout == null) {
                break missingId;
            }
            id = IdRes.set_copy_img;
            DhImageView setCopyImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setCopyImg == null) {
                break missingId;
            }
            id = IdRes.set_del_img;
            DhImageView setDelImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setDelImg == null) {
                break missingId;
            }
            id = IdRes.set_dx_img;
            DhImageView setDxImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setDxImg == null) {
                break missingId;
            }
            id = IdRes.set_frs_img;
            DhImageView setFrsImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setFrsImg == null) {
                break missingId;
            }
            id = IdRes.set_main_view;
            TextView setMainView = (TextView) ViewBindings.findChildViewById(view, id);
            if (setMainView == null) {
                break missingId;
            }
            id = IdRes.set_music_img;
            DhImageView setMusicImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setMusicImg == null) {
                break missingId;
            }
            id = IdRes.set_next_img;
            DhImageView setNextImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setNextImg == null) {
                break missingId;
            }
            id = IdRes.set_rec_img;
            DhImageView setRecImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setRecImg == null) {
                break missingId;
            }
            id = IdRes.set_view;
            TextView setView = (TextView) ViewBindings.findChildViewById(view, id);
            if (setView == null) {
                break missingId;
            }
            id = IdRes.setclose_img;
            DhImageView setcloseImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (setcloseImg == null) {
                break missingId;
            }
            id = IdRes.setting_img;
            DhImageView settingImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (settingImg == null) {
                break missingId;
            }
            id = IdRes.setting_layout;
            LinearLayout settingLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (settingLayout == null) {
                break missingId;
            }
            id = IdRes.splay_img;
            DhImageView splayImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (splayImg == null) {
                break missingId;
            }
            id = IdRes.srec_img;
            DhImageView srecImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (srecImg == null) {
                break missingId;
            }
            id = IdRes.take_img;
            DhImageView takeImg = (DhImageView) ViewBindings.findChildViewById(view, id);
            if (takeImg == null) {
                break missingId;
            }
            id = IdRes.take_timeout_layout;
            LinearLayout takeTimeoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (takeTimeoutLayout == null) {
                break missingId;
            }
            id = IdRes.take_timeout_view;
            TextView takeTimeoutView = (TextView) ViewBindings.findChildViewById(view, id);
            if (takeTimeoutView == null) {
                break missingId;
            }
            id = IdRes.time_set_seekbar;
            RangeSeekBar timeSetSeekbar = (RangeSeekBar) ViewBindings.findChildViewById(view, id);
            if (timeSetSeekbar == null) {
                break missingId;
            }
            id = IdRes.timeout_layout;
            LinearLayout timeoutLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (timeoutLayout == null) {
                break missingId;
            }
            id = IdRes.timeout_view;
            TextView timeoutView = (TextView) ViewBindings.findChildViewById(view, id);
            if (timeoutView == null) {
                break missingId;
            }
            id = IdRes.toole_layout;
            LinearLayout tooleLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (tooleLayout == null) {
                break missingId;
            }
            id = IdRes.top_layout;
            FrameLayout topLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (topLayout == null) {
                break missingId;
            }
            id = IdRes.waveView1;
            WaveView waveView1 = (WaveView) ViewBindings.findChildViewById(view, id);
            if (waveView1 == null) {
                break missingId;
            }
            id = IdRes.zoom_max_layout;
            LinearLayout zoomMaxLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (zoomMaxLayout == null) {
                break missingId;
            }
            id = IdRes.zoom_min_layout;
            LinearLayout zoomMinLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (zoomMinLayout == null) {
                break missingId;
            }

            // The layout root must be a LinearLayout for this cast and the binding constructor.
            LinearLayout root = (LinearLayout) view;
            binding = new RecordPanelBinding(root, backImg, camLayout, camLive,
                    capImgLayout, ch1, ch2, ch3, ch4, deleteImg,
                    doneImg, fff1Layout, fff1View, fff2Layout, fff2View,
                    fff3Layout, fff3View, fpsSetSeekbar, frImg, imageView,
                    imageView2, imageView3, imageView4, imageView5, leftLayout,
                    nofrImg, playImg, previewSurface, rePlay, recLayout,
                    recView, recordImg, rightLayout, rv, seekbar1,
                    set1Layout, set2Layout, set3Layout, set4Layout,
                    setCopyImg, setDelImg, setDxImg, setFrsImg, setMainView,
                    setMusicImg, setNextImg, setRecImg, setView, setcloseImg,
                    settingImg, settingLayout, splayImg, srecImg,
                    takeImg, takeTimeoutLayout, takeTimeoutView, timeSetSeekbar,
                    timeoutLayout, timeoutView, tooleLayout, topLayout,
                    waveView1, zoomMaxLayout, zoomMinLayout);
            setContentView(root);
            rowId = getIntent().getIntExtra("rowId", rowId);
            // 初始化预览视图

            previewView = binding.previewView;
            recyclerView = binding.rv;

            binding.recLayout.setVisibility(View.GONE);
            binding.settingLayout.setVisibility(View.GONE);
            dbHelper = new DbHelper(getApplicationContext());
            // A rowId above 0 is expected to name an existing row, since its fps is read at once
            // without a null check.
            if (rowId > NO_ROW) {
                currentSetting = dbHelper.getMovie(rowId);
                frameRate = currentSetting.fps;
                savedRecords = dbHelper.getItems("" + currentSetting.id);
            }

            // 设置自定义保存目录
            saveDirectory = new File(getExternalFilesDir(null), "thab").getAbsolutePath();
            // Horizontal and not reversed, so index 0 is the leftmost entry and scrollToCenter can
            // work with x offsets alone.
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            var layoutReadyListener = new LayoutReadyListener(this, 0);
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutReadyListener);

            recyclerView.postDelayed(new IndexedRunnable(this, 0), 100L);

            // Each control gets its own listener instance, and the number passed selects the
            // action inside HCamActionListener or CamActionListener.
            binding.backImg.setonClick(new HCamActionListener(this, 1));

            binding.takeImg.setonClick(new HCamActionListener(this, 2));

            binding.settingImg.setonClick(new HCamActionListener(this, 3));

            binding.setcloseImg.setonClick(new HCamActionListener(this, 4));

            binding.fpsSetSeekbar.setOnRangeChangedListener(new HCamActionListener(this, 5));

            binding.camLive.setOnClickListener(new CamActionListener(this, 0));

            binding.playImg.setonClick(new HCamActionListener(this, 6));

            binding.setFrsImg.setonClick(new HCamActionListener(this, 7));

            binding.setNextImg.setonClick(new HCamActionListener(this, 8));

            binding.setDxImg.setonClick(new HCamActionListener(this, 9));

            binding.capImgLayout.setOnClickListener(new CamActionListener(this, 1));

            binding.setCopyImg.setonClick(new HCamActionListener(this, 10));

            binding.setDelImg.setonClick(new HCamActionListener(this, 11));

            binding.topLayout.setOnClickListener(new CamActionListener(this, 2));

            binding.recordImg.setonClick(new HCamActionListener(this, 12));

            binding.setRecImg.setonClick(new HCamActionListener(this, 13));

            binding.srecImg.setonClick(new HCamActionListener(this, 14));

            binding.splayImg.setonClick(new HCamActionListener(this, 15));

            binding.doneImg.setonClick(new HCamActionListener(this, 16));

            binding.deleteImg.setonClick(new HCamActionListener(this, 17));

            // The trim bar shares HCamActionListener with the buttons; code 18 handles its range
            // changes, as code 5 does for the frame-rate bar.
            binding.seekbar1.setOnRangeChangedListener(new HCamActionListener(this, 18));

            binding.frImg.setonClick(new HCamActionListener(this, 19));

            binding.ch1.setOnClickListener(clickListener);
            binding.ch2.setOnClickListener(clickListener);
            binding.ch3.setOnClickListener(clickListener);
            binding.ch4.setOnClickListener(clickListener);
            binding.fff1Layout.setOnClickListener(clickListener);
            binding.fff2Layout.setOnClickListener(clickListener);
            binding.fff3Layout.setOnClickListener(clickListener);
            binding.camLayout.setOnClickListener(new CamActionListener(this, 4));

            binding.setMusicImg.setonClick(new HCamActionListener(this, 0));

            binding.zoomMaxLayout.setOnClickListener(new CamActionListener(this, 3));

            binding.zoomMinLayout.setOnClickListener(new CamActionListener(this, 7));
            return;
        }
        // id still holds the first id that was not found, so the message names that view.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    /**
     * Removes pending messages 2 and 22 so no queued step of those kinds reaches the handler after
     * destruction, then frees the panel player and every playback player.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeMessages(2);
        handler.removeMessages(22);
        // reset stops a player that is still playing before release frees it.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.reset();
        }
        mediaPlayer.release();
        ArrayList list = this.playerList;
        if (list.size() > 0) {
            // Players that are playing are reset, then all are released and the list is emptied.
            for (PlayItem item : (ArrayList<PlayItem>) list) {
                MediaPlayer player = item.player;
                if (player != null && player.isPlaying()) {
                    item.player.reset();
                }
            }
            PlayItem.releaseAll(list);
            list.clear();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The volume down and volume up keys both take a photo in capture mode. They are consumed
        // even when capture mode is off, so the volume never changes on this screen.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            Log.e("HCamActivity", "onKeyDown: v_down");
            if (this.binding.camLive.isChecked()) {
                takePhoto();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            Log.e("HCamActivity", "onKeyDown: v_up");
            if (this.binding.camLive.isChecked()) {
                takePhoto();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Request code 1 is the camera request from requestCameraPermission, and code 2 is the audio
     * request that leads to startCountdown. Every denial stores "1" under the matching preference
     * key whatever the rationale answer, and the dialog is dismissed on every outcome.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // An empty result, as happens when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                }
                // 使用CameraX初始化相机
                initCamera();
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                // Both branches store "1", so requestCameraPermission will not ask again while
                // that value stays; the rationale answer only changes the log text.
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(HCamActivity.this, Manifest.permission.CAMERA);
                if (rationale) {
                    Log.e("HCamActivity", "onRequestPermissionsResult: 用户拒绝了 true");
                    PrefsUtil.putString(this.getApplicationContext(), "USER_CAM_PERMISSION", "1");
                } else {
                    PrefsUtil.putString(this.getApplicationContext(), "USER_CAM_PERMISSION", "1");
                    Log.e("HCamActivity", "onRequestPermissionsResult: 用户拒绝了 false");
                }
                if (this.permissionDialog != null) {
                    this.permissionDialog.dismiss();
                }
            }
        } else if (requestCode == 2) {
            // Dismissed before the result is checked, unlike the camera branch, which dismisses it
            // inside each outcome.
            if (this.permissionDialog != null) {
                this.permissionDialog.dismiss();
            }

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Recording is preceded by the countdown only once audio permission is granted.
                this.startCountdown();
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(HCamActivity.this, Manifest.permission.RECORD_AUDIO);
                if (rationale) {
                    Log.e("HCamActivity", "onRequestPermissionsResult: 用户拒绝了 true");
                    PrefsUtil.putString(this.getApplicationContext(), "USER_REC_PERMISSION", "1");
                } else {
                    PrefsUtil.putString(this.getApplicationContext(), "USER_REC_PERMISSION", "1");
                    Log.e("HCamActivity", "onRequestPermissionsResult: 用户拒绝了 false");
                }
            }
        }
    }

    /**
     * Runs the permission check again after any stop, so the camera is set up anew after onStop
     * unbound it. On the very first start the flag is still false, so onStart's check is not
     * repeated here.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.e("TAGzz", "onResume: ");
        if (this.needsPermissionRecheck) {
            this.needsPermissionRecheck = false;
            requestCameraPermission();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Only the first start asks for permission here; later starts rely on onResume and
        // needsPermissionRecheck.
        if (this.isFirstStart) {
            this.isFirstStart = Boolean.FALSE;
            // 开始进来，动态获取权限
            requestCameraPermission();
        }
        Log.e("TAGzz", "onStart: ");
    }

    /**
     * Cancels the timer, clears the timer choice and its overlay, closes the settings panel,
     * unbinds every camera use case and stops orientation updates. needsPermissionRecheck makes
     * the next onResume go through requestCameraPermission again.
     */
    @Override
    public final void onStop() {
        super.onStop();
        this.needsPermissionRecheck = true;
        Log.e("TAGzz", "onStop: ");

        if (this.timer != null) {
            this.timer.cancel();
        }

        // The seek bar is reset along with the value, so both show 0 when the screen returns.
        this.timerSeconds = 0;
        this.binding.timeSetSeekbar.setProgress(0.0f);
        this.binding.takeTimeoutLayout.setVisibility(View.GONE);
        // Closing the panel here also sets isTimeSetEnabled to false and restores the main
        // controls.
        setSettingLayout(false);

        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        if (orientationListener != null) {
            orientationListener.disable();
        }
    }
}
