/*
 * Feeds a RecyclerView strip of captured frames for one of two camera screens. Mode 0 binds
 * HCamActivity's recordList into VideoItemHolder rows, and any other mode binds VCamActivity's
 * items into ListItemHolder rows. The list has a padding slot at each end: position 0 is always
 * invisible and the last position is an empty framed slot shown only while the activity reports
 * recording, so real entries sit at 1 to size minus 2. Each bind shows the counter and overlay for
 * the selected position, or for each selected entry in selection mode, loads the thumbnail with
 * Glide and attaches an ItemClickListener holding this adapter.
 */
package com.melvotra.ui;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dh.melvotra.base.BaseActivity;

public final class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed at construction, mode picks both the activity subclass that activity is cast to and
     * the holder type; the two must agree or the casts in onCreateViewHolder and onBindViewHolder
     * throw.
     */
    public final int mode;
    public final BaseActivity activity;

    /**
     * -1 means nothing is selected, since no adapter position is negative.
     */
    public int selectedPosition = -1;

    /**
     * Both modes do the same; notifyDataSetChanged rebinds every row, so the old selection's
     * overlay is hidden and the new one shown in one pass.
     */
    public final void setSelectedPosition(int position) {
        switch (this.mode) {
            case 0:
                selectedPosition = position;
                notifyDataSetChanged();
                return;
            default:
                selectedPosition = position;
                notifyDataSetChanged();
                return;
        }
    }

    public ImageListAdapter(BaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0:
                HCamActivity hCamActivity = (HCamActivity) activity;
                return new VideoItemHolder(LayoutInflater.from(hCamActivity.getApplicationContext()).inflate(LayoutResIds.item_img_list, parent, false));
            default:
                VCamActivity vCamActivity = (VCamActivity) activity;
                return new ListItemHolder(LayoutInflater.from(vCamActivity.getApplicationContext()).inflate(LayoutResIds.v_item_img_list, parent, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0:
                handleVideoItemHolder((VideoItemHolder) holder, position);
                return;
            default:
                handleListItemHolder((ListItemHolder) holder, position);
                return;
        }
    }

    private void handleVideoItemHolder(VideoItemHolder holder, int position) {
        Log.e("TAG", "onBindViewHolder: " + position);
        View itemView = holder.itemView;
        if (position == 0) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            HCamActivity hCamActivity = (HCamActivity) activity;
            // The final slot stands for the frame being recorded; its counter reads
            // position/position, so with 5 list entries the slot at 4 shows 4/4, one past the 3
            // real entries.
            if (position == hCamActivity.recordList.size() - 1) {
                holder.imageView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.recordIcon.setVisibility(View.GONE);
                if (hCamActivity.isRecordingUi) {
                    itemView.setVisibility(View.VISIBLE);
                    Drawable background = hCamActivity.getDrawable(DrawableRes.emp_img_bg);
                    holder.frameLayout.setBackground(background);
                    holder.titleView.setText(position + "/" + position);
                    if (selectedPosition == position) {
                        holder.titleView.setVisibility(View.VISIBLE);
                    } else {
                        holder.titleView.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.INVISIBLE);
                }
            } else {
                // Real entries reset their overlay to hidden before selection is applied, because
                // a recycled holder may still show another row's state. The total leaves out both
                // padding slots: with 5 entries, selecting 2 shows 2/3.
                itemView.setVisibility(View.VISIBLE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.titleView.setVisibility(View.GONE);
                if (selectedPosition == position) {
                    holder.titleView.setText(position + "/" + (hCamActivity.recordList.size() - 2));
                    holder.titleView.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.GONE);
                }
                // In selection mode each entry's own selected flag decides the overlay and
                // overrides the selectedPosition result above.
                if (hCamActivity.isSelectionMode) {
                    if (hCamActivity.recordList.get(position).selected) {
                        holder.contentLayout.setVisibility(View.VISIBLE);
                        holder.titleView.setText(position + "/" + (hCamActivity.recordList.size() - 2));
                        holder.titleView.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.titleView.setVisibility(View.GONE);
                    }
                }
                // A thumbnail is requested only for a non-null entry with a non-empty url; otherwise
                // the image view is hidden, so a recycled holder shows no other entry's thumbnail.
                if (hCamActivity.recordList.get(position) != null && !hCamActivity.recordList.get(position).img.isEmpty()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    // The view's current drawable serves as placeholder and dontAnimate turns off
                    // the transition, so the old image stays visible until the new one is ready.
                    Glide.with(hCamActivity.getApplicationContext())
                            .load(hCamActivity.recordList.get(position).img).dontAnimate().placeholder(holder.imageView.getDrawable()).into(holder.imageView);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                // The record icon marks entries with a non-empty recPath.
                if (hCamActivity.recordList.get(position) != null) {
                    if (hCamActivity.recordList.get(position).recPath.isEmpty()) {
                        holder.recordIcon.setVisibility(View.GONE);
                    } else {
                        holder.recordIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.recordIcon.setVisibility(View.GONE);
                }
            }
        }
        // Every bound row, padding slots included, gets a new listener tagged 0; the list variant
        // tags its listeners 1.
        itemView.setOnClickListener(new ItemClickListener(position, this, 0));
    }

    /**
     * Follows the same slot rules as the video variant. The counter is split into title (position)
     * and subtitle (total).
     */
    private void handleListItemHolder(ListItemHolder holder, int position) {
        Log.e("TAG", "onBindViewHolder: " + position);
        View itemView = holder.itemView;
        if (position == 0) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            VCamActivity vCamActivity = (VCamActivity) activity;
            if (position == vCamActivity.items.size() - 1) {
                holder.imageView.setVisibility(View.GONE);
                holder.contentLayout.setVisibility(View.GONE);
                holder.recordIcon.setVisibility(View.GONE);
                // Unlike the video variant, the recording slot toggles textLayout instead of
                // titleView, and both title and subtitle show the slot's own position.
                if (vCamActivity.isRecording) {
                    itemView.setVisibility(View.VISIBLE);
                    Drawable background = vCamActivity.getDrawable(DrawableRes.emp_img_bg);
                    holder.frameLayout.setBackground(background);
                    holder.titleView.setText(position + "");
                    holder.subtitleView.setText(position + "");
                    if (selectedPosition == position) {
                        holder.textLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.textLayout.setVisibility(View.GONE);
                    }
                } else {
                    itemView.setVisibility(View.INVISIBLE);
                }
            } else {
                itemView.setVisibility(View.VISIBLE);
                if (selectedPosition == position) {
                    holder.titleView.setText(position + "");
                    holder.subtitleView.setText((vCamActivity.items.size() - 2) + "");
                    holder.textLayout.setVisibility(View.VISIBLE);
                    holder.contentLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.contentLayout.setVisibility(View.GONE);
                    holder.textLayout.setVisibility(View.GONE);
                }
                if (vCamActivity.isSelectionMode) {
                    if (vCamActivity.items.get(position).selected) {
                        holder.titleView.setText(position + "");
                        holder.subtitleView.setText((vCamActivity.items.size() - 2) + "");
                        holder.textLayout.setVisibility(View.VISIBLE);
                        holder.contentLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.contentLayout.setVisibility(View.GONE);
                        holder.textLayout.setVisibility(View.GONE);
                    }
                }
                if (vCamActivity.items.get(position) != null && !vCamActivity.items.get(position).img.isEmpty()) {
                    holder.imageView.setVisibility(View.VISIBLE);
                    Glide.with(vCamActivity.getApplicationContext())
                            .load(vCamActivity.items.get(position).img).dontAnimate().placeholder(holder.imageView.getDrawable()).into(holder.imageView);
                } else {
                    holder.imageView.setVisibility(View.GONE);
                }
                if (vCamActivity.items.get(position) != null) {
                    if (vCamActivity.items.get(position).recPath.isEmpty()) {
                        holder.recordIcon.setVisibility(View.GONE);
                    } else {
                        holder.recordIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.recordIcon.setVisibility(View.GONE);
                }
            }
        }
        itemView.setOnClickListener(new ItemClickListener(position, this, 1));
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                HCamActivity hCamActivity = (HCamActivity) activity;
                return hCamActivity.recordList.size();
            default:
                VCamActivity vCamActivity = (VCamActivity) activity;
                return vCamActivity.items.size();
        }
    }
}
