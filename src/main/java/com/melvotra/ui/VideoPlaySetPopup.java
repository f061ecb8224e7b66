/*
 * Extends the settings popup so that picking the speed entry builds a speed popup. It looks up
 * seven radio buttons by generated resource name, wires each to the popup's shared click listener
 * and collects them in speedItems. It then checks the one matching the activity's speedIndex and
 * shows the popup.
 */
package com.melvotra.ui;

import android.content.Context;
import android.content.res.Resources;
import android.widget.RadioButton;

import com.dh.melvotra.dialog.VideoSetPopup;

import util.TextUtil;

/**
 * Settings popup; its speed entry opens the speed picker preselected with the current speed.
 */
class VideoPlaySetPopup extends VideoSetPopup {
    public final VideoPlayMenuListener menuListener;

    public VideoPlaySetPopup(VideoPlayMenuListener menuListener, Context context) {
        super(context);
        this.menuListener = menuListener;
    }

    @Override // com.dh.melvotra.dialog.VideoSetPopup
    public final void onSpeedChanged() {
        // The speed popup is built with the application context, not the activity itself.
        VideoPlaySpeedPopup speedPopup = new VideoPlaySpeedPopup(this,
                this.menuListener.activity.getApplicationContext());
        int speedIndex = this.menuListener.activity.speedIndex;
        Context context = speedPopup.context;
        Resources resources = context.getResources();
        // One radio button per speed option, with ids btn_0 .. btn_6
        for (int i = 0; i < 7; i++) {
            // getIdentifier resolves names such as "btn_3" at run time; a name with no matching id
            // yields 0.
            RadioButton radioButton = (RadioButton) speedPopup.findViewById(
                    resources.getIdentifier(TextUtil.concat("btn_", i), "id", context.getPackageName()));
            radioButton.setOnClickListener(speedPopup.speedListener);
            speedPopup.speedItems.add(radioButton);
        }
        // For example, speedIndex 3 looks up "btn_3"; if no view matches that name, selected is
        // null and no button is checked.
        RadioButton selected = (RadioButton) speedPopup.findViewById(
                resources.getIdentifier(TextUtil.concat("btn_", speedIndex), "id", context.getPackageName()));
        if (selected != null) {
            selected.setChecked(true);
        }
        speedPopup.showPopupWindow();
    }
}
