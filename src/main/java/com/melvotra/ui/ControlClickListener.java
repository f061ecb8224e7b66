/*
 * Handles clicks on VCamActivity controls, with kind choosing the action. The actions are applying
 * the camLive toggle to recording mode, leaving playback, stepping zoom by 0.1 within minZoom and
 * maxZoom, switching between the shot panel and settings, resetting the countdown timer, and
 * changing settings pages or onion-skin frame counts from the clicked view's tag. Every branch
 * reads and writes the activity's fields and binding directly, so the listener only works once
 * that binding exists. The zoom branches also need zoomState and camera.
 */
package com.melvotra.ui;

import android.view.View;

import androidx.camera.core.ZoomState;

/**
 * One instance is built per control, with the same activity and a different kind, instead of one
 * listener class per button.
 */
public final class ControlClickListener implements View.OnClickListener {
    /**
     * 0 to 5 select the numbered cases; any other value runs the zoom-out default.
     */
    public final int kind;
    public final VCamActivity activity;

    public ControlClickListener(VCamActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                {
                    VCamActivity vCamActivity = this.activity;
                    // By the time onClick runs, the checkbox has already toggled, so isChecked
                    // gives the state the user just picked.
                    vCamActivity.setRecordingMode(vCamActivity.binding.camLive.isChecked());
                    return;
                }
            case 1:
                {
                    VCamActivity vCamActivity = this.activity;
                    // Playback mode is left only while the playback layout
                    // is shown.
                    if (vCamActivity.binding.recLayout.getVisibility() == View.VISIBLE) {
                        VCamActivity.setShowRecLayout(vCamActivity, false);
                        return;
                    }
                    return;
                }
            case 2:
                {
                    VCamActivity vCamActivity = this.activity;
                    // Zooms in by 0.1 per click, only while the current ratio is below maxZoom;
                    // e.g. 1.0 becomes 1.1.
                    if (vCamActivity.zoomState == null) {
                        return;
                    }
                    float zoom = ((ZoomState) vCamActivity.zoomState.getValue()).getZoomRatio();
                    if (zoom < vCamActivity.maxZoom) {
                        // The step is added in double and narrowed to float. The bound is tested
                        // before adding, so the request can pass maxZoom by up to 0.1; for
                        // example, 1.95 with maxZoom 2.0 requests 2.05.
                        vCamActivity.camera.setZoomRatio((float) (zoom + 0.1d));
                        return;
                    }
                    return;
                }
            case 3:
                {
                    VCamActivity vCamActivity = this.activity;
                    // The shot panel wins first and is simply hidden. Otherwise settings follow
                    // tooleLayout (shown when it is visible, hidden when not), but only while the
                    // playback layout is not visible; with playback showing, the click does
                    // nothing.
                    if (vCamActivity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                        vCamActivity.setShotPanelVisible(false);
                    } else if (vCamActivity.binding.recLayout.getVisibility() != View.VISIBLE) {
                        if (vCamActivity.binding.tooleLayout.getVisibility() == View.VISIBLE) {
                            vCamActivity.setSettingsVisible(true);
                        } else {
                            vCamActivity.setSettingsVisible(false);
                        }
                    }
                    return;
                }
            case 4:
                {
                    VCamActivity vCamActivity = this.activity;
                    // A null timer is skipped. The countdown seconds, the progress and the timer
                    // layout are reset even when no timer ran.
                    if (vCamActivity.recordTimer != null) {
                        vCamActivity.recordTimer.cancel();
                    }
                    vCamActivity.timerSeconds = 0;
                    vCamActivity.binding.timeSetSeekbar.setProgress(0.0F);
                    vCamActivity.binding.takeTimeoutLayout.setVisibility(View.GONE);
                    // After the reset the settings panel is hidden as well, so this click also
                    // closes the timer settings.
                    vCamActivity.setSettingsVisible(false);
                    return;
                }
            case 5:
                {
                    // The tag must be set and numeric; a missing tag throws NullPointerException
                    // and a non-numeric one NumberFormatException.
                    int tag = Integer.parseInt(v.getTag().toString());
                    // Tags 1 to 4 each pick one settings page. The branch checks the matching ch
                    // box, unchecks the other three, shows the matching setN layout, hides the
                    // rest and sets both headings. Adding a page means updating every branch.
                    if (tag == 1) {
                        VCamActivity vCamActivity = this.activity;
                        vCamActivity.binding.ch1.setChecked(true);
                        vCamActivity.binding.ch2.setChecked(false);
                        vCamActivity.binding.ch3.setChecked(false);
                        vCamActivity.binding.ch4.setChecked(false);
                        vCamActivity.binding.set1Layout.setVisibility(View.VISIBLE);
                        vCamActivity.binding.set2Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set3Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set4Layout.setVisibility(View.GONE);
                        vCamActivity.binding.setMainView.setText("相机设置");
                        vCamActivity.binding.setView.setText("自动对焦和曝光");
                        return;
                    } else if (tag == 2) {
                        VCamActivity vCamActivity = this.activity;
                        vCamActivity.binding.ch2.setChecked(true);
                        vCamActivity.binding.ch1.setChecked(false);
                        vCamActivity.binding.ch3.setChecked(false);
                        vCamActivity.binding.ch4.setChecked(false);
                        vCamActivity.binding.set1Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set2Layout.setVisibility(View.VISIBLE);
                        vCamActivity.binding.set3Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set4Layout.setVisibility(View.GONE);
                        vCamActivity.binding.setMainView.setText("自动");
                        vCamActivity.binding.setView.setText("拍摄倒计时");
                        return;
                    } else if (tag == 3) {
                        VCamActivity vCamActivity = this.activity;
                        vCamActivity.binding.ch3.setChecked(true);
                        vCamActivity.binding.ch2.setChecked(false);
                        vCamActivity.binding.ch1.setChecked(false);
                        vCamActivity.binding.ch4.setChecked(false);
                        vCamActivity.binding.set1Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set2Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set3Layout.setVisibility(View.VISIBLE);
                        vCamActivity.binding.set4Layout.setVisibility(View.GONE);
                        vCamActivity.binding.setMainView.setText("播放速度");
                        vCamActivity.binding.setView.setText("每秒帧数");
                        return;
                    } else if (tag == 4) {
                        VCamActivity vCamActivity = this.activity;
                        vCamActivity.binding.ch4.setChecked(true);
                        vCamActivity.binding.ch2.setChecked(false);
                        vCamActivity.binding.ch3.setChecked(false);
                        vCamActivity.binding.ch1.setChecked(false);
                        vCamActivity.binding.set1Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set2Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set3Layout.setVisibility(View.GONE);
                        vCamActivity.binding.set4Layout.setVisibility(View.VISIBLE);
                        vCamActivity.binding.setMainView.setText("洋葱皮");
                        vCamActivity.binding.setView.setText("比较帧数");
                        return;
                    } else {
                        // Tags 11 to 13 set frameCount to 1, 3 or 5 and hide the matching fff view
                        // while showing the other two. Any other tag leaves everything unchanged.
                        switch (tag) {
                            case 11:
                                {
                                    VCamActivity vCamActivity = this.activity;
                                    vCamActivity.frameCount = 1;
                                    vCamActivity.binding.fff1View.setVisibility(View.GONE);
                                    vCamActivity.binding.fff2View.setVisibility(View.VISIBLE);
                                    vCamActivity.binding.fff3View.setVisibility(View.VISIBLE);
                                    return;
                                }
                            case 12:
                                {
                                    VCamActivity vCamActivity = this.activity;
                                    // For example, tag 12 gives frameCount 3, hides fff2View and
                                    // shows fff1View and fff3View.
                                    vCamActivity.frameCount = 3;
                                    vCamActivity.binding.fff1View.setVisibility(View.VISIBLE);
                                    vCamActivity.binding.fff2View.setVisibility(View.GONE);
                                    vCamActivity.binding.fff3View.setVisibility(View.VISIBLE);
                                    return;
                                }
                            case 13:
                                {
                                    VCamActivity vCamActivity = this.activity;
                                    vCamActivity.frameCount = 5;
                                    vCamActivity.binding.fff1View.setVisibility(View.VISIBLE);
                                    vCamActivity.binding.fff2View.setVisibility(View.VISIBLE);
                                    vCamActivity.binding.fff3View.setVisibility(View.GONE);
                                    return;
                                }
                            default:
                                return;
                        }
                    }
                }
            default:
                {
                    VCamActivity vCamActivity = this.activity;
                    // Zooms out by 0.1 only while the current ratio is above minZoom, for example
                    // from 1.1 to about 1.0. Like zoom-in, it can end up as much as 0.1 past the
                    // bound.
                    if (vCamActivity.zoomState == null) {
                        return;
                    }
                    float zoom = ((ZoomState) vCamActivity.zoomState.getValue()).getZoomRatio();
                    if (zoom > vCamActivity.minZoom) {
                        vCamActivity.camera.setZoomRatio((float) (zoom - 0.1d));
                        return;
                    }
                    return;
                }
        }
    }
}
