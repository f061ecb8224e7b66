/*
 * The host's part: what a device and its system give an app that Robolectric (the host here) leaves
 * out, used by the start (host.Start) and by the tests. Media info for MediaPlayer (each source's
 * real duration, read with ffprobe: files, the app's raw resources, http(s) URLs fetched through the
 * JVM, whose hosts file points the code's hosts at the stand-in server), the microphone
 * (host.Microphone, registered in src/test/resources/robolectric.properties), the BasePopup provider
 * started as the system starts an app's providers, the media store (host.Gallery), permission prompts
 * answered as granted, a connected network, and the stand-in server (stubs/server).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import razerdp.basepopup.BasePopupInitializer;
import razerdp.basepopup.BasePopupSDK;
import server.StandInServer;

public final class Host {
    /** Does the host's part for one start of the app (a test's @Before, the start). */
    public static void install() throws Exception {
        StandInServer.start(new File("target/server-work"));
        ShadowMediaPlayer.setMediaInfoProvider(Host::mediaInfo);
        ReflectionHelpers.setStaticField(BasePopupSDK.class, "mApplicationContext", null); // a new process
        Robolectric.setupContentProvider(BasePopupInitializer.class);
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        // A connected Wi-Fi network, as a device has (crash reporting checks it before it sends).
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Answers the activity's pending permission prompt as granted; true if there was one. */
    public static boolean answerPrompt(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        if (request == null) return false;
        ReflectionHelpers.setField(shadow, "lastRequestedPermission", null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]); // all PERMISSION_GRANTED (0)
        return true;
    }

    static ShadowMediaPlayer.MediaInfo mediaInfo(DataSource source) {
        String name = ReflectionHelpers.getField(source, "dataSource");
        try {
            if (name.startsWith("android.resource:")) {
                int id = Integer.parseInt(Uri.parse(name).getLastPathSegment());
                return new ShadowMediaPlayer.MediaInfo(duration(RuntimeEnvironment.getApplication().getResources().openRawResource(id)), 0);
            }
            if (name.startsWith("http:") || name.startsWith("https:")) {
                return new ShadowMediaPlayer.MediaInfo(duration(new URL(name).openStream()), 0);
            }
            return new ShadowMediaPlayer.MediaInfo(duration(new File(name.startsWith("file:") ? Uri.parse(name).getPath() : name)), 0);
        } catch (IOException e) {
            throw Host.<RuntimeException>sneaky(e); // what a device's setDataSource throws
        }
    }

    private static int duration(InputStream in) throws IOException {
        File file = File.createTempFile("media", null);
        try (in) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return duration(file);
        } finally {
            file.delete();
        }
    }

    /** Duration in ms, read with ffprobe. */
    private static int duration(File file) throws IOException {
        String out = run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", file.getPath());
        try {
            return (int) Math.round(Double.parseDouble(out.trim()) * 1000);
        } catch (NumberFormatException e) {
            throw new IOException("setDataSource failed: " + file);
        }
    }

    /** Runs a command; its output, or IOException when it fails. */
    static String run(String... command) throws IOException {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (p.waitFor() != 0) throw new IOException(String.join(" ", command) + ": " + out);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
