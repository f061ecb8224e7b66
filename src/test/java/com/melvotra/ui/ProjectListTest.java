/*
 * Tests the project list screen, StartActivity: which projects it lists and in what order,
 * creating a project from the add popup, opening a row's camera, renaming, deleting a project with
 * its files, and exporting a video to the gallery. Projects and shots are written straight into
 * DbHelper by project and shot; shot renders real images and audio with ffmpeg, so the screen and
 * the export work on genuine media files. setUp resets the static MainActivity fields and the
 * login, share and export prefs. Tests that need a session call login, which goes through
 * MainActivity.login against the server.
 */
package com.melvotra.ui;

import static com.melvotra.ui.Ui.await;
import static com.melvotra.ui.Ui.idle;
import static com.melvotra.ui.Ui.latestPopupView;
import static com.melvotra.ui.Ui.run;
import static com.melvotra.ui.Ui.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import util.DbHelper;
import app.ui.binding.OverlayItemBinding;
import host.Gallery;
import host.Host;
import java.io.File;
import java.util.function.BooleanSupplier;
import model.ClipSettings;
import model.ImageItem;
import model.UserInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import util.PrefsUtil;

/** The project list (StartActivity): open, create, open a project, rename, delete, export. */
@RunWith(RobolectricTestRunner.class)
public class ProjectListTest {
    Application app;
    DbHelper db;

    @Before
    public void setUp() throws Exception {
        Host.install();
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        // Static MainActivity fields outlive a single test, so both are reset. With the three
        // prefs at "0" there is no session, no share button and no export right unless a test sets
        // them.
        MainActivity.sharedState = new UserInfo();
        MainActivity.sharedDialog = null;
        for (String key : new String[] {"isLogin", "isShare", "isExport"}) PrefsUtil.putString(app, key, "0");
    }

    // ---- helpers shared with ShareTest ----

    /** Runs the main looper until done (background HTTP and ffmpeg threads), at most 30 s. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        await(600, Ui::idle, done);
    }

    static OverlayItemBinding row(StartActivity activity, int position) {
        // Each list child carries its OverlayItemBinding as its tag; position indexes the children
        // currently laid out.
        return (OverlayItemBinding) activity.binding.listView.getChildAt(position).getTag();
    }

    /** Logs in through the app's login (MainActivity.login); the session is in the prefs and MainActivity.sharedState. */
    static void login(String username, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A new main screen logs the saved account in again by itself; with none saved, only this login runs.
        PrefsUtil.putString(app, "username", "");
        PrefsUtil.putString(app, "code", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Calls login directly, without the popup, then finishes the main screen once isLogin is
        // "1".
        main.login(username, password);
        waitFor(() -> PrefsUtil.getString(app, "isLogin", "0").equals("1"));
        main.finish();
    }

    static StartActivity open() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Idles once so that work queued during setup runs before the caller reads rows.
        idle();
        return activity;
    }

    /** A shot of the project with a real photo, thumbnail and (when clipSeconds > 0) a recorded clip. */
    static ImageItem shot(DbHelper db, int project, int sn, double clipSeconds) throws Exception {
        // Files are named from the project and sn, e.g. project 5 shot 2 gives 5_2.jpg for the
        // photo and thab/5_2.jpg for the thumbnail, so distinct shots never share a file.
        File ext = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        ImageItem item = new ImageItem();
        item.imgId = project;
        item.sn = sn;
        item.imagePath = new File(ext, project + "_" + sn + ".jpg").getPath();
        item.img = new File(ext, "thab/" + project + "_" + sn + ".jpg").getPath();
        // ffmpeg writes into thab/, which must exist first.
        new File(item.img).getParentFile().mkdirs();
        for (String f : new String[] {item.imagePath, item.img}) {
            // Each image is one 320x240 frame of flat colour from the lavfi source; sn 1 gives
            // 0x303030 and sn 2 gives 0x606060, so the shots differ.
            run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "color=c=0x" + (303030 * sn) + ":s=320x240", "-frames:v", "1", f);
        }
        if (clipSeconds > 0) {
            item.recPath = new File(ext, project + "_" + sn + ".m4a").getPath();
            // A sine tone lasting clipSeconds, at 400 Hz for sn 1 and 500 Hz for sn 2, written as
            // m4a to recPath.
            run("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i", "sine=frequency=" + (300 + 100 * sn) + ":duration=" + clipSeconds, item.recPath);
        }
        // The id returned by insertItem is stored on the item so the caller can refer to the row.
        item.id = db.insertItem(item);
        return item;
    }

    /**
     * Inserts a project at fps 4 for the given user and returns its row id.
     */
    static int project(DbHelper db, String name, int ish, String username) {
        ClipSettings clip = new ClipSettings();
        clip.name = name;
        clip.ish = ish;
        clip.fps = 4;
        clip.username = username;
        return db.insertMovie(clip);
    }

    // ---- jobs ----

    @Test
    public void listShowsTheUsersProjectsNewestFirst() throws Exception {
        // Three projects, one of them owned by another user. With a fresh UserInfo only demouser's
        // two are listed, and "new", inserted last, comes first.
        project(db, "old", 1, "demouser");
        project(db, "other user's", 1, "teacher");
        int id = project(db, "new", 0, "demouser");
        ClipSettings clip = db.getMovie(id);
        // The cover is the first shot's thumbnail, saved on the project row.
        clip.image = shot(db, id, 1, 0).img;
        db.updateMovie(clip);
        StartActivity activity = open();
        assertEquals(2, activity.binding.listView.getChildCount());
        assertEquals("new", row(activity, 0).titleView.getText().toString());
        assertEquals("old", row(activity, 1).titleView.getText().toString());
        assertEquals(View.GONE, row(activity, 0).actionRight.getVisibility()); // isShare "0"
        assertEquals(DrawableResIds.save_e_img, shadowOf(row(activity, 0).actionLeft.getDrawable()).getCreatedFromResId());
        waitFor(() -> row(activity, 0).iconView.getDrawable() != null); // the cover
        // a row reused for a project without a cover does not keep the cover it showed
        View view = activity.adapter.getView(0, null, activity.binding.listView);
        ImageView icon = ((OverlayItemBinding) view.getTag()).iconView;
        waitFor(() -> icon.getDrawable() != null);
        Drawable cover = icon.getDrawable();
        activity.adapter.getView(1, view, activity.binding.listView);
        waitFor(() -> icon.getDrawable() != null && icon.getDrawable() != cover);
    }

    @Test
    public void addCreatesAProjectAndOpensItsCamera() {
        StartActivity activity = open();
        // addImg opens a popup: ho_img creates a horizontal project (ish 1) opened in
        // HCamActivity, and vo_img creates a vertical one (ish 0) opened in VCamActivity.
        tap(activity.binding.addImg);
        tap(latestPopupView(IdRes.ho_img));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HCamActivity.class.getName(), intent.getComponent().getClassName());
        ClipSettings clip = db.getMovie(intent.getIntExtra("rowId", 0));
        // A new project gets the default name, fps 4 and the current user, here demouser.
        assertEquals("我的工程", clip.name);
        assertEquals(4, clip.fps);
        assertEquals(1, clip.ish);
        assertEquals("demouser", clip.username);

        tap(activity.binding.addImg);
        tap(latestPopupView(IdRes.vo_img));
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VCamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, db.getMovie(intent.getIntExtra("rowId", 0)).ish);
        assertEquals(2, activity.binding.listView.getChildCount());
    }

    @Test
    public void tapOnARowOpensItsCamera() {
        int vertical = project(db, "v", 0, "demouser");
        int horizontal = project(db, "h", 1, "demouser");
        StartActivity activity = open();
        // Row 0 is the horizontal project, because it was inserted last and the list is newest
        // first.
        row(activity, 0).contentLayout.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HCamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(horizontal, intent.getIntExtra("rowId", 0));
        row(activity, 1).contentLayout.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VCamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(vertical, intent.getIntExtra("rowId", 0));
    }

    @Test
    public void renameStoresAndShowsTheNewName() {
        int id = project(db, "我的工程", 1, "demouser");
        StartActivity activity = open();
        tap(row(activity, 0).imageRight);
        // The rename popup opens with the current name already filled in.
        TextView name = (TextView) latestPopupView(IdRes.edit_name);
        assertEquals("我的工程", name.getText().toString());
        name.setText("春天");
        tap(latestPopupView(IdRes.yes_img));
        assertEquals("春天", db.getMovie(id).name);
        assertEquals("春天", row(activity, 0).titleView.getText().toString());
    }

    @Test
    public void deleteRemovesTheProjectItsShotsAndTheirFiles() throws Exception {
        int id = project(db, "gone", 1, "demouser");
        int kept = project(db, "kept", 1, "demouser");
        ImageItem a = shot(db, id, 1, 1), b = shot(db, id, 2, 0), c = shot(db, kept, 1, 1);
        StartActivity activity = open();
        // Row 1 is "gone", since "kept" was inserted later and is row 0. Deleting removes the
        // project row, its shots and their photo, thumbnail and clip files, while kept's shot and
        // clip remain.
        tap(row(activity, 1).imageLeft);
        tap(latestPopupView(IdRes.yes_img));
        assertEquals(null, db.getMovie(id));
        assertEquals(0, db.getItems("" + id).size());
        // b was made with clipSeconds 0 and has no recPath, so only its two images are checked.
        for (String f : new String[] {a.imagePath, a.img, a.recPath, b.imagePath, b.img}) assertFalse(f, new File(f).exists());
        assertEquals(1, db.getItems("" + kept).size());
        assertTrue(new File(c.recPath).exists());
        assertEquals(1, activity.binding.listView.getChildCount());
    }

    @Test
    public void exportMakesAVideoOfTheShotsWithTheirClipsInTheGallery() throws Exception {
        // Export requires a session, so teacher logs in through the server first.
        login("teacher", "123456");
        int id = project(db, "movie", 1, "teacher");
        // Three shots at fps 4: a 0.5 s clip, no clip, and a 0.25 s clip.
        shot(db, id, 1, 0.5);
        shot(db, id, 2, 0);
        shot(db, id, 3, 0.25);
        StartActivity activity = open();
        tap(row(activity, 0).actionLeft);
        waitFor(() -> latestPopupView(IdRes.ok_layout) != null && latestPopupView(IdRes.ok_layout).getVisibility() == View.VISIBLE);
        assertEquals("视频已保存到相册", ((TextView) latestPopupView(IdRes.ok_view2)).getText().toString());
        // The first MediaStore insert made by the export describes the saved video.
        ContentValues row = shadowOf(app.getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertEquals("video/mp4", row.getAsString(MediaStore.Video.Media.MIME_TYPE));
        File gallery = new File(Gallery.DIR, row.getAsString(MediaStore.Video.Media.DISPLAY_NAME));
        // ffprobe prints the frame rate and the frame count: 4/1 is the project's fps 4, and 3 is
        // one frame for each shot.
        assertEquals("4/1,3", run("ffprobe", "-v", "error", "-count_frames", "-select_streams", "v:0", "-show_entries",
                "stream=r_frame_rate,nb_read_frames", "-of", "csv=p=0", gallery.getPath()));
        // The video must also carry an aac audio stream.
        assertEquals("aac", run("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries",
                "stream=codec_name", "-of", "csv=p=0", gallery.getPath()));
        // No input folder may be left in the external files dir after the export.
        assertFalse(new File(app.getExternalFilesDir(null), "input").exists());
    }

    @Test
    public void exportGatesAndFailures() throws Exception {
        // Two projects: "empty" has no shots, and "broken" has a clip of three bytes. Newest first
        // puts broken at row 0 and empty at row 1.
        int empty = project(db, "empty", 1, "demouser");
        int broken = project(db, "broken", 1, "demouser");
        ImageItem item = shot(db, broken, 1, 1);
        java.nio.file.Files.write(new File(item.recPath).toPath(), new byte[] {1, 2, 3}); // an unreadable clip
        StartActivity activity = open();
        // With no login and isExport "0", export is refused with the upgrade toast before any
        // other check.
        tap(row(activity, 0).actionLeft); // not logged in, not activated
        assertEquals("请联系客服，升级相关功能。", ShadowToast.getTextOfLatestToast());
        PrefsUtil.putString(app, "isExport", "1");
        // With isExport "1" the export right is granted, and the empty project at row 1 gets the
        // no-photos toast.
        tap(row(activity, 1).actionLeft);
        assertEquals("还没有照片", ShadowToast.getTextOfLatestToast());
        // The broken project's export runs but fails, and the popup shows the failure text.
        tap(row(activity, 0).actionLeft);
        waitFor(() -> latestPopupView(IdRes.ok_layout).getVisibility() == View.VISIBLE);
        assertEquals("视频生成失败，请重试", ((TextView) latestPopupView(IdRes.ok_view2)).getText().toString());

        PrefsUtil.putString(app, "isLogin", "1"); // a session the server does not know
        PrefsUtil.putString(app, "token", "expired");
        MainActivity.sharedState.username = "demouser";
        // The server rejects this token, so the export attempt ends the session: isLogin goes back
        // to "0" and the expired-login toast shows.
        tap(row(activity, 0).actionLeft);
        waitFor(() -> PrefsUtil.getString(app, "isLogin", "").equals("0"));
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
