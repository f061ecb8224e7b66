/*
 * Handles taps for the camera screen: each instance is bound to one numeric action and, on click,
 * reads and changes state held on the `HCamActivity` it was given. Several instances can share one
 * activity, and they work only through its public fields and methods, such as its view binding,
 * zoom limits, timer and thumbnail count. One action reads the clicked view's tag to pick a
 * settings panel or a thumbnail count, so the same listener can serve several buttons.
 */
package com.melvotra.ui;

import android.view.View;

import java.util.Timer;

import androidx.camera.core.ZoomState;

public final class CamActionListener implements View.OnClickListener {
    public final HCamActivity activity;
    /**
     * Chooses which branch of `onClick` runs; 0 to 6 are handled explicitly and any other value
     * zooms out.
     */
    public final int actionId;

    public CamActionListener(HCamActivity activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each case ends with `break`, so a click performs exactly one action.
        switch (actionId) {
            case 0: // Toggle Recording
                // Recording follows the `camLive` toggle's checked state at the moment of the
                // click, rather than flipping a stored flag.
                activity.setRecording(activity.binding.camLive.isChecked());
                break;

            case 1: // Close Playback layout
                activity.setShotPanelVisible(false);
                break;

            case 2: // Close Rec Tip Layout
                // The rec tip layout is hidden only when it is currently shown, so tapping while
                // it is already hidden does nothing.
                if (activity.binding.recLayout.getVisibility() == View.VISIBLE) {
                    HCamActivity.setShowRecLayout(activity, false);
                }
                break;

            case 3: // Zoom In
                // Zoom is skipped until the activity has a zoom state to read.
                if (activity.zoomState == null) {
                    break;
                }
                ZoomState zoomValue = (ZoomState) activity.zoomState.getValue();
                float ratio = zoomValue.getZoomRatio();
                // The ratio rises in steps of 0.1 while below `maxZoom`, e.g. from 1.0 to 1.1; at
                // or above the limit the tap is ignored.
                if (ratio < activity.maxZoom) {
                    activity.camera.setZoomRatio((float) (ratio + 0.1));
                }
                break;

            case 4: // Close playback layout or toggle settings layout
                // The checks run in priority order: an open capture panel is closed first, an open
                // rec layout blocks the tap, and only then does `tooleLayout` visibility decide
                // the argument passed to `setSettingLayout`.
                if (activity.binding.capImgLayout.getVisibility() == View.VISIBLE) {
                    activity.setShotPanelVisible(false);
                } else if (activity.binding.recLayout.getVisibility() == View.VISIBLE) {
                    // Do nothing
                } else if (activity.binding.tooleLayout.getVisibility() == View.VISIBLE) {
                    activity.setSettingLayout(true);
                } else {
                    activity.setSettingLayout(false);
                }
                break;

            case 5: // Reset Timer Settings
                // Any running countdown is cancelled before the timer settings are cleared.
                if (activity.timer != null) {
                    activity.timer.cancel();
                }
                // The seconds, the seekbar and the enabled flag are all set back to zero or off,
                // and the timeout layout is hidden, so the timer UI and the timer state agree.
                activity.timerSeconds = 0;
                activity.binding.timeSetSeekbar.setProgress(0.0F);
                activity.binding.takeTimeoutLayout.setVisibility(View.GONE);
                activity.isTimeSetEnabled = false;
                activity.setSettingLayout(false);
                break;

            case 6: // Switch settings panel or compare frame count
                // The tag must hold an integer as text; a missing tag or a non-numeric one makes
                // this line throw.
                int tagValue = Integer.parseInt(view.getTag().toString());
                // Tags 1 to 4 select one settings tab and 11 to 13 select a thumbnail count; any
                // other value falls through and changes nothing.
                switch (tagValue) {
                    case 1: // Camera settings
                        // Exactly one of `ch1` to `ch4` is checked and exactly one of `set1Layout`
                        // to `set4Layout` is shown, with the header texts changed to match; each
                        // of the four tab branches repeats this pattern for its own index.
                        activity.binding.ch1.setChecked(true);
                        activity.binding.ch2.setChecked(false);
                        activity.binding.ch3.setChecked(false);
                        activity.binding.ch4.setChecked(false);
                        activity.binding.set1Layout.setVisibility(View.VISIBLE);
                        activity.binding.set2Layout.setVisibility(View.GONE);
                        activity.binding.set3Layout.setVisibility(View.GONE);
                        activity.binding.set4Layout.setVisibility(View.GONE);
                        activity.binding.setMainView.setText("\u76f8\u673a\u8bbe\u7f6e");
                        activity.binding.setView.setText("\u81ea\u52a8\u5bf9\u7126\u548c\u66dd\u5149");
                        break;

                    case 2: // Timer
                        activity.binding.ch2.setChecked(true);
                        activity.binding.ch1.setChecked(false);
                        activity.binding.ch3.setChecked(false);
                        activity.binding.ch4.setChecked(false);
                        activity.binding.set1Layout.setVisibility(View.GONE);
                        activity.binding.set2Layout.setVisibility(View.VISIBLE);
                        activity.binding.set3Layout.setVisibility(View.GONE);
                        activity.binding.set4Layout.setVisibility(View.GONE);
                        activity.binding.setMainView.setText("\u81ea\u52a8");
                        activity.binding.setView.setText("\u62cd\u6444\u5012\u8ba1\u65f6");
                        break;

                    case 3: // Speed
                        activity.binding.ch3.setChecked(true);
                        activity.binding.ch2.setChecked(false);
                        activity.binding.ch1.setChecked(false);
                        activity.binding.ch4.setChecked(false);
                        activity.binding.set1Layout.setVisibility(View.GONE);
                        activity.binding.set2Layout.setVisibility(View.GONE);
                        activity.binding.set3Layout.setVisibility(View.VISIBLE);
                        activity.binding.set4Layout.setVisibility(View.GONE);
                        activity.binding.setMainView.setText("\u64ad\u653e\u901f\u5ea6");
                        activity.binding.setView.setText("\u6bcf\u79d2\u5e27\u6570");
                        break;

                    case 4: // Onion skin
                        activity.binding.ch4.setChecked(true);
                        activity.binding.ch2.setChecked(false);
                        activity.binding.ch3.setChecked(false);
                        activity.binding.ch1.setChecked(false);
                        activity.binding.set1Layout.setVisibility(View.GONE);
                        activity.binding.set2Layout.setVisibility(View.GONE);
                        activity.binding.set3Layout.setVisibility(View.GONE);
                        activity.binding.set4Layout.setVisibility(View.VISIBLE);
                        activity.binding.setMainView.setText("\u6d0b\u8471\u76ae");
                        activity.binding.setView.setText("\u6bd4\u8f83\u5e27\u6570");
                        break;

                    case 11:
                        // Tags 11, 12 and 13 set `thumbnailLimit` to 1, 3 and 5, and each one
                        // hides the `fff` view that matches its own choice while showing the other
                        // two.
                        activity.thumbnailLimit = 1;
                        activity.binding.fff1View.setVisibility(View.GONE);
                        activity.binding.fff2View.setVisibility(View.VISIBLE);
                        activity.binding.fff3View.setVisibility(View.VISIBLE);
                        break;

                    case 12:
                        activity.thumbnailLimit = 3;
                        activity.binding.fff1View.setVisibility(View.VISIBLE);
                        activity.binding.fff2View.setVisibility(View.GONE);
                        activity.binding.fff3View.setVisibility(View.VISIBLE);
                        break;

                    case 13:
                        activity.thumbnailLimit = 5;
                        activity.binding.fff1View.setVisibility(View.VISIBLE);
                        activity.binding.fff2View.setVisibility(View.VISIBLE);
                        activity.binding.fff3View.setVisibility(View.GONE);
                        break;
                }
                break;

            // Every `actionId` that is not 0 to 6 lands here and zooms out.
            default: // Zoom Out
                if (activity.zoomState == null) {
                    break;
                }
                ZoomState defaultZoomState = (ZoomState) activity.zoomState.getValue();
                float defaultRatio = defaultZoomState.getZoomRatio();
                // The ratio falls in steps of 0.1 while above `minZoom`, e.g. from 1.5 to 1.4; at
                // or below the limit the tap is ignored.
                if (defaultRatio > activity.minZoom) {
                    activity.camera.setZoomRatio((float) (defaultRatio - 0.1));
                }
                break;
        }
    }
}
