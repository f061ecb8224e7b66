/*
 * Mirrors eight R.color resource ids in public static fields, each copied from R when the class
 * initializes; the fields aren't final, so any code can reassign them.
 */
package com.melvotra.ui;

public final class ColorRes {
    private ColorRes() {
    }

    public static int black = R.color.black;
    public static int colorAccent = R.color.colorAccent;
    public static int demo_desc = R.color.demo_desc;
    public static int main_color = R.color.main_color;
    public static int radiobutton_text_color = R.color.radiobutton_text_color;
    public static int sec_color = R.color.sec_color;
    public static int text_gray = R.color.text_gray;
    public static int white = R.color.white;
}
