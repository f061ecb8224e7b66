/*
 * Runs one of four background jobs on its own thread, chosen by a taskType fixed at construction,
 * with the payload cast to match that type. Type 0 runs a wrapped runnable slightly above
 * background priority, can enforce a network-killing StrictMode policy, and routes any throwable
 * to its factory's error strategy. Type 1 calls decode() until it returns false. Type 2 reloads
 * the device id and the stored strategy from the database, copies the strategy's positive limits
 * into AppUtils, and notifies listeners. Any other type, holding a file lock, reports stored SLA
 * records and uploads up to 20 saved crashes after deleting stale ones.
 */
package crash.upload;

import android.database.Cursor;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;

import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.proguard.BuglyUtils;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import decoder.SimpleDecoder;
import app.lib.logging.ComInfoManager;
import app.lib.logging.AppUtils;
import app.lib.logging.StrategyManager;
import app.lib.logging.CrashManager;
import app.lib.logging.CrashRecord;
import app.lib.logging.SlaEvent;
import app.lib.logging.DatabaseManager;
import app.lib.logging.StrategyListener;
import app.lib.logging.DataRecord;
import app.lib.logging.LocalCrashTask;
import app.lib.logging.SlaRecord;
import app.lib.logging.SlaReporterHolder;
import app.report.SlaReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * run() casts payload according to taskType, so a payload of the wrong class fails with
 * ClassCastException when the thread starts, not at construction.
 */
public final class CrashUploadThread extends Thread {
    // 0: worker thread, 1: decoder loop, 2: strategy load, other: local crash upload
    public final int taskType;
    /**
     * Holds a DefaultThreadFactory, SimpleDecoder, StrategyManager or LocalCrashTask, matching
     * taskType as listed above.
     */
    public final Object payload;

    /**
     * The runnable goes to Thread, so super.run() in case 0 executes it. The factory is kept as
     * payload for its preventNetworkOperations flag and its uncaughtThrowableStrategy.
     */
    public CrashUploadThread(DefaultThreadFactory threadFactory, Runnable runnable, String name) {
        super(runnable, name);
        this.taskType = 0;
        this.payload = threadFactory;
    }
    /**
     * Builds a named thread whose only job is the decoder's decode loop.
     */
    public CrashUploadThread( SimpleDecoder simpleDecoder) {
        super("ExoPlayer:SimpleDecoder");
        this.taskType = 1;
        this.payload = simpleDecoder;
    }

    /**
     * Type 2 needs a StrategyManager payload, and any type other than 0, 1 or 2 needs a
     * LocalCrashTask. No runnable is passed here, so type 0 built this way runs nothing.
     */
    public CrashUploadThread(int taskType, Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (taskType) {
            case 0:
                // THREAD_PRIORITY_BACKGROUND (10) plus THREAD_PRIORITY_MORE_FAVORABLE (-1) gives
                // 9, one step more favourable than plain background.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                DefaultThreadFactory threadFactory = (DefaultThreadFactory) payload;
                // The policy is set for this thread before the runnable starts. With penaltyDeath,
                // any network access inside the runnable ends the process.
                if (threadFactory.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Any Throwable from the runnable, Errors included, goes to onError and does not
                // propagate out of run().
                try {
                    super.run();
                } catch (Throwable e) {
                    threadFactory.uncaughtThrowableStrategy.onError(e);
                }
                break;
            case 1:

                // The loop ends when decode() returns false. An interruption comes back as an
                // unchecked IllegalStateException, which ends this thread with an uncaught
                // exception.
                try {
                    SimpleDecoder loop = (SimpleDecoder)payload;
                    while(loop.decode());
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                break;
            case 2:
                StrategyManager strategyManager = (StrategyManager) this.payload;
                try {
                    // Reads a map from keys to raw bytes. Either of the two keys read here may be
                    // absent, and its block is then skipped.
                    Map<String, byte[]> deviceData = DatabaseManager.getInstance().queryMap(1000);
                    if (deviceData != null) {
                        byte[] deviceBytes = deviceData.get("device");
                        byte[] gatewayBytes = deviceData.get("gateway");
                        if (deviceBytes != null) {
                            ComInfoManager appInfo = ComInfoManager.get(strategyManager.context);
                            // The bytes are decoded with the platform default charset.
                            String deviceId = new String(deviceBytes);
                            // The id is written under the ComInfoManager's monitor, so code that
                            // synchronizes on the same instance sees the new value.
                            synchronized (appInfo) {
                                appInfo.deviceId = deviceId;
                            }
                        }
                        if (gatewayBytes != null) {
                            ComInfoManager appInfo = ComInfoManager.get(strategyManager.context);
                            new String(gatewayBytes);
                            // the gateway value is not stored
                            synchronized (appInfo) {
                            }
                        }
                    }

                    ArrayList<DataRecord> records = DatabaseManager.getInstance().queryList(2);
                    // Only the first record is used. A null or empty list, or null data, stores
                    // null and clears any earlier strategy.
                    strategyManager.strategyBean = (records == null || records.size() <= 0 || records.get(0).data == null)
                            ? null : BuglyUtils.unmarshall(records.get(0).data, StrategyBean.CREATOR);
                    if (strategyManager.strategyBean != null) {
                        if (BuglyUtils.isBlank(null) || !BuglyUtils.isHttpUrl(null)) {
                            strategyManager.strategyBean.uploadUrl = StrategyBean.defaultUploadUrl;
                            strategyManager.strategyBean.exceptionUploadUrl = StrategyBean.defaultExceptionUploadUrl;
                        } else {
                            strategyManager.strategyBean.uploadUrl = null;
                            strategyManager.strategyBean.exceptionUploadUrl = null;
                        }
                    }
                } catch (Throwable ignore) {
                    if (!BuglyLogger.logError(2, ignore)) {
                        ignore.printStackTrace();
                    }
                }

                // The field is read once so that AppUtils and every listener get the same bean,
                // which may be null.
                StrategyBean strategy = strategyManager.strategyBean;
                // 通知应用层策略更新
                BuglyLogger.log(1, "[Strategy] Notify %s", AppUtils.class.getName());
                // The session manager is refreshed before the new limits are copied, so the
                // refresh sees the old AppUtils values.
                if (AppUtils.sessionManager != null) {
                    AppUtils.sessionManager.refresh();
                }
                // Only positive values replace the current ones. For example, maxRetries 0 or a
                // null strategy leaves AppUtils.maxRetries unchanged.
                if (strategy != null) {
                    long shortTimeoutMs = strategy.shortTimeoutMs;
                    if (shortTimeoutMs > 0) {
                        AppUtils.shortTimeoutMs = shortTimeoutMs;
                    }
                    int maxRetries = strategy.maxRetries;
                    if (maxRetries > 0) {
                        AppUtils.maxRetries = maxRetries;
                    }
                    long sessionTimeoutMs = strategy.sessionTimeoutMs;
                    if (sessionTimeoutMs > 0) {
                        AppUtils.sessionTimeoutMs = sessionTimeoutMs;
                    }
                }
                // A listener that throws is logged and skipped, so the remaining listeners are
                // still notified.
                for (StrategyListener strategyListener : strategyManager.listeners) {
                    try {
                        BuglyLogger.log(1, "[Strategy] Notify %s", strategyListener.getClass().getName());
                        strategyListener.onStrategyUpdated(strategy);
                    } catch (Throwable ignore) {
                        if (!BuglyLogger.logError(2, ignore)) {
                            ignore.printStackTrace();
                        }
                    }
                }
                break;
            default:
                LocalCrashTask mainTask = (LocalCrashTask) this.payload;
                String lockFile = "local_crash_lock";
                // The whole pass runs only when the named lock is obtained. Otherwise nothing is
                // read, deleted or uploaded.
                if (BuglyUtils.lockFile(mainTask.context, lockFile)) {
                    SlaReporter slaReporter = SlaReporterHolder.reporter;
                    String[] selectField = {"_id", "_tm", "_dt"};
                    // Reads the id, time and data columns from t_sla.
                    Cursor cursor = DatabaseManager.getInstance().query("t_sla", selectField, null, "_tm", "30");
                    List<SlaRecord> slaRecords = null;
                    // A null cursor or zero rows leaves slaRecords null and leads to the "null"
                    // log. Any non-null cursor is closed on both branches.
                    if (cursor != null) {
                        if (cursor.getCount() > 0) {
                            slaRecords = new ArrayList<>();
                            try {
                                while (cursor.moveToNext()) {
                                    SlaRecord slaRecord = new SlaRecord();
                                    slaRecord.id = cursor.getString(cursor.getColumnIndex("_id"));
                                    slaRecord.time = cursor.getLong(cursor.getColumnIndex("_tm"));
                                    slaRecord.data = cursor.getString(cursor.getColumnIndex("_dt"));
                                    BuglyLogger.log(1, slaRecord.toString());
                                    slaRecords.add(slaRecord);
                                }
                            } catch (Throwable ignore) {
                                BuglyLogger.logError(3, ignore);
                            } finally {
                                cursor.close();
                            }
                        } else {
                            cursor.close();
                        }
                    }
                    if (slaRecords != null && !slaRecords.isEmpty()) {
                        BuglyLogger.log(1, "sla load local data list size:%s", slaRecords.size());
                        Iterator<SlaRecord> iterator = slaRecords.iterator();
                        ArrayList<SlaRecord> expiredRecords = new ArrayList<>();
                        while (iterator.hasNext()) {
                            SlaRecord record = iterator.next();
                            // 604800000 ms is 7 days. For example, with BuglyUtils.now() at 1000000000000,
                            // records with time below 999395200000 are deleted.
                            long expireTime = 604800000L;
                            boolean needDelete = record.time < BuglyUtils.now() - expireTime;
                            if (needDelete) {
                                BuglyLogger.log(1, "sla local data is expired:%s", record.data);
                                expiredRecords.add(record);
                                iterator.remove();
                            }
                        }
                        // Expired rows are deleted in one batch, and only the rest are reported.
                        // If every row expired, an empty list is passed to reportAsync.
                        SlaReporter.deleteBatch(expiredRecords);
                        slaReporter.reportAsync(slaRecords);
                    } else {
                        BuglyLogger.log(1, "sla local data is null");
                    }
                    int maxCount = CrashManager.maxCount;
                    StrategyBean remoteStrategy = StrategyManager.getInstance().getStrategyBean();
                    List<CrashDetailBean> crashesToUpload = null;
                    // With no strategy loaded yet, nothing is read, deleted or uploaded, and
                    // crashesToUpload stays null.
                    if (remoteStrategy == null) {
                        BuglyLogger.log(2, "have not synced remote!");
                    } else {
                        long currentTime = System.currentTimeMillis();
                        boolean isCrashEnable = remoteStrategy.enableCrashReport;
                        // When the strategy disables crash reporting, the warning is logged at
                        // levels 2 and 5, and no stored crash is loaded, deleted or uploaded.
                        if (!isCrashEnable) {
                            BuglyLogger.log(2, "Crashreport remote closed, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                            BuglyLogger.log(5, "[init] WARNING! Crashreport closed by server, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                        } else {
                            long time = BuglyUtils.now();
                            List<CrashRecord> crashRecordList = CrashManager.loadCrashRecords();
                            long expireTime = 604800000L;
                            BuglyLogger.log(1, "Size of crash list loaded from DB: %s", Integer.valueOf(crashRecordList.size()));
                            if (crashRecordList.size() > 0) {
                                ArrayList<CrashRecord> recordsToDelete = new ArrayList<>();
                                List<CrashRecord> expiredCrashes = new ArrayList<>();
                                // Records picked by filterUploaded are marked for deletion and
                                // removed from the working list before any age check.
                                recordsToDelete.addAll(CrashManager.filterUploaded(crashRecordList));
                                crashRecordList.removeAll(recordsToDelete);
                                Iterator<CrashRecord> iterator = crashRecordList.iterator();
                                while (iterator.hasNext()) {
                                    CrashRecord record = iterator.next();
                                    long realTime = record.time;
                                    // Older than 7 days against BuglyUtils.now(): deleted and reported as
                                    // expired. The 24-hour checks (86400000 ms) use
                                    // System.currentTimeMillis() instead.
                                    if (realTime < time - expireTime) {
                                        expiredCrashes.add(record);
                                        iterator.remove();
                                        recordsToDelete.add(record);
                                    } else if (record.uploaded) {
                                        if (realTime >= currentTime - 86400000L) {
                                            iterator.remove();
                                        } else if (!record.retained) {
                                            iterator.remove();
                                            recordsToDelete.add(record);
                                        }
                                    } else if (record.retryCount >= 3 && realTime < currentTime - 86400000L) {
                                        iterator.remove();
                                        recordsToDelete.add(record);
                                    }
                                }
                                List<CrashDetailBean> expiredDetails = CrashManager.toCrashDetails(expiredCrashes);
                                if (expiredDetails != null && !expiredDetails.isEmpty()) {
                                    ArrayList<SlaEvent> expiredEvents = new ArrayList<>();
                                    for (CrashDetailBean crash : expiredDetails) {
                                        // A crash whose type has no event name, or an empty one,
                                        // in eventTypes gets no expired event.
                                        String eventType = CrashManager.eventTypes.get(crash.type);
                                        if (!TextUtils.isEmpty(eventType)) {
                                            BuglyLogger.log(1, "find expired data,crashId:%s eventType:%s", crash.crashId, eventType);
                                            expiredEvents.add(new SlaEvent(crash.crashId, eventType, crash.crashTime, false, 0, "expired", null));
                                        }
                                    }
                                    // reportEvents is called whenever expired details exist, even
                                    // if none produced an event.
                                    SlaReporterHolder.reporter.reportEvents(expiredEvents);
                                }
                                // All records collected as filtered-out, expired, old-uploaded or
                                // over-retried are deleted in one call.
                                if (recordsToDelete.size() > 0) {
                                    CrashManager.deleteRecords(recordsToDelete);
                                }
                                List<CrashDetailBean> otherVersionCrashes = new ArrayList<>();
                                List<CrashDetailBean> crashDetailBeanList = CrashManager.toCrashDetails(crashRecordList);
                                // Crashes whose appVersion differs from the current app's are
                                // moved out of the upload list and deleted from t_cr below.
                                if (crashDetailBeanList != null && crashDetailBeanList.size() > 0) {
                                    String appVersion = ComInfoManager.getInstance().appVersion;
                                    Iterator<CrashDetailBean> crashIterator = crashDetailBeanList.iterator();
                                    while (crashIterator.hasNext()) {
                                        CrashDetailBean crash = crashIterator.next();
                                        if (!appVersion.equals(crash.appVersion)) {
                                            crashIterator.remove();
                                            otherVersionCrashes.add(crash);
                                        }
                                    }
                                }
                                if (otherVersionCrashes.size() > 0) {
                                    try {
                                        if (otherVersionCrashes.size() != 0) {
                                            // For ids 5 and 9 the builder holds " or _id = 5 or
                                            // _id = 9". substring(4) drops the leading " or " and
                                            // gives "_id = 5 or _id = 9".
                                            StringBuilder sb = new StringBuilder();
                                            Iterator<CrashDetailBean> deleteIterator = otherVersionCrashes.iterator();
                                            while (deleteIterator.hasNext()) {
                                                sb.append(" or _id = ");
                                                sb.append(deleteIterator.next().id);
                                            }
                                            String where = sb.toString();
                                            if (where.length() > 0) {
                                                where = where.substring(4);
                                            }
                                            sb.setLength(0);
                                            BuglyLogger.log(1, "deleted %s data %d", "t_cr", DatabaseManager.getInstance().delete("t_cr", where));
                                        }
                                    } catch (Throwable ignore) {
                                        if (!BuglyLogger.logError(2, ignore)) {
                                            ignore.printStackTrace();
                                        }
                                    }
                                }
                                // The current-version crashes left after all filtering become the
                                // upload list.
                                crashesToUpload = crashDetailBeanList;
                            }
                        }
                    }
                    if (crashesToUpload == null || crashesToUpload.size() <= 0) {
                        BuglyLogger.log(1, "no crash need to be uploaded at this start");
                    } else {
                        BuglyLogger.log(1, "Size of crash list: %s", crashesToUpload.size());
                        int size = crashesToUpload.size();
                        // Above 20 entries, the list is sorted by CrashDetailBean's natural order
                        // and the last 20 are taken in reverse. For size 25, i = 0 takes index 24
                        // and i = 19 takes index 5, so the highest-ordered crash comes first.
                        if (((long) size) > 20) {
                            ArrayList<CrashDetailBean> latestCrashes = new ArrayList<>();
                            Collections.sort(crashesToUpload);
                            for (int i = 0; ((long) i) < 20; i++) {
                                latestCrashes.add(crashesToUpload.get((size - 1) - i));
                            }
                            crashesToUpload = latestCrashes;
                        }
                        mainTask.crashManager.upload(crashesToUpload, 0, false, false, false);
                    }
                    // The lock is released only after the upload call returns.
                    BuglyUtils.unlockFile(mainTask.context, lockFile);
                } else {
                    BuglyLogger.log(1, "Failed to lock file for uploading local crash.");
                }
                break;
        }
    }

}
