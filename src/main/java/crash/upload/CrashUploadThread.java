package crash.upload;

import android.database.Cursor;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.tencent.bugly.crashreport.common.strategy.StrategyBean;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import decoder.SimpleDecoderLoop;
import app.lib.logging.AppInfo;
import app.lib.logging.AppUtils;
import app.lib.logging.CrashContext;
import app.lib.logging.CrashManager;
import app.lib.logging.CrashRecord;
import app.lib.logging.CrashUploadRecord;
import app.lib.logging.DatabaseManager;
import app.lib.logging.ExtraInfo;
import app.lib.logging.FileChunk;
import app.lib.logging.LocalCrashTask;
import app.lib.logging.SessionManager;
import app.lib.logging.SlaRecord;
import app.lib.logging.SlaRecordStore;
import app.report.SlaReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A single Thread type that runs one of four jobs chosen by taskType. The payload must match the
 * job, or run() fails with ClassCastException.
 */
public final class CrashUploadThread extends Thread {
    // 0: worker thread, 1: decoder loop, 2: strategy load, other: local crash upload
    public final int taskType;
    public final Object payload;

    /**
     * Passing the runnable to super makes super.run() in case 0 execute it.
     */
    public CrashUploadThread(DelayedClickListener clickDelay, Runnable runnable, String name) {
        super(runnable, name);
        this.taskType = 0;
        this.payload = clickDelay;
    }
    public CrashUploadThread( SimpleDecoderLoop simpleDecoderLoop) {
        super("ExoPlayer:SimpleDecoder");
        this.taskType = 1;
        this.payload = simpleDecoderLoop;
    }

    /**
     * Type 2 needs a CrashContext payload, and any type other than 0, 1 or 2 needs a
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
                // Android priorities: 10 + (-1) = 9, which is one step above plain background.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND + Process.THREAD_PRIORITY_MORE_FAVORABLE);
                DelayedClickListener clickDelay = (DelayedClickListener) payload;
                if (clickDelay.strictMode) {
                    // With penaltyDeath, any network access on this thread kills the process. The
                    // policy only applies to this thread.
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Errors from the runnable go to the listener instead of the uncaught handler, and
                // the thread then ends normally.
                try {
                    super.run();
                } catch (Throwable e) {
                    clickDelay.listener.onError(e);
                }
                break;
            case 1:

                try {
                    SimpleDecoderLoop loop = (SimpleDecoderLoop)payload;
                    while(loop.decodeNext());
                } catch (InterruptedException e2) {
                    throw new IllegalStateException(e2);
                }
                break;
            case 2:
                CrashContext crashContext = (CrashContext) this.payload;
                try {
                    Map<String, byte[]> deviceDate = DatabaseManager.getInstance().queryMap(1000);
                    // A null map skips both the device and gateway values.
                    if (deviceDate != null) {
                        byte[] bytes1 = deviceDate.get("device");
                        byte[] bytes2 = deviceDate.get("gateway");
                        if (bytes1 != null) {
                            AppInfo appInfo = AppInfo.get(crashContext.context);
                            // The bytes are decoded with the platform default charset.
                            String deviceId = new String(bytes1);
                            synchronized (appInfo) {
                                appInfo.deviceId = deviceId;
                            }
                        }
                        if (bytes2 != null) {
                            AppInfo appInfo = AppInfo.get(crashContext.context);
                            new String(bytes2);
                            // the gateway value is not stored
                            synchronized (appInfo) {
                            }
                        }
                    }

                    ArrayList<FileChunk> list = DatabaseManager.getInstance().queryList(2);
                    // Only the first chunk is used. A null or empty list, or null data, stores
                    // null and clears any earlier strategy.
                    StrategyBean strategyBean = (list == null || list.size() <= 0 || list.get(0).data == null)
                            ? (StrategyBean) null : (StrategyBean) d_2.d(list.get(0).data, StrategyBean.CREATOR);
                    crashContext.strategyBean = strategyBean;
                    if (crashContext.strategyBean != null) {
                        if (d_2.u(null) || !d_2.M(null)) {
                            crashContext.strategyBean.m = StrategyBean.t;
                            crashContext.strategyBean.n = StrategyBean.u;
                        } else {
                            crashContext.strategyBean.m = null;
                            crashContext.strategyBean.n = null;
                        }
                    }
                } catch (Throwable ignore) {
                    if (!c_2.b(2, ignore)) {
                        ignore.printStackTrace();
                    }
                }

                // Read once so AppUtils and every listener see the same bean.
                StrategyBean strategyBean2 = crashContext.strategyBean;
                // 通知应用层策略更新
                c_2.a(1, "[Strategy] Notify %s", AppUtils.class.getName());
                SessionManager sessionManager = AppUtils.sessionManager;
                if (sessionManager != null) {
                    sessionManager.refresh();
                }
                if (strategyBean2 != null) {
                    // Only positive values override. Zero or negative leaves the current AppUtils
                    // setting.
                    long j = strategyBean2.l;
                    if (j > 0) {
                        AppUtils.shortTimeoutMs = j;
                    }
                    int i = strategyBean2.q;
                    if (i > 0) {
                        AppUtils.maxRetries = i;
                    }
                    long j2 = strategyBean2.r;
                    if (j2 > 0) {
                        AppUtils.sessionTimeoutMs = j2;
                    }
                }
                // Each listener has its own try, so one throwing listener does not stop the rest.
                // Listeners receive null when no strategy loaded.
                for (ExtraInfo extraInfo : crashContext.listeners) {
                    try {
                        c_2.a(1, "[Strategy] Notify %s", extraInfo.getClass().getName());
                        extraInfo.onStrategyUpdated(strategyBean2);
                    } catch (Throwable ignore) {
                        if (!c_2.b(2, ignore)) {
                            ignore.printStackTrace();
                        }
                    }
                }
                break;
            default:
                LocalCrashTask mainTask = (LocalCrashTask) this.payload;
                String lockFile = "local_crash_lock";
                // The lock file keeps two local uploads from running at once. It is released at
                // the end of this branch.
                if (d_2.l(mainTask.context, lockFile)) {
                    SlaReporter slaReporter = SlaRecordStore.reporter;
                    String[] selectField = {"_id", "_tm", "_dt"};
                    Cursor cursor = DatabaseManager.getInstance().query("t_sla", selectField, null, "_tm", "30");
                    List<SlaRecord> slaRecords = null;
                    if (cursor != null) {
                        // The cursor is closed on both paths. An empty cursor leaves slaRecords
                        // null.
                        if (cursor.getCount() > 0) {
                            slaRecords = new ArrayList<>();
                            try {
                                while (cursor.moveToNext()) {
                                    SlaRecord slaRecord = new SlaRecord();
                                    slaRecord.id = cursor.getString(cursor.getColumnIndex("_id"));
                                    slaRecord.time = cursor.getLong(cursor.getColumnIndex("_tm"));
                                    slaRecord.data = cursor.getString(cursor.getColumnIndex("_dt"));
                                    c_2.a(1, slaRecord.toString());
                                    slaRecords.add(slaRecord);
                                }
                            } catch (Throwable ignore) {
                                c_2.b(3, ignore);
                            } finally {
                                cursor.close();
                            }
                        } else {
                            cursor.close();
                        }
                    }
                    if (slaRecords != null && !slaRecords.isEmpty()) {
                        c_2.a(1, "sla load local data list size:%s", slaRecords.size());
                        Iterator<SlaRecord> iterator = slaRecords.iterator();
                        ArrayList<SlaRecord> list3 = new ArrayList<>();
                        while (iterator.hasNext()) {
                            SlaRecord next = iterator.next();
                            // 604800000 ms is 7 days. For example, with d_2.p() at 1000000000000,
                            // records with time below 999395200000 are deleted.
                            long expireTime = 604800000L;
                            boolean needDelete = next.time < d_2.p() - expireTime;
                            if (needDelete) {
                                c_2.a(1, "sla local data is expired:%s", next.data);
                                list3.add(next);
                                iterator.remove();
                            }
                        }
                        // Expired records were removed from slaRecords, so only current ones are
                        // reported.
                        SlaReporter.deleteBatch(list3);
                        slaReporter.reportAsync(slaRecords);
                    } else {
                        c_2.a(1, "sla local data is null");
                    }
                    int i2 = CrashManager.maxCount;
                    StrategyBean authStragegyBean = CrashContext.getInstance().getStrategyBean();
                    List<CrashDetailBean> list4 = null;
                    // Nothing is uploaded until a strategy is present and allows crash reports.
                    if (authStragegyBean == null) {
                        c_2.a(2, "have not synced remote!");
                    } else {
                        long currentTime = System.currentTimeMillis();
                        boolean isCrashEnable = authStragegyBean.b;
                        if (!isCrashEnable) {
                            c_2.a(2, "Crashreport remote closed, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                            c_2.a(5, "[init] WARNING! Crashreport closed by server, please check your APP ID correct and Version available, then uninstall and reinstall your app.");
                        } else {
                            long time = d_2.p();
                            List<CrashRecord> crashRecordList = CrashManager.loadCrashRecords();
                            long expireTime = 604800000L;
                            c_2.a(1, "Size of crash list loaded from DB: %s", Integer.valueOf(crashRecordList.size()));
                            if (crashRecordList.size() > 0) {
                                ArrayList<CrashRecord> list5 = new ArrayList<>();
                                List<CrashRecord> list6 = new ArrayList<>();
                                // Records returned by filterUploaded are taken out of the working
                                // list and deleted below.
                                list5.addAll(CrashManager.filterUploaded(crashRecordList));
                                crashRecordList.removeAll(list5);
                                Iterator<CrashRecord> iterator = crashRecordList.iterator();
                                while (iterator.hasNext()) {
                                    CrashRecord next = iterator.next();
                                    long realTime = next.time;
                                    // Older than 7 days against d_2.p(): deleted and reported as
                                    // expired. The 24-hour checks (86400000 ms) use
                                    // System.currentTimeMillis() instead.
                                    if (realTime < time - expireTime) {
                                        list6.add(next);
                                        iterator.remove();
                                        list5.add(next);
                                    } else if (next.uploaded) {
                                        if (realTime >= currentTime - 86400000L) {
                                            iterator.remove();
                                        } else if (!next.retained) {
                                            iterator.remove();
                                            list5.add(next);
                                        }
                                    } else if (next.retryCount >= 3 && realTime < currentTime - 86400000L) {
                                        iterator.remove();
                                        list5.add(next);
                                    }
                                }
                                List<CrashDetailBean> toCrashDetails = CrashManager.toCrashDetails(list6);
                                if (toCrashDetails != null && !toCrashDetails.isEmpty()) {
                                    ArrayList<CrashUploadRecord> list7 = new ArrayList<>();
                                    for (CrashDetailBean next2 : toCrashDetails) {
                                        String str2 = CrashManager.eventTypes.get(next2.b);
                                        // An expired crash is only reported when its type has a
                                        // mapped event name.
                                        if (!TextUtils.isEmpty(str2)) {
                                            c_2.a(1, "find expired data,crashId:%s eventType:%s", next2.c, str2);
                                            CrashUploadRecord crashUploadRecord = new CrashUploadRecord(next2.c, str2, next2.r, false, 0, "expired", null);
                                            list7.add(crashUploadRecord);
                                        }
                                    }
                                    SlaRecordStore.reporter.reportEvents(list7);
                                }
                                if (list5.size() > 0) {
                                    CrashManager.deleteRecords(list5);
                                }
                                List<CrashDetailBean> list8 = new ArrayList<>();
                                List<CrashDetailBean> crashDetailBeanList = CrashManager.toCrashDetails(crashRecordList);
                                if (crashDetailBeanList != null && crashDetailBeanList.size() > 0) {
                                    String n2 = AppInfo.getInstance().appVersion;
                                    Iterator<CrashDetailBean> it3 = crashDetailBeanList.iterator();
                                    while (it3.hasNext()) {
                                        CrashDetailBean next3 = it3.next();
                                        // Crashes from another app version are not uploaded and
                                        // are deleted from t_cr.
                                        if (!n2.equals(next3.f)) {
                                            it3.remove();
                                            list8.add(next3);
                                        }
                                    }
                                }
                                if (list8.size() > 0) {
                                    try {
                                        if (list8.size() != 0) {
                                            StringBuilder sb = new StringBuilder();
                                            Iterator<CrashDetailBean> iterator3 = list8.iterator();
                                            while (iterator3.hasNext()) {
                                                // Builds " or _id = 3 or _id = 7". substring(4)
                                                // strips the leading " or ", leaving "_id = 3 or _id
                                                // = 7".
                                                sb.append(" or _id = ");
                                                sb.append(iterator3.next().a);
                                            }
                                            String str = sb.toString();
                                            if (str.length() > 0) {
                                                str = str.substring(4);
                                            }
                                            sb.setLength(0);
                                            c_2.a(1, "deleted %s data %d", "t_cr", DatabaseManager.getInstance().delete("t_cr", str));
                                        }
                                    } catch (Throwable ignore) {
                                        if (!c_2.b(2, ignore)) {
                                            ignore.printStackTrace();
                                        }
                                    }
                                }
                                list4 = crashDetailBeanList;
                            }
                        }
                    }
                    if (list4 == null || list4.size() <= 0) {
                        c_2.a(1, "no crash need to be uploaded at this start");
                    } else {
                        c_2.a(1, "Size of crash list: %s", list4.size());
                        int size = list4.size();
                        // Over 20 records: sort, then take the last 20 largest first. For example,
                        // size 25 takes indices 24 down to 5.
                        if (((long) size) > 20) {
                            ArrayList<CrashDetailBean> list9 = new ArrayList<>();
                            Collections.sort(list4);
                            for (int i3 = 0; ((long) i3) < 20; i3++) {
                                list9.add(list4.get((size - 1) - i3));
                            }
                            list4 = list9;
                        }
                        mainTask.crashManager.upload(list4, 0, false, false, false);
                    }
                    d_2.s(mainTask.context, lockFile);
                } else {
                    c_2.a(1, "Failed to lock file for uploading local crash.");
                }
                break;
        }
    }

}
