/*
 * Drives the video screens under Robolectric against a StandInServer that setUp starts in
 * target/server-work, after Host.install and with isLogin set to "0" so each test begins logged
 * out. Tests build VideoListActivity, VideoList2Activity and VideoPlayActivity directly, use
 * waitFor for asynchronous results, and check started intents, toasts, popups, preferences and
 * player state. Changes to the server's seed and down collections are undone in finally blocks, so
 * the default data and a reachable service come back even when an assertion fails. openItem,
 * enterCode and assertList share the row tap, the code popup and the intent checks.
 */
package com.melvotra.ui;

import static com.melvotra.ui.MainJobsTest.count;
import static com.melvotra.ui.Ui.popupView;
import static com.melvotra.ui.Ui.settle;
import static com.melvotra.ui.Ui.tap;
import static com.melvotra.ui.Ui.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import host.Host;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import util.PrefsUtil;

/** Tutorial categories, activation codes, video list and the ExoPlayer screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {
    /**
     * The url the first row of the 入门教程 list must put in the player intent; the mute and speed
     * test also starts the player with it directly.
     */
    private static final String VIDEO = "https://www.videoserver.example/uploads/video/basic1.mp4";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = StandInServer.start(new File("target/server-work"));
        // Every test starts logged out, so a gated category prompts for a code unless the test
        // changes this.
        PrefsUtil.putString(app, "isLogin", "0");
    }

    @Test
    public void categoriesShownWithImages() throws Exception {
        // setup() runs create, start and resume, so the request and its loading dialog are already
        // under way when get() returns.
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertEquals(list.loadingHelper.dialog, ShadowDialog.getLatestDialog()); // shown for the request
        assertTrue(waitFor(() -> list.binding.listView.getChildCount() == 2));
        assertEquals("加载中...", list.loadingHelper.dialog.textView.getText().toString());
        // The dialog is dismissed once the two rows from the default seed have arrived.
        assertFalse(list.loadingHelper.dialog.isShowing());
        assertEquals("进阶教程", ((TextView) list.binding.listView.getChildAt(1).findViewById(R.id.name_view)).getText().toString());
        // Each row's image loads on its own, so each one is waited for separately.
        for (int i = 0; i < 2; i++) {
            ImageView image = list.binding.listView.getChildAt(i).findViewById(R.id.movies_img);
            assertTrue(waitFor(() -> image.getDrawable() != null));
        }
        tap(list.binding.backImg);
        assertTrue(list.isFinishing());
    }

    @Test
    public void categoriesEmptyOrUnreachable() throws Exception {
        // The original category array is kept so that finally can restore it.
        JsonElement types = server.seed.get("videoTypes");
        server.seed.add("videoTypes", new JsonArray());
        try {
            Robolectric.buildActivity(VideoListActivity.class).setup();
            assertTrue(waitFor(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast())));
        } finally {
            server.seed.add("videoTypes", types);
        }
        // Marking getVideoTypeList as down makes the request fail, which gives the network-failure
        // toast instead of the empty-data one.
        server.down.add("getVideoTypeList");
        try {
            VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
            assertTrue(waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast())));
            // The loading dialog is closed on failure as well as on success.
            assertFalse(list.loadingHelper.dialog.isShowing());
        } finally {
            server.down.remove("getVideoTypeList");
        }
    }

    @Test
    public void gatedCategoryAsksForCode() throws Exception {
        // An empty stored code for 进阶教程 and isExport "0" mean the second category has not been
        // activated yet.
        PrefsUtil.putString(app, "进阶教程", "");
        PrefsUtil.putString(app, "isExport", "0");
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        assertTrue(waitFor(() -> list.binding.listView.getChildCount() == 2));

        // The first category opens straight away with an empty code and no prompt.
        openItem(list.binding.listView.getChildAt(0));
        assertList(shadowOf(list).getNextStartedActivity(), "入门教程", "");

        openItem(list.binding.listView.getChildAt(1));
        enterCode("WRONG");
        assertTrue(waitFor(() -> "激活码无效".equals(ShadowToast.getTextOfLatestToast())));
        settle();
        // After a rejected code the popup is shown again with an empty field.
        assertEquals("", ((TextView) popupView(R.id.edit_name)).getText().toString()); // asked again
        enterCode("VIP2024");
        assertTrue(waitFor(() -> "激活成功".equals(ShadowToast.getTextOfLatestToast())));
        // An accepted code is stored under the category name, and isExport becomes "1".
        assertEquals("VIP2024", PrefsUtil.getString(app, "进阶教程", ""));
        assertEquals("1", PrefsUtil.getString(app, "isExport", ""));
        assertList(shadowOf(list).getNextStartedActivity(), "进阶教程", "VIP2024");

        // the stored code is sent again without a prompt
        String request = "getVideoList {type=进阶教程, code=VIP2024";
        // Taking the count before the tap lets the assertion below prove that exactly one new
        // request carried the stored code.
        int sent = count(server, request);
        openItem(list.binding.listView.getChildAt(1));
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can still
        // check it afterwards.
        assertTrue(waitFor(() -> shadowOf(list).peekNextStartedActivity() != null));
        assertEquals(sent + 1, count(server, request));
        assertList(shadowOf(list).getNextStartedActivity(), "进阶教程", "VIP2024");

        // logged in: no prompt and no request
        PrefsUtil.putString(app, "进阶教程", "");
        PrefsUtil.putString(app, "isLogin", "1");
        openItem(list.binding.listView.getChildAt(1));
        assertList(shadowOf(list).getNextStartedActivity(), "进阶教程", "");
    }

    @Test
    public void videoListOpensPlayerThatPlaysToTheEnd() throws Exception {
        // VideoList2Activity reads its category from "type" and its activation code from
        // "vifcode"; an ungated category is opened with an empty code.
        Intent open = new Intent(app, VideoList2Activity.class).putExtra("type", "入门教程").putExtra("vifcode", "");
        VideoList2Activity videos = Robolectric.buildActivity(VideoList2Activity.class, open).setup().get();
        assertTrue(waitFor(() -> videos.binding.listView.getChildCount() == 2));
        assertEquals("认识定格动画", ((TextView) videos.binding.listView.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
        openItem(videos.binding.listView.getChildAt(0));
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(VIDEO, play.getStringExtra("url"));
        tap(videos.binding.backImg);
        assertTrue(videos.isFinishing());

        // The player is built from the very intent the list started, so the url arrives through
        // the "url" extra.
        VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, play).setup().get();
        PlayerView view = (PlayerView) player.binding.videoView;
        // While the video is ready the controller is hidden and backLayout is GONE; when playback
        // reaches STATE_ENDED, both are shown again.
        assertTrue(waitFor(() -> player.player.getPlaybackState() == Player.STATE_READY));
        assertFalse(view.isControllerVisible());
        assertEquals(View.GONE, ((View) player.binding.backLayout).getVisibility());
        assertTrue(waitFor(() -> player.player.getPlaybackState() == Player.STATE_ENDED));
        assertTrue(view.isControllerVisible());
        assertEquals(View.VISIBLE, ((View) player.binding.backLayout).getVisibility());
    }

    @Test
    public void playerMuteSpeedBackAndRelease() throws Exception {
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent(app, VideoPlayActivity.class).putExtra("url", VIDEO)).setup();
        VideoPlayActivity activity = controller.get();
        // The player is kept in a local variable so that its state can still be checked after
        // destroy has nulled the field.
        ExoPlayer player = activity.player;
        // Both the icon and its surrounding layout toggle mute: the first tap mutes to volume 0,
        // the second click restores volume 1, and the drawable changes with each.
        tap(activity.findViewById(R.id.volume_img));
        assertEquals(0f, player.getVolume(), 0f);
        assertEquals(DrawableRes.baseline_volume_off_24, shadowOf(((ImageView) activity.findViewById(R.id.volume_img)).getDrawable()).getCreatedFromResId());
        activity.findViewById(R.id.volume_layout).performClick();
        assertEquals(1f, player.getVolume(), 0f);
        assertEquals(DrawableRes.baseline_volume_up_24, shadowOf(((ImageView) activity.findViewById(R.id.volume_img)).getDrawable()).getCreatedFromResId());

        tap(activity.findViewById(R.id.setting_img));
        settle();
        View speedRow = popupView(R.id.speed_layout);
        int[] at = new int[2];
        speedRow.getRootView().getLocationOnScreen(at);
        assertEquals(activity.getWindow().getDecorView().getHeight(), at[1] + speedRow.getRootView().getHeight()); // at the bottom
        // The speed row opens a second popup, in which btn_3 starts checked; choosing btn_5 sets
        // speed 1.5 and speedIndex 5.
        speedRow.performClick();
        settle();
        assertTrue(((RadioButton) popupView(R.id.btn_3)).isChecked());
        popupView(R.id.btn_5).performClick();
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);
        assertEquals(5, activity.speedIndex);

        tap(activity.findViewById(R.id.back_img));
        assertTrue(activity.isFinishing());
        // Running the rest of the lifecycle releases the player, which clears the field, detaches
        // it from the PlayerView and leaves it in STATE_IDLE.
        controller.pause().stop().destroy();
        assertNull(activity.player);
        assertNull(((PlayerView) activity.binding.videoView).getPlayer());
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    /**
     * The click goes to mm_layout inside the row, not to the row itself; settle then runs the work
     * the click posted.
     */
    private static void openItem(View row) {
        row.findViewById(R.id.mm_layout).performClick();
        settle();
    }

    private static void enterCode(String code) {
        ((TextView) popupView(R.id.edit_name)).setText(code);
        tap(popupView(R.id.yes_img));
    }

    /**
     * Checks that the started intent targets the video list screen with the given category and
     * code extras.
     */
    private static void assertList(Intent intent, String type, String code) {
        assertEquals(VideoList2Activity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        assertEquals(code, intent.getStringExtra("vifcode"));
    }
}
