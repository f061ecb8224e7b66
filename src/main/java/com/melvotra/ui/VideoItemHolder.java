/*
 * Caches the views of one video row: the same views as ListItemHolder apart from the subtitle and
 * text layout. Each is looked up by id once when the holder is built, so binding can reuse it.
 */
package com.melvotra.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class VideoItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final LinearLayout contentLayout;
    public final ImageView recordIcon;

    public VideoItemHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv);
        imageView = view.findViewById(R.id.image_list);
        frameLayout = view.findViewById(R.id.f_layout);
        contentLayout = view.findViewById(R.id.c_layout);
        recordIcon = view.findViewById(R.id.isrec_img);
    }
}
