/*
 * Holds one screen's root FrameLayout, two image buttons and a horizontal list as final fields,
 * stored unchecked by the constructor.
 */
package bindings;

import android.widget.FrameLayout;

import com.dh.melvotra.view.DhImageView;
import com.dh.melvotra.view.HorizontalListView;

/**
 * View binding of activity_start; StartActivity looks the views up.
 */
public final class ActivityStartBinding {
    public final FrameLayout root;
    public final DhImageView addImg;
    public final DhImageView backImg;
    public final HorizontalListView listView;

    /**
     * addImg and backImg share a type, so swapping them in a call compiles but binds the wrong
     * view.
     */
    public ActivityStartBinding(FrameLayout root, DhImageView addImg, DhImageView backImg,
                                HorizontalListView listView) {
        this.root = root;
        this.addImg = addImg;
        this.backImg = backImg;
        this.listView = listView;
    }
}
