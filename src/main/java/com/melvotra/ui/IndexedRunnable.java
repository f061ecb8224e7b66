/*
 * Runs one of two jobs on an HCamActivity, picked by the mode given at construction. Mode 0
 * scrolls the activity to its centre using its paddingCount. Any other mode rewrites the sequence
 * numbers of the inner entries of its recordList and saves each one through its dbHelper.
 */
package com.melvotra.ui;

import model.ImageItem;

public final class IndexedRunnable implements Runnable {

    public final int mode;

    public final HCamActivity activity;

    public IndexedRunnable(HCamActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HCamActivity.scrollToCenter(this.activity, this.activity.paddingCount);
                return;
            default:
                // Renumber every entry except the first and the last and store the new order
                if (this.activity.recordList.size() > 2) {
                    // For a list of 5 entries this sets sn to 1, 2 and 3 on indexes 1 to 3, and
                    // index 0 and index 4 keep their old values.
                    for (int i = 1; i < this.activity.recordList.size() - 1; i++) {
                        this.activity.recordList.get(i).sn = i;
                        ImageItem imageItem = this.activity.recordList.get(i);
                        this.activity.dbHelper.update(imageItem);
                    }
                    return;
                }
                return;
        }
    }
}
