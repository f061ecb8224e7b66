/*
 * Starts every activity the manifest declares under Robolectric, each with the same intent extras,
 * and checks that none is destroyed after launch. Each activity is built, has its main looper
 * idled, and is then checked, all against one stored project row that activities reading rowId can
 * find.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import util.DbHelper;
import host.Host;
import model.ClipSettings;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Each activity of the manifest opens, with the extras its callers give it. */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {
    @Before
    public void setUp() throws Exception {
        // Runs before any activity is built; every test class here calls it first in setUp.
        Host.install();
    }

    @Test
    public void everyActivityOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClipSettings clip = new ClipSettings();
        clip.name = "test";
        clip.fps = 5;
        // A real row id, so screens that load the project by rowId find a record.
        int rowId = new DbHelper(app).insertMovie(clip);
        // GET_ACTIVITIES fills the activities array from the manifest, so a newly declared
        // activity is covered without editing this loop.
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            // Every intent carries all the extras any screen reads; only url differs, a video for
            // the class ending in VideoPlayActivity and a page for all others.
            Intent intent = new Intent().setClassName(app, info.name).putExtra("rowId", rowId)
                    .putExtra("type", "入门教程").putExtra("vifcode", "").putExtra("title", "隐私政策")
                    .putExtra("url", info.name.endsWith("VideoPlayActivity") ? "https://www.videoserver.example/uploads/video/basic1.mp4"
                            : "https://www.camera-service.example/Privacy.html");
            Activity activity = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup().get();
            // Idling runs the messages posted during setup before the check.
            Shadows.shadowOf(activity.getMainLooper()).idle();
            // The class name is the failure message, so a failure names the screen that closed.
            assertFalse(info.name, activity.isDestroyed());
        }
    }
}
