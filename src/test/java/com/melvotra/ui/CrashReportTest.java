/*
 * Drives the crash reporting that MainActivity sets up: a crash on a worker thread is caught by
 * the installed handler, stored in the t_cr table, and uploaded to the local server, at once in
 * debug mode or otherwise at the next start. newProcess clears the singletons and flags that model
 * one process lifetime, start launches MainActivity and waits on TaskScheduler, crash throws on a
 * named thread, and received searches the reports the server wrote to disk. newProcess must come
 * before start so the reporting state is built afresh each time.
 */
package com.melvotra.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.DatabaseUtils;
import app.lib.logging.ComInfoManager;
import app.lib.logging.CrashManager;
import app.lib.logging.DatabaseManager;
import app.lib.logging.TaskScheduler;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import crashreport.CrashHandler;
import crashreport.ModuleManager;
import crashreport.ModuleRegistry;
import crashreport.StoreManager;
import crashreport.UploadManager;
import host.Host;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import reportmodule.ModuleHolder;
import server.StandInServer;

/** Crash reporting (MainActivity.initCrashReport): the handler records a crash, the next start uploads it. */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
    /**
     * Synchronized because the handler set in newProcess runs on the crashing worker thread while
     * the test thread reads the list.
     */
    private final List<Throwable> previous = Collections.synchronizedList(new ArrayList<>());
    /**
     * The JVM-wide handler from before the test, put back in tearDown so later tests don't inherit
     * the crash handler.
     */
    private Thread.UncaughtExceptionHandler saved;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        Host.install();
        server = StandInServer.start(new File("target/server-work"));
        saved = Thread.getDefaultUncaughtExceptionHandler();
        newProcess();
    }

    @After
    public void tearDown() {
        Thread.setDefaultUncaughtExceptionHandler(saved);
    }

    /** The process ends and a new one starts: no crash-report state, a default handler of its own. */
    private void newProcess() {
        // The old store is closed before its instance is dropped, so the next start opens the
        // database itself.
        if (StoreManager.instance != null) StoreManager.instance.close();
        ModuleRegistry.initialized = false;
        CrashHandler.initialized = false;
        ModuleManager.instance = null;
        StoreManager.instance = null;
        UploadManager.instance = null;
        CrashManager.instance = null;
        // This lambda is the handler the app finds already installed; the tests use previous to
        // check that the crash handler still passes the crash on to it.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> previous.add(e));
    }

    /** Starts MainActivity and waits for the upload task it posts. */
    private void start() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        CountDownLatch done = new CountDownLatch(1);
        // Queued behind what MainActivity posted, so the latch falls once the scheduler reaches
        // it; the wait is capped at 60 s.
        TaskScheduler.getInstance().execute(done::countDown);
        assertTrue(done.await(60, TimeUnit.SECONDS));
    }

    private String crash() throws Exception {
        // nanoTime makes the message unique, so received can't match a report left in the work
        // directory by another test.
        String message = "test crash " + System.nanoTime();
        Thread thread = new Thread(() -> { throw new IllegalStateException(message); }, "worker");
        thread.start();
        // join returns only after the uncaught-exception handlers have run on the worker thread,
        // so the crash has been handled when crash returns.
        thread.join();
        return message;
    }

    private static long rows(String table) {
        // Reads through the current store, so start must already have created
        // StoreManager.instance.
        return DatabaseUtils.queryNumEntries(StoreManager.instance.getReadableDatabase(), table);
    }

    /** The text of a report the receiver kept (name ending in suffix) that contains all the given lines. */
    private String received(String suffix, String... lines) throws Exception {
        // The first file whose name ends in suffix and contains every given line is returned, so
        // the lines must be specific enough to single out one report.
        for (File f : new File(server.workDir, "crash-reports").listFiles()) {
            String text = Files.readString(f.toPath());
            if (f.getName().endsWith(suffix) && Arrays.stream(lines).allMatch(text::contains)) return text;
        }
        throw new AssertionError("no report with " + Arrays.toString(lines));
    }

    @Test
    public void crashIsRecordedAndSentAtTheNextStart() throws Exception {
        start();
        CrashManager manager = CrashManager.instance;
        Robolectric.buildActivity(MainActivity.class).setup(); // a second MainActivity only logs
        assertSame(manager, CrashManager.instance);
        assertTrue(ModuleRegistry.modules.contains(ModuleHolder.crashModule));
        // The crash handler has replaced the lambda that newProcess installed as the JVM default.
        assertSame(CrashHandler.handler, Thread.getDefaultUncaughtExceptionHandler());

        ModuleRegistry.debug = false; // off debug mode the crash waits for the next start
        String message = crash();
        assertEquals(message, previous.get(0).getMessage()); // the previous handler still runs
        // Outside debug mode the crash is only stored, as one row in t_cr.
        assertEquals(1, rows("t_cr"));
        ContentValues sla = new ContentValues(); // an SLA event an earlier batch failed to send
        sla.put("_id", "earlier-java_crash");
        sla.put("_tm", System.currentTimeMillis());
        // _dt holds a query-string fragment; param_1 is built from the message hash so received
        // can tell this event apart from those of other runs.
        sla.put("_dt", "&event_code=java_crash&event_result=0&param_1=earlier" + message.hashCode());
        DatabaseManager.getInstance().insert("t_sla", sla);

        // The simulated restart: with state cleared, start uploads both the stored crash and the
        // stored SLA event.
        newProcess();
        start();
        // Both tables empty means both uploads were accepted and their rows removed.
        assertEquals(0, rows("t_cr"));
        assertEquals(0, rows("t_sla"));
        String crash = received("-crash.txt", "java.lang.IllegalStateException: " + message, "command 630", "thread worker");
        received("-sla.txt", "param_1=earlier" + message.hashCode());
        // The characters of the crash report from index 6 up to the next space are expected in
        // param_1 of a new SLA event, and event_result=1 must appear in that same report.
        received("-sla.txt", "event_result=1", "param_1=" + crash.substring(6, crash.indexOf(' ', 6)));
    }

    @Test
    public void debugModeUploadsACrashAtOnce() throws Exception {
        start();
        String message = crash();
        // Debug mode stays on here, so the report arrives while the crash is handled; the tab-at
        // line proves the stack trace was sent with it.
        received("-crash.txt", "java.lang.IllegalStateException: " + message, "thread worker", "\tat ");
        // An immediate upload leaves nothing stored in t_cr.
        assertEquals(0, rows("t_cr"));
        assertEquals(message, previous.get(0).getMessage());
    }

    @Test
    public void refusedUploadKeepsTheRecordARedirectedOneDeliversIt() throws Exception {
        start();
        ModuleRegistry.debug = false;
        crash();
        newProcess();
        // The upload URL is a static field; it is saved and restored in finally so a failing start
        // can't redirect later tests.
        String url = StrategyBean.defaultUploadUrl;
        StrategyBean.defaultUploadUrl = "https://www.crash-report.example/rqd/refused";
        try {
            start();
        } finally {
            StrategyBean.defaultUploadUrl = url;
        }
        assertTrue(server.requests.contains("POST /rqd/refused")); // answered 404
        // A refused upload keeps the record for the next start.
        assertEquals(1, rows("t_cr"));
        newProcess();
        StrategyBean.defaultUploadUrl = "https://www.crash-report.example/rqd/moved"; // answered 307 to /rqd/sync
        try {
            start();
        } finally {
            StrategyBean.defaultUploadUrl = url;
        }
        // Following the redirect delivers the report, and the row is removed.
        assertEquals(0, rows("t_cr"));
    }

    @Test
    public void closedBuglyModuleSkipsTheStart() throws Exception {
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Marks the module named bugly as closed before start; cleared in finally because the
        // ComInfoManager instance outlives this test.
        ComInfoManager.get(RuntimeEnvironment.getApplication()).closedModules = Collections.singletonList("bugly");
        try {
            start();
        } finally {
            ComInfoManager.getInstance().closedModules = null;
        }
        // The default handler is unchanged, so the crash handler was never installed, yet the
        // registry still counts as initialized.
        assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(ModuleRegistry.initialized);
    }
}
