// Stand-in for Bugly's crash manager (the crash code names it): the crash record store (t_cr) and
// the upload of its records to the main channel, one JCE request per record.
package app.lib.logging;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.tencent.bugly.proguard.BuglyLogger;
import com.tencent.bugly.crashreport.crash.CrashDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.report.SlaReporter;

public class CrashManager {
    public static CrashManager instance;
    public static int maxCount = 20;
    /** SLA event code per crash type (0 = Java crash, the one the collector records). */
    public static final Map<Integer, String> eventTypes = Map.of(0, "java_crash");

    public final Context context;

    public CrashManager(Context context) {
        this.context = context;
    }

    public static void saveRecord(CrashDetailBean crash) {
        ContentValues values = new ContentValues();
        values.put("_tm", crash.crashTime);
        values.put("_dt", AppUtils.encodeStruct(crash));
        crash.id = DatabaseManager.getInstance().insert("t_cr", values);
    }

    public static List<CrashRecord> loadCrashRecords() {
        List<CrashRecord> records = new ArrayList<>();
        Cursor cursor = DatabaseManager.getInstance().query("t_cr", new String[]{"_id", "_tm", "_up", "_me", "_uc", "_dt"}, null, "_tm", null);
        try {
            while (cursor.moveToNext()) {
                CrashRecord record = new CrashRecord();
                record.id = cursor.getLong(0);
                record.time = cursor.getLong(1);
                record.uploaded = cursor.getInt(2) == 1;
                record.retained = cursor.getInt(3) == 1;
                record.retryCount = cursor.getInt(4);
                record.data = cursor.getBlob(5);
                records.add(record);
            }
        } finally {
            cursor.close();
        }
        return records;
    }

    /** Nothing here marks records as uploaded (accepted ones are deleted), so none are filtered. */
    public static List<CrashRecord> filterUploaded(List<CrashRecord> records) {
        return new ArrayList<>();
    }

    public static List<CrashDetailBean> toCrashDetails(List<CrashRecord> records) {
        List<CrashDetailBean> crashes = new ArrayList<>();
        for (CrashRecord record : records) {
            CrashDetailBean crash = new CrashDetailBean();
            crash.readFrom(new JceStream(record.data).fields);
            crash.id = record.id;
            crashes.add(crash);
        }
        return crashes;
    }

    public static void deleteRecords(List<CrashRecord> records) {
        for (CrashRecord record : records) {
            DatabaseManager.getInstance().delete("t_cr", "_id = ?", String.valueOf(record.id));
        }
    }

    /**
     * Sends each crash as a request package (command 630) to the strategy's URL; a record the
     * receiver accepts (response result 0) is deleted, a refused one stays. Each result is
     * reported as an SLA event.
     */
    public void upload(List<CrashDetailBean> crashes, long timeout, boolean realTime, boolean nativeCrash, boolean wait) {
        String url = StrategyManager.getInstance().getStrategyBean().uploadUrl;
        SlaReporter sender = new SlaReporter(context);
        ArrayList<SlaEvent> events = new ArrayList<>();
        for (CrashDetailBean crash : crashes) {
            long start = System.currentTimeMillis();
            RequestPackage request = AppUtils.createRequestPackage(context, 630, AppUtils.encodeStruct(crash));
            byte[] body = request == null ? null : AppUtils.encodeRequest(request);
            byte[] response = body == null ? null : sender.sendRequest(url, body, new UploadByteCounter(), new HashMap());
            ResponsePackage result = AppUtils.parseResponsePackage(response);
            boolean accepted = result != null && result.result == 0;
            BuglyLogger.log(1, "[upload] crash %s accepted: %s", crash.crashId, accepted);
            if (accepted) {
                DatabaseManager.getInstance().delete("t_cr", "_id = ?", String.valueOf(crash.id));
            }
            events.add(new SlaEvent(crash.crashId, eventTypes.get(crash.type), crash.crashTime, accepted, System.currentTimeMillis() - start, null, "local"));
        }
        SlaReporterHolder.reporter.reportEvents(events);
    }
}
