/*
 * Holds one animation resource id in a public, non-final static field.
 */
package com.melvotra.ui;

public final class AnimRes {
    private AnimRes() {
    }
    public static int rotaterepeat = 2130772010;
}
