// Stand-in for Material's ExtendedFloatingActionButton (Material is not served); only the members read.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.view.View;

public class ExtendedFloatingActionButton extends View {
    public int k0;
    public int l0;
    public int s0;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
