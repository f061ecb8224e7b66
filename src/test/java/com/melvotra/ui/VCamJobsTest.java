/*
 * Exercises VCamActivity end to end under Robolectric: opening a project, capturing, settings,
 * timed shooting, zoom, onion skins, playback with per-shot audio, reordering, copying and
 * deleting shots in the strip, recording and trimming audio, and running without camera
 * permission. Each test inserts a project row, optionally seeds shots with real JPEGs, opens the
 * screen with the row id and then reads back the database and the activity's fields. Time runs on
 * the paused main looper: idle for fixed steps, step for exact frame timing, and await while
 * background work finishes. The audio steps run ffmpeg and ffprobe as external processes.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melvotra.ui.Ui.await;
import static com.melvotra.ui.Ui.idle;
import static com.melvotra.ui.Ui.run;
import static com.melvotra.ui.Ui.touch;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.camera.core.ZoomState;
import util.DbHelper;
import host.Host;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import model.ClipSettings;
import model.ImageItem;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The portrait camera screen (VCamActivity): each job as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class VCamJobsTest {
    private Application app;
    private DbHelper db;
    private int rowId;
    /**
     * Kept so a test can drive the lifecycle later, with pause, stop, destroy and resume.
     */
    private ActivityController<VCamActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        ClipSettings clip = new ClipSettings();
        clip.name = "vcam";
        // openProjectShowsShotsAndFps reads this fps of 6 back from the activity and the settings
        // bar.
        clip.fps = 6;
        // Every shot seeded or captured in a test attaches to this row id.
        rowId = db.insertMovie(clip);
    }

    /** Opens the project's screen the way StartActivity does, with the camera granted or not. */
    private VCamActivity open(boolean camera) {
        // Both camera and audio are granted. Without them the activity asks for permission, which
        // leavingWithoutCameraAndFailedCapture relies on.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(VCamActivity.class, new Intent(app, VCamActivity.class).putExtra("rowId", rowId));
        VCamActivity cam = controller.setup().get();
        // Lets 300 ms pass so work the activity posts while starting has run before the test
        // inspects it.
        idle(300);
        return cam;
    }

    /** Runs the main looper's tasks one by one (the clock moves to each task's time) until done. */
    private static void step(BooleanSupplier done) {
        // runOneTask moves the clock to each task's time, so uptimeMillis differences equal the
        // scheduled delays. The loop stops after 5000 tasks, and the assertion then fails.
        for (int i = 0; i < 5000 && !done.getAsBoolean(); i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue("never happened", done.getAsBoolean());
    }

    /** A finger tap on one of the app's DhImageViews (they click on touch). */
    private static void tap(View view) {
        // Unlike Ui.tap, this lets 300 ms pass instead of only running due tasks, and it does not
        // check the view for null.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        idle(300);
    }

    private ArrayList<ImageItem> rows() {
        return db.getItems("" + rowId);
    }

    private void seed(int n) throws Exception {
        Ui.seed(db, rowId, n, "seed");
    }

    /** A one-second AAC clip made with ffmpeg. */
    private File clip(String name) throws Exception {
        File file = new File(app.getExternalFilesDir(null), name);
        // Writes a 330 Hz sine tone lasting one second as AAC. -y overwrites an earlier file and
        // -v error keeps the output quiet.
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=330:duration=1", "-c:a", "aac", file.getPath());
        return file;
    }

    /** Taps the shot at this strip position (the adapter's own item listener). */
    private static void tapShot(VCamActivity cam, int position) {
        // performClick goes to the adapter's listener without a touch. Position 0 is padding, so
        // with shots A, B and C the strip is [pad, A, B, C, pad], and tapShot(cam, 2) selects B.
        cam.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle(300);
    }

    /** The ids of the project's shots in stored order. */
    private String order() {
        StringBuilder sb = new StringBuilder();
        for (ImageItem item : rows()) sb.append(item.id).append(' ');
        return sb.toString().trim();
    }

    /** The ids of the shots in the strip, padding left out. */
    private static String strip(VCamActivity cam) {
        StringBuilder sb = new StringBuilder();
        // Null entries are the padding items at both ends of the strip.
        for (ImageItem item : cam.items) if (item != null) sb.append(item.id).append(' ');
        return sb.toString().trim();
    }

    /** Takes a photo with the shutter and waits for its row. */
    private void shoot(VCamActivity cam, int expectedRows) throws InterruptedException {
        tap(cam.binding.takeImg);
        // Waits for the new row and the strip, which holds the rows plus two padding items.
        await(() -> rows().size() == expectedRows && cam.items.size() == expectedRows + 2);
    }

    @Test
    public void openProjectShowsShotsAndFps() throws Exception {
        seed(3);
        ArrayList<ImageItem> stored = rows();
        VCamActivity cam = open(true);
        // Three shots plus two padding items make 5.
        assertEquals(5, cam.itemAdapter.getItemCount());
        assertEquals(stored.get(0).id + " " + stored.get(1).id + " " + stored.get(2).id, strip(cam));
        assertEquals(6, cam.fps);
        assertTrue(cam.binding.recordImg.isEnabled());
        assertFalse(cam.binding.camLive.isChecked());
        tap(cam.binding.settingImg); // settings show the project's fps on the bar: 6 → stop 1
        assertEquals(View.VISIBLE, cam.binding.settingLayout.getVisibility());
        assertEquals(1f, cam.binding.fpsSetSeekbar.getLeftSeekBar().getProgress(), 0f);
    }

    @Test
    public void emptyProjectStartsLiveAndCaptures() throws Exception {
        VCamActivity cam = open(true);
        // With no shots the screen starts live and recording is disabled.
        assertTrue(cam.binding.camLive.isChecked());
        assertFalse(cam.binding.recordImg.isEnabled());
        assertEquals(2, cam.itemAdapter.getItemCount());
        assertEquals(0xFF606060, ((ColorDrawable) cam.previewView.getBackground()).getColor()); // preview bound

        shoot(cam, 1);
        ImageItem shot = rows().get(0);
        assertTrue(new File(shot.imagePath).isFile());
        // The full photo lands in the external files directory and its thumbnail under thab. The
        // first capture's thumbnail becomes the project cover.
        assertEquals(cam.getExternalFilesDir(null), new File(shot.imagePath).getParentFile());
        assertEquals(new File(cam.getExternalFilesDir(null), "thab"), new File(shot.img).getParentFile());
        assertTrue(new File(shot.img).isFile());
        assertEquals(shot.img, db.getMovie(rowId).image);
        assertEquals(3, cam.itemAdapter.getItemCount());

        // A volume-up key press also takes a photo. The new row gets sn 2.
        cam.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        await(() -> rows().size() == 2 && cam.items.size() == 4);
        assertEquals(2, rows().get(1).sn);
        assertEquals(shot.img, db.getMovie(rowId).image); // the cover stays the first shot
    }

    @Test
    public void settingsIntervalZoomLiveSwitchAndOnionSkins() throws Exception {
        seed(3);
        VCamActivity cam = open(true);
        // settings: fps stop 2 = 12 (saved), timer stop 1 = 3 s, onion count 3
        tap(cam.binding.settingImg);
        // ch3 opens the speed panel. Seek bar stop 2 gives 12 fps, fff2Layout sets the onion count
        // to 3, and timer stop 1 is 3 seconds.
        cam.binding.ch3.performClick();
        assertEquals("播放速度", cam.binding.setMainView.getText().toString());
        assertEquals(View.VISIBLE, cam.binding.set3Layout.getVisibility());
        cam.binding.fpsSetSeekbar.setProgress(2);
        cam.binding.ch4.performClick();
        cam.binding.fff2Layout.performClick();
        assertEquals(3, cam.frameCount);
        assertEquals(View.GONE, cam.binding.fff2View.getVisibility());
        cam.binding.ch2.performClick();
        cam.binding.timeSetSeekbar.setProgress(1);
        // Closing the settings applies the values and saves fps to the movie row.
        tap(cam.binding.setcloseImg);
        assertEquals(12, cam.fps);
        assertEquals(12, db.getMovie(rowId).fps);
        assertEquals(3, cam.timerSeconds);
        // interval shooting: countdown 3, 2, 1, then a shot; the shutter cancels it
        idle(500);
        // 500 ms in, the countdown is showing 3. The await that follows ends when the timer's shot
        // adds a fourth row.
        assertEquals(View.VISIBLE, cam.binding.takeTimeoutLayout.getVisibility());
        assertEquals("3", cam.binding.takeTimeoutView.getText().toString());
        await(() -> rows().size() == 4);
        // The shutter cancels interval shooting by resetting timerSeconds to 0. Then 1.5 s of real
        // and looper time pass to show no further shot is taken.
        tap(cam.binding.takeImg);
        assertEquals(0, cam.timerSeconds);
        assertEquals(View.VISIBLE, cam.binding.takeImg.getVisibility());
        Thread.sleep(1500);
        idle(1500);
        assertEquals(4, rows().size());

        // zoom in and out by 0.1 within the camera's range
        cam.binding.zoomMaxLayout.performClick();
        // Each zoom button moves the ratio by 0.1: 1.0 to 1.1 and back to 1.0.
        assertEquals(1.1f, ((ZoomState) cam.zoomState.getValue()).getZoomRatio(), 0.001f);
        cam.binding.zoomMinLayout.performClick();
        assertEquals(1.0f, ((ZoomState) cam.zoomState.getValue()).getZoomRatio(), 0.001f);

        // live / review switch
        if (cam.binding.camLive.isChecked()) cam.binding.camLive.performClick();
        idle(300);
        // In review the centre is the last shot at size − 2, and live moves it to the trailing
        // padding at size − 1. For example, 4 shots make 6 items, giving 4 in review and 5 live.
        // Recording is enabled only in review.
        assertEquals(cam.items.size() - 2, cam.centerIndex);
        assertTrue(cam.binding.recordImg.isEnabled());
        cam.binding.camLive.performClick();
        idle(300);
        assertEquals(cam.items.size() - 1, cam.centerIndex);
        assertFalse(cam.binding.recordImg.isEnabled());

        // onion skins: the 3 newest shots at alpha 0.2 over the live preview
        tap(cam.binding.frImg);
        assertEquals(View.GONE, cam.binding.nofrImg.getVisibility());
        // With onion count 3 the three newest shots are overlaid at alpha 0.2, and the fourth view
        // stays hidden.
        for (ImageView view : new ImageView[] {cam.binding.imageView, cam.binding.imageView2, cam.binding.imageView3}) {
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(0.2f, view.getAlpha(), 0f);
        }
        assertEquals(View.GONE, cam.binding.imageView4.getVisibility());
        tap(cam.binding.frImg);
        assertEquals(View.VISIBLE, cam.binding.nofrImg.getVisibility());
        assertEquals(View.GONE, cam.binding.imageView.getVisibility());
    }

    @Test
    public void playbackAtFpsWithClipsPauseAndLoop() throws Exception {
        seed(3);
        ImageItem second = rows().get(1);
        // The second shot gets a real clip, and the third gets a file of text bytes that cannot be
        // played.
        second.recPath = clip("second.m4a").getPath();
        db.update(second);
        ImageItem third = rows().get(2); // a clip that cannot be read is skipped
        third.recPath = new File(app.getExternalFilesDir(null), "third.m4a").getPath();
        Files.writeString(new File(third.recPath).toPath(), "not audio");
        db.update(third);
        VCamActivity cam = open(true);
        touch(cam.binding.playImg); // a frame every 1000/fps ms (the first after 1000/(fps-1))
        assertTrue(cam.isPlaying);
        // The queue has four entries. Entry 2, the second shot, has a player, and entry 3 has none
        // because its file could not be read.
        assertEquals(4, cam.playerQueue.size());
        assertNotNull(cam.playerQueue.get(2).player);
        assertNull(cam.playerQueue.get(3).player);
        MediaPlayer firstRun = cam.playerQueue.get(2).player;
        step(() -> cam.playIndex == 1);
        long start = SystemClock.uptimeMillis();
        // The live switch is disabled during playback.
        assertFalse(cam.binding.camLive.isEnabled());
        step(() -> cam.playIndex == 2);
        // At fps 6 the delays are 1000/(6 − 1) = 200 ms and 1000/6 ≈ 166 ms. Each is checked
        // within 20 ms on the looper clock that step advances.
        assertEquals(200, SystemClock.uptimeMillis() - start, 20);
        assertTrue(cam.playerQueue.get(2).player.isPlaying()); // the shot's clip plays with it
        start = SystemClock.uptimeMillis();
        step(() -> cam.playIndex == 3);
        assertEquals(166, SystemClock.uptimeMillis() - start, 20);
        touch(cam.binding.playImg); // pause
        assertTrue(cam.isPaused);
        // While paused, a second of looper time leaves the index at 3, and the shot's clip stops.
        idle(1000);
        assertEquals(3, cam.playIndex);
        assertFalse(cam.playerQueue.get(2).player.isPlaying());
        cam.binding.rePlay.performClick(); // loop on
        touch(cam.binding.playImg); // resume
        assertFalse(cam.isPaused);
        step(() -> cam.playIndex == 1); // round again from the first shot instead of stopping
        assertTrue(cam.isPlaying);
        assertEquals(State.END, shadowOf(firstRun).getState()); // the last pass's players are released
        cam.binding.rePlay.performClick(); // loop off: the end goes back to live
        // With looping off, reaching the end stops playback and puts the screen back in live mode,
        // with the switch enabled.
        step(() -> !cam.isPlaying);
        assertTrue(cam.binding.camLive.isChecked());
        assertTrue(cam.binding.camLive.isEnabled());
        MediaPlayer ended = cam.playerQueue.get(2).player;
        touch(cam.binding.playImg); // playing again releases the players of the last run
        assertEquals(State.END, shadowOf(ended).getState());
    }

    @Test
    public void stripSelectMoveCopyDelete() throws Exception {
        seed(4);
        ArrayList<ImageItem> stored = rows();
        // Seeded as A, B, C and D at strip positions 1 to 4.
        String a = "" + stored.get(0).id, b = "" + stored.get(1).id, c = "" + stored.get(2).id, d = "" + stored.get(3).id;
        VCamActivity cam = open(true);
        tapShot(cam, 2); // select B: shot panel opens
        assertEquals(2, cam.centerIndex);
        assertEquals(View.VISIBLE, cam.binding.capImgLayout.getVisibility());
        tap(cam.binding.setFrsImg); // move earlier
        assertEquals(String.join(" ", b, a, c, d), order());
        // The strip always mirrors the stored order.
        assertEquals(order(), strip(cam));
        tap(cam.binding.setNextImg); // move later again
        assertEquals(String.join(" ", a, b, c, d), order());

        tapShot(cam, 2);
        tap(cam.binding.setDxImg); // multi-select from B
        tapShot(cam, 3); // B..C
        assertTrue(cam.items.get(2).selected && cam.items.get(3).selected);
        // The selected block B, C moves one place later, past D.
        tap(cam.binding.setNextImg); // block B,C later: A D B C
        // Awaited because the reorder finishes asynchronously.
        await(() -> order().equals(String.join(" ", a, d, b, c)));
        tap(cam.binding.setCopyImg); // copy B,C: copies follow the block in order
        await(() -> rows().size() == 6);
        ArrayList<ImageItem> now = rows();
        assertEquals(String.join(" ", a, d, b, c), now.get(0).id + " " + now.get(1).id + " " + now.get(2).id + " " + now.get(3).id);
        // The copies get their own thumbnail files of the same size and are stored after the
        // block, giving A D B C B′ C′.
        assertTrue(new File(now.get(4).img).isFile() && !now.get(4).img.equals(now.get(2).img));
        assertEquals(new File(now.get(2).imagePath).length(), new File(now.get(4).imagePath).length());
        assertEquals(new File(now.get(3).img).length(), new File(now.get(5).img).length());
        assertEquals(order(), strip(cam));

        tap(cam.binding.setDelImg); // delete the selection (B, C): the files stay
        await(() -> rows().size() == 4);
        // Removing B and C leaves A D B′ C′.
        assertEquals(String.join(" ", a, d) + " " + now.get(4).id + " " + now.get(5).id, order());
        assertTrue(new File(now.get(2).img).isFile());
        assertFalse(cam.isSelectionMode);

        // Position 4 is C′, the last shot, so its copy is appended at the end.
        tapShot(cam, 4); // copying the last shot puts the copy last
        tap(cam.binding.setCopyImg);
        assertEquals(5, rows().size());
        assertEquals(order(), strip(cam));
        // Switches back to live so new captures append after every shot.
        cam.binding.camLive.performClick(); // live: a new shot comes after all of them
        idle(300);
        shoot(cam, 6);
        shoot(cam, 7);
        assertEquals(order(), strip(cam));
    }

    @Test
    public void stripMoveWithNothingSelectedDoesNothing() throws Exception {
        seed(3);
        VCamActivity cam = open(true);
        tapShot(cam, 2);
        // Tapping B and C twice each leaves nothing selected, so the two moves below must change
        // neither the strip nor the stored order.
        tap(cam.binding.setDxImg); // multi-select B, then B..C, then neither
        tapShot(cam, 3);
        tapShot(cam, 2);
        tapShot(cam, 3);
        // A snapshot of the items. equals compares the two lists element by element.
        ArrayList<ImageItem> shown = new ArrayList<>(cam.items);
        String stored = order();
        tap(cam.binding.setFrsImg); // move earlier
        tap(cam.binding.setNextImg); // move later
        assertEquals(shown, cam.items);
        assertEquals(stored, order());
    }

    @Test
    public void shotAudioRecordTrimConfirmDelete() throws Exception {
        seed(2);
        VCamActivity cam = open(true);
        tapShot(cam, 1);
        tap(cam.binding.setRecImg); // audio panel for shot 1
        assertEquals(View.VISIBLE, cam.binding.recLayout.getVisibility());
        tap(cam.binding.srecImg); // record: 3-2-1 first
        assertEquals(View.VISIBLE, cam.binding.timeoutLayout.getVisibility());
        assertEquals("3", cam.binding.timeoutView.getText().toString());
        // 3000 ms covers the 3-2-1 countdown, after which recording is running.
        idle(3000);
        assertEquals("停止", cam.binding.recView.getText().toString());
        assertNotNull(cam.mediaRecorder);
        assertFalse(cam.binding.splayImg.isEnabled()); // play and delete greyed while recording
        assertFalse(cam.binding.deleteImg.isEnabled());
        idle(2000);
        tap(cam.binding.srecImg); // stop
        assertEquals("录音", cam.binding.recView.getText().toString());
        File recorded = cam.currentFile;
        assertTrue(recorded.length() > 0);
        await(() -> cam.binding.seekbar1.getVisibility() == View.VISIBLE); // waveform loaded
        assertEquals(View.VISIBLE, cam.binding.waveView1.getVisibility());
        // clipDuration is in milliseconds. Two seconds of recording must give more than 1500.
        int duration = (int) cam.clipDuration;
        assertTrue("" + duration, duration > 1500);
        tap(cam.binding.doneImg); // confirm as recorded
        assertEquals(recorded.getPath(), rows().get(0).recPath);
        assertEquals(View.GONE, cam.binding.recLayout.getVisibility());

        tapShot(cam, 1);
        tap(cam.binding.setRecImg);
        await(() -> cam.binding.seekbar1.getVisibility() == View.VISIBLE);
        // Keeping 500 to 1500 ms leaves 1.0 s, which ffprobe checks below within 0.1 s.
        cam.binding.seekbar1.setProgress(500, 1500); // keep 0.5 s .. 1.5 s
        assertTrue(cam.needsTrim);
        tap(cam.binding.splayImg); // play within the range
        assertTrue(cam.mediaPlayer.isPlaying());
        assertTrue(cam.mediaPlayer.getCurrentPosition() >= 500);
        // Real sleeps plus looper time, up to 3 s, let playback reach the range end and stop
        // there.
        for (int i = 0; i < 30 && cam.mediaPlayer.isPlaying(); i++) {
            Thread.sleep(100);
            idle(100);
        }
        assertFalse(cam.mediaPlayer.isPlaying());
        assertTrue(cam.mediaPlayer.getCurrentPosition() >= 1500);
        tap(cam.binding.doneImg); // confirm: trimmed with ffmpeg
        // A trimmed clip is saved under a new path, so the row's recPath changing shows the trim
        // finished.
        await(() -> !rows().get(0).recPath.equals(recorded.getPath()) && cam.binding.recLayout.getVisibility() == View.GONE);
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", rows().get(0).recPath));
        assertEquals(1.0, seconds, 0.1);

        tapShot(cam, 1);
        tap(cam.binding.setRecImg);
        tap(cam.binding.deleteImg); // delete the clip: row cleared, file kept
        assertEquals("", rows().get(0).recPath);
        assertFalse(cam.binding.splayImg.isEnabled());
        assertTrue(recorded.isFile());
    }

    @Test
    public void musicButtonOpensMusicPopup() throws Exception {
        seed(1);
        VCamActivity cam = open(true);
        tapShot(cam, 1);
        assertTrue(Ui.onScreen(cam.binding.setMusicImg)); // a phone-sized display shows the whole shot panel
        tap(cam.binding.setMusicImg);
        idle(1000);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The popup's content holds the online list, and its close view fits on screen.
        assertNotNull(popup.getContentView().findViewById(R.id.online_listview));
        assertTrue(Ui.onScreen(popup.getContentView().findViewById(R.id.close_view)));
    }

    @Test
    public void leavingWithoutCameraAndFailedCapture() throws Exception {
        seed(1);
        // Opens without granting permissions, so no camera provider is created and permission is
        // requested.
        VCamActivity cam = open(false);
        assertNull(cam.cameraProvider);
        assertNotNull(shadowOf(cam).getLastRequestedPermission());
        // Request code 1 with result −1 is a refusal. The screen shows a toast and records "1"
        // under USER_CAM_PERMISSION.
        cam.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1}); // refused
        assertEquals("授权失败！", ShadowToast.getTextOfLatestToast());
        assertEquals("1", util.PrefsUtil.getString(app, "USER_CAM_PERMISSION", "0"));
        // Zoom, shutter and volume key must all run without a camera, and the activity must then
        // pass through destroy.
        cam.binding.zoomMaxLayout.performClick(); // zoom and shutter without a camera
        cam.binding.zoomMinLayout.performClick();
        tap(cam.binding.takeImg);
        cam.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        controller.pause().stop().destroy();
        assertTrue(cam.isDestroyed());

        // the camera goes away after binding: the capture fails, the shutter works again
        SensorManager sensors = (SensorManager) app.getSystemService(android.content.Context.SENSOR_SERVICE);
        // Adds an accelerometer so the orientation listener counted below has a sensor to register
        // with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Resets the stored refusal so the second screen asks for permission again.
        util.PrefsUtil.putString(app, "USER_CAM_PERMISSION", "0");
        VCamActivity second = open(false);
        assertTrue(Host.answerPrompt(second)); // granted: the camera starts
        idle(100);
        assertNotNull(second.cameraProvider);
        // Unbinding every use case makes the next capture fail. isCapturing returns to false, a
        // toast is shown and no row is added.
        second.cameraProvider.unbindAll();
        tap(second.binding.takeImg);
        assertFalse(second.isCapturing);
        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows().size());
        // leaving turns the orientation listener off; the camera's restart on return turns it on
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop();
        assertEquals(0, shadowOf(sensors).getListeners().size());
        controller.start().resume();
        idle(300);
        assertEquals(1, shadowOf(sensors).getListeners().size());
    }
}
