/*
 * Single-method callback that receives the clicked view.
 */
package listener;

import android.view.View;

/**
 * Click callback of DhImageView and of the app's click handlers.
 */
public interface ClickListener {
    void onClick(View view);
}
