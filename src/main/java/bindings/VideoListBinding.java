/*
 * Inflates a layout without a parent, looks up the required back button and horizontal list, and
 * returns the three views bundled together. If either lookup fails, it throws instead, naming the
 * missing view.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dh.melvotra.view.DhImageView;
import com.dh.melvotra.view.HorizontalListView;
import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;

import androidx.viewbinding.ViewBindings;

/**
 * View binding of activity_video_list (app code under an androidx name), shared by both video
 * list screens.
 */
public final class VideoListBinding {
    public final LinearLayout root;
    public final DhImageView backImg;
    public final HorizontalListView listView;

    public VideoListBinding(LinearLayout root, DhImageView backImg, HorizontalListView listView) {
        this.root = root;
        this.backImg = backImg;
        this.listView = listView;
    }

    public static VideoListBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is returned unattached, and its XML
        // layout params take effect only once the caller adds it to a parent.
        View view = inflater.inflate(LayoutResIds.activity_video_list, null, false);
        // id is reassigned before each lookup, so the exception below names whichever lookup
        // returned null.
        int id = IdRes.backOnClick;
        DhImageView backImg = (DhImageView) ViewBindings.findChildViewById(view, id);
        if (backImg != null) {
            id = IdRes.list_view;
            HorizontalListView listView = (HorizontalListView) ViewBindings.findChildViewById(view, id);
            if (listView != null) {
                // The cast assumes the layout's root element is a LinearLayout.
                return new VideoListBinding((LinearLayout) view, backImg, listView);
            }
        }
        // This is reached only when one of the two lookups found nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
