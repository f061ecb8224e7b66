package androidx.core.view;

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
        Cursor c = db.rawQuery("select * from tb_movies where _id = ?", new String[]{"" + id});
        ClipSettings clip = null;
        if (c.moveToNext()) {
            clip = new ClipSettings();
            clip.id = c.getInt(c.getColumnIndexOrThrow("_id"));
            clip.name = c.getString(c.getColumnIndexOrThrow("name"));
            clip.image = c.getString(c.getColumnIndexOrThrow("image"));
            clip.ish = c.getInt(c.getColumnIndexOrThrow("ish"));
            clip.fps = c.getInt(c.getColumnIndexOrThrow("fps"));
            clip.isRemote = c.getInt(c.getColumnIndexOrThrow("isremote"));
            clip.username = c.getString(c.getColumnIndexOrThrow("username"));
            clip.linkId = c.getString(c.getColumnIndexOrThrow("linkid"));
        }
        c.close();
        return clip;
    }

    /** Inserts the project; returns its new _id (-1 on failure). */
    public int insertMovie(ClipSettings clip) {
        return (int) db.insert("tb_movies", null, values(clip));
    }

    /** Saves every column of the project; returns the rows changed. */
    public int updateMovie(ClipSettings clip) {
        return db.update("tb_movies", values(clip), "_id = ?", new String[]{"" + clip.id});
    }

    /** The shots of project imgId in order. */
    public ArrayList<ImageItem> getItems(String imgId) {
        ArrayList<ImageItem> list = new ArrayList<>();
        Cursor c = db.rawQuery("select * from tb_imglist where imgid = ? order by sn", new String[]{imgId});
        while (c.moveToNext()) {
            ImageItem item = new ImageItem();
            item.id = c.getInt(c.getColumnIndexOrThrow("_id"));
            item.imgId = c.getInt(c.getColumnIndexOrThrow("imgid"));
            item.imagePath = c.getString(c.getColumnIndexOrThrow("imagepath"));
            item.img = c.getString(c.getColumnIndexOrThrow("img"));
            item.recPath = c.getString(c.getColumnIndexOrThrow("recpath"));
            item.sn = c.getInt(c.getColumnIndexOrThrow("sn"));
            item.isDel = c.getInt(c.getColumnIndexOrThrow("isdel"));
            list.add(item);
        }
        c.close();
        return list;
    }

    /** Inserts the shot; returns its new _id (-1 on failure). */
    public int insertItem(ImageItem item) {
        return (int) db.insert("tb_imglist", null, values(item));
    }

    /** Saves every column of the shot (order, clip, files); returns the rows changed. */
    public int update(ImageItem item) {
        return db.update("tb_imglist", values(item), "_id = ?", new String[]{"" + item.id});
    }

    /** Moves the shots after item (same project, larger sn) one place on; returns the rows changed. */
    public int shiftPositionsAfter(ImageItem item) {
        SQLiteStatement st = db.compileStatement("update tb_imglist set sn = sn + 1 where imgid = ? and sn > ?");
        st.bindLong(1, item.imgId);
        st.bindLong(2, item.sn);
        int n = st.executeUpdateDelete();
        st.close();
        return n;
    }

    /** Deletes the shot row with this _id (its files stay); returns the rows deleted. */
    public int deleteItem(String id) {
        return db.delete("tb_imglist", "_id = ?", new String[]{id});
    }

    private static ContentValues values(ClipSettings clip) {
        ContentValues v = new ContentValues();
        v.put("name", clip.name);
        v.put("image", clip.image);
        v.put("ish", clip.ish);
        v.put("fps", clip.fps);
        v.put("isremote", clip.isRemote);
        v.put("username", clip.username);
        v.put("linkid", clip.linkId);
        return v;
    }

    private static ContentValues values(ImageItem item) {
        ContentValues v = new ContentValues();
        v.put("imgid", item.imgId);
        v.put("imagepath", item.imagePath);
        v.put("img", item.img);
        v.put("recpath", item.recPath);
        v.put("sn", item.sn);
        v.put("isdel", item.isDel);
        return v;
    }
}
