/*
 * Drives sharing a project from a teacher account and receiving it on a student account, against a
 * StandInServer started in a work directory, through the real StartActivity rows and popups. Each
 * test logs in with ProjectListTest helpers, writes projects and shots into the database and taps
 * a row's share action. It then polls the server's recorded requests and the latest PopupWindow
 * until the outcome appears. The request log grows through a test, so each step first notes its
 * size and counts only the entries after that mark.
 */
package com.melvotra.ui;

import static com.melvotra.ui.ProjectListTest.login;
import static com.melvotra.ui.ProjectListTest.open;
import static com.melvotra.ui.ProjectListTest.project;
import static com.melvotra.ui.ProjectListTest.row;
import static com.melvotra.ui.ProjectListTest.shot;
import static com.melvotra.ui.ProjectListTest.waitFor;
import static com.melvotra.ui.Ui.latestPopupView;
import static com.melvotra.ui.Ui.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import util.DbHelper;
import com.dh.melvotra.dialog.SharePopup;
import host.Host;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import model.ClipSettings;
import model.ImageItem;
import model.UserInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import util.PrefsUtil;

/** Sharing a project (teacher, usertype 0) and receiving it (student, usertype 1, same code) on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    Application app;
    DbHelper db;
    /**
     * Started in every setUp. Its requests list holds the text of each request received and is
     * read by index from a mark. Entries added to its refused set make it refuse that api.
     */
    static StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = StandInServer.start(new File("target/server-work"));
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        // Resets MainActivity's static user and dialog so that state from an earlier test does not
        // carry over into this one.
        MainActivity.sharedState = new UserInfo();
        MainActivity.sharedDialog = null;
    }

    /**
     * Returns "" when the latest popup lacks the view, or when there is no popup. Polling
     * conditions such as equals or startsWith can then run before the popup exists without
     * throwing. The cast assumes the id belongs to a TextView.
     */
    static String text(int id) {
        View view = latestPopupView(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    /** The teacher's project "name" of three shots (clips on the first and the last), the first shot's thumbnail as cover. */
    List<ImageItem> teachersProject(String name) throws Exception {
        int id = project(db, name, 1, "teacher");
        List<ImageItem> shots = new ArrayList<>();
        // Shots get sn 1, 2 and 3 in that order. The receiving test later compares them position
        // by position with the downloaded items.
        shots.add(shot(db, id, 1, 0.5));
        shots.add(shot(db, id, 2, 0));
        shots.add(shot(db, id, 3, 0.25));
        // The movie row is read back, its image set to the first thumbnail and written again. That
        // cover is one of the six uploads counted in the first test.
        ClipSettings clip = db.getMovie(id);
        clip.image = shots.get(0).img;
        db.updateMovie(clip);
        return shots;
    }

    /** Taps the share button of the row and waits for the result popup. */
    static void share(StartActivity activity, int position) throws InterruptedException {
        // The popup is captured before the tap so the wait ends only on a new popup. Otherwise a
        // result popup left by an earlier share would satisfy the condition at once.
        PopupWindow before = latest();
        tap(row(activity, position).actionRight);
        waitFor(() -> latest() != before && latestPopupView(IdRes.ok_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aSharedProjectIsReceivedWithItsShotsInOrderAndTheirClips() throws Exception {
        login("teacher", "123456");
        List<ImageItem> shots = teachersProject("春游");
        StartActivity teacher = open();
        assertEquals(View.VISIBLE, row(teacher, 0).actionRight.getVisibility());
        assertEquals(DrawableResIds.save_img, shadowOf(row(teacher, 0).actionLeft.getDrawable()).getCreatedFromResId());
        // Marks the log so the upload count covers only this share.
        int mark = server.requests.size();
        share(teacher, 0);
        assertEquals("作品分享成功", text(IdRes.ok_view2));
        // Six uploads: one cover, three photos and two clips, because the middle shot has no clip.
        assertEquals(6, requests("uploadFile", mark)); // the cover, three photos, two clips
        // The share is named after the owner and the project, joined by a hyphen.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("addShare") && r.contains("\"name\":\"teacher-春游\"")));
        teacher.finish();

        login("student", "654321");
        int from = server.requests.size();
        StartActivity student = open();
        // A null previous popup accepts any popup whose title begins with the offer prefix.
        offer(null);
        assertEquals("来自(teacher)账号的分享，是否接收？", text(IdRes.title_view));
        tap(latestPopupView(IdRes.yes_img));
        waitFor(() -> text(IdRes.ok_view2).equals("作品下载成功"));
        // After a download succeeds, the share is deleted on the server exactly once.
        waitFor(() -> requests("delShare", from) == 1);

        assertEquals("teacher-春游", row(student, 0).titleView.getText().toString());
        ClipSettings received = student.movies.get(0);
        // isRemote 1 marks the project as downloaded. The shareRules test shows that such a
        // project cannot be shared again.
        assertEquals(1, received.isRemote);
        assertEquals("student", received.username);
        assertEquals(4, received.fps);
        List<ImageItem> items = db.getItems("" + received.id);
        assertEquals(3, items.size());
        // For each shot the sn order is kept, the thumbnail is copied under the app's external
        // files directory with identical bytes, and a clip is present only where one was sent,
        // saved with an .m4a suffix.
        for (int i = 0; i < 3; i++) {
            ImageItem got = items.get(i), sent = shots.get(i);
            assertEquals(sent.sn, got.sn);
            assertTrue(got.img.startsWith(app.getExternalFilesDir(null).getPath()));
            assertArrayEquals(Files.readAllBytes(new File(sent.img).toPath()), Files.readAllBytes(new File(got.img).toPath()));
            if (sent.recPath.isEmpty()) {
                assertEquals("", got.recPath);
            } else {
                assertTrue(got.recPath, got.recPath.endsWith(".m4a"));
                assertArrayEquals(Files.readAllBytes(new File(sent.recPath).toPath()), Files.readAllBytes(new File(got.recPath).toPath()));
            }
        }
    }

    /** Waits for a share offer other than the popup shown before. */
    static PopupWindow offer(PopupWindow before) throws InterruptedException {
        // Identity comparison with before skips the offer already handled. The title prefix
        // separates an offer from the result popups.
        waitFor(() -> latest() != before && text(IdRes.title_view).startsWith("来自"));
        return latest();
    }

    static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    long requests(String api, int from) {
        // The copy is taken before sub-listing, so the server thread cannot change the list while
        // it is read. Requests are matched by substring anywhere in their text.
        List<String> all = List.copyOf(server.requests); // the server thread may be adding
        return all.subList(from, all.size()).stream().filter(r -> r.contains(api)).count();
    }

    @Test
    public void aDeclinedShareIsDeletedAndTheNextOneOffered() throws Exception {
        login("teacher", "123456");
        teachersProject("一");
        teachersProject("二");
        StartActivity teacher = open();
        // Two shares are made, on rows 0 and 1, so the student has two offers waiting.
        share(teacher, 0);
        share(teacher, 1);
        teacher.finish();

        login("student", "654321");
        int from = server.requests.size();
        StartActivity student = open();
        PopupWindow first = offer(null);
        tap(latestPopupView(IdRes.close_img));
        PopupWindow second = offer(first);
        tap(latestPopupView(IdRes.close_img));
        // The third getShare finds nothing more to offer. The latest popup therefore stays the
        // second offer, and each decline has sent one delShare.
        waitFor(() -> requests("getShare", from) == 3);
        assertEquals(2, requests("delShare", from));
        assertEquals(second, latest()); // nothing more is offered
        // Declined shares add no projects to the student's list.
        assertEquals(0, student.movies.size());
    }

    @Test
    public void shareRules() throws Exception {
        login("teacher", "123456");
        int empty = project(db, "空", 1, "teacher");
        int remote = project(db, "下载的", 1, "teacher");
        ClipSettings clip = db.getMovie(remote);
        clip.isRemote = 1;
        db.updateMovie(clip);
        StartActivity activity = open();
        // Row 0 is the project created last, the one marked remote, so it gets the
        // downloaded-project refusal. Row 1 is the empty one.
        tap(row(activity, 0).actionRight);
        assertEquals("不能分享下载的作品", ShadowToast.getTextOfLatestToast());
        tap(row(activity, 1).actionRight);
        assertEquals("还没有照片，不能分享", ShadowToast.getTextOfLatestToast());
        // The project gets a shot so the photo check passes and the login checks are reached.
        shot(db, empty, 1, 0);
        PrefsUtil.putString(app, "isLogin", "0"); // as after a restart: isShare is kept, the login is not
        tap(row(activity, 1).actionRight);
        assertEquals("请登录后才开始分享。", ShadowToast.getTextOfLatestToast());
        PrefsUtil.putString(app, "isLogin", "1");
        // With a token the server rejects, the app logs itself out, which sets isLogin to "0", and
        // shows the expired-login toast.
        PrefsUtil.putString(app, "token", "expired");
        tap(row(activity, 1).actionRight);
        waitFor(() -> PrefsUtil.getString(app, "isLogin", "").equals("0")); // logged out
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedShotUploadEndsTheShareInItsFailure() throws Exception {
        login("teacher", "123456");
        shot(db, project(db, "拒绝", 1, "teacher"), 1, 0); // no cover: the shots are uploaded first
        StartActivity teacher = open();
        server.refused.add("uploadFile");
        try {
            share(teacher, 0);
        } finally {
            // The refusal is removed in finally, so it does not stay on if share throws or times
            // out.
            server.refused.remove("uploadFile");
        }
        assertEquals("作品分享失败，请重试", text(IdRes.ok_view2));
    }

    @Test
    public void failedRecordingUploadsOfOneShareReportOnce() throws Exception {
        StartActivity activity = open();
        // The callbacks get the activity, whose sharePopup is set here. No server is involved
        // because the callbacks are called directly.
        activity.sharePopup = new SharePopup(app);
        // done and total are one-element arrays shared by both callbacks, so the two callbacks
        // count as uploads of the same share, with two expected.
        int[] done = {0}, total = {2};
        // Clears earlier toasts so the count below covers only these two callbacks.
        ShadowToast.reset();
        new ShareUploadCallback(activity, new ArrayList<>(), done, total).onResponse(200, "{\"code\":0,\"msg\":\"请求被拒绝\",\"data\":\"\"}");
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast()); // a refused upload fails the share
        new ShareUploadCallback(activity, new ArrayList<>(), done, total).onError(new java.io.IOException("connection reset"));
        assertEquals(1, ShadowToast.shownToastCount()); // and only once
    }

    @Test
    public void aShareWhoseFilesAreGoneEndsInTheDownloadFailure() throws Exception {
        login("teacher", "123456");
        teachersProject("丢失");
        StartActivity teacher = open();
        share(teacher, 0);
        teacher.finish();
        String list = server.requests.stream().filter(r -> r.contains("addImageList")).reduce((a, b) -> b).get();
        Matcher url = Pattern.compile("https://[^/\"]+(/uploads/[^\"]+)").matcher(list);
        while (url.find()) new File(server.workDir, "www" + url.group(1)).delete();

        login("student", "654321");
        int from = server.requests.size();
        open();
        PopupWindow offered = offer(null);
        tap(latestPopupView(IdRes.yes_img));
        // Waits for any result text, so the failure is shown by the assertion below rather than by
        // a timeout.
        waitFor(() -> !text(IdRes.ok_view2).isEmpty());
        assertEquals("作品下载失败，请重试", text(IdRes.ok_view2));
        assertEquals(View.GONE, latestPopupView(IdRes.st_layout2).getVisibility()); // the spinner is gone
        // Tapping yes on the failure popup closes it, and the same share is offered again as a new
        // popup.
        tap(latestPopupView(IdRes.yes_img)); // the share is offered again; declined, it is deleted
        offer(offered);
        tap(latestPopupView(IdRes.close_img));
        waitFor(() -> requests("delShare", from) == 1);
        waitFor(() -> requests("getShare", from) == 3); // its reply is handled here, not in the next test
    }
}
