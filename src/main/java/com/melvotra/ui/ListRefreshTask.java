/*
 * Runs deferred work on VCamActivity: kind 0 scrolls to centre using the activity's padding, and
 * any other kind renumbers the middle entries of items by position and writes each one to the
 * database.
 */
package com.melvotra.ui;

import model.ImageItem;

public final class ListRefreshTask implements Runnable {
    public final int kind;
    public final VCamActivity activity;

    public ListRefreshTask(VCamActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                {
                    VCamActivity vCamActivity = this.activity;
                    VCamActivity.scrollToCenter(vCamActivity, vCamActivity.padding);
                    return;
                }
            default:
                {
                    VCamActivity vCamActivity = this.activity;
                    // Renumber every entry except the first and the last
                    if (vCamActivity.items.size() > 2) {
                        // For example, with 5 items, indices 1 to 3 get sn 1 to 3, and the first
                        // and last keep their sn. Lists of two or fewer are left untouched.
                        for (int i = 1; i < vCamActivity.items.size() - 1; i++) {
                            vCamActivity.items.get(i).sn = i;
                            ImageItem imageItem = vCamActivity.items.get(i);
                            vCamActivity.dbHelper.update(imageItem);
                        }
                        return;
                    }
                    return;
                }
        }
    }
}
