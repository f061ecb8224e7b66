/*
 * Shows a permission prompt as a cancelable dialog with a transparent window background, placed at
 * the top center of the screen and sized to 90 percent of the display width. The title and message
 * fields are copied into their TextViews once, in onCreate, so they must be set before the dialog
 * is first shown. An empty or null value keeps the layout's own text.
 */
package com.dh.melvotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.DispatchHandler;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;

public final class PermissionDialog extends Dialog {
    public int timeoutSeconds = 60;
    public final DispatchHandler handler = new DispatchHandler(5, this);
    public String message;
    public TextView messageView;
    public String title;
    public TextView titleView;

    public PermissionDialog(Context context) {
        super(context);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResIds.permissio_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(true);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Example: a display 1080 pixels wide gives 1080 × 0.9 = 972, and the int cast drops any
        // fraction.
        attributes.width = (int) (point.x * 0.9d);
        // The changed attributes take effect only after they are written back with setAttributes.
        getWindow().setAttributes(attributes);
        getWindow().setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        this.messageView = findViewById(IdRes.text_view);
        this.titleView = findViewById(IdRes.title_view);
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        if (TextUtils.isEmpty(this.message)) {
            return;
        }
        this.messageView.setText(this.message);
    }
}
