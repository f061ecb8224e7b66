// Stand-in for Bugly's SQLite store (the init code names it): the crash records (t_cr) and the SLA
// events (t_sla) that app.lib.logging.DatabaseManager reads and writes.
package crashreport;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StoreManager extends SQLiteOpenHelper {
    public static StoreManager instance;

    public StoreManager(Context context) {
        super(context, "bugly_db_", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE t_cr (_id INTEGER PRIMARY KEY AUTOINCREMENT, _tm INTEGER, _up INTEGER DEFAULT 0, _me INTEGER DEFAULT 0, _uc INTEGER DEFAULT 0, _dt BLOB)");
        db.execSQL("CREATE TABLE t_sla (_id TEXT PRIMARY KEY, _tm INTEGER, _dt TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
