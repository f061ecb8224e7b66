package com.melvotra.ui;

import static com.melvotra.ui.Ui.idle;
import static com.melvotra.ui.Ui.popupView;
import static com.melvotra.ui.Ui.settle;
import static com.melvotra.ui.Ui.tap;
import static com.melvotra.ui.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import util.DbHelper;
import host.Host;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import model.ClipSettings;
import model.ImageItem;
import model.UserInfo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import server.StandInServer;
import util.PrefsUtil;

/** Privacy consent, main screen, account (login, logout, delete), about and web pages. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by the create listener registered in setUp; tests clear it before an action so the
     * sound checks only look at players made by that action.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        // A fresh server for each test, working under target/server-work; count reads its requests
        // list and deleteAccountWipesProjects changes its down set.
        server = StandInServer.start(new File("target/server-work"));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // sharedState is static, so it is replaced here and a user set by an earlier test does not
        // carry over.
        MainActivity.sharedState = new UserInfo();
    }

    @Test
    public void firstStartAsksPrivacyConsent() {
        // piv "0" means consent has not been given, so the main screen starts PrivacyActivity
        // instead.
        PrefsUtil.putString(app, "piv", "0");
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(PrivacyActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Robolectric only records the start intent, so the consent screen is built here on its
        // own.
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // privacy4 and privacy5 each start WebActivity; openWeb builds that page from the intent
        // and checks its title and loaded address.
        privacy.findViewById(R.id.privacy4).performClick();
        WebActivity page = openWeb(shadowOf(privacy).getNextStartedActivity(), "用户协议", "https://www.camera-service.example/xieyi.html");
        tap(page.binding.backButton);
        assertTrue(page.isFinishing());
        privacy.findViewById(R.id.privacy5).performClick();
        openWeb(shadowOf(privacy).getNextStartedActivity(), "隐私政策", "https://www.camera-service.example/Privacy.html");
        // Confirming saves piv "1", the same value start() writes so that later tests skip this
        // gate.
        privacy.findViewById(R.id.sure).performClick();
        assertEquals("1", PrefsUtil.getString(app, "piv", "0"));
        assertTrue(privacy.isFinishing());

        // cancel ends the app: finish, then the main screen's handler gets message 0 (finish + System.exit).
        PrivacyActivity declined = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        declined.findViewById(R.id.cancel).performClick();
        assertTrue(declined.isFinishing());
        // Checking hasMessages(0) shows the exit was queued without ever running it.
        assertTrue(MainActivity.sharedDialog.hasMessages(0));
        MainActivity.sharedDialog.removeMessages(0); // the test JVM must not exit
    }

    @Test
    public void mainScreenButtonsOpenScreensWithSound() {
        MainActivity main = start();
        // These are parallel arrays: the button at index i must open the screen at index i, so
        // keep them the same length and order.
        int[] buttons = {R.id.start_img, R.id.about_img, R.id.help_img};
        Class<?>[] screens = {StartActivity.class, AboutActivity.class, VideoListActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared for each button so players left over from the previous tap cannot satisfy
            // the checks.
            players.clear();
            tap(main.findViewById(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The tap must have started the raw resource StringResIds.back; assertPlayed matches
            // it by its android.resource address.
            assertPlayed(StringResIds.back);
            idle(1000); // the sound has ended: its player is released
            // Every player recorded for this tap must reach END; a player still STARTED or
            // PREPARED fails the loop.
            for (ShadowMediaPlayer p : players) assertEquals(ShadowMediaPlayer.State.END, p.getState());
        }
    }

    @Test
    public void loginFromAccountPopup() throws Exception {
        MainActivity main = start();
        login(main, "teacher", "123456");
        // Checked right after the tap and before waitFor, while the request is still pending and
        // the overlay shows its text.
        assertTrue(((TextView) main.findViewById(R.id.loading_textView)).getText().toString().equals("登录中"));
        assertTrue(waitFor(() -> "1".equals(pref("isLogin"))));
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("teacher", pref("username"));
        assertEquals("123456", pref("code"));
        assertFalse(pref("token").isEmpty());
        assertEquals("1", pref("isShare")); // usertype 0 may share
        assertEquals("teacher", text(main, R.id.my_account_view));
        assertEquals("星光小学", text(main, R.id.school_view));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());

        // the next start logs in again with the saved username and code
        int before = count(server, "userLogin {code=123456, username=teacher}");
        MainActivity next = start();
        assertTrue(waitFor(() -> "1".equals(pref("isLogin"))));
        assertEquals(before + 1, count(server, "userLogin {code=123456, username=teacher}"));
        assertEquals("teacher", text(next, R.id.my_account_view));
    }

    @Test
    public void loginRejectedOrEmpty() throws Exception {
        MainActivity main = start();
        // A wrong password clears the saved username, code and token to "", sets isLogin and
        // isShare to "0" and shows the placeholder account text.
        login(main, "teacher", "wrong");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        for (String key : new String[] {"username", "code", "token"}) assertEquals("", pref(key));
        assertEquals("0", pref("isLogin"));
        assertEquals("0", pref("isShare"));
        assertEquals("_______", text(main, R.id.my_account_view));

        // Baseline count of login requests; the two logins below, each with an empty field, must
        // add none.
        int sent = count(server, "userLogin");
        login(main, "teacher", "");
        login(main, "", "123456");
        // There is no condition to wait on, because nothing should be sent: the sleep gives any
        // stray background request time to reach the server, and idling the main looper runs
        // queued UI work before the count and overlay are checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(sent, count(server, "userLogin"));
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void logoutClearsAccount() throws Exception {
        MainActivity main = start();
        login(main, "student2", "111111");
        assertTrue(waitFor(() -> "1".equals(pref("isLogin"))));
        // The popup opened while logged in shows close_layout and the current user's name.
        assertEquals("0", pref("isShare")); // usertype 1 receives shares
        main.findViewById(R.id.my_account_layout).performClick();
        settle();
        assertEquals(View.VISIBLE, popupView(R.id.close_layout).getVisibility());
        assertEquals("student2", ((TextView) popupView(R.id.user_name_view)).getText().toString());
        // Logout needs no server round trip, so its results are asserted at once.
        popupView(R.id.login_out).performClick();
        for (String key : new String[] {"username", "code", "token"}) assertEquals("", pref(key));
        assertEquals("0", pref("isLogin"));
        assertEquals("0", pref("isShare"));
        assertEquals("_______", text(main, R.id.my_account_view));
        assertEquals("", text(main, R.id.school_view));
    }

    @Test
    public void deleteAccountWipesProjects() throws Exception {
        MainActivity main = start();
        // One project with one shot is stored directly through DbHelper; the shot's imgId links it
        // to the project row, so the wipe shows as both tables dropping to zero.
        DbHelper db = new DbHelper(app);
        ClipSettings movie = new ClipSettings();
        movie.name = "mine";
        ImageItem shot = new ImageItem();
        shot.imgId = db.insertMovie(movie);
        db.insertItem(shot);

        // the server is down: nothing is wiped
        login(main, "quitter", "222222");
        assertTrue(waitFor(() -> "1".equals(pref("isLogin"))));
        // With deleteAccount in server.down the request fails; the finally removes it even if the
        // wait times out, so the second delete below reaches the server.
        server.down.add("deleteAccount");
        try {
            confirmDelete(main);
            assertTrue(waitFor(() -> "注销失败".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.down.remove("deleteAccount");
        }
        // After the failure the overlay is hidden, the user stays logged in and the project rows
        // are untouched.
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
        assertEquals("1", pref("isLogin"));
        assertTrue(DatabaseUtils.queryNumEntries(db.db, "tb_movies") > 0);

        // This time the delete succeeds; its overlay text is read at once, before waitFor lets the
        // reply arrive.
        confirmDelete(main);
        assertEquals("注销中", text(main, R.id.loading_textView));
        assertTrue(waitFor(() -> "0".equals(pref("isLogin"))));
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "tb_movies"));
        assertEquals(0, DatabaseUtils.queryNumEntries(db.db, "tb_imglist"));
        assertEquals("", pref("username"));
        assertEquals("", pref("token"));
        assertEquals("_______", text(main, R.id.my_account_view));
        assertEquals(View.GONE, main.findViewById(R.id.loading_layout).getVisibility());
        // the account is gone on the server
        login(main, "quitter", "222222");
        assertTrue(waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        db.close();
    }

    @Test
    public void aboutPageAndPrivacyLink() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The about page loads its address into webView during setup, with no tap needed.
        assertEquals("https://www.appsite.example/about.html", shadowOf(about.binding.webView).getLastLoadedUrl());
        about.binding.titleView.performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Web2Activity.class.getName(), intent.getComponent().getClassName());
        // Built from the recorded intent so that its extras reach the page.
        Web2Activity privacy = Robolectric.buildActivity(Web2Activity.class, intent).setup().get();
        assertEquals("https://www.vendor.example/Privacy.html", shadowOf(privacy.binding.webView).getLastLoadedUrl());
        // The privacy page is checked first, then the about page: each back button must finish its
        // page and start btton_click. players is cleared for each page, so the other page's sound
        // cannot pass the check.
        for (Activity page : new Activity[] {privacy, about}) {
            players.clear();
            tap(page.findViewById(R.id.backOnClick));
            assertTrue(page.isFinishing());
            assertPlayed(StringResIds.btton_click);
        }
    }

    /**
     * Writes piv "1" before building so the consent gate is skipped, then idles once before
     * returning.
     */
    private MainActivity start() {
        PrefsUtil.putString(app, "piv", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens the account popup, types the name and password and taps its confirm button. */
    private void login(MainActivity main, String user, String password) {
        main.findViewById(R.id.my_account_layout).performClick();
        settle();
        ((TextView) popupView(R.id.user_name_view)).setText(user);
        ((TextView) popupView(R.id.code_view)).setText(password);
        tap(popupView(R.id.yes_img));
    }

    /**
     * Opens the account popup, chooses delete_account and confirms. It fails if the confirmation
     * shows any other text than the warning. Callers wait for the outcome themselves, because the
     * request is asynchronous.
     */
    private void confirmDelete(MainActivity main) {
        main.findViewById(R.id.my_account_layout).performClick();
        settle();
        popupView(R.id.delete_account).performClick();
        settle();
        assertEquals("注销后，您的作品将全部删除，是否确定？", ((TextView) popupView(R.id.title_view)).getText().toString());
        tap(popupView(R.id.yes_img));
    }

    /**
     * Asserts the intent targets WebActivity, builds the page from it and checks the title and the
     * address loaded into its web view.
     */
    private WebActivity openWeb(Intent intent, String title, String url) {
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        WebActivity page = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(title, page.binding.titleView.getText().toString());
        assertEquals(url, shadowOf(page.binding.webView).getLastLoadedUrl());
        return page;
    }

    private void assertPlayed(int raw) {
        String source = "android.resource://" + app.getPackageName() + "/" + raw;
        for (ShadowMediaPlayer p : players) {
            // The address is read by reflection from the dataSource field of the player's data
            // source object.
            if (source.equals(ReflectionHelpers.getField(p.getDataSource(), "dataSource"))) {
                assertEquals(ShadowMediaPlayer.State.STARTED, p.getState());
                return;
            }
        }
        throw new AssertionError("no sound " + source);
    }

    /**
     * The default is null, so callers comparing with "" also prove the key was written; callers
     * that use "1".equals(...) tolerate a missing key.
     */
    private String pref(String key) {
        return PrefsUtil.getString(app, key, null);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Synchronized because the server appends to requests from its own threads. A request counts
     * when it contains part, so "userLogin" alone matches every login whatever its fields.
     */
    static int count(StandInServer server, String part) {
        synchronized (server.requests) {
            return (int) server.requests.stream().filter(r -> r.contains(part)).count();
        }
    }
}
