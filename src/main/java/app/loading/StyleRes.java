/*
 * Holds three style resource ids read from R.style when the class loads, so callers use them as
 * plain static ints.
 */
package app.loading;

import com.melvotra.ui.R;

/**
 * Style ids used by LoadingDialog.
 */
public final class StyleRes {
    public static int myTransparent = R.style.myTransparent;
    public static int LoadingTextStyle = R.style.LoadingTextStyle;
    public static int ErrorTextStyle = R.style.ErrorTextStyle;

    private StyleRes() {
    }
}
