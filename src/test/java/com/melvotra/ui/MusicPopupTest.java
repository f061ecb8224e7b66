package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.core.view.DbHelper;
import app.ui.adapter.MediaListAdapter;
import com.dh.melvotra.dialog.MusicItemClickHandler;
import com.dh.melvotra.dialog.MusicPopup;
import host.Host;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import model.ClipSettings;
import model.ImageItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.StandInServer;
import util.PrefsUtil;

/** The music popup of both camera screens (set_music_img), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MusicPopupTest {
    private Application app;
    private DbHelper db;
    private StandInServer server;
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
        server.down.clear();
    }

    /** A project with n shots (real JPEGs), opened on its screen as StartActivity opens it. */
    private <T extends Activity> T open(Class<T> screen, int shots) throws Exception {
        ClipSettings clip = new ClipSettings();
        clip.name = "music";
        clip.fps = 6;
        clip.ish = screen == HCamActivity.class ? 1 : 0;
        rowId = db.insertMovie(clip);
        File ext = app.getExternalFilesDir(null);
        new File(ext, "thab").mkdirs();
        for (int i = 1; i <= shots; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            ImageItem item = new ImageItem();
            item.imgId = rowId;
            item.sn = i;
            item.imagePath = new File(ext, "shot" + i + ".jpg").getPath();
            item.img = new File(ext, "thab/shot" + i + ".jpg").getPath();
            for (String path : new String[] {item.imagePath, item.img}) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            db.insertItem(item);
        }
        T cam = Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("rowId", rowId)).setup().get();
        idle(300);
        return cam;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Idles the main looper while OkHttp's threads work. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** A finger tap (DhImageViews click on touch). */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle(300);
    }

    /** Selects the shot at this strip position and taps set_music_img; the popup once its types are in. */
    private MusicPopup openPopup(Activity cam, androidx.recyclerview.widget.RecyclerView strip, View musicButton, int shot)
            throws Exception {
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) System.err.println("DBG " + i + " " + strip.findViewHolderForAdapterPosition(i) + " w=" + strip.getWidth());
        strip.findViewHolderForAdapterPosition(shot).itemView.performClick();
        idle(300);
        tap(musicButton);
        View content = shadowOf(app).getLatestPopupWindow().getContentView();
        ListView types = content.findViewById(R.id.online_listview);
        await(() -> types.getAdapter() != null);
        MusicPopup popup = ((MusicItemClickHandler) ((MediaListAdapter) types.getAdapter()).listener).popup;
        await(() -> !popup.loading);
        return popup;
    }

    private static View row(ListView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 800);
        return list.getChildAt(position);
    }

    private static String names(MusicPopup popup, boolean tracks) {
        StringBuilder sb = new StringBuilder();
        for (model.MusicItem item : tracks ? popup.localMusicList : popup.onlineMusicList) sb.append(item.name).append(item.selected ? "* " : " ");
        return sb.toString().trim();
    }

    @Test
    public void hcamTypesTracksPreviewAndPick() throws Exception {
        HCamActivity cam = open(HCamActivity.class, 2);
        MusicPopup popup = openPopup(cam, cam.recyclerView, cam.binding.muteButton, 1);
        // open: types from the server (cached in a pref), the first selected with its tracks
        assertEquals("欢快* 舒缓 音效", names(popup, false));
        assertTrue(PrefsUtil.getString(app, "musicTypeList", "").contains("舒缓"));
        assertEquals("小步舞 跳跳糖", names(popup, true));
        // tap a type: its tracks
        row(popup.onlineListView, 1).findViewById(R.id.mm_layout).performClick();
        await(() -> !popup.loading);
        assertEquals("欢快 舒缓* 音效", names(popup, false));
        assertEquals("晚风", names(popup, true));
        assertTrue(server.requests.contains("POST /MmOPEZoLHr.php/api/getMusicList {type=舒缓}"));
        // play icon: the stream plays, a second tap stops it
        View track = row(popup.onlineListView2, 0);
        track.findViewById(R.id.logo_img).performClick();
        assertTrue(popup.player.isPlaying());
        assertEquals("晚风*", names(popup, true));
        row(popup.onlineListView2, 0).findViewById(R.id.logo_img).performClick();
        assertFalse(popup.player.isPlaying());
        // tap the track: downloaded into the app's files, the shot's clip, audio panel open
        row(popup.onlineListView2, 0).findViewById(R.id.mm_layout).performClick();
        File file = new File(cam.getExternalFilesDir(null), "breeze.mp3");
        await(() -> file.isFile() && db.getItems("" + rowId).get(0).recPath.equals(file.getPath()));
        idle(700);
        assertFalse(popup.isShowing());
        assertEquals(View.VISIBLE, cam.binding.loopLayout.getVisibility());
    }
}
