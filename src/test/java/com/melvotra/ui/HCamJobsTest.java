/*
 * Drives HCamActivity under Robolectric with the choreographer paused, so frames and delayed
 * messages advance only when the test calls frames, await or tap. setUp stores one project at 6
 * fps; each test seeds shots into it, opens the screen through open, then taps controls and checks
 * both the views and the DbHelper rows. order reads the stored sequence and strip reads the
 * screen's recordList, and many checks compare the two to show the list and the database stay in
 * step. Background work such as compression, timers, ffmpeg and waveform loading is awaited while
 * frames keep advancing.
 */
package com.melvotra.ui;

import static com.melvotra.ui.Ui.frames;
import static com.melvotra.ui.Ui.run;
import static com.melvotra.ui.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import util.DbHelper;
import host.Host;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** The landscape camera screen (HCamActivity, declared landscape): each job as a user runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w780dp-h360dp-land")
public class HCamJobsTest {
    private Application app;
    private DbHelper db;
    private int rowId;
    /**
     * The lifecycle controller of the screen opened most recently; each call to open replaces it.
     */
    private ActivityController<HCamActivity> controller;

    @Before
    public void setUp() throws Exception {
        Host.install();
        ShadowChoreographer.setPaused(true); // frames come with the clock, not ahead of it
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        ClipSettings clip = new ClipSettings();
        clip.name = "hcam";
        clip.ish = 1;
        clip.fps = 6;
        // rowId is the project key handed to the screen as the rowId extra.
        rowId = db.insertMovie(clip);
    }

    /** Opens the project's screen the way StartActivity does, with the camera granted or not. */
    private HCamActivity open(boolean camera) {
        // Without the grant the screen has to ask for the permission itself, which the leaving
        // test relies on.
        if (camera) shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(HCamActivity.class, new Intent(app, HCamActivity.class).putExtra("rowId", rowId));
        HCamActivity cam = controller.setup().get();
        // 300 ms of frames lets the screen bind the camera and fill the strip before any check.
        frames(300);
        return cam;
    }

    /** Idles the main looper in frame steps while background threads (compressor, Timer, ffmpeg, waveform) work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each round advances 50 ms of frames, so posted work keeps running while done is polled.
        Ui.await(200, () -> frames(50), done);
    }

    /** A finger tap on one of the app's DhImageViews (they click on touch). */
    private static void tap(View view) {
        // touch sends real finger events, which these views act on; the frames that follow let the
        // result settle.
        touch(view);
        frames(300);
    }

    private ArrayList<ImageItem> rows() {
        return db.getItems("" + rowId);
    }

    private void seed(int n) throws Exception {
        Ui.seed(db, rowId, n, "h");
    }

    /** Taps the shot at this strip position (the adapter's own item listener). */
    private static void tapShot(HCamActivity cam, int position) {
        // Goes through the view holder so the adapter's own listener runs; the position must be
        // laid out, or no holder is found.
        cam.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        frames(300);
    }

    /** The ids of the project's shots in stored order. */
    private String order() {
        StringBuilder sb = new StringBuilder();
        for (ImageItem item : rows()) sb.append(item.id).append(' ');
        return sb.toString().trim();
    }

    /** The ids of the shots in the strip, padding left out. */
    private static String strip(HCamActivity cam) {
        StringBuilder sb = new StringBuilder();
        // recordList has a null padding entry at each end: with 3 shots it holds 5 entries, 0 and
        // 4 empty.
        for (ImageItem item : cam.recordList) if (item != null) sb.append(item.id).append(' ');
        return sb.toString().trim();
    }

    @Test
    public void openProjectShowsShotsAndFps() throws Exception {
        seed(3);
        ArrayList<ImageItem> stored = rows();
        HCamActivity cam = open(true);
        // 3 shots plus the two padding entries give 5 items.
        assertEquals(5, cam.recordAdapter.getItemCount());
        assertNull(cam.recordList.get(0));
        assertNull(cam.recordList.get(4));
        assertEquals(stored.get(0).id + " " + stored.get(1).id + " " + stored.get(2).id, strip(cam));
        assertEquals(6, cam.frameRate);
        assertTrue(cam.binding.recordImg.isEnabled());
        assertFalse(cam.binding.camLive.isChecked());
        tap(cam.binding.settingImg); // settings show the project's fps on the bar: 6 → stop 1
        assertEquals(View.VISIBLE, cam.binding.settingLayout.getVisibility());
        assertEquals("相机设置", cam.binding.setMainView.getText().toString());
        // Progress is the stop index on the bar, not the fps value.
        assertEquals(1f, cam.binding.fpsSetSeekbar.getLeftSeekBar().getProgress(), 0f);
    }

    @Test
    public void emptyProjectStartsLiveAndCaptures() throws Exception {
        HCamActivity cam = open(true);
        // With no shots the screen opens live with recording disabled, and the strip holds only
        // the two padding entries.
        assertTrue(cam.binding.camLive.isChecked());
        assertFalse(cam.binding.recordImg.isEnabled());
        assertEquals(2, cam.recordAdapter.getItemCount());
        assertEquals(0xFF606060, ((ColorDrawable) cam.previewView.getBackground()).getColor()); // preview bound

        tap(cam.binding.takeImg);
        // Waits for the row and the list together: a third list entry appears once the shot sits
        // between the paddings.
        await(() -> rows().size() == 1 && cam.recordList.size() == 3);
        ImageItem shot = rows().get(0);
        // The full image is a digits-only .jpg in the external files dir; img is a second file in
        // its thab subfolder.
        assertTrue(new File(shot.imagePath).isFile() && new File(shot.imagePath).getName().matches("\\d+\\.jpg"));
        assertEquals(cam.getExternalFilesDir(null), new File(shot.imagePath).getParentFile());
        assertEquals(new File(cam.getExternalFilesDir(null), "thab"), new File(shot.img).getParentFile());
        assertTrue(new File(shot.img).isFile());
        // The project row's image comes from the first shot's img.
        assertEquals(shot.img, db.getMovie(rowId).image);
        assertEquals(1, shot.sn);
        assertTrue(cam.binding.takeImg.isEnabled());
        assertEquals(3, cam.recordAdapter.getItemCount());

        frames(600); // msgs 1 and 12: still live
        // Volume down takes a shot like the button; true means the screen consumed the key.
        assertTrue(cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        await(() -> rows().size() == 2 && cam.recordList.size() == 4);
        assertEquals(2, rows().get(1).sn);
        assertEquals(shot.img, db.getMovie(rowId).image); // the cover stays the first shot
    }

    @Test
    public void settingsIntervalZoomLiveSwitchAndOnionSkins() throws Exception {
        seed(3);
        HCamActivity cam = open(true);
        // settings: fps stop 2 = 12 (saved), timer stop 1 = 3 s, onion count 3
        tap(cam.binding.settingImg);
        // ch3 opens the speed page; seekbar stop 2 gives 12 fps, as checked after closing.
        cam.binding.ch3.performClick();
        assertEquals("播放速度", cam.binding.setMainView.getText().toString());
        assertEquals(View.VISIBLE, cam.binding.set3Layout.getVisibility());
        cam.binding.fpsSetSeekbar.setProgress(2);
        cam.binding.ch4.performClick();
        cam.binding.fff2Layout.performClick();
        assertEquals(3, cam.thumbnailLimit);
        assertEquals(View.GONE, cam.binding.fff2View.getVisibility());
        cam.binding.ch2.performClick();
        cam.binding.timeSetSeekbar.setProgress(1);
        // Closing the panel applies the settings: fps goes to the screen and the project row, and
        // the 3 s interval starts at once.
        tap(cam.binding.setcloseImg);
        assertEquals(12, cam.frameRate);
        assertEquals(12, db.getMovie(rowId).fps);
        assertEquals(3, cam.timerSeconds);
        // interval shooting: countdown 3, 2, 1, then a shot; a tap on the countdown cancels it
        assertEquals(View.VISIBLE, cam.binding.takeTimeoutLayout.getVisibility());
        assertEquals("3", cam.binding.takeTimeoutView.getText().toString());
        assertEquals(View.GONE, cam.binding.takeImg.getVisibility());
        // The first countdown ends in a fourth shot.
        await(() -> rows().size() == 4);
        // Tapping the countdown cancels the interval.
        cam.binding.takeTimeoutLayout.performClick();
        frames(300);
        assertEquals(0, cam.timerSeconds);
        assertEquals(View.GONE, cam.binding.takeTimeoutLayout.getVisibility());
        assertEquals(View.VISIBLE, cam.binding.takeImg.getVisibility());
        // A wait with no new row shows the timer is cancelled, not only hidden.
        Thread.sleep(1500);
        frames(300);
        assertEquals(4, rows().size());

        // zoom in and out by 0.1 within the camera's range
        cam.binding.zoomMaxLayout.performClick();
        // Each zoom button moves the ratio by 0.1, here from 1.0 to 1.1 and back.
        assertEquals(1.1f, cam.camera.zoom.getZoomRatio(), 0.001f);
        cam.binding.zoomMinLayout.performClick();
        assertEquals(1.0f, cam.camera.zoom.getZoomRatio(), 0.001f);

        // live / review switch
        if (cam.binding.camLive.isChecked()) cam.binding.camLive.performClick();
        frames(300);
        assertEquals(cam.recordList.size() - 2, cam.selectedIndex);
        assertTrue(cam.binding.recordImg.isEnabled());
        cam.binding.camLive.performClick();
        frames(300);
        assertEquals(cam.recordList.size() - 1, cam.selectedIndex);
        assertFalse(cam.binding.recordImg.isEnabled());

        // onion skins: the 3 newest shots at alpha 0.2 over the live preview
        tap(cam.binding.frImg);
        assertEquals(View.GONE, cam.binding.nofrImg.getVisibility());
        for (ImageView view : new ImageView[] {cam.binding.imageView, cam.binding.imageView2, cam.binding.imageView3}) {
            assertEquals(View.VISIBLE, view.getVisibility());
            assertEquals(0.2f, view.getAlpha(), 0f);
        }
        assertEquals(View.GONE, cam.binding.imageView4.getVisibility());
        tap(cam.binding.frImg);
        assertEquals(View.VISIBLE, cam.binding.nofrImg.getVisibility());
        assertEquals(View.GONE, cam.binding.imageView.getVisibility());

        // full screen: a tap on the preview hides the tools, a second one brings them back
        cam.binding.camLayout.performClick();
        assertEquals(View.GONE, cam.binding.tooleLayout.getVisibility());
        cam.binding.camLayout.performClick();
        assertEquals(View.VISIBLE, cam.binding.tooleLayout.getVisibility());
    }

    @Test
    public void playbackAtFpsWithClipsPauseAndLoop() throws Exception {
        seed(3);
        ImageItem second = rows().get(1);
        // A real AAC clip made with ffmpeg, so ffmpeg must be runnable on the host.
        second.recPath = new File(app.getExternalFilesDir(null), "second.m4a").getPath();
        run("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "sine=frequency=330:duration=1", "-c:a", "aac", second.recPath);
        db.update(second);
        ImageItem third = rows().get(2); // a clip that cannot be read is skipped
        third.recPath = new File(app.getExternalFilesDir(null), "third.m4a").getPath();
        Files.writeString(new File(third.recPath).toPath(), "not audio");
        db.update(third);
        HCamActivity cam = open(true);
        touch(cam.binding.playImg); // frames every 1000/fps ms (the first 1000/(fps-1)): 0, 200, 366, end 532 (+ frame waits)
        frames(20);
        assertTrue(cam.isPlaying);
        assertFalse(cam.binding.camLive.isEnabled());
        // Entry 2 belongs to the second shot and has a player; entry 3, the unreadable clip, has
        // none.
        assertEquals(4, cam.playerList.size());
        model.PlayItem clip = (model.PlayItem) cam.playerList.get(2);
        assertNotNull(clip.player);
        assertNull(((model.PlayItem) cam.playerList.get(3)).player);
        frames(250);
        // About 270 ms into play, between the 200 and 366 ms steps, index 2 is showing.
        assertEquals(2, cam.playIndex);
        assertTrue(clip.player.isPlaying()); // the shot's clip plays with it
        touch(cam.binding.playImg); // pause
        assertTrue(cam.isPaused);
        // A full second of frames while paused leaves both the index and the clip where they
        // stopped.
        frames(1000);
        assertEquals(2, cam.playIndex);
        assertFalse(clip.player.isPlaying());
        cam.binding.rePlay.performClick(); // loop on
        touch(cam.binding.playImg); // resume
        assertFalse(cam.isPaused);
        frames(400);
        assertTrue(cam.isPlaying); // looped round instead of stopping
        assertTrue(cam.playIndex <= 2);
        assertEquals(State.END, shadowOf(clip.player).getState()); // the last pass's players are released
        cam.binding.rePlay.performClick(); // loop off: the end goes back to live
        // With loop off, the next pass's end stops playback and returns to live with the switch
        // enabled again.
        frames(1000);
        assertFalse(cam.isPlaying);
        assertTrue(cam.binding.camLive.isChecked());
        assertTrue(cam.binding.camLive.isEnabled());
    }

    @Test
    public void stripSelectMoveCopyDelete() throws Exception {
        seed(4);
        ArrayList<ImageItem> stored = rows();
        // a to d are the stored ids in their starting order, used to spell the expected orders.
        String a = "" + stored.get(0).id, b = "" + stored.get(1).id, c = "" + stored.get(2).id, d = "" + stored.get(3).id;
        HCamActivity cam = open(true);
        tapShot(cam, 2); // select B: shot panel opens
        assertEquals(2, cam.selectedIndex);
        assertEquals(View.VISIBLE, cam.binding.capImgLayout.getVisibility());
        tap(cam.binding.setFrsImg); // move earlier
        assertEquals(String.join(" ", b, a, c, d), order());
        // The strip follows the stored order after every move.
        assertEquals(order(), strip(cam));
        tap(cam.binding.setNextImg); // move later again
        assertEquals(String.join(" ", a, b, c, d), order());

        tap(cam.binding.setDxImg); // multi-select from B (still the selected shot)
        tapShot(cam, 3); // B..C
        assertTrue(cam.recordList.get(2).selected && cam.recordList.get(3).selected);
        tap(cam.binding.setNextImg); // block B,C later: A D B C
        await(() -> order().equals(String.join(" ", a, d, b, c)));
        tap(cam.binding.setFrsImg); // and earlier again: A B C D
        await(() -> order().equals(String.join(" ", a, b, c, d)));
        tap(cam.binding.setCopyImg); // copy B,C: copies follow the block in order
        // Copies go right after the selected block, A B C B' C' D, and the strip must match the
        // rows.
        await(() -> rows().size() == 6 && order().equals(strip(cam)));
        ArrayList<ImageItem> now = rows();
        assertEquals(String.join(" ", a, b, c), now.get(0).id + " " + now.get(1).id + " " + now.get(2).id);
        // Each copy gets its own img file, while the image files keep equal lengths.
        assertTrue(new File(now.get(3).img).isFile() && !now.get(3).img.equals(now.get(1).img));
        assertEquals(new File(now.get(1).imagePath).length(), new File(now.get(3).imagePath).length());
        assertEquals(new File(now.get(2).imagePath).length(), new File(now.get(4).imagePath).length());

        tap(cam.binding.setDelImg); // delete the selection (B, C): the files stay
        await(() -> rows().size() == 4);
        // What remains is A, the two copies and D.
        String left = String.join(" ", a, "" + now.get(3).id, "" + now.get(4).id, d);
        assertEquals(left, order());
        assertTrue(new File(now.get(1).img).isFile());
        // Deleting a selection ends multi-select mode.
        assertFalse(cam.isSelectionMode);

        tapShot(cam, 1); // single copy of A goes right after it
        tap(cam.binding.setCopyImg);
        ArrayList<ImageItem> after = rows();
        assertEquals(5, after.size());
        assertEquals(a, "" + after.get(0).id);
        assertEquals(new File(after.get(0).imagePath).length(), new File(after.get(1).imagePath).length());
        // The single copy stays in step between strip and rows.
        assertEquals(order(), strip(cam));
        tapShot(cam, 2); // single delete of the copy
        tap(cam.binding.setDelImg);
        assertEquals(left, order());

        tapShot(cam, 4); // copying the last shot puts the copy last
        tap(cam.binding.setCopyImg);
        assertEquals(5, rows().size());
        assertEquals(order(), strip(cam));
        // Back to live, so the new shot is appended after all five.
        cam.binding.camLive.performClick(); // live: a new shot comes after all of them
        frames(300);
        tap(cam.binding.takeImg);
        await(() -> rows().size() == 6);
        assertEquals(order(), strip(cam));
    }

    @Test
    public void stripMoveWithNothingSelectedDoesNothing() throws Exception {
        seed(3);
        HCamActivity cam = open(true);
        tapShot(cam, 2);
        tap(cam.binding.setDxImg); // multi-select B, then B..C, then neither
        tapShot(cam, 3);
        tapShot(cam, 2);
        tapShot(cam, 3);
        ArrayList<ImageItem> shown = new ArrayList<>(cam.recordList);
        String stored = order();
        tap(cam.binding.setFrsImg); // move earlier
        tap(cam.binding.setNextImg); // move later
        // With an empty selection both moves leave the list and the rows unchanged.
        assertEquals(shown, cam.recordList);
        assertEquals(stored, order());
    }

    @Test
    public void shotAudioRecordTrimConfirmDelete() throws Exception {
        seed(2);
        HCamActivity cam = open(true);
        tapShot(cam, 1);
        tap(cam.binding.setRecImg); // audio panel for shot 1
        assertEquals(View.VISIBLE, cam.binding.recLayout.getVisibility());
        tap(cam.binding.srecImg); // record: 3-2-1 first
        assertEquals(View.VISIBLE, cam.binding.timeoutLayout.getVisibility());
        assertEquals("3", cam.binding.timeoutView.getText().toString());
        assertEquals("录音", cam.binding.recView.getText().toString());
        // 3 s of frames runs out the countdown, and the recorder starts.
        frames(3000);
        assertEquals("停止", cam.binding.recView.getText().toString());
        assertNotNull(cam.mediaRecorder);
        assertFalse(cam.binding.splayImg.isEnabled()); // play, confirm and delete greyed while recording
        assertFalse(cam.binding.deleteImg.isEnabled());
        // About 2 s of recording before it is stopped.
        frames(2000);
        tap(cam.binding.srecImg); // stop
        assertEquals("录音", cam.binding.recView.getText().toString());
        File recorded = cam.currentFile;
        assertTrue(recorded.length() > 0);
        await(() -> cam.binding.seekbar1.getVisibility() == View.VISIBLE); // waveform loaded
        int duration = (int) cam.clipDuration;
        // clipDuration is in ms, read once the waveform loads; over 1500 fits the roughly 2 s
        // recorded.
        assertTrue("" + duration, duration > 1500);
        tap(cam.binding.doneImg); // confirm as recorded
        assertEquals(recorded.getPath(), rows().get(0).recPath);
        assertEquals(View.GONE, cam.binding.recLayout.getVisibility());

        tapShot(cam, 1);
        tap(cam.binding.setMusicImg); // the music button opens the audio panel of a shot with a clip
        assertEquals(View.VISIBLE, cam.binding.recLayout.getVisibility());
        await(() -> cam.binding.seekbar1.getVisibility() == View.VISIBLE);
        cam.binding.seekbar1.setProgress(500, 1500); // keep 0.5 s .. 1.5 s
        assertTrue(cam.needsTrim);
        // Collects exceptions thrown on other threads while the range plays, so any such failure
        // is reported below instead of vanishing.
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        tap(cam.binding.splayImg); // play within the range
        MediaPlayer first = cam.mediaPlayer;
        tap(cam.binding.splayImg); // play again: the first player is released, its checks end
        assertEquals(State.END, shadowOf(first).getState());
        assertTrue(cam.mediaPlayer.isPlaying());
        assertTrue(cam.mediaPlayer.getCurrentPosition() >= 500);
        // Waits up to about 3 s for the player to stop at the end of the range.
        for (int i = 0; i < 30 && cam.mediaPlayer.isPlaying(); i++) {
            Thread.sleep(100);
            frames(100);
        }
        assertFalse(cam.mediaPlayer.isPlaying());
        // Playback stopped at or past 1500 ms, the range end.
        assertTrue(cam.mediaPlayer.getCurrentPosition() >= 1500);
        Thread.setDefaultUncaughtExceptionHandler(handler);
        assertEquals("[]", crashes.toString());
        tap(cam.binding.doneImg); // confirm: trimmed with ffmpeg
        await(() -> !rows().get(0).recPath.equals(recorded.getPath()));
        // ffprobe reads the new file's length: the 0.5 to 1.5 s range leaves about 1 s.
        double seconds = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", rows().get(0).recPath));
        assertEquals(1.0, seconds, 0.1);
        assertEquals(View.GONE, cam.binding.recLayout.getVisibility());

        File trimmed = new File(rows().get(0).recPath);
        tapShot(cam, 1);
        tap(cam.binding.setRecImg);
        tap(cam.binding.deleteImg); // delete the clip: row cleared, file kept
        assertEquals("", rows().get(0).recPath);
        assertFalse(cam.binding.splayImg.isEnabled());
        assertTrue(trimmed.isFile());
    }

    @Test
    public void leavingStopsTimerAndCameraEvenWithoutCamera() throws Exception {
        seed(1);
        HCamActivity cam = open(false);
        // Without the grant no camera provider is obtained.
        assertNull(cam.cameraProvider);
        assertNotNull(shadowOf(cam).getLastRequestedPermission());
        // -1 is PackageManager.PERMISSION_DENIED.
        cam.onRequestPermissionsResult(1, new String[] {Manifest.permission.CAMERA}, new int[] {-1}); // refused
        assertEquals("授权失败！", ShadowToast.getTextOfLatestToast());
        // The refusal is saved under USER_CAM_PERMISSION, which the next open reads before asking.
        assertEquals("1", util.PrefsUtil.getString(app, "USER_CAM_PERMISSION", "0"));
        cam.binding.zoomMaxLayout.performClick(); // zoom and volume keys without a camera
        cam.binding.zoomMinLayout.performClick();
        cam.binding.camLive.performClick();
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        // Leaves in lifecycle order, pause, stop, destroy.
        controller.pause().stop().destroy();
        assertTrue(cam.isDestroyed());
        HCamActivity again = open(false); // the refusal is remembered: no second prompt
        assertNull(shadowOf(again).getLastRequestedPermission());
        controller.pause().stop().destroy();

        // leaving with the camera on and an interval armed: Timer cancelled, camera unbound
        HCamActivity live = open(true);
        tap(live.binding.settingImg);
        live.binding.timeSetSeekbar.setProgress(1);
        tap(live.binding.setcloseImg);
        assertEquals(View.VISIBLE, live.binding.takeTimeoutLayout.getVisibility());
        // Stopping alone, without destroy, must cancel the armed interval and unbind the camera.
        controller.pause().stop();
        assertEquals(0, live.timerSeconds);
        assertEquals(View.GONE, live.binding.takeTimeoutLayout.getVisibility());
        assertEquals(0xFF000000, ((ColorDrawable) live.previewView.getBackground()).getColor());
        // Longer than the 3 s interval, so an unchanged row count proves the timer really stopped.
        Thread.sleep(4500);
        frames(300);
        assertEquals(1, rows().size());
        // Brought back to the foreground so the back button reaches a resumed screen.
        controller.start().resume();
        tap(live.binding.backImg); // back
        assertTrue(live.isFinishing());
    }
}
