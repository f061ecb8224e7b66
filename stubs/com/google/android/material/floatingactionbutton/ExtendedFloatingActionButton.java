// Stand-in for Material's ExtendedFloatingActionButton (Material is not served); only the members read.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.view.View;

public class ExtendedFloatingActionButton extends View {
    public int extendedPaddingEnd;
    public int extendedPaddingStart;
    public int originalHeight;

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }
}
