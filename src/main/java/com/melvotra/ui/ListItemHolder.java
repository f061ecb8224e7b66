/*
 * Caches the child views of one list row, each looked up by id once when the holder is built so
 * binding code can reuse them. The fields are final and set only in the constructor. An id absent
 * from the inflated row layout leaves its field null.
 */
package com.melvotra.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView subtitleView;
    public final LinearLayout textLayout;
    public final ImageView imageView;
    public final FrameLayout frameLayout;
    public final LinearLayout contentLayout;
    public final ImageView recordIcon;

    public ListItemHolder(View view) {
        super(view);
        titleView = view.findViewById(R.id.tv);
        subtitleView = view.findViewById(R.id.too_tv);
        textLayout = view.findViewById(R.id.text_layout);
        imageView = view.findViewById(R.id.image_list);
        frameLayout = view.findViewById(R.id.f_layout);
        contentLayout = view.findViewById(R.id.c_layout);
        recordIcon = view.findViewById(R.id.isrec_img);
    }
}
