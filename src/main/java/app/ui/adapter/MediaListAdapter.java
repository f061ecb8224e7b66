/*
 * Builds list rows for one of five layouts. The layout is picked once by viewType, which also
 * fixes which model class the shared item list must hold: type 0 holds movies, types 1 and 2 hold
 * music entries, and type 3 and the default hold video entries. Each branch of getView inflates a
 * layout the first time a row is needed and checks its required children. It stores a binding
 * object as the root view's tag, then reuses that binding when ListView passes the row back as
 * convertView. On every bind the row is refilled from its item, with image loading done by Glide.
 * Fresh click listeners carrying the adapter and the current position are attached on every bind,
 * and they look up the adapter's listener field only when tapped.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melvotra.ui.ColorRes;
import com.melvotra.ui.DrawableResIds;
import com.melvotra.ui.IdRes;
import com.melvotra.ui.ItemClickListener;
import com.melvotra.ui.LayoutResIds;
import com.dh.melvotra.view.DhImageView;

import java.util.List;

import util.PrefsUtil;

import model.ClipSettings;
import model.MusicItem;
import model.VideoItem;

import app.ui.binding.DualRowItemBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.OverlayItemBinding;
import app.ui.binding.RowItemAltBinding;
import app.ui.binding.RowItemBinding;

import util.TextUtil;

import androidx.viewbinding.ViewBindings;

public final class MediaListAdapter extends BaseAdapter {
    /**
     * Fixed at construction. Values 0 to 3 select their own layouts, and any other value uses the
     * default branch. Because it never changes, a recycled convertView always carries the binding
     * class of the same branch, so the tag casts in getView hold.
     */
    public final int viewType;
    /**
     * Click listeners cast this to StartActivityClickListener for view type 0 and to
     * MusicItemClickHandler for type 1, so its class must match the view type. While it is null,
     * taps do nothing.
     */
    public Object listener = null;
    /**
     * Used for layout inflation, Glide requests, colour lookup and the preference reads that drive
     * the movie row buttons.
     */
    public final Context context;
    /**
     * Held by reference, not copied, so the caller's later changes show on the next bind. Elements
     * must match viewType or the casts in getView throw ClassCastException.
     */
    public final List items;

    /**
     * The arguments are taken as (context, list, type), with the type last.
     */
    public MediaListAdapter(Context ctx, List list, int type) {
        this.viewType = type;
        this.context = ctx;
        this.items = list;
    }

    /**
     * Every branch returns items.size(), so the view type never changes the count. An empty list
     * gives zero rows.
     */
    @Override
    public int getCount() {
        switch (this.viewType) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            case 2:
                return this.items.size();
            case 3:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Every branch returns the raw element. An out-of-range position throws from List.get.
     */
    @Override
    public Object getItem(int position) {
        switch (this.viewType) {
            case 0:
                return this.items.get(position);
            case 1:
                return this.items.get(position);
            case 2:
                return this.items.get(position);
            case 3:
                return this.items.get(position);
            default:
                return this.items.get(position);
        }
    }

    /**
     * Returns 0 for every position in every view type, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        switch (this.viewType) {
            case 0:
                return 0;
            case 1:
                return 0;
            case 2:
                return 0;
            case 3:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.viewType) {
            case 0: {
                View view;
                OverlayItemBinding binding;
                // Inflate and bind a new row; a missing child view is fatal
                found:
                if (convertView == null) {
                    view = LayoutInflater.from(this.context).inflate(LayoutResIds.movies_item, null, false);
                    // id is reassigned before each lookup, so when a lookup fails the exception
                    // below names the first child that was missing.
                    int id = IdRes.del_img;
                    DhImageView delImage = (DhImageView) ViewBindings.findChildViewById(view, id);
                    if (delImage != null) {
                        id = IdRes.edit_img;
                        DhImageView editImage = (DhImageView) ViewBindings.findChildViewById(view, id);
                        if (editImage != null) {
                            id = IdRes.mm_layout;
                            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (contentLayout != null) {
                                id = IdRes.movies_img;
                                ImageView imgView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imgView != null) {
                                    id = IdRes.name_view;
                                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (titleView != null) {
                                        id = IdRes.save_img;
                                        DhImageView saveImage = (DhImageView) ViewBindings.findChildViewById(view, id);
                                        if (saveImage != null) {
                                            id = IdRes.share_img;
                                            DhImageView shareImage = (DhImageView) ViewBindings.findChildViewById(view, id);
                                            if (shareImage != null) {
                                                // The inflated root must be a RelativeLayout, or
                                                // this cast throws.
                                                RelativeLayout rootView = (RelativeLayout) view;
                                                binding = new OverlayItemBinding(rootView, delImage, editImage, contentLayout, imgView, titleView, saveImage, shareImage);
                                                // Storing the binding as the tag lets a recycled row
                                                // skip all the child lookups.
                                                rootView.setTag(binding);
                                                // Leaving the labelled block here is the only way
                                                // past the throw below.
                                                break found;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // This is reached only when one of the nested lookups returned null.
                    // getResourceName turns the numeric id into its resource name for the message.
                    throw new NullPointerException("Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(id)));
                } else {
                    // A recycled row reuses its binding. Every field set below is set again, so
                    // nothing stale from the previous movie survives.
                    binding = (OverlayItemBinding) convertView.getTag();
                    view = convertView;
                }
                ClipSettings movie = (ClipSettings) this.items.get(position);
                binding.titleView.setText(movie.name);
                ImageView imgView = binding.iconView;
                // ish 0 fits the whole image inside; any other value crops to fill.
                if (movie.ish == 0) {
                    imgView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // An empty image loads the bundled film_reel drawable instead, so a recycled row
                // never keeps the previous movie's thumbnail.
                if (!movie.image.isEmpty()) {
                    Glide.with(this.context).load(movie.image).into(imgView);
                } else {
                    Glide.with(this.context).load(DrawableResIds.film_reel).into(imgView);
                }
                // A missing isExport reads as "0" and picks the save_e_img icon. Any other value
                // picks save_img.
                if (PrefsUtil.getString(this.context, "isExport", "0").equals("0")) {
                    binding.actionLeft.setImageResource(DrawableResIds.save_e_img);
                } else {
                    binding.actionLeft.setImageResource(DrawableResIds.save_img);
                }
                // The share button is GONE unless isShare is set, and VISIBLE otherwise.
                if (PrefsUtil.getString(this.context, "isShare", "0").equals("0")) {
                    binding.actionRight.setVisibility(View.GONE);
                } else {
                    binding.actionRight.setVisibility(View.VISIBLE);
                }
                // This must run after the isExport check because it overrides it. For example,
                // with isExport "0" and isLogin "1" the first check sets save_e_img, and this one
                // replaces it with save_img.
                if (PrefsUtil.getString(this.context, "isLogin", "0").equals("1")) {
                    binding.actionLeft.setImageResource(DrawableResIds.save_img);
                }
                // New listeners are built on each bind so that a recycled row's buttons carry the
                // current position instead of the one it was first bound with. The codes 0 to 3
                // select share, showWindow, save/export and the item popup.
                binding.actionRight.setonClick(new ItemActionListener(this, position, 0));
                binding.imageLeft.setonClick(new ItemActionListener(this, position, 1));
                binding.actionLeft.setonClick(new ItemActionListener(this, position, 2));
                // The content area uses ItemClickListener with code 2, not ItemActionListener.
                binding.contentLayout.setOnClickListener(new ItemClickListener(position, this, 2));
                binding.imageRight.setonClick(new ItemActionListener(this, position, 3));
                return view;
            }
            case 1: {
                View view;
                ListItemBinding binding;
                found:
                if (convertView == null) {
                    // The music list layout's root must be a LinearLayout, or the cast below
                    // throws.
                    view = LayoutInflater.from(this.context).inflate(LayoutResIds.music_list_item, null, false);
                    int id = IdRes.logo_img;
                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (logoImage != null) {
                        id = IdRes.mm_layout;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = IdRes.name_view;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                id = IdRes.time_view;
                                TextView timeView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (timeView != null) {
                                    LinearLayout rootView = (LinearLayout) view;
                                    binding = new ListItemBinding(rootView, logoImage, contentLayout, titleView, timeView);
                                    rootView.setTag(binding);
                                    break found;
                                }
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(id)));
                } else {
                    binding = (ListItemBinding) convertView.getTag();
                    view = convertView;
                }
                MusicItem music = (MusicItem) this.items.get(position);
                binding.titleView.setText(music.name);
                // The subtitle is built from the item's weigh value with the suffix "s".
                binding.subtitleView.setText(TextUtil.appendSuffix(new StringBuilder(), music.weigh, "s"));
                // Both branches set an icon, so a recycled row never keeps the previous item's
                // play state.
                if (music.selected) {
                    binding.iconView.setImageResource(DrawableResIds.pus);
                } else {
                    binding.iconView.setImageResource(DrawableResIds.play_img);
                }
                // A tap on the icon sends action 0 to the handler's onMusicItemClick. A tap on the
                // row content runs MusicItemClickListener's other branch.
                binding.iconView.setOnClickListener(new MusicItemClickListener(this, position, 0));
                binding.contentLayout.setOnClickListener(new MusicItemClickListener(this, position, 1));
                return view;
            }
            case 2: {
                View view;
                DualRowItemBinding binding;
                found:
                if (convertView == null) {
                    view = LayoutInflater.from(this.context).inflate(LayoutResIds.music_type_item, null, false);
                    int id = IdRes.logo_img;
                    ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (logoImage != null) {
                        // The root is cast here and later passed to the binding twice, once as its
                        // root and once as one of its layout slots.
                        LinearLayout rootView = (LinearLayout) view;
                        id = IdRes.mm_layout;
                        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                        if (contentLayout != null) {
                            id = IdRes.name_view;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                binding = new DualRowItemBinding(rootView, logoImage, rootView, contentLayout, titleView);
                                rootView.setTag(binding);
                                break found;
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(id)));
                } else {
                    binding = (DualRowItemBinding) convertView.getTag();
                    view = convertView;
                }
                MusicItem musicType = (MusicItem) this.items.get(position);
                binding.titleView.setText(musicType.name);
                // The type's image path is appended to the server prefix.
                // An empty one loads the bundled music_icon drawable instead, so a recycled row
                // never keeps the previous type's icon.
                if (!musicType.image.isEmpty()) {
                    // The image path is appended straight onto the server prefix with no separator
                    // added, so the stored path must supply its own leading slash.
                    Glide.with(this.context).load("https://www.media-server.example" + musicType.image).into(binding.iconView);
                } else {
                    Glide.with(this.context).load(DrawableResIds.music_icon).into(binding.iconView);
                }
                // Both branches set the background and the text colour, so highlighting does not
                // leak across recycled rows. The selected branch sets the background from a colour
                // resource id, while the other resolves the colour first.
                if (musicType.selected) {
                    binding.leftLayout.setBackgroundResource(ColorRes.sec_color);
                    binding.titleView.setTextColor(this.context.getColor(ColorRes.main_color));
                } else {
                    binding.leftLayout.setBackgroundColor(this.context.getColor(ColorRes.main_color));
                    binding.titleView.setTextColor(this.context.getColor(ColorRes.white));
                }
                // Only the right layout gets a click handler, using ItemClickListener code 3.
                binding.rightLayout.setOnClickListener(new ItemClickListener(position, this, 3));
                return view;
            }
            case 3: {
                View view;
                RowItemBinding binding;
                found:
                if (convertView == null) {
                    // This branch differs from the default one only in its layout, its binding
                    // class and its click code.
                    view = LayoutInflater.from(this.context).inflate(LayoutResIds.video_item2, null, false);
                    int id = IdRes.mm_layout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = IdRes.movies_img;
                        ImageView imgView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgView != null) {
                            id = IdRes.name_view;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                RelativeLayout rootView = (RelativeLayout) view;
                                binding = new RowItemBinding(rootView, contentLayout, imgView, titleView);
                                rootView.setTag(binding);
                                break found;
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(id)));
                } else {
                    binding = (RowItemBinding) convertView.getTag();
                    view = convertView;
                }
                // Items for this type must be VideoItem.
                VideoItem album = (VideoItem) this.items.get(position);
                binding.titleView.setText(album.name);
                // An empty image loads the bundled jc004_2 drawable instead, so a recycled row
                // never keeps the previous row's thumbnail.
                if (!album.image.isEmpty()) {
                    Glide.with(this.context).load("https://www.media-server.example" + album.image).into(binding.iconView);
                } else {
                    Glide.with(this.context).load(DrawableResIds.jc004_2).into(binding.iconView);
                }
                // Code 5 separates taps here from the default layout's code 4.
                binding.contentLayout.setOnClickListener(new ItemClickListener(position, this, 5));
                return view;
            }
            // Any viewType outside 0 to 3 lands here.
            default: {
                View view;
                RowItemAltBinding binding;
                found:
                if (convertView == null) {
                    view = LayoutInflater.from(this.context).inflate(LayoutResIds.video_item, null, false);
                    int id = IdRes.mm_layout;
                    LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (contentLayout != null) {
                        id = IdRes.movies_img;
                        ImageView imgView = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imgView != null) {
                            id = IdRes.name_view;
                            TextView titleView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (titleView != null) {
                                RelativeLayout rootView = (RelativeLayout) view;
                                binding = new RowItemAltBinding(rootView, contentLayout, imgView, titleView);
                                rootView.setTag(binding);
                                break found;
                            }
                        }
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(
                                    view.getResources().getResourceName(id)));
                } else {
                    binding = (RowItemAltBinding) convertView.getTag();
                    view = convertView;
                }
                VideoItem album = (VideoItem) this.items.get(position);
                binding.titleView.setText(album.name);
                // The image handling is the same as case 3: the path goes onto the server prefix,
                // and an empty path uses the bundled jc004_2 drawable.
                if (!album.image.isEmpty()) {
                    Glide.with(this.context).load("https://www.media-server.example" + album.image).into(binding.iconView);
                } else {
                    Glide.with(this.context).load(DrawableResIds.jc004_2).into(binding.iconView);
                }
                // Code 4 marks taps from this layout for ItemClickListener.
                binding.contentLayout.setOnClickListener(new ItemClickListener(position, this, 4));
                return view;
            }
        }
    }
}
