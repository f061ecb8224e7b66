/*
 * Renames the project at a list position. It sets the entered name on the in-memory project,
 * writes the project back with updateMovie, and reloads the list from the database. The position
 * must still index the activity's movies list when the name arrives.
 */
package com.melvotra.ui;

import android.content.Context;

import com.dh.melvotra.dialog.EditNamePopup;

import model.ClipSettings;

/**
 * 编辑工程名对话框
 */
class RenameMoviePopup extends EditNamePopup {
    public final StartActivityClickListener holder;
    public final int position;

    public RenameMoviePopup(StartActivityClickListener holder, Context context, int position) {
        super(context);
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onNameEntered(String name) {
        ClipSettings clip = holder.activity.movies.get(position);
        clip.name = name;
        holder.activity.dbHelper.updateMovie(clip);
        holder.activity.loadMovies();
    }
}
