/*
 * Updates the countdown overlay of a CameraTimerTask's VCamActivity. Id 0 hides the overlay and
 * takes the photo; any other id shows it with the current value of counter[0].
 */
package com.melvotra.ui;

import android.view.View;

public final class ProgressRunnable implements Runnable {

    public final int id;
    public final CameraTimerTask holder;

    public ProgressRunnable(CameraTimerTask holder, int id) {
        this.id = id;
        this.holder = holder;
    }

    @Override
    public void run() {
        switch (id){
            case 0:
                ((VCamActivity) holder.activity).binding.takeTimeoutLayout.setVisibility(View.GONE);
                ((VCamActivity) holder.activity).takePhoto();
                break;
            default:
                ((VCamActivity) holder.activity).binding.takeTimeoutLayout.setVisibility(View.VISIBLE);
                ((VCamActivity) holder.activity).binding.takeTimeoutView.setText(holder.counter[0] + "");
                break;

        }
    }

}
