package com.melvotra.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.ui.adapter.MediaListAdapter;
import com.dh.melvotra.dialog.MusicItemClickHandler;
import model.ClipSettings;

/**
 * One click handler for several lists. With id 1, data is an ImageListAdapter of a VCamActivity,
 * and with id 0 one of an HCamActivity. With id 2 it is a MediaListAdapter whose listener is a
 * StartActivityClickListener, with 3 a MusicItemClickHandler, and otherwise a
 * DispatchClickListener. A mismatch throws ClassCastException.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int id;
    public final Object data;
    public final int position;

    public ItemClickListener(int position, Object data, int id) {
        this.id = id;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        switch (id) {
            // The last index holds the trailing null placeholder, so clicks on it are ignored.
            case 1:
                ImageListAdapter imageListAdapter = (ImageListAdapter) data;
                if (position == ((VCamActivity) imageListAdapter.activity).items.size() - 1) {
                    return;
                }
                ((VCamActivity) imageListAdapter.activity).isPaused = false;
                ((VCamActivity) imageListAdapter.activity).isPlaying = false;
                ((VCamActivity) imageListAdapter.activity).binding.moreButton.setImageResource(DrawableResIds.record_img);
                ((VCamActivity) imageListAdapter.activity).binding.saveButton.setImageResource(DrawableResIds.take_img);
                ((VCamActivity) imageListAdapter.activity).binding.toggleSwitch.setEnabled(true);
                // In this mode selectionFirst..selectionLast is a contiguous selected range. selectionFirst == 0 means no
                // range yet, only selectionLast selected, since index 0 is the leading null placeholder
                // and never a real lower bound.
                if (((VCamActivity) imageListAdapter.activity).isSelectionMode) {
                    Log.e("TAGbb", "onClick: == st  min:" + ((VCamActivity) imageListAdapter.activity).selectionFirst + " max:" + ((VCamActivity) imageListAdapter.activity).selectionLast);
                    if (((VCamActivity) imageListAdapter.activity).selectionFirst == 0) {
                        // A click next to the single selection grows it into a two-item range.
                        // With selectionLast 5, clicking 4 gives range 4..5, and clicking 6 gives selectionFirst
                        // 5 and selectionLast 6. Clicking selectionLast itself changes nothing.
                        if (position >= ((VCamActivity) imageListAdapter.activity).selectionLast - 1 && position <= ((VCamActivity) imageListAdapter.activity).selectionLast + 1) {
                            Log.e("TAGbb", "onClick: == 0");
                            if (position == ((VCamActivity) imageListAdapter.activity).selectionLast - 1) {
                                ((VCamActivity) imageListAdapter.activity).selectionFirst = position;
                            } else if (position == ((VCamActivity) imageListAdapter.activity).selectionLast + 1) {
                                ((VCamActivity) imageListAdapter.activity).selectionFirst = ((VCamActivity) imageListAdapter.activity).selectionLast;
                                ((VCamActivity) imageListAdapter.activity).selectionLast = ((VCamActivity) imageListAdapter.activity).selectionLast + 1;
                            } else if (position == ((VCamActivity) imageListAdapter.activity).selectionLast) {
                                return;
                            }
                            Log.e("TAGbb", "onClick: == 0 min:" + ((VCamActivity) imageListAdapter.activity).selectionFirst + " max:" + ((VCamActivity) imageListAdapter.activity).selectionLast);
                            for (int i = ((VCamActivity) imageListAdapter.activity).selectionFirst; i <= ((VCamActivity) imageListAdapter.activity).selectionLast; i++) {
                                // This skips index 0, the null placeholder, so only real entries
                                // are marked.
                                if (i >= 1 && i <= ((VCamActivity) imageListAdapter.activity).items.size() - 1) {
                                    ((VCamActivity) imageListAdapter.activity).items.get(i).selected = true;
                                }
                            }
                            ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                        } else {
                            ((VCamActivity) imageListAdapter.activity).selectionLast = position;
                            ((VCamActivity) imageListAdapter.activity).selectionFirst = 0;
                            // Clears every real entry (indices 1 to size - 2) and then selects
                            // only the clicked one, leaving the null ends alone.
                            for (int i = 1; i < ((VCamActivity) imageListAdapter.activity).items.size() - 1; i++) {
                                ((VCamActivity) imageListAdapter.activity).items.get(i).selected = false;
                            }
                            ((VCamActivity) imageListAdapter.activity).items.get(position).selected = true;
                            ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                        }
                    } else {
                        // A range exists here. Only clicks on its two ends, or just outside them,
                        // change it.
                        Log.e("TAGbb", "onClick: == 4 min:" + ((VCamActivity) imageListAdapter.activity).selectionFirst + " max:" + ((VCamActivity) imageListAdapter.activity).selectionLast);
                        // A click strictly inside the range, and not at either end, matches no
                        // branch and leaves the selection as it is.
                        if (position >= ((VCamActivity) imageListAdapter.activity).selectionFirst - 1 && position <= ((VCamActivity) imageListAdapter.activity).selectionLast + 1) {
                            // Clicking an end toggles it, and deselecting shrinks the range from
                            // that side. For example, range 3..6 with 3 toggled off becomes 4..6.
                            if (position == ((VCamActivity) imageListAdapter.activity).selectionFirst) {
                                ((VCamActivity) imageListAdapter.activity).items.get(position).selected = !((VCamActivity) imageListAdapter.activity).items.get(position).selected;
                                if (!((VCamActivity) imageListAdapter.activity).items.get(position).selected) {
                                    ((VCamActivity) imageListAdapter.activity).selectionFirst = ((VCamActivity) imageListAdapter.activity).selectionFirst + 1;
                                }
                                ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == ((VCamActivity) imageListAdapter.activity).selectionLast) {
                                ((VCamActivity) imageListAdapter.activity).items.get(position).selected = !((VCamActivity) imageListAdapter.activity).items.get(position).selected;
                                if (!((VCamActivity) imageListAdapter.activity).items.get(position).selected) {
                                    ((VCamActivity) imageListAdapter.activity).selectionLast = ((VCamActivity) imageListAdapter.activity).selectionLast - 1;
                                }
                                ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == ((VCamActivity) imageListAdapter.activity).selectionFirst - 1) {
                                if (((VCamActivity) imageListAdapter.activity).items.get(((VCamActivity) imageListAdapter.activity).selectionFirst).selected) {
                                    ((VCamActivity) imageListAdapter.activity).items.get(position).selected = true;
                                } else {
                                    return;
                                }
                                ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                                ((VCamActivity) imageListAdapter.activity).selectionFirst = ((VCamActivity) imageListAdapter.activity).selectionFirst - 1;
                                // Keeps selectionFirst from going negative. Zero is again read as "no
                                // range" by the checks above.
                                if (((VCamActivity) imageListAdapter.activity).selectionFirst < 0) {
                                    ((VCamActivity) imageListAdapter.activity).selectionFirst = 0;
                                }
                            } else if (position == ((VCamActivity) imageListAdapter.activity).selectionLast + 1) {
                                if (((VCamActivity) imageListAdapter.activity).items.get(((VCamActivity) imageListAdapter.activity).selectionLast).selected) {
                                    ((VCamActivity) imageListAdapter.activity).items.get(position).selected = true;
                                } else {
                                    return;
                                }
                                ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                                ((VCamActivity) imageListAdapter.activity).selectionLast = ((VCamActivity) imageListAdapter.activity).selectionLast + 1;
                            }
                        } else {
                            ((VCamActivity) imageListAdapter.activity).selectionLast = position;
                            ((VCamActivity) imageListAdapter.activity).selectionFirst = 0;
                            // A click more than one step outside the range drops it and starts a
                            // new single selection at the clicked item.
                            for (int i = 1; i < ((VCamActivity) imageListAdapter.activity).items.size() - 1; i++) {
                                ((VCamActivity) imageListAdapter.activity).items.get(i).selected = false;
                            }
                            ((VCamActivity) imageListAdapter.activity).items.get(position).selected = true;
                            ((VCamActivity) imageListAdapter.activity).itemAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // Outside selection mode, clicking the centred item toggles the share panel.
                    // Clicking any other item only opens the panel if it is hidden.
                    if (position == ((VCamActivity) imageListAdapter.activity).centerIndex) {
                        if (((VCamActivity) imageListAdapter.activity).binding.panelLayout.getVisibility() == View.VISIBLE) {
                            ((VCamActivity) imageListAdapter.activity).setShotPanelVisible(false);
                        } else {
                            ((VCamActivity) imageListAdapter.activity).setShotPanelVisible(true);
                        }
                    } else {
                        if (((VCamActivity) imageListAdapter.activity).binding.panelLayout.getVisibility() == View.GONE) {
                            ((VCamActivity) imageListAdapter.activity).setShotPanelVisible(true);
                        }
                    }
                    // Centres the clicked item, then stops playback and leaves recording mode. The
                    // player is reset only if it is playing.
                    VCamActivity.scrollToCenter((VCamActivity) imageListAdapter.activity, position);
                    // 停止播放
                    if (((VCamActivity) imageListAdapter.activity).mediaPlayer.isPlaying()) {
                        ((VCamActivity) imageListAdapter.activity).mediaPlayer.reset();
                    }
                    ((VCamActivity) imageListAdapter.activity).isPlaying = false;
                    ((VCamActivity) imageListAdapter.activity).isPaused = false;
                    ((VCamActivity) imageListAdapter.activity).isRecording = false;
                    ((VCamActivity) imageListAdapter.activity).binding.toggleSwitch.setChecked(false);
                    ((VCamActivity) imageListAdapter.activity).binding.moreButton.setEnabled(true);
                    ((VCamActivity) imageListAdapter.activity).binding.moreButton.setImageResource(DrawableResIds.record_img_w);
                }
                break;
            // Mirrors case 1 for HCamActivity.
            case 0:
                ImageListAdapter tc = (ImageListAdapter) data;
                if (position == ((HCamActivity) tc.activity).recordList.size() - 1) {
                    return;
                }
                ((HCamActivity) tc.activity).isPaused = false;
                ((HCamActivity) tc.activity).isPlaying = false;
                ((HCamActivity) tc.activity).binding.moreButton.setImageResource(DrawableResIds.record_img);
                ((HCamActivity) tc.activity).binding.saveButton.setImageResource(DrawableResIds.take_img);
                ((HCamActivity) tc.activity).binding.toggleSwitch.setEnabled(true);
                // Same range rules as in case 1. selectionFirst == 0 means only selectionLast is
                // selected.
                if (((HCamActivity) tc.activity).isSelectionMode) {
                    Log.e("TAGbb", "onClick: == st  min:" + ((HCamActivity) tc.activity).selectionFirst + " max:" + ((HCamActivity) tc.activity).selectionLast);
                    if (((HCamActivity) tc.activity).selectionFirst == 0) {
                        // For example, with selectionLast 5, clicking 4 gives range 4..5, and
                        // clicking 6 gives selectionFirst 5 and selectionLast 6.
                        if (position >= ((HCamActivity) tc.activity).selectionLast - 1 && position <= ((HCamActivity) tc.activity).selectionLast + 1) {
                            Log.e("TAGbb", "onClick: == 0");
                            if (position == ((HCamActivity) tc.activity).selectionLast - 1) {
                                ((HCamActivity) tc.activity).selectionFirst = position;
                            } else if (position == ((HCamActivity) tc.activity).selectionLast + 1) {
                                ((HCamActivity) tc.activity).selectionFirst = ((HCamActivity) tc.activity).selectionLast;
                                ((HCamActivity) tc.activity).selectionLast = ((HCamActivity) tc.activity).selectionLast + 1;
                            } else if (position == ((HCamActivity) tc.activity).selectionLast) {
                                return;
                            }
                            Log.e("TAGbb", "onClick: == 0 min:" + ((HCamActivity) tc.activity).selectionFirst + " max:" + ((HCamActivity) tc.activity).selectionLast);
                            for (int i = ((HCamActivity) tc.activity).selectionFirst; i <= ((HCamActivity) tc.activity).selectionLast; i++) {
                                if (i >= 1 && i <= ((HCamActivity) tc.activity).recordList.size() - 1) {
                                    ((HCamActivity) tc.activity).recordList.get(i).selected = true;
                                }
                            }
                            ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                        } else {
                            ((HCamActivity) tc.activity).selectionLast = position;
                            ((HCamActivity) tc.activity).selectionFirst = 0;
                            for (int i = 1; i < ((HCamActivity) tc.activity).recordList.size() - 1; i++) {
                                ((HCamActivity) tc.activity).recordList.get(i).selected = false;
                            }
                            ((HCamActivity) tc.activity).recordList.get(position).selected = true;
                            ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                        }
                    } else {
                        Log.e("TAGbb", "onClick: == 4 min:" + ((HCamActivity) tc.activity).selectionFirst + " max:" + ((HCamActivity) tc.activity).selectionLast);
                        if (position >= ((HCamActivity) tc.activity).selectionFirst - 1 && position <= ((HCamActivity) tc.activity).selectionLast + 1) {
                            // Clicking an end toggles it, and deselecting shrinks the range from
                            // that side.
                            if (position == ((HCamActivity) tc.activity).selectionFirst) {
                                ((HCamActivity) tc.activity).recordList.get(position).selected = !((HCamActivity) tc.activity).recordList.get(position).selected;
                                if (!((HCamActivity) tc.activity).recordList.get(position).selected) {
                                    ((HCamActivity) tc.activity).selectionFirst = ((HCamActivity) tc.activity).selectionFirst + 1;
                                }
                                ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == ((HCamActivity) tc.activity).selectionLast) {
                                ((HCamActivity) tc.activity).recordList.get(position).selected = !((HCamActivity) tc.activity).recordList.get(position).selected;
                                if (!((HCamActivity) tc.activity).recordList.get(position).selected) {
                                    ((HCamActivity) tc.activity).selectionLast = ((HCamActivity) tc.activity).selectionLast - 1;
                                }
                                ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                                return;
                            } else if (position == ((HCamActivity) tc.activity).selectionFirst - 1) {
                                if (((HCamActivity) tc.activity).recordList.get(((HCamActivity) tc.activity).selectionFirst).selected) {
                                    ((HCamActivity) tc.activity).recordList.get(position).selected = true;
                                } else {
                                    return;
                                }
                                ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                                ((HCamActivity) tc.activity).selectionFirst = ((HCamActivity) tc.activity).selectionFirst - 1;
                                if (((HCamActivity) tc.activity).selectionFirst < 0) {
                                    ((HCamActivity) tc.activity).selectionFirst = 0;
                                }
                            } else if (position == ((HCamActivity) tc.activity).selectionLast + 1) {
                                if (((HCamActivity) tc.activity).recordList.get(((HCamActivity) tc.activity).selectionLast).selected) {
                                    ((HCamActivity) tc.activity).recordList.get(position).selected = true;
                                } else {
                                    return;
                                }
                                ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                                ((HCamActivity) tc.activity).selectionLast = ((HCamActivity) tc.activity).selectionLast + 1;
                            }
                        } else {
                            ((HCamActivity) tc.activity).selectionLast = position;
                            ((HCamActivity) tc.activity).selectionFirst = 0;
                            // Resets to a single selection at the clicked item, clearing entries 1
                            // to size - 2.
                            for (int i = 1; i < ((HCamActivity) tc.activity).recordList.size() - 1; i++) {
                                ((HCamActivity) tc.activity).recordList.get(i).selected = false;
                            }
                            ((HCamActivity) tc.activity).recordList.get(position).selected = true;
                            ((HCamActivity) tc.activity).recordAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    // Clicking the centred item toggles the play layout. Clicking any other item
                    // only shows it if it is hidden.
                    if (position == ((HCamActivity) tc.activity).selectedIndex) {
                        if (((HCamActivity) tc.activity).binding.panelLayout.getVisibility() == View.VISIBLE) {
                            ((HCamActivity) tc.activity).setShotPanelVisible(false);
                        } else {
                            ((HCamActivity) tc.activity).setShotPanelVisible(true);
                        }
                    } else {
                        if (((HCamActivity) tc.activity).binding.panelLayout.getVisibility() == View.GONE) {
                            ((HCamActivity) tc.activity).setShotPanelVisible(true);
                        }
                    }
                    ((HCamActivity) tc.activity).isRecordingUi = false;
                    // Recording mode is cleared before centring. After centring, playback stops
                    // and the record button is re-enabled.
                    HCamActivity.scrollToCenter((HCamActivity) tc.activity, position);
                    // 停止播放
                    if (((HCamActivity) tc.activity).mediaPlayer.isPlaying()) {
                        ((HCamActivity) tc.activity).mediaPlayer.reset();
                    }
                    ((HCamActivity) tc.activity).isPlaying = false;
                    ((HCamActivity) tc.activity).isPaused = false;
                    ((HCamActivity) tc.activity).binding.toggleSwitch.setChecked(false);
                    ((HCamActivity) tc.activity).binding.moreButton.setEnabled(true);
                    ((HCamActivity) tc.activity).binding.moreButton.setImageResource(DrawableResIds.record_img_w);
                }
                break;

            // The position indexes activity.movies directly. That list has no null placeholders.
            case 2:
                if (((MediaListAdapter) data).listener != null) {
                    StartActivityClickListener startActivityClickListener = (StartActivityClickListener) ((MediaListAdapter) data).listener;
                    if (startActivityClickListener != null) {
                        ClipSettings item = startActivityClickListener.activity.movies.get(position);
                        // type 1 opens the horizontal camera screen, anything else the vertical one
                        if (item.ish == 1) {
                            startActivityClickListener.activity.startActivity(new Intent(startActivityClickListener.activity.getApplicationContext(), HCamActivity.class).putExtra("rowId", item.id));
                        } else {
                            startActivityClickListener.activity.startActivity(new Intent(startActivityClickListener.activity.getApplicationContext(), VCamActivity.class).putExtra("rowId", item.id));
                        }
                    }
                }
                break;
            // Forwards the raw position to the music handler.
            case 3:
                if (((MediaListAdapter) data).listener != null) {
                    MusicItemClickHandler musicItemClickHandler = (MusicItemClickHandler) ((MediaListAdapter) data).listener;
                    if (musicItemClickHandler != null) {
                        musicItemClickHandler.onMusicItemClick(position);
                    }
                }
                break;

            // Any unlisted id forwards the click to a DispatchClickListener.
            default:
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
