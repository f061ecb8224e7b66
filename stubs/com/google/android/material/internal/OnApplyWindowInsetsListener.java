// Stand-in for Material's ViewUtils.OnApplyWindowInsetsListener (Material is not served); only the member called.
package com.google.android.material.internal;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import insets.RelativePadding;

public interface OnApplyWindowInsetsListener {
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets, RelativePadding padding);
}
