/*
 * Opens one writable SQLite database at construction and maps rows of the two tables to and from
 * the model objects. Reads copy every column into a new object. Writes build ContentValues from
 * every field except _id, and updates match on the object's id, so an object must carry the _id of
 * its row before update is called. Shot order lives in sn, which getItems sorts by and
 * shiftPositionsAfter renumbers.
 */
package util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;

import model.ClipSettings;
import model.ImageItem;

/**
 * The app's SQLite store: projects in tb_movies, shots in tb_imglist (imgid = the project's _id).
 */
public class DbHelper extends SQLiteOpenHelper {
    /** The open database; callers also run their own SQL on it. */
    public final SQLiteDatabase db;

    public DbHelper(Context context) {
        super(context, "melvotra.db", null, 1);
        // Opening here creates the file and runs onCreate on first use, so constructing the helper
        // does disk work on the calling thread.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tb_movies(_id integer primary key autoincrement, name text, image text,"
                + " ish integer, fps integer, isremote integer, username text, linkid text)");
        db.execSQL("create table tb_imglist(_id integer primary key autoincrement, imgid integer,"
                + " imagepath text, img text, recpath text, sn integer, isdel integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The project with this _id, or null. */
    public ClipSettings getMovie(int id) {
        Cursor cursor = db.rawQuery("select * from tb_movies where _id = ?", new String[]{"" + id});
        ClipSettings clip = null;
        // _id is the primary key, so at most one row matches; the cursor is closed on both the
        // found and the not-found paths.
        if (cursor.moveToNext()) {
            clip = new ClipSettings();
            clip.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            // A NULL text column yields null here, replacing the field's empty default.
            clip.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
            clip.image = cursor.getString(cursor.getColumnIndexOrThrow("image"));
            clip.ish = cursor.getInt(cursor.getColumnIndexOrThrow("ish"));
            clip.fps = cursor.getInt(cursor.getColumnIndexOrThrow("fps"));
            clip.isRemote = cursor.getInt(cursor.getColumnIndexOrThrow("isremote"));
            clip.username = cursor.getString(cursor.getColumnIndexOrThrow("username"));
            clip.linkId = cursor.getString(cursor.getColumnIndexOrThrow("linkid"));
        }
        cursor.close();
        return clip;
    }

    /** Inserts the project; returns its new _id (-1 on failure). */
    public int insertMovie(ClipSettings clip) {
        // insert returns the row id as a long, which is cast to int; the id is only returned and
        // is not written into clip.
        return (int) db.insert("tb_movies", null, values(clip));
    }

    /** Saves every column of the project; returns the rows changed. */
    public int updateMovie(ClipSettings clip) {
        return db.update("tb_movies", values(clip), "_id = ?", new String[]{"" + clip.id});
    }

    /** The shots of project imgId in order. */
    public ArrayList<ImageItem> getItems(String imgId) {
        ArrayList<ImageItem> list = new ArrayList<>();
        // imgid is bound as text and rows are sorted by sn; rows with isdel set are returned too.
        Cursor cursor = db.rawQuery("select * from tb_imglist where imgid = ? order by sn", new String[]{imgId});
        while (cursor.moveToNext()) {
            ImageItem item = new ImageItem();
            item.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
            item.imgId = cursor.getInt(cursor.getColumnIndexOrThrow("imgid"));
            item.imagePath = cursor.getString(cursor.getColumnIndexOrThrow("imagepath"));
            item.img = cursor.getString(cursor.getColumnIndexOrThrow("img"));
            item.recPath = cursor.getString(cursor.getColumnIndexOrThrow("recpath"));
            item.sn = cursor.getInt(cursor.getColumnIndexOrThrow("sn"));
            item.isDel = cursor.getInt(cursor.getColumnIndexOrThrow("isdel"));
            list.add(item);
        }
        cursor.close();
        return list;
    }

    /** Inserts the shot; returns its new _id (-1 on failure). */
    public int insertItem(ImageItem item) {
        // As with insertMovie, the caller must store the returned id in item.id before update or
        // deleteItem can find the row.
        return (int) db.insert("tb_imglist", null, values(item));
    }

    /** Saves every column of the shot (order, clip, files); returns the rows changed. */
    public int update(ImageItem item) {
        // Matches on item.id only; an item whose id was never set updates no row and returns 0.
        return db.update("tb_imglist", values(item), "_id = ?", new String[]{"" + item.id});
    }

    /** Moves the shots after item (same project, larger sn) one place on; returns the rows changed. */
    public int shiftPositionsAfter(ImageItem item) {
        // Only rows after item move: with sn 0 to 4 and item.sn 2, rows 3 and 4 become 4 and 5,
        // which frees sn 3 for a shot inserted after item.
        SQLiteStatement statement = db.compileStatement("update tb_imglist set sn = sn + 1 where imgid = ? and sn > ?");
        statement.bindLong(1, item.imgId);
        statement.bindLong(2, item.sn);
        int rows = statement.executeUpdateDelete();
        // The compiled statement is closed after its single use.
        statement.close();
        return rows;
    }

    /** Deletes the shot row with this _id (its files stay); returns the rows deleted. */
    public int deleteItem(String id) {
        return db.delete("tb_imglist", "_id = ?", new String[]{id});
    }

    /**
     * Leaves out _id so inserts get an autoincrement key and updates never change a row's key.
     */
    private static ContentValues values(ClipSettings clip) {
        ContentValues values = new ContentValues();
        values.put("name", clip.name);
        values.put("image", clip.image);
        values.put("ish", clip.ish);
        values.put("fps", clip.fps);
        values.put("isremote", clip.isRemote);
        values.put("username", clip.username);
        values.put("linkid", clip.linkId);
        return values;
    }

    /**
     * id and the selected flag are not stored.
     */
    private static ContentValues values(ImageItem item) {
        ContentValues values = new ContentValues();
        values.put("imgid", item.imgId);
        values.put("imagepath", item.imagePath);
        values.put("img", item.img);
        values.put("recpath", item.recPath);
        values.put("sn", item.sn);
        values.put("isdel", item.isDel);
        return values;
    }
}
