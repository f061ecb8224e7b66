/*
 * Bundles a task selector and two untyped slots into one Runnable, so the same class can be posted
 * for unrelated jobs: opening an overflow menu, centring a tab, steps of activity recreation
 * through reflection, list-end checks, streaming an audio file into a wave view, receiver
 * registration, trace handling, storing compressed captures and popup updates. run() casts target
 * and argument to whatever its case expects, so a kind paired with the wrong objects fails with a
 * ClassCastException. Cases 9 and 11 post new instances of kinds 10 and 12 through runOnUiThread,
 * each carrying its own copied byte chunk. Both constructors fill the same three final fields and
 * differ only in parameter order.
 */
package androidx.appcompat.widget;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Process;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.bugly.proguard.BuglyLogger;
import com.melvotra.ui.CameraActionRunnable;
import com.melvotra.ui.CaptureCallback;
import com.melvotra.ui.HCamActivity;
import com.melvotra.ui.SeekBarRunnable;
import com.melvotra.ui.VCamActivity;
import com.tencent.bugly.crashreport.crash.BuglyBroadcastReceiver;

import compat.ActivityRecreator;
import compress.ImageCompressor;
import crash.AnrHandler;
import crash.AnrTraceObserver;
import app.lib.logging.AppUtils;
import crash.TaskExecutor;
import checks.Intrinsics;
import listener.CompressListener;
import menu.ActionMenuPresenter;
import menu.MenuBuilder;
import menu.OverflowPopup;
import model.ImageItem;
import util.DisplayUtil;
import paging.LoadMoreHelper;
import popup.AnchorInfo;
import popup.BasePopupHelper;
import popup.PopupDecorViewProxy;
import prefs.PrefsUtil;
import razerdp.basepopup.BasePopupWindow;
import app.report.SlaReporter;
import trace.TraceInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

// Runs one of several small tasks, selected by kind, on the objects held in target and argument.
public final class TaskRunnable implements Runnable {
    /**
     * Selects which case of run() executes. Values 0 to 21 have their own case, and any other
     * value falls through to the default preference update.
     */
    public final int kind;

    /**
     * Receiver of the task, such as the presenter, activity, helper or popup the case acts on.
     */
    public final Object target;

    /**
     * Payload of the task, such as a view, runnable, path, context, file or data chunk, cast per
     * case.
     */
    public final Object argument;

    /**
     * Order is target, then kind, then argument. The other constructor takes argument, target,
     * kind, so callers must match the order they pick.
     */
    public TaskRunnable(Object target, int kind, Object argument) {
        // Because all three fields are final, their values are visible to whichever thread later
        // runs the instance, with no extra locking.
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Every case ends in its own return, so no case falls through into the next; case 5 may
     * instead end by rethrowing, and case 17 by failing its null check.
     */
    @Override
    public final void run() {
        // kind is read once, and target and argument are cast only inside the chosen case, so what
        // each slot holds depends on kind alone.
        switch (this.kind) {
            // Reports the mode change, then tries to show the overflow popup, and always clears
            // the pending postedOpenRunnable so this post is not treated as still queued.
            case 0:
                // Only target is cast at first; argument is cast inside the attached branch, so a
                // detached menu view never touches it.
                ActionMenuPresenter presenter = (ActionMenuPresenter) this.target;
                MenuBuilder menuModel = presenter.menu;
                if (menuModel != null) {
                    MenuBuilder.Callback modeCallback = menuModel.callback;
                    if (modeCallback != null) {
                        // The mode-change callback fires before the attachment check, so it runs
                        // even when the popup ends up not shown.
                        modeCallback.onMenuModeChange(menuModel);
                    }
                }
                View menuView = (View) presenter.menuView;
                // A view with no window token is detached, so the popup is neither shown nor
                // recorded.
                if (menuView != null && menuView.getWindowToken() != null) {
                    OverflowPopup overflowPopup = (OverflowPopup) this.argument;
                    boolean shown = true;
                    // A popup that is already showing counts as shown. Otherwise it can only be
                    // shown when anchorView is set.
                    if (!overflowPopup.isShowing()) {
                        if (overflowPopup.anchorView == null) {
                            shown = false;
                        } else {
                            // Shows at offset 0,0 with both flags false, and the popup is then
                            // recorded as shown.
                            overflowPopup.showPopup(0, 0, false, false);
                        }
                    }
                    if (shown) {
                        // The popup is stored on the presenter only when it is visible or has just
                        // been shown, so one with no anchor is dropped.
                        presenter.overflowPopup = overflowPopup;
                    }
                }
                presenter.postedOpenRunnable = null;
                return;
            // Scrolls the tab container so the tab sits in its middle. For example, left 500, tab
            // width 100 and container 400 give 500 - (400 - 100) / 2 = 350.
            case 1:
                // Integer division truncates, so an odd difference loses half a pixel: left 500,
                // tab 101, container 400 gives 500 - 299 / 2 = 500 - 149 = 351. A tab wider than
                // the container makes the offset grow instead: left 100, tab 500, container 300
                // gives 100 - (-100) = 200.
                View tabView = (View) this.argument;
                ScrollingTabContainerView scrollingTabContainerView = (ScrollingTabContainerView) this.target;
                scrollingTabContainerView.smoothScrollTo(tabView.getLeft() - ((scrollingTabContainerView.getWidth() - tabView.getWidth()) / 2), 0);
                // Clears the stored reference to this pending scroll once it has run.
                scrollingTabContainerView.mTabSelector = null;
                return;
            // Runs the wrapped task on the current thread and does nothing else.
            case 2:
                ((Runnable) this.argument).run();
                return;
            // Writes target into the callbacks object held in argument and reads nothing back.
            case 3:
                ((ActivityRecreator.LifecycleCheckCallbacks) this.argument).currentlyRecreatingToken = this.target;
                return;
            // The slots are reversed from case 3: here argument is the Application and target the
            // callbacks being removed.
            case 4:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((ActivityRecreator.LifecycleCheckCallbacks) this.target);
                return;
            // Calls the stop method through reflection. It uses the three-argument form with a
            // reason when performStopActivity3ParamsMethod was found, and the two-argument form
            // performStopActivity2ParamsMethod otherwise.
            case 5:
                RuntimeException failure;
                try {
                    // The static fields are read when the task runs, so it uses whichever method
                    // the class has stored by then.
                    Method method = ActivityRecreator.performStopActivity3ParamsMethod;
                    Object token = this.target;
                    Object activityThread = this.argument;
                    if (method != null) {
                        // The three-argument form passes the token, false and a fixed reason
                        // string. The two-argument form passes only the token and false.
                        method.invoke(activityThread, new Object[]{token, Boolean.FALSE, "AppCompat recreation"});
                        return;
                    } else {
                        ActivityRecreator.performStopActivity2ParamsMethod.invoke(activityThread, new Object[]{token, Boolean.FALSE});
                        return;
                    }
                } catch (RuntimeException e) {
                    // RuntimeExceptions are kept for the check below. Every other Throwable,
                    // InvocationTargetException from the invoked method included, is logged and
                    // dropped. If both method fields are null, the invoke throws
                    // NullPointerException, a subclass, which the check below then swallows.
                    failure = e;
                } catch (Throwable t) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", t);
                    return;
                }
                // Only a plain RuntimeException whose message starts with "Unable to stop" is
                // rethrown. Subclasses and other messages are swallowed.
                if (failure.getClass() != RuntimeException.class || failure.getMessage() == null || !failure.getMessage().startsWith("Unable to stop")) {
                    return;
                }
                // Rethrows the caught object itself, so its original stack trace is kept.
                throw failure;
            // Nothing restores the priority afterwards, so the thread keeps the background level
            // once the task returns.
            case 6:
                // The wrapped task runs at the platform's background level, below
                // normal threads.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) this.argument).run();
                return;
            case 7:
                // Target supplies the item count and argument the layout manager. For example, 20
                // items with the last full child at position 19 give 19 + 1 = 20, a match.
                LoadMoreHelper loadMoreHelper = (LoadMoreHelper) this.target;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.argument;
                // Takes the adapter position of the last completely visible child, or -1 when there
                // is none. Last position + 1 equal to the item count means the list end is in view.
                // With no children, -1 + 1 = 0 matches only an empty adapter.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() + 1 == loadMoreHelper.getItemCount()) {
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                    return;
                }
                return;
            case 8:
                // Gathers the last visible position of each span. A reversed layout searches its
                // views from index 0 instead of from the end.
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.argument;
                // Passing null lets the layout manager allocate the array itself, sized to its
                // span count, so the loop below stays in range.
                int spanCount = staggeredGridLayoutManager.getSpanCount();
                int[] lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(null);
                LoadMoreHelper gridLoadMoreHelper = (LoadMoreHelper) this.target;
                // Holds the largest position over all spans, and stays -1 when there are no spans.
                int lastPosition = -1;
                if (spanCount != 0) {
                    // For example, spans reporting 7, -1 and 9 give 9. A span with no full child
                    // reports -1 and leaves the maximum unchanged.
                    for (int index = 0; index < spanCount; index++) {
                        int position = lastPositions[index];
                        if (position > lastPosition) {
                            lastPosition = position;
                        }
                    }
                }
                gridLoadMoreHelper.getItemCount();
                return;
            // Reads the clip duration, then streams the file to the wave view on the UI thread in
            // chunks.
            case 9:
                String audioPath = (String) this.argument;
                // The player is used only to read the duration and is released before the file is
                // streamed, so it holds nothing during the loop.
                MediaPlayer mediaPlayer = new MediaPlayer();
                // A failed prepare is only printed, and the duration is still read from the
                // player.
                try {
                    mediaPlayer.setDataSource(audioPath);
                    mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long duration = mediaPlayer.getDuration();
                HCamActivity hCamActivity = (HCamActivity) this.target;
                hCamActivity.clipDuration = duration;
                Log.e("TAG22", "### duration: " + duration);
                mediaPlayer.release();
                // The seek bar is set up with the duration before any wave data is posted.
                hCamActivity.runOnUiThread(new SeekBarRunnable(0, duration, this));
                FileInputStream fileInputStream = null;
                try {
                    // The file is opened a second time, separately from the player, to read its
                    // raw bytes.
                    fileInputStream = new FileInputStream(audioPath);
                    // The wave count sets how many full chunks the file is cut into.
                    int waveCount = hCamActivity.binding.waveView1.getWaveCount();
                    // Splits the file across the wave count and rounds down to an even byte count.
                    // For example, 2200 bytes and 40 waves give 55, then 54. A wave count of 0
                    // throws, and the catch below ends the stream.
                    int chunkSize = fileInputStream.available() / waveCount / 2 * 2;
                    byte[] buffer = new byte[chunkSize];
                    // A zero-length buffer never reaches the end of the stream.
                    while (chunkSize > 0) {
                        // Bytes beyond chunkSize times the wave count come out as a final short
                        // read. For example, 2200 bytes in 54-byte chunks give 40 full chunks of
                        // 2160 bytes, then one chunk of 40.
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            // -1 is the only way out of the loop, so every byte of the file is
                            // posted before the closing action.
                            break;
                        }
                        if (read == chunkSize) {
                            // Each post gets its own copy because the buffer is refilled before
                            // the UI thread runs.
                            hCamActivity.runOnUiThread(new TaskRunnable(hCamActivity, 10, Arrays.copyOfRange(buffer, 0, chunkSize)));
                        } else if (read > 0) {
                            // A short read posts only the bytes actually read.
                            hCamActivity.runOnUiThread(new TaskRunnable(hCamActivity, 10, Arrays.copyOfRange(buffer, 0, read)));
                        }
                    }
                    // Posted after every chunk, so it runs after the last chunk on the UI thread.
                    hCamActivity.runOnUiThread(new CameraActionRunnable(1, this));
                } catch (Exception e) {
                    // A failure at any point before the final post, a zero wave count included,
                    // skips the CameraActionRunnable post. Chunks already posted stay queued and
                    // still run.
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path, and a failure to close is only printed.
                    if (fileInputStream != null) {
                        try {
                            fileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // Runs on the UI thread and adds one chunk posted by case 9.
            case 10:
                ((HCamActivity) this.target).binding.waveView1.addWaveData((byte[]) this.argument);
                return;
            // Same as case 9, for the other activity. It stores the duration in clipDuration and
            // posts chunks as case 12.
            case 11:
                String vAudioPath = (String) this.argument;
                MediaPlayer vMediaPlayer = new MediaPlayer();
                try {
                    vMediaPlayer.setDataSource(vAudioPath);
                    vMediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long vDuration = vMediaPlayer.getDuration();
                VCamActivity vCamActivity = (VCamActivity) this.target;
                vCamActivity.clipDuration = vDuration;
                Log.e("TAG22", "### duration: " + vDuration);
                vMediaPlayer.release();
                // Mirrors case 9 but passes SeekBarRunnable kind 1 here and CameraActionRunnable
                // kind 5 at the end, where case 9 passes 0 and 1.
                vCamActivity.runOnUiThread(new SeekBarRunnable(1, vDuration, this));
                FileInputStream vFileInputStream = null;
                try {
                    vFileInputStream = new FileInputStream(vAudioPath);
                    int waveCount = vCamActivity.binding.waveView1.getWaveCount();
                    // Same sizing as case 9. For example, 1000 bytes and 30 waves give 33, then
                    // 32.
                    int chunkSize = vFileInputStream.available() / waveCount / 2 * 2;
                    byte[] buffer = new byte[chunkSize];
                    // A zero-length buffer never reaches the end of the stream.
                    while (chunkSize > 0) {
                        int read = vFileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        if (read == chunkSize) {
                            vCamActivity.runOnUiThread(new TaskRunnable(vCamActivity, 12, Arrays.copyOfRange(buffer, 0, chunkSize)));
                        } else if (read > 0) {
                            vCamActivity.runOnUiThread(new TaskRunnable(vCamActivity, 12, Arrays.copyOfRange(buffer, 0, read)));
                        }
                    }
                    vCamActivity.runOnUiThread(new CameraActionRunnable(5, this));
                } catch (Exception e) {
                    // As in case 9, an exception skips the closing post, while chunks already
                    // queued still reach the wave view.
                    e.printStackTrace();
                } finally {
                    if (vFileInputStream != null) {
                        try {
                            vFileInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                return;
            // Runs on the UI thread and adds one chunk posted by case 11.
            case 12:
                ((VCamActivity) this.target).binding.waveView1.addWaveData((byte[]) this.argument);
                return;
            case 13:
                // The whole list goes to the reporter in one call, and its element type is not
                // checked here.
                SlaReporter.reportBatch((List) this.argument);
                return;
            // Decrements the active count under the executor's lock after the task returns, so it
            // stays in step with other threads.
            case 14:
                ((Runnable) this.argument).run();
                TaskExecutor taskExecutor = (TaskExecutor) this.target;
                // Holding the executor's lock object keeps this decrement from interleaving with
                // any other block that synchronizes on the same lock.
                synchronized (taskExecutor.lock) {
                    taskExecutor.activeCount = taskExecutor.activeCount - 1;
                }
                return;
            case 15:
                // Registers the receiver with a permission, so only senders holding it can
                // deliver. Any failure is printed and ignored.
                try {
                    // Formatting with Locale.US keeps the log line the same on every device
                    // locale. The bracketed part is the simple class name of the shared static
                    // receiver.
                    BuglyLogger.log(0, String.format(Locale.US, "[%s] %s", new Object[]{BuglyBroadcastReceiver.instance.getClass().getSimpleName(), "Register broadcast receiver of Bugly."}), new Object[0]);
                    BuglyBroadcastReceiver monitor = (BuglyBroadcastReceiver) this.argument;
                    // The argument's monitor is held during registration, so this excludes any
                    // other code synchronizing on that same object.
                    synchronized (monitor) {
                        BuglyBroadcastReceiver registrar = (BuglyBroadcastReceiver) this.target;
                        // Registers the shared static instance, not target; target supplies only
                        // the context and filter. The null scheduler means broadcasts arrive on
                        // the main thread.
                        registrar.context.registerReceiver(BuglyBroadcastReceiver.instance, registrar.intentFilter, "com.tencent.bugly.BuglyBroadcastReceiver.permission", null);
                    }
                    return;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return;
                }
            case 16:
                // Target is the observer that owns the handler, and argument is the path of the
                // trace file.
                AnrHandler anrHandler = ((AnrTraceObserver) this.target).handler;
                String tracePath = (String) this.argument;
                // Only one handler run may proceed; if tryStartHandling refuses, the trace is left
                // alone.
                if (anrHandler.tryStartHandling(true)) {
                    try {
                        BuglyLogger.log(1, "read trace first dump for create time!");
                        // The trace is read only to learn when it was dumped.
                        TraceInfo traceInfo = DisplayUtil.readTrace(tracePath);
                        // A missing trace or time gives -1, and the current clock time is used in
                        // its place.
                        long dumpTime = traceInfo != null ? traceInfo.dumpTime : -1;
                        if (dumpTime == -1) {
                            BuglyLogger.log(2, "trace dump fail could not get time!");
                            dumpTime = System.currentTimeMillis();
                        }
                        // For example, with lastAnrTime 50000, a dump at 58000 differs by 8000 and
                        // is dropped, while one at 61000 differs by 11000, is handled and moves
                        // lastAnrTime to 61000.
                        boolean shouldHandle = true;
                        // A dump within 10000 ms of the last handled one, before or after it, is
                        // dropped. lastAnrTime moves only when a dump is handled, so a burst
                        // cannot keep pushing the window forward.
                        if (Math.abs(dumpTime - anrHandler.lastAnrTime) < 10000) {
                            BuglyLogger.log(2, "should not process ANR too Fre in %dms", 10000);
                            shouldHandle = false;
                        } else {
                            anrHandler.lastAnrTime = dumpTime;
                        }
                        if (shouldHandle) {
                            // handleAnr receives the same time that was just stored, including the
                            // clock fallback.
                            anrHandler.handleAnr(tracePath, dumpTime);
                            return;
                        }
                        return;
                    } catch (Throwable t) {
                        // logError reports whether it logged the error. Only when it returns false
                        // is the stack trace printed as well, and the class name is logged in
                        // either case.
                        if (!BuglyLogger.logError(2, t)) {
                            t.printStackTrace();
                        }
                        BuglyLogger.log(3, "handle anr error %s", t.getClass().toString());
                        return;
                    }
                } else {
                    return;
                }
            case 17:
                // Fails when the target is null, before the session is started.
                Intrinsics.checkNotNull(this.target);
                AppUtils.registerSessionTracking((Context) this.argument);
                return;
            case 18:
                // The listener is cast to SlaReporter to read its type, so a listener of any other
                // class fails here.
                CompressListener errorListener = ((ImageCompressor) this.target).listener;
                String errorMessage = (String) this.argument;
                // Both branches log the same message, so the listener kind does not change the
                // output.
                switch (((SlaReporter) errorListener).type) {
                    case 3:
                        Log.e("EasyImgCompress", "onError error = " + errorMessage);
                        break;
                    default:
                        Log.e("EasyImgCompress", "onError error = " + errorMessage);
                        break;
                }
                return;
            case 19:
                CompressListener successListener = ((ImageCompressor) this.target).listener;
                File file = (File) this.argument;
                // The reporter's first slot becomes the item's imagePath, and its second holds the
                // capture callback whose activity receives the item.
                SlaReporter slaReporter = (SlaReporter) successListener;
                int kind = slaReporter.type;
                boolean inserted = false;
                Object itemTitle = slaReporter.first;
                Object captureCallback = slaReporter.second;
                // Kind 3 stores the file against the first activity type, and every other kind
                // against the second.
                switch (kind) {
                    case 3:
                        // Without a current group nothing is stored, not even the cover.
                        if (((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting == null) {
                            return;
                        }
                        // The file becomes the cover when none is set or the stored cover file no
                        // longer exists, and the group is saved again.
                        if (((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.image.isEmpty()) {
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.image = file.getAbsolutePath();
                            HCamActivity coverActivity = (HCamActivity) ((CaptureCallback) captureCallback).activity;
                            // The group is saved at once, so the stored cover points at the new
                            // file before the item itself is inserted.
                            coverActivity.dbHelper.updateMovie(coverActivity.currentSetting);
                        } else if (!new File(((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.image).exists()) {
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.image = file.getAbsolutePath();
                            HCamActivity staleCoverActivity = (HCamActivity) ((CaptureCallback) captureCallback).activity;
                            staleCoverActivity.dbHelper.updateMovie(staleCoverActivity.currentSetting);
                        }
                        ImageItem imageItem = new ImageItem();
                        imageItem.isDel = 0;
                        // Links the new item to the current group by id, the same id used for the
                        // reads below.
                        imageItem.imgId = ((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.id;
                        imageItem.img = file.getAbsolutePath();
                        imageItem.imagePath = (String) itemTitle;
                        // Position is one past the last stored shot's, so it stays last after a
                        // delete left a gap in the numbers. For example, positions 1,2,4,5 give 6.
                        HCamActivity snActivity = (HCamActivity) ((CaptureCallback) captureCallback).activity;
                        // The saved items are read again from the database, so sn follows what is
                        // stored, not the on-screen list. An empty result gives sn 1.
                        snActivity.savedRecords = snActivity.dbHelper.getItems(snActivity.currentSetting.id + "");
                        imageItem.sn = snActivity.savedRecords.isEmpty() ? 1 : snActivity.savedRecords.get(snActivity.savedRecords.size() - 1).sn + 1;
                        imageItem.recPath = "";
                        int newId = ((HCamActivity) ((CaptureCallback) captureCallback).activity).dbHelper.insertItem(imageItem);
                        // Only a positive id counts as inserted. Otherwise the lists and adapter
                        // are left as they were.
                        if (newId > 0) {
                            imageItem.id = newId;
                            inserted = true;
                        }
                        if (inserted) {
                            // savedRecords is read again after the insert, so it includes the new
                            // item. Then the adapter is refreshed, and messages 1 and 12 are
                            // queued at 200 ms and 500 ms, so 1 is handled first.
                            HCamActivity listActivity = (HCamActivity) ((CaptureCallback) captureCallback).activity;
                            // Inserts before the last entry so that entry stays at the end. For
                            // example, size 5 gives index 4. The list must hold at least one
                            // entry, or the add throws.
                            listActivity.savedRecords = listActivity.dbHelper.getItems(((HCamActivity) ((CaptureCallback) captureCallback).activity).currentSetting.id + "");
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).recordList.add(((HCamActivity) ((CaptureCallback) captureCallback).activity).recordList.size() - 1, imageItem);
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).recordAdapter.notifyDataSetChanged();
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).handler.sendEmptyMessageDelayed(1, 200);
                            ((HCamActivity) ((CaptureCallback) captureCallback).activity).handler.sendEmptyMessageDelayed(12, 500);
                            return;
                        }
                        return;
                    default:
                        // Mirrors the kind 3 path for the second activity, using currentRecord and
                        // savedRecords.
                        if (((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord == null) {
                            return;
                        }
                        if (((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.image.isEmpty()) {
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.image = file.getAbsolutePath();
                            VCamActivity vCoverActivity = (VCamActivity) ((CaptureCallback) captureCallback).activity;
                            vCoverActivity.dbHelper.updateMovie(vCoverActivity.currentRecord);
                        } else if (!new File(((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.image).exists()) {
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.image = file.getAbsolutePath();
                            VCamActivity vStaleCoverActivity = (VCamActivity) ((CaptureCallback) captureCallback).activity;
                            vStaleCoverActivity.dbHelper.updateMovie(vStaleCoverActivity.currentRecord);
                        }
                        ImageItem vImageItem = new ImageItem();
                        vImageItem.isDel = 0;
                        // Keys the item by currentRecord.id, which is also the id used for the
                        // item reads and the refresh below.
                        vImageItem.imgId = ((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.id;
                        vImageItem.img = file.getAbsolutePath();
                        vImageItem.imagePath = (String) itemTitle;
                        VCamActivity vSnActivity = (VCamActivity) ((CaptureCallback) captureCallback).activity;
                        vSnActivity.savedRecords = vSnActivity.dbHelper.getItems(vSnActivity.currentRecord.id + "");
                        // Same rule as kind 3: one past the last stored item's sn, or 1 when none
                        // is stored.
                        vImageItem.sn = vSnActivity.savedRecords.isEmpty() ? 1 : ((ImageItem) vSnActivity.savedRecords.get(vSnActivity.savedRecords.size() - 1)).sn + 1;
                        vImageItem.recPath = "";
                        int vNewId = ((VCamActivity) ((CaptureCallback) captureCallback).activity).dbHelper.insertItem(vImageItem);
                        if (vNewId > 0) {
                            vImageItem.id = vNewId;
                            inserted = true;
                        }
                        if (inserted) {
                            VCamActivity vListActivity = (VCamActivity) ((CaptureCallback) captureCallback).activity;
                            // As in kind 3, the fresh read includes the new item before it is
                            // placed ahead of the last list entry.
                            vListActivity.savedRecords = vListActivity.dbHelper.getItems(((VCamActivity) ((CaptureCallback) captureCallback).activity).currentRecord.id + "");
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).items.add(((VCamActivity) ((CaptureCallback) captureCallback).activity).items.size() - 1, vImageItem);
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).itemAdapter.notifyDataSetChanged();
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).handler.sendEmptyMessageDelayed(1, 200);
                            ((VCamActivity) ((CaptureCallback) captureCallback).activity).handler.sendEmptyMessageDelayed(12, 500);
                            return;
                        }
                        return;
                }
            case 20:
                // Installs the content view in the popup: the body of BasePopupWindow.setContentView,
                // whose fields are the library's own, so the public call stands for it.
                ((BasePopupWindow) this.target).setContentView((View) this.argument);
                return;
            case 21:
                // Re-anchors using the stored anchor, or with no view and false when none is
                // stored.
                BasePopupHelper dismissHelper = ((PopupDecorViewProxy) this.target).helper;
                // With no helper there is nothing to re-anchor, and the task ends.
                if (dismissHelper != null) {
                    AnchorInfo anchorInfo = dismissHelper.showInfo;
                    // showInfo is read once into a local, so both arguments come from the same
                    // object even if the field changes.
                    dismissHelper.prepare(anchorInfo != null ? (View) anchorInfo.anchorView : null, anchorInfo != null ? anchorInfo.positionMode : false);
                    return;
                }
                return;
            // Here target must be a String and argument a Context. Any other types fail the casts.
            default:
                // Catches every kind without a case above, including negative values.
                PrefsUtil.update((Context) this.argument, (String) this.target);
                return;
        }
    }

    /**
     * Same fields as the other constructor but in argument, target, kind order.
     */
    public TaskRunnable(Object argument, Object target, int kind) {
        // The assignment order differs from the first constructor, but each final field is set
        // exactly once, so the resulting object is the same.
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }
}
