/*
 * Handles row clicks for several lists: id picks the behaviour and data is the adapter that owns
 * the row. Ids 1 and 0 act on the thumbnail strips of VCamActivity and HCamActivity. They edit
 * that activity's item list, selection bounds, playback flags and views directly, so any change
 * must stay consistent with the other listeners that share those fields. Id 2 opens a camera
 * screen for a movie entry, id 3 forwards to a MusicItemClickHandler, and every other id goes to a
 * DispatchClickListener. Strip lists carry null placeholders at index 0 and at the last index, so
 * real items run from 1 to size - 2.
 */
package com.melvotra.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.adapter.MediaListAdapter;
import com.dh.melvotra.dialog.MusicItemClickHandler;
import model.ClipSettings;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick. It must match the runtime type of data and of the activity
     * behind it, or the casts in that branch throw ClassCastException.
     */
    public final int id;
    /**
     * Owner of the clicked row: an ImageListAdapter for ids 0 and 1, and a MediaListAdapter whose
     * listener is read for every other id.
     */
    public final Object data;
    /**
     * Adapter position of the row, used directly as an index into the strip list or the movies
     * list.
     */
    public final int position;

    public ItemClickListener(int position, Object data, int id) {
        this.id = id;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            case 1:
                ImageListAdapter imageListAdapter = (ImageListAdapter) data;
                VCamActivity vCamActivity = (VCamActivity) imageListAdapter.activity;
                // The last position is the trailing null placeholder, so a click on it is ignored
                // before any state changes.
                if (position == vCamActivity.items.size() - 1) {
                    return;
                }
                // A click on a real item first returns the strip to an idle playback look: play
                // and pause flags off, record and take buttons on their default images, and the
                // live toggle enabled.
                vCamActivity.isPaused = false;
                vCamActivity.isPlaying = false;
                vCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                vCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                vCamActivity.binding.camLive.setEnabled(true);
                // In this mode selectionFirst..selectionLast is a contiguous selected range. selectionFirst == 0 means no
                // range yet, only selectionLast selected, since index 0 is the leading null placeholder
                // and never a real lower bound.
                if (vCamActivity.isSelectionMode) {
                    Log.e("TAGbb", "onClick: == st  min:" + vCamActivity.selectionFirst + " max:" + vCamActivity.selectionLast);
                    // If both bounds are 0, clicking 1 takes the selectionLast + 1 path below.
                    // That leaves selectionFirst 0 and selectionLast 1, so only item 1 is marked
                    // and the state still reads as a single selection.
                    if (vCamActivity.selectionFirst == 0) {
                        // A click next to the single selection grows it into a two-item range.
                        // With selectionLast 5, clicking 4 gives range 4..5, and clicking 6 gives selectionFirst
                        // 5 and selectionLast 6. Clicking selectionLast itself changes nothing.
                        if (position >= vCamActivity.selectionLast - 1 && position <= vCamActivity.selectionLast + 1) {
                            Log.e("TAGbb", "onClick: == 0");
                            if (position == vCamActivity.selectionLast - 1) {
                                vCamActivity.selectionFirst = position;
                            } else if (position == vCamActivity.selectionLast + 1) {
                                vCamActivity.selectionFirst = vCamActivity.selectionLast;
                                vCamActivity.selectionLast = vCamActivity.selectionLast + 1;
                            } else if (position == vCamActivity.selectionLast) {
                                return;
                            }
                            Log.e("TAGbb", "onClick: == 0 min:" + vCamActivity.selectionFirst + " max:" + vCamActivity.selectionLast);
                            // Marks each index from selectionFirst to selectionLast. The lower
                            // bound check keeps index 0, the null placeholder, from being touched.
                            for (int i = vCamActivity.selectionFirst; i <= vCamActivity.selectionLast; i++) {
                                if (i >= 1 && i <= vCamActivity.items.size() - 1) {
                                    vCamActivity.items.get(i).selected = true;
                                }
                            }
                            vCamActivity.itemAdapter.notifyDataSetChanged();
                        } else {
                            // A click more than one step from the single selection replaces it.
                            // With selectionLast 5, a click on 9 leaves only item 9 selected, with
                            // selectionFirst back at 0.
                            vCamActivity.selectionLast = position;
                            vCamActivity.selectionFirst = 0;
                            // Clears real items only, 1 through size - 2, so neither null
                            // placeholder is dereferenced.
                            for (int i = 1; i < vCamActivity.items.size() - 1; i++) {
                                vCamActivity.items.get(i).selected = false;
                            }
                            vCamActivity.items.get(position).selected = true;
                            vCamActivity.itemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // Here a range exists. A click on either end can shrink it, a click one
                        // step outside extends it, and a click further away starts over as a
                        // single selection.
                        Log.e("TAGbb", "onClick: == 4 min:" + vCamActivity.selectionFirst + " max:" + vCamActivity.selectionLast);
                        // A click strictly inside the range, such as 5 in 3..6, passes this test
                        // but matches none of the branches, so the selection stays as it is.
                        if (position >= vCamActivity.selectionFirst - 1 && position <= vCamActivity.selectionLast + 1) {
                            // Clicking the lower end toggles it. When that deselects it, the range
                            // shrinks from below: 3..6 becomes 4..6 and item 3 is cleared.
                            if (position == vCamActivity.selectionFirst) {
                                vCamActivity.items.get(position).selected = !vCamActivity.items.get(position).selected;
                                if (!vCamActivity.items.get(position).selected) {
                                    vCamActivity.selectionFirst = vCamActivity.selectionFirst + 1;
                                }
                                vCamActivity.itemAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == vCamActivity.selectionLast) {
                                vCamActivity.items.get(position).selected = !vCamActivity.items.get(position).selected;
                                if (!vCamActivity.items.get(position).selected) {
                                    vCamActivity.selectionLast = vCamActivity.selectionLast - 1;
                                }
                                vCamActivity.itemAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == vCamActivity.selectionFirst - 1) {
                                if (vCamActivity.items.get(vCamActivity.selectionFirst).selected) {
                                    vCamActivity.items.get(position).selected = true;
                                } else {
                                    return;
                                }
                                vCamActivity.itemAdapter.notifyDataSetChanged();
                                vCamActivity.selectionFirst = vCamActivity.selectionFirst - 1;
                                // Keeps selectionFirst from going negative. Zero is again read as "no
                                // range" by the checks above.
                                if (vCamActivity.selectionFirst < 0) {
                                    vCamActivity.selectionFirst = 0;
                                }
                            } else if (position == vCamActivity.selectionLast + 1) {
                                if (vCamActivity.items.get(vCamActivity.selectionLast).selected) {
                                    vCamActivity.items.get(position).selected = true;
                                } else {
                                    return;
                                }
                                vCamActivity.itemAdapter.notifyDataSetChanged();
                                vCamActivity.selectionLast = vCamActivity.selectionLast + 1;
                            }
                        } else {
                            // A click two or more steps outside the range discards it. A new
                            // single selection starts at the clicked item, the same way as in the
                            // single-selection case above.
                            vCamActivity.selectionLast = position;
                            vCamActivity.selectionFirst = 0;
                            for (int i = 1; i < vCamActivity.items.size() - 1; i++) {
                                vCamActivity.items.get(i).selected = false;
                            }
                            vCamActivity.items.get(position).selected = true;
                            vCamActivity.itemAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // Outside selection mode, clicking the item already at centerIndex toggles the
                    // shot panel. Clicking another item only opens the panel, and only when it is
                    // GONE rather than merely INVISIBLE.
                    if (position == vCamActivity.centerIndex) {
                        if (vCamActivity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                            vCamActivity.setShotPanelVisible(false);
                        } else {
                            vCamActivity.setShotPanelVisible(true);
                        }
                    } else {
                        if (vCamActivity.binding.capImgLayout.getVisibility() == View.GONE) {
                            vCamActivity.setShotPanelVisible(true);
                        }
                    }
                    // Centres the clicked item through the activity's static helper; the playback
                    // reset below runs after the scroll is requested.
                    VCamActivity.scrollToCenter(vCamActivity, position);
                    // 停止播放
                    if (vCamActivity.mediaPlayer.isPlaying()) {
                        // The player is reset only while it is playing, but the flags below are
                        // cleared in every case.
                        vCamActivity.mediaPlayer.reset();
                    }
                    vCamActivity.isPlaying = false;
                    vCamActivity.isPaused = false;
                    vCamActivity.isRecording = false;
                    // The live toggle is unchecked and the record button re-enabled. Its image
                    // becomes record_img_w, replacing the record_img set at the top of this case.
                    vCamActivity.binding.camLive.setChecked(false);
                    vCamActivity.binding.recordImg.setEnabled(true);
                    vCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img_w);
                }
                break;
            // Mirrors case 1 for HCamActivity.
            case 0:
                // Here data is the strip adapter of an HCamActivity; the activity cast fails if
                // the adapter belongs to the other screen.
                ImageListAdapter stripAdapter = (ImageListAdapter) data;
                HCamActivity hCamActivity = (HCamActivity) stripAdapter.activity;
                // Same guard as case 1, applied to the trailing placeholder of recordList.
                if (position == hCamActivity.recordList.size() - 1) {
                    return;
                }
                hCamActivity.isPaused = false;
                hCamActivity.isPlaying = false;
                hCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img);
                hCamActivity.binding.takeImg.setImageResource(DrawableResIds.take_img);
                hCamActivity.binding.camLive.setEnabled(true);
                // Same range rules as in case 1. selectionFirst == 0 means only selectionLast is
                // selected.
                if (hCamActivity.isSelectionMode) {
                    Log.e("TAGbb", "onClick: == st  min:" + hCamActivity.selectionFirst + " max:" + hCamActivity.selectionLast);
                    if (hCamActivity.selectionFirst == 0) {
                        // For example, with selectionLast 5, clicking 4 gives range 4..5, and
                        // clicking 6 gives selectionFirst 5 and selectionLast 6.
                        if (position >= hCamActivity.selectionLast - 1 && position <= hCamActivity.selectionLast + 1) {
                            Log.e("TAGbb", "onClick: == 0");
                            if (position == hCamActivity.selectionLast - 1) {
                                hCamActivity.selectionFirst = position;
                            } else if (position == hCamActivity.selectionLast + 1) {
                                hCamActivity.selectionFirst = hCamActivity.selectionLast;
                                hCamActivity.selectionLast = hCamActivity.selectionLast + 1;
                            } else if (position == hCamActivity.selectionLast) {
                                return;
                            }
                            Log.e("TAGbb", "onClick: == 0 min:" + hCamActivity.selectionFirst + " max:" + hCamActivity.selectionLast);
                            for (int i = hCamActivity.selectionFirst; i <= hCamActivity.selectionLast; i++) {
                                if (i >= 1 && i <= hCamActivity.recordList.size() - 1) {
                                    hCamActivity.recordList.get(i).selected = true;
                                }
                            }
                            hCamActivity.recordAdapter.notifyDataSetChanged();
                        } else {
                            hCamActivity.selectionLast = position;
                            hCamActivity.selectionFirst = 0;
                            for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                                hCamActivity.recordList.get(i).selected = false;
                            }
                            hCamActivity.recordList.get(position).selected = true;
                            hCamActivity.recordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.e("TAGbb", "onClick: == 4 min:" + hCamActivity.selectionFirst + " max:" + hCamActivity.selectionLast);
                        // Same end and neighbour rules as case 1, applied to recordList and
                        // recordAdapter.
                        if (position >= hCamActivity.selectionFirst - 1 && position <= hCamActivity.selectionLast + 1) {
                            if (position == hCamActivity.selectionFirst) {
                                hCamActivity.recordList.get(position).selected = !hCamActivity.recordList.get(position).selected;
                                if (!hCamActivity.recordList.get(position).selected) {
                                    hCamActivity.selectionFirst = hCamActivity.selectionFirst + 1;
                                }
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == hCamActivity.selectionLast) {
                                hCamActivity.recordList.get(position).selected = !hCamActivity.recordList.get(position).selected;
                                if (!hCamActivity.recordList.get(position).selected) {
                                    hCamActivity.selectionLast = hCamActivity.selectionLast - 1;
                                }
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == hCamActivity.selectionFirst - 1) {
                                if (hCamActivity.recordList.get(hCamActivity.selectionFirst).selected) {
                                    hCamActivity.recordList.get(position).selected = true;
                                } else {
                                    return;
                                }
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                hCamActivity.selectionFirst = hCamActivity.selectionFirst - 1;
                                if (hCamActivity.selectionFirst < 0) {
                                    hCamActivity.selectionFirst = 0;
                                }
                            } else if (position == hCamActivity.selectionLast + 1) {
                                if (hCamActivity.recordList.get(hCamActivity.selectionLast).selected) {
                                    hCamActivity.recordList.get(position).selected = true;
                                } else {
                                    return;
                                }
                                hCamActivity.recordAdapter.notifyDataSetChanged();
                                hCamActivity.selectionLast = hCamActivity.selectionLast + 1;
                            }
                        } else {
                            hCamActivity.selectionLast = position;
                            hCamActivity.selectionFirst = 0;
                            for (int i = 1; i < hCamActivity.recordList.size() - 1; i++) {
                                hCamActivity.recordList.get(i).selected = false;
                            }
                            hCamActivity.recordList.get(position).selected = true;
                            hCamActivity.recordAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // HCamActivity keeps the centred item in selectedIndex rather than
                    // centerIndex, so this comparison uses that field.
                    if (position == hCamActivity.selectedIndex) {
                        if (hCamActivity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                            hCamActivity.setShotPanelVisible(false);
                        } else {
                            hCamActivity.setShotPanelVisible(true);
                        }
                    } else {
                        if (hCamActivity.binding.capImgLayout.getVisibility() == View.GONE) {
                            hCamActivity.setShotPanelVisible(true);
                        }
                    }
                    // Case 1 clears isRecording after scrolling, whereas this case clears
                    // isRecordingUi before scrollToCenter is called.
                    hCamActivity.isRecordingUi = false;
                    HCamActivity.scrollToCenter(hCamActivity, position);
                    // 停止播放
                    if (hCamActivity.mediaPlayer.isPlaying()) {
                        hCamActivity.mediaPlayer.reset();
                    }
                    hCamActivity.isPlaying = false;
                    hCamActivity.isPaused = false;
                    hCamActivity.binding.camLive.setChecked(false);
                    hCamActivity.binding.recordImg.setEnabled(true);
                    hCamActivity.binding.recordImg.setImageResource(DrawableResIds.record_img_w);
                }
                break;

            // Id 2 expects the MediaListAdapter's listener to be a StartActivityClickListener,
            // whose activity's movies list supplies the entry at position.
            case 2:
                if (((MediaListAdapter) data).listener != null) {
                    StartActivityClickListener startActivityClickListener = (StartActivityClickListener) ((MediaListAdapter) data).listener;
                    if (startActivityClickListener != null) {
                        ClipSettings item = startActivityClickListener.activity.movies.get(position);
                        // type 1 opens the horizontal camera screen, anything else the vertical one
                        if (item.ish == 1) {
                            // The entry's id goes under the extra key rowId. The intent is built
                            // from the application context but started from the activity.
                            startActivityClickListener.activity.startActivity(new Intent(startActivityClickListener.activity.getApplicationContext(), HCamActivity.class).putExtra("rowId", item.id));
                        } else {
                            startActivityClickListener.activity.startActivity(new Intent(startActivityClickListener.activity.getApplicationContext(), VCamActivity.class).putExtra("rowId", item.id));
                        }
                    }
                }
                break;
            // Id 3 hands only the position to the MusicItemClickHandler; a null listener makes the
            // click do nothing.
            case 3:
                if (((MediaListAdapter) data).listener != null) {
                    MusicItemClickHandler musicItemClickHandler = (MusicItemClickHandler) ((MediaListAdapter) data).listener;
                    if (musicItemClickHandler != null) {
                        musicItemClickHandler.onMusicItemClick(position);
                    }
                }
                break;

            default:
                // Every other id expects a DispatchClickListener; a listener of any other type
                // makes this cast throw ClassCastException.
                if (((MediaListAdapter) data).listener != null) {
                    DispatchClickListener dispatchClickListener = (DispatchClickListener) ((MediaListAdapter) data).listener;
                    if (dispatchClickListener != null) {
                        dispatchClickListener.onItemClick(position);
                    }
                }
                break;
        }
    }
}
