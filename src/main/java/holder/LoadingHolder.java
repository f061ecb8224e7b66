/*
 * Creates one LoadingDialog for the given context at construction and keeps that same instance in
 * a final field.
 */
package holder;

import android.content.Context;

import app.loading.LoadingDialog;

/**
 * Owns the loading dialog of one screen (BaseActivity.showLoading / hideLoading).
 */
public final class LoadingHolder {
    public final LoadingDialog dialog;

    public LoadingHolder(Context context) {
        this.dialog = new LoadingDialog(context);
    }
}
