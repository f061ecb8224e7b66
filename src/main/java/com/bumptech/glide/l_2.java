package com.bumptech.glide;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.melvotra.view.DhImageView;

/**
 * View binding of activity_main (not Glide despite the package); MainActivity looks the views up.
 */
public final class l_2 {
    public final FrameLayout a;
    public final DhImageView b;
    public final DhImageView c;
    public final FrameLayout d;
    public final ProgressBar e;
    public final TextView f;
    public final LinearLayout g;
    public final TextView h;
    public final TextView i;
    public final DhImageView j;

    public l_2(FrameLayout root, DhImageView aboutImg, DhImageView helpImg, FrameLayout loadingLayout,
               ProgressBar loadingProgressBar, TextView loadingTextView, LinearLayout myAccountLayout,
               TextView myAccountView, TextView schoolView, DhImageView startImg) {
        this.a = root;
        this.b = aboutImg;
        this.c = helpImg;
        this.d = loadingLayout;
        this.e = loadingProgressBar;
        this.f = loadingTextView;
        this.g = myAccountLayout;
        this.h = myAccountView;
        this.i = schoolView;
        this.j = startImg;
    }
}
