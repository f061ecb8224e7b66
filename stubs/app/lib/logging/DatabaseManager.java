// Stand-in for Bugly's database access (the crash code names it), over crashreport.StoreManager's
// tables t_cr and t_sla.
package app.lib.logging;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Map;

import crashreport.StoreManager;

public class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();

    public static DatabaseManager getInstance() {
        return instance;
    }

    private static SQLiteDatabase db() {
        return StoreManager.instance.getWritableDatabase();
    }

    public Cursor query(String table, String[] columns, String where, String orderBy, String limit) {
        return db().query(table, columns, where, null, null, null, orderBy, limit);
    }

    /** Replaces a row with the same key. */
    public long insert(String table, ContentValues values) {
        return db().replace(table, null, values);
    }

    public int delete(String table, String where, String... args) {
        return db().delete(table, where, args);
    }

    /** No key-value rows (device, gateway) are stored by these stand-ins. */
    public Map<String, byte[]> queryMap(int type) {
        return null;
    }

    /** No strategy rows are stored by these stand-ins. */
    public ArrayList<DataRecord> queryList(int type) {
        return null;
    }
}
