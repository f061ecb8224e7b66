/*
 * The start: the host's part for running the app by hand, with Robolectric as the device, and no
 * more. It does what a device does for an app (host.Host: server, media, microphone, BasePopup
 * provider, permission prompts answered as granted), opens the launcher activity as the launcher
 * intent does and follows the activities the app starts and finishes (the top one is the screen).
 * Commands, one per line on standard input:
 *   tap <id>  type <id> <text>  back  key <KEYCODE_…>  wait <ms>  screen  shot <file.png>  quit
 * Run by build/start.sh. A JUnit class, since RobolectricTestRunner is what builds the sandbox.
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowUiAutomation;

@RunWith(RobolectricTestRunner.class)
public class Start {
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private Application app;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Host.install();
        ShadowChoreographer.setPaused(true); // frames come as the clock goes on, as on a device
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle(1000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !stack.isEmpty() && (line = in.readLine()) != null; settle(1000)) {
            String[] w = line.trim().split("\\s+", 3);
            if (w.length < 2 && List.of("tap", "type", "key", "wait", "shot").contains(w[0])) w[0] = "?";
            if (w[0].equals("wait") && !w[1].matches("\\d+")) w[0] = "?";
            switch (w[0]) {
                case "tap": tap(w[1]); break;
                case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                case "back": key("KEYCODE_BACK"); break;
                case "key": key(w[1]); break;
                case "wait": pass(Long.parseLong(w[1])); break;
                case "screen": screen(); break;
                case "shot": shot(w[1]); break;
                case "quit": return;
                case "": break;
                default: System.out.println("commands: tap <id>, type <id> <text>, back, key <KEYCODE_…>, wait <ms>, screen, shot <file.png>, quit");
            }
        }
        if (stack.isEmpty()) System.out.println("the app closed");
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    /** Starts an activity of the app as the system does: the one below is paused, then stopped. */
    private void launch(Intent intent) throws Exception {
        ActivityInfo info = intent.resolveActivityInfo(app.getPackageManager(), 0);
        if (info == null) {
            System.out.println("(intent for another app: " + intent + ")");
            return;
        }
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        orient(info);
        Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
        // Every launch pushes a new activity, whatever the intent's flags or the activity's launch
        // mode, unlike Android, which may reuse or clear activities already on the stack.
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (stack.size() > 1) stack.get(stack.size() - 2).stop();
    }

    /** Turns the display to the activity's screenOrientation, as a device does. */
    private static void orient(ActivityInfo info) {
        // Only landscape and portrait are applied, and any other screenOrientation leaves the
        // display as it is, where a device would also follow the sensor and reverse modes.
        if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) RuntimeEnvironment.setQualifiers("+land");
        if (info.screenOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) RuntimeEnvironment.setQualifiers("+port");
    }

    /**
     * Runs what is due on the main looper, with the frames that it asks for up to ms from now (a looped
     * animation asks for frames without end); follows started and finished activities; answers prompts.
     */
    private void settle(long ms) throws Exception {
        long end = SystemClock.uptimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            long frame = ShadowChoreographer.getNextVsyncTime();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) launch(next); // the prompt: answered below
            } else if (!stack.isEmpty() && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
                done.pause();
                if (!stack.isEmpty()) {
                    orient(app.getPackageManager().getActivityInfo(top().getComponentName(), 0));
                    stack.get(stack.size() - 1).restart().resume();
                }
                done.stop().destroy();
            } else if (frame != 0 && frame <= end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frame - SystemClock.uptimeMillis()));
            } else if (stack.isEmpty() || !Host.answerPrompt(top())) {
                return;
            }
        }
    }

    /** Lets ms pass, on the main looper's clock and for background threads (HTTP, ffmpeg). */
    private void pass(long ms) throws Exception {
        for (long step; ms > 0 && !stack.isEmpty(); ms -= step) {
            step = Math.min(ms, 50);
            Thread.sleep(step);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            settle(0);
        }
    }

    /** The visible windows from the top activity's up (dialogs, popups), topmost last. */
    private List<View> windows() {
        List<View> all = WindowManagerGlobal.getInstance().getWindowViews();
        List<View> shown = new ArrayList<>();
        for (View root : all.subList(Math.max(0, all.indexOf(top().getWindow().getDecorView())), all.size())) {
            if (root.isShown()) shown.add(root);
        }
        return shown;
    }

    /** The shown view with that id name in the top window. */
    private View find(String name) {
        List<View> windows = windows();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        View view = id == 0 || windows.isEmpty() ? null : find(windows.get(windows.size() - 1), id);
        if (view == null) System.out.println("no view " + name + " in the top window");
        return view;
    }

    private static View find(View view, int id) {
        if (!view.isShown() || view.getId() == id) return view.isShown() ? view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), id);
            if (found != null) return found;
        }
        return null;
    }

    /** A touch down and up at the view's centre, delivered as the screen delivers it. */
    private void tap(String name) {
        View view = find(name);
        if (view == null) return;
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The 50 ms between down and up stays below the long-press timeout, so the view gets a
        // click and not a long press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowUiAutomation.injectInputEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private void type(String name, String text) {
        View view = find(name);
        if (view == null) return;
        // The field takes focus and gets the whole text in one setText call instead of keystrokes,
        // so key listeners never fire, unlike input from a keyboard.
        view.requestFocus();
        ((TextView) view).setText(text);
    }

    private void key(String name) {
        int code = KeyEvent.keyCodeFromString(name);
        if (code == KeyEvent.KEYCODE_UNKNOWN) {
            System.out.println("no key " + name);
            return;
        }
        // Down and up are sent back to back with no repeats, so a held key cannot be imitated.
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        ShadowUiAutomation.injectInputEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
    }

    private void screen() {
        System.out.println("activity " + top().getClass().getName());
        for (View root : windows()) {
            if (root != top().getWindow().getDecorView()) System.out.println("window " + root.getClass().getName());
            print(root);
        }
    }

    private void print(View view) {
        if (!view.isShown()) return;
        if (view.getId() != View.NO_ID && view.getId() >>> 24 == 0x7f) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            System.out.println("  " + app.getResources().getResourceEntryName(view.getId()) + " " + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Draws the visible windows, each at its place on the screen (dimmed below a dialog that dims). */
    private void shot(String file) throws Exception {
        DisplayMetrics display = app.getResources().getDisplayMetrics();
        Bitmap bitmap = Bitmap.createBitmap(display.widthPixels, display.heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
            // A dimming window darkens every window drawn before it by painting black over the
            // whole bitmap with its dimAmount as alpha (0.6 gives black at 60%), and only then is
            // drawn itself.
            if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb(params.dimAmount, 0, 0, 0));
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
