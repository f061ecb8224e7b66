/*
 * Confirms and carries out deletion of one project from the start screen's list. It removes the
 * project row, collects the file paths recorded on that project's photo rows, deletes those files,
 * and then removes the photo rows. It finishes by playing the delete sound and reloading the list.
 * Position is only read when confirm runs, so it must still index the activity's current movies
 * list at that moment.
 */
package com.melvotra.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dh.melvotra.dialog.DeletePopup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 工程删除确认窗口，同时删除工程的照片记录和文件
 */
class DeleteMoviePopup extends DeletePopup {
    public final StartActivityClickListener holder;
    public final int position;

    public DeleteMoviePopup(StartActivityClickListener holder, Context context, int position) {
        super(context);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onConfirm() {
        // A reload between building the popup and confirming replaces movies, so the same index
        // could then name a different project.
        int id = holder.activity.movies.get(position).id;
        SQLiteDatabase db = holder.activity.dbHelper.db;
        db.delete("tb_movies", "_id=?", new String[]{"" + id});
        List<String> delList = new ArrayList<>();
        // The project row is already gone, but its photo rows are keyed by imgid and still exist,
        // so their paths can still be read. Each row adds up to three paths, and null or empty
        // columns are skipped.
        Cursor cursor = db.rawQuery("select recpath,imagepath,img from tb_imglist where imgid = ?   ", new String[]{"" + id});
        while(cursor.moveToNext()){
            String imagepath = cursor.getString(cursor.getColumnIndex("imagepath"));
            if(imagepath != null && !imagepath.isEmpty()) {
                delList.add(imagepath);
            }
            String img = cursor.getString(cursor.getColumnIndex("img"));
            if(img != null && !img.isEmpty()) {
                delList.add(img);
            }
            String recpath = cursor.getString(cursor.getColumnIndex("recpath"));
            if(recpath != null && !recpath.isEmpty()) {
                delList.add(recpath);
            }
        }
        cursor.close();
        for(String path: delList){
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }
        // Photo rows are removed only after their files, because the file paths are read from
        // these rows.
        db.delete("tb_imglist","imgid=?",new String[]{""+id});
        holder.activity.playDeleteSound();
        holder.activity.loadMovies();
    }
}
