/*
 * Helpers for the Robolectric UI tests: driving the paused main looper and its clock, dispatching
 * touches, finding views in popup windows, running external commands and seeding shots with real
 * JPEG files. The polling helpers alternate real sleeps with idling the main looper. The sleeps
 * let background threads progress, and the idling delivers what those threads post to the main
 * thread. Touch helpers dispatch straight to the view, so the view must already be laid out for
 * its size to give a position.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.PopupWindow;
import util.DbHelper;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import model.ImageItem;
import org.robolectric.RuntimeEnvironment;

/** Looper, touch, popup and process helpers of the job tests (Robolectric's main looper is paused). */
final class Ui {
    private Ui() {}

    /** Runs what is due on the main looper. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets ms pass on the main looper's clock. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets ms pass in 10 ms steps, so with ShadowChoreographer paused each frame's sync barrier is lifted in time. */
    static void frames(long ms) {
        // For example, ms = 25 idles 10, 10 and then 5 ms, followed by a plain idle that runs
        // whatever became due at the end.
        for (long t = 0; t < ms; t += 10) idle(Math.min(10, ms - t));
        idle();
    }

    /** Lets a second pass on the main looper's clock (popups show after a post and a 600 ms fade). */
    static void settle() {
        idle(1000);
    }

    /** Polls done every 50 ms, at most tries times, running tick on the main looper in between (background threads work meanwhile). */
    static void await(int tries, Runnable tick, BooleanSupplier done) throws InterruptedException {
        // The condition is checked before each sleep, so an already true condition returns without
        // waiting. The worst case is tries × 50 ms of real time.
        for (int i = 0; i < tries && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            tick.run();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Polls up to 10 s, moving the main looper's clock 50 ms a turn. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 200 turns of 50 ms make 10 s, and each turn also moves the looper clock 50 ms.
        await(200, () -> idle(50), done);
    }

    /** Polls (background threads, the main looper and its clock) until the condition holds, up to 15 s. */
    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // 300 turns of 50 ms make 15 s. Due tasks run before each check. On timeout it returns
        // false instead of asserting, so callers must check the result.
        for (int i = 0; i < 300; i++) {
            idle();
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
            idle(50);
        }
        return false;
    }

    /** A finger down at (x, y) on the view and up 50 ms later, no idling (DhImageViews click on touch). */
    static void touch(View view, float x, float y) {
        // Both events share the down time t, and the up event is stamped t + 50. No idling
        // happens, so anything the view posts has not run yet when this returns.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A finger touch at (1, 1), as the camera-screen tests touch. */
    static void touch(View view) {
        touch(view, 1, 1);
    }

    /** A finger down and up at the view's centre, then what is due on the main looper. */
    static void tap(View view) {
        assertNotNull(view);
        // Uses the centre of the view. A view that is not laid out has width and height 0 and is
        // touched at (0, 0).
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
        idle();
    }

    /** Whether the whole view lies on the display, where a finger can reach it. */
    static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        DisplayMetrics display = view.getResources().getDisplayMetrics();
        // True only when the whole rectangle fits inside the display. A partly cut-off view counts
        // as off screen.
        return at[0] >= 0 && at[1] >= 0 && at[0] + view.getWidth() <= display.widthPixels && at[1] + view.getHeight() <= display.heightPixels;
    }

    /** Runs a command (ffmpeg, ffprobe) and returns its trimmed output; fails unless it exits 0. */
    static String run(String... command) throws Exception {
        // stderr is merged into stdout, and all output is read before waitFor, so the process
        // cannot block on a full pipe. The output becomes the assertion message on a non-zero
        // exit.
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        assertEquals(out, 0, p.waitFor());
        return out.trim();
    }

    /** The view with this id in the topmost shown window that has one (a popup above the activity). */
    static View popupView(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // Walks the window roots from the last one added backwards, so the topmost shown window
        // wins and hidden windows are skipped.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).isShown() ? find(roots.get(i), id) : null;
            if (v != null) return v;
        }
        throw new AssertionError("no shown window has " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id));
    }

    /** A view of the PopupWindow shown last, null if there is none. */
    static View latestPopupView(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Searches only the latest popup's content, whether or not that popup is still showing.
        return popup == null ? null : popup.getContentView().findViewById(id);
    }

    /** findViewById by walking the children (BasePopup's window root does not search its popup). */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        // Depth-first, returning the first match in child order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** Adds n shots (real JPEGs, full photo and thumbnail) to the project, as captures leave them. */
    static void seed(DbHelper db, int rowId, int n, String prefix) throws Exception {
        File ext = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        new File(ext, "thab").mkdirs();
        for (int i = 1; i <= n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            // The OR keeps alpha opaque even when i × 0x402010 carries into the top byte. For
            // example, i = 1 gives 0xFF402010, and i = 4 gives 0x01008040, which becomes
            // 0xFF008040. Each shot therefore gets its own colour and different file bytes.
            bitmap.eraseColor(0xFF000000 | i * 0x402010);
            ImageItem item = new ImageItem();
            item.imgId = rowId;
            item.sn = i;
            // The full photo goes in the external files directory and the thumbnail under thab
            // with the same name. The same JPEG is written to both paths.
            item.imagePath = new File(ext, prefix + i + ".jpg").getPath();
            item.img = new File(ext, "thab/" + prefix + i + ".jpg").getPath();
            for (String path : new String[] {item.imagePath, item.img}) {
                try (FileOutputStream out = new FileOutputStream(path)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
            }
            // The row is inserted only after both files exist.
            db.insertItem(item);
        }
    }
}
