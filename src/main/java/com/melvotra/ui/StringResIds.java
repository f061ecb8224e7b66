/*
 * Holds string resource ids as static int fields. They are consecutive from add_click to delete,
 * then jump to ok and take, so they do not form one contiguous run.
 */
package com.melvotra.ui;

public final class StringResIds {
    public static int add_click = 2131820544;
    public static int back = 2131820545;
    public static int bell = 2131820546;
    public static int btton_click = 2131820547;
    public static int click_ascend_1 = 2131820548;
    public static int delete = 2131820549;
    public static int ok = 2131820591;
    public static int take = 2131820593;

    private StringResIds() {
    }
}
