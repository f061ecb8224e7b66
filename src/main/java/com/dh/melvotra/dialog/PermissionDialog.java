package com.dh.melvotra.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.DispatchHandler;

import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;

/**
 * Title and message must be set before the dialog is first shown, because they are only applied in
 * onCreate.
 */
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
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(LayoutResIds.permissio_dialog);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(true);
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Makes the dialog 90% of the display width, e.g. a 1080-pixel-wide display gives 972.
        attributes.width = (int) (point.x * 0.9d);
        getWindow().setAttributes(attributes);
        getWindow().setGravity(49);
        this.messageView = (TextView) findViewById(IdRes.text_view);
        this.titleView = (TextView) findViewById(IdRes.title_view);
        // A null or empty title keeps the layout's own text.
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
        }
        // Same for the message: null or empty leaves the layout's text.
        if (TextUtils.isEmpty(this.message)) {
            return;
        }
        this.messageView.setText(this.message);
    }
}
