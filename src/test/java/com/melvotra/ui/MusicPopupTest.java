package com.melvotra.ui;

import static com.melvotra.ui.Ui.await;
import static com.melvotra.ui.Ui.idle;
import static com.melvotra.ui.Ui.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import util.DbHelper;
import app.ui.adapter.MediaListAdapter;
import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.dialog.MusicItemClickHandler;
import com.dh.melvotra.dialog.MusicPopup;
import host.Host;
import java.io.File;
import model.ClipSettings;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import server.StandInServer;
import util.PrefsUtil;

/** The music popup of both camera screens (set_music_img), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MusicPopupTest {
    private Application app;
    private DbHelper db;
    private StandInServer server;
    /**
     * Row id of the project most recently created by open; tests read its shots' recPath through
     * it.
     */
    private int rowId;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = StandInServer.start(new File("target/server-work"));
        app = RuntimeEnvironment.getApplication();
        db = new DbHelper(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void tearDown() {
        // Clears endpoint failures a test set, including when an assertion failed before the
        // test's own clear ran.
        server.down.clear();
        server.refused.clear();
    }

    /** A project with n shots (real JPEGs), opened on its screen as StartActivity opens it. */
    private <T extends Activity> T open(Class<T> screen, int shots) throws Exception {
        ClipSettings clip = new ClipSettings();
        clip.name = "music";
        clip.fps = 6;
        // ish 1 marks a horizontal project for HCamActivity and 0 a vertical one for VCamActivity.
        clip.ish = screen == HCamActivity.class ? 1 : 0;
        rowId = db.insertMovie(clip);
        Ui.seed(db, rowId, shots, "shot");
        // The qualifier stays set for any later screen built in the same test.
        if (screen == HCamActivity.class) RuntimeEnvironment.setQualifiers("w800dp-h400dp-land"); // declared landscape
        T cam = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("rowId", rowId)).setup().get();
        idle(300);
        return cam;
    }

    /** A finger tap (DhImageViews click on touch). */
    private static void tap(View view) {
        touch(view);
        idle(300);
    }

    /** Selects the shot at this strip position and taps set_music_img; the popup once its types are in. */
    private MusicPopup openPopup(Activity cam, int shot) throws Exception {
        // The pick is stored on the selected shot: strip position 1 ends up in
        // getItems(...).get(0) and position 2 in get(1), as the tests below read them.
        boolean h = cam instanceof HCamActivity;
        (h ? ((HCamActivity) cam).recyclerView : ((VCamActivity) cam).recyclerView).findViewHolderForAdapterPosition(shot).itemView.performClick();
        idle(300);
        tap(h ? ((HCamActivity) cam).binding.setMusicImg : ((VCamActivity) cam).binding.setMusicImg);
        // The music popup is the latest popup window once the tap has idled.
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView types = content.findViewById(R.id.online_listview);
        // There are two waits: the adapter appears once the types are in, and the lists are read
        // only after the popup's loading flag drops. The popup object itself is reached through
        // the adapter's listener.
        await(() -> types.getAdapter() != null);
        MusicPopup popup = ((MusicItemClickHandler) ((MediaListAdapter) types.getAdapter()).listener).popup;
        await(() -> !popup.loading);
        return popup;
    }

    /**
     * Measures and lays out the list at 800 by 800 so that getChildAt returns a row; a list that
     * has not been laid out has no children. position is a child index, which equals the adapter
     * position while the list is not scrolled.
     */
    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list.getChildAt(position);
    }

    /**
     * Joins the item names with spaces and marks a selected item with *, e.g. A selected and B not
     * gives "A* B". tracks true reads localMusicList, the tracks; false reads onlineMusicList, the
     * types.
     */
    private static String names(MusicPopup popup, boolean tracks) {
        StringBuilder sb = new StringBuilder();
        for (model.MusicItem item : tracks ? popup.localMusicList : popup.onlineMusicList) sb.append(item.name).append(item.selected ? "* " : " ");
        return sb.toString().trim();
    }

    @Test
    public void hcamTypesTracksPreviewAndPick() throws Exception {
        HCamActivity cam = open(HCamActivity.class, 2);
        MusicPopup popup = openPopup(cam, 1);
        // open: types from the server (cached in a pref), the first selected with its tracks
        assertEquals("欢快* 舒缓 音效", names(popup, false));
        assertTrue(PrefsUtil.getString(app, "musicTypeList", "").contains("舒缓"));
        assertEquals("小步舞 跳跳糖", names(popup, true));
        // a type row reused for a type without an image does not keep the icon it showed
        View typeRow = popup.onlineAdapter.getView(0, null, popup.onlineListView);
        ImageView icon = typeRow.findViewById(R.id.logo_img);
        await(() -> icon.getDrawable() != null);
        Drawable typeIcon = icon.getDrawable();
        popup.onlineMusicList.get(2).image = "";
        // Rebinds the row built for position 0 to position 2, whose image was just emptied; its
        // drawable must change from the type's icon.
        popup.onlineAdapter.getView(2, typeRow, popup.onlineListView);
        await(() -> icon.getDrawable() != null && icon.getDrawable() != typeIcon);
        // tap a type: its tracks
        row(popup.onlineListView, 1).findViewById(R.id.mm_layout).performClick();
        await(() -> !popup.loading);
        assertEquals("欢快 舒缓* 音效", names(popup, false));
        assertEquals("晚风", names(popup, true));
        // The exact request line proves the tap asked the server for the tracks of the chosen
        // type.
        assertTrue(server.requests.contains("POST /MmOPEZoLHr.php/api/getMusicList {type=舒缓}"));
        // play icon: the stream plays, a second tap stops it
        View track = row(popup.onlineListView2, 0);
        track.findViewById(R.id.logo_img).performClick();
        assertTrue(popup.player.isPlaying());
        // Playing a preview also marks that track as selected.
        assertEquals("晚风*", names(popup, true));
        row(popup.onlineListView2, 0).findViewById(R.id.logo_img).performClick();
        assertFalse(popup.player.isPlaying());
        // tap the track: downloaded into the app's files, the shot's clip, audio panel open
        row(popup.onlineListView2, 0).findViewById(R.id.mm_layout).performClick();
        File file = new File(cam.getExternalFilesDir(null), "breeze.mp3");
        // The pick is complete only when the downloaded file exists and the first selected shot's
        // recPath points at it.
        await(() -> file.isFile() && db.getItems("" + rowId).get(0).recPath.equals(file.getPath()));
        // The extra idle lets the popup close and the audio panel recLayout appear.
        idle(700);
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, cam.binding.recLayout.getVisibility());
        // the other shot, same track: the local copy is used, nothing fetched
        int fetched = gets("/uploads/music/breeze.mp3");
        MusicPopup second = openPopup(cam, 2);
        row(second.onlineListView, 1).findViewById(R.id.mm_layout).performClick();
        await(() -> !second.loading);
        row(second.onlineListView2, 0).findViewById(R.id.mm_layout).performClick();
        idle(300);
        assertEquals(file.getPath(), db.getItems("" + rowId).get(1).recPath);
        assertEquals(fetched, gets("/uploads/music/breeze.mp3"));
    }

    /**
     * Counts request lines that exactly equal "GET " plus path, under the same lock the server
     * appends with.
     */
    private int gets(String path) {
        int n = 0;
        synchronized (server.requests) {
            for (String line : server.requests) if (line.equals("GET " + path)) n++;
        }
        return n;
    }

    /** Taps "download all" and confirms the tip. */
    private void downloadAll(MusicPopup popup) {
        popup.downAllView.performClick();
        idle(300);
        // The warning tip is a second popup window, now the latest one; confirming it starts the
        // batch.
        View tip = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("友情提示，下载全部文件耗时较长，请耐心等待。", ((TextView) tip.findViewById(R.id.title_view)).getText().toString());
        tap(tip.findViewById(R.id.yes_img));
    }

    /**
     * The file names the seeded tracks download to; the download-all tests expect each one in the
     * external files dir.
     */
    private static final String[] TRACKS = {"minuet.mp3", "candy.m4a", "breeze.mp3", "ding.m4a"};

    @Test
    public void vcamPickDownloadAllThenLocalCopies() throws Exception {
        VCamActivity cam = open(VCamActivity.class, 2);
        File ext = cam.getExternalFilesDir(null);
        // pick a track: downloaded, the shot's clip, audio panel open
        MusicPopup popup = openPopup(cam, 1);
        row(popup.onlineListView2, 1).findViewById(R.id.mm_layout).performClick();
        await(() -> db.getItems("" + rowId).get(0).recPath.equals(new File(ext, "candy.m4a").getPath()));
        assertTrue(new File(ext, "candy.m4a").length() > 0);
        idle(700);
        assertEquals(View.VISIBLE, cam.binding.recLayout.getVisibility());
        // download all: every track into the app's files, the list kept in a pref, the popup closes
        MusicPopup all = openPopup(cam, 2);
        downloadAll(all);
        // VCamActivity reports progress in downloadedCount, while HCamActivity uses downloadCount
        // in the next test, so each screen is waited on through its own field.
        await(() -> cam.sharePopup != null && cam.downloadedCount == 4);
        idle(700);
        // On VCamActivity the progress popup closes when the batch ends; HCamActivity keeps it
        // showing with the done text.
        assertFalse(cam.sharePopup.isShowing());
        for (String name : TRACKS) assertTrue(name, new File(ext, name).length() > 0);
        assertTrue(PrefsUtil.getString(app, "musicAllList", "").contains("/uploads/music/ding.m4a"));
        // now local: the preview plays the file, the pick uses it without a download
        int fetched = gets("/uploads/music/minuet.mp3");
        MusicPopup local = openPopup(cam, 2);
        row(local.onlineListView2, 0).findViewById(R.id.logo_img).performClick();
        assertTrue(local.player.isPlaying());
        row(local.onlineListView2, 0).findViewById(R.id.mm_layout).performClick();
        idle(300);
        assertEquals(new File(ext, "minuet.mp3").getPath(), db.getItems("" + rowId).get(1).recPath);
        assertEquals(fetched, gets("/uploads/music/minuet.mp3"));
    }

    @Test
    public void hcamDownloadAllEndsInSuccess() throws Exception {
        HCamActivity cam = open(HCamActivity.class, 1);
        downloadAll(openPopup(cam, 1));
        await(() -> cam.downloadCount == 4);
        assertTrue(cam.sharePopup.isShowing());
        // HCamActivity keeps sharePopup showing and sets the text of okView2 when all four files
        // are in.
        assertEquals("下载完成", cam.sharePopup.okView2.getText().toString());
        for (String name : TRACKS) assertTrue(name, new File(cam.getExternalFilesDir(null), name).length() > 0);
        assertTrue(PrefsUtil.getString(app, "musicAllList", "").contains("/uploads/music/minuet.mp3"));
    }

    @Test
    public void offlineListsComeFromTheCacheAndARefusalDoesNotBlock() throws Exception {
        VCamActivity cam = open(VCamActivity.class, 1);
        openPopup(cam, 1).closeView.performClick(); // caches the types
        idle(700);
        // A cache of two tracks: only 甲 has stype 欢快, the first type, so with the server down the
        // first type lists just 甲.
        PrefsUtil.putString(app, "musicAllList", "[{\"weigh\":\"3\",\"name\":\"甲\",\"url\":\"/a.mp3\",\"stype\":\"欢快\"},"
                + "{\"weigh\":\"1\",\"name\":\"乙\",\"url\":\"/b.mp3\",\"stype\":\"音效\"}]");
        // With both list endpoints down, the types come from musicTypeList, cached by the first
        // open, and the tracks come from musicAllList filtered by type.
        server.down.add("getMusicTypeList");
        server.down.add("getMusicList");
        MusicPopup popup = openPopup(cam, 1);
        assertEquals("欢快* 舒缓 音效", names(popup, false));
        assertEquals("甲", names(popup, true));
        server.down.clear();
        server.refused.add("getMusicList"); // a non-200 reply: the list stays empty, later taps still load
        row(popup.onlineListView, 1).findViewById(R.id.mm_layout).performClick();
        await(() -> !popup.loading);
        // The refused reply leaves the track list empty rather than keeping the previous type's
        // tracks.
        assertEquals("", names(popup, true));
        server.refused.clear();
        // After refused is cleared, the next type loads its single track, which shows the refusal
        // did not leave the popup stuck.
        row(popup.onlineListView, 2).findViewById(R.id.mm_layout).performClick();
        await(() -> !popup.loading && popup.localMusicList.size() == 1);
        assertEquals("叮咚", names(popup, true));
        // a preview playing when the back key closes the popup: its player is released
        row(popup.onlineListView2, 0).findViewById(R.id.logo_img).performClick();
        assertTrue(popup.player.isPlaying());
        popup.onBackPressed();
        idle(700);
        assertFalse(popup.isShowing());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(popup.player).getState());
    }

    @Test
    public void aPickedTrackThatFailsToDownloadSaysSo() throws Exception {
        // deepCopy leaves the seeded array untouched, so finally can put the exact array back; the
        // copy gains a third 欢快 track whose download is expected to fail.
        com.google.gson.JsonArray tracks = server.seed.getAsJsonArray("tracks"), more = tracks.deepCopy();
        more.add(com.google.gson.JsonParser.parseString("{\"name\":\"丢失\",\"stype\":\"欢快\",\"weigh\":\"1\",\"url\":\"/uploads/music/missing.mp3\"}"));
        server.seed.add("tracks", more);
        try {
            for (Class<? extends Activity> screen : java.util.List.of(VCamActivity.class, HCamActivity.class)) {
                Activity cam = open(screen, 1);
                // Reset for each screen so that a toast from the previous screen cannot satisfy
                // the wait.
                ShadowToast.reset();
                // Position 2 is the added track, after the two seeded 欢快 tracks.
                row(openPopup(cam, 1).onlineListView2, 2).findViewById(R.id.mm_layout).performClick();
                await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
                // After the failure the screen's loading dialog must be closed.
                assertFalse(((BaseActivity) cam).loadingHelper.dialog.isShowing());
            }
        } finally {
            server.seed.add("tracks", tracks);
        }
    }

    @Test
    public void downloadAllEmptyListOrNetworkError() throws Exception {
        com.google.gson.JsonArray tracks = server.seed.getAsJsonArray("tracks");
        // For each screen, first getAllMusicList is down, giving the network-failure toast; then
        // the seed tracks are replaced by an empty array, so the list succeeds but holds nothing,
        // giving the no-data toast.
        for (Class<? extends Activity> screen : java.util.List.of(VCamActivity.class, HCamActivity.class)) {
            Activity cam = open(screen, 1);
            server.down.add("getAllMusicList");
            downloadAll(openPopup(cam, 1));
            await(() -> "网络请求失败".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(((BaseActivity) cam).loadingHelper.dialog.isShowing());
            server.down.clear();
            server.seed.add("tracks", new com.google.gson.JsonArray());
            try {
                downloadAll(openPopup(cam, 1));
                await(() -> "没有数据".equals(ShadowToast.getTextOfLatestToast()));
            } finally {
                // The seeded tracks are restored before the next screen is built.
                server.seed.add("tracks", tracks);
            }
            // Cleared so that the next screen's waits do not match this screen's last toast.
            ShadowToast.reset();
        }
    }
}
