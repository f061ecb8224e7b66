/*
 * Applies a drop-down theme to a themed spinner adapter through one static method, comparing old
 * and new themes with null-aware equality, so two null themes also count as unchanged.
 */
package androidx.appcompat.widget;

import android.content.res.Resources;
import android.widget.ThemedSpinnerAdapter;

import androidx.core.util.ObjectsCompat;

// Sets the drop-down theme only when it differs from the current one.
public abstract class SpinnerThemeHelper {
    /**
     * Skips the setter when the theme is unchanged, so an equal theme is never reapplied.
     */
    public static void setDropDownViewTheme(ThemedSpinnerAdapter themedSpinnerAdapter, Resources.Theme theme) {
        // The current theme is read first, so the adapter's getter runs on every call, even when
        // no change follows.
        if (!ObjectsCompat.equals(themedSpinnerAdapter.getDropDownViewTheme(), theme)) {
            themedSpinnerAdapter.setDropDownViewTheme(theme);
        }
    }
}
