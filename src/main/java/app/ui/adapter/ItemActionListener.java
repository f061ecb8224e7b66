/*
 * Turns a tap on one of a movies row's buttons into an action on the hosting activity, reached
 * through the adapter's listener, which is read at click time rather than captured. Share and
 * logged-in export first call fetchUserInfo with the stored token and hand the rest to a callback.
 * Export without a login goes straight to the activity. The showWindow and popup buttons just
 * forward the row position.
 */
package app.ui.adapter;

import android.view.View;

import com.melvotra.ui.ApiCallback;
import com.melvotra.ui.StartActivity;
import com.melvotra.ui.StartActivityClickListener;
import com.melvotra.ui.StartActivityResponseCallback;

import java.util.ArrayList;

import util.PrefsUtil;
import model.ClipSettings;

import listener.ClickListener;

/**
 * Handles one button of a movies row. actionType picks the button: 0 share, 1 showWindow, 2
 * save/export, any other value the item popup. The adapter's listener must be a
 * StartActivityClickListener or the cast throws; while it is null every click does nothing.
 */
public final class ItemActionListener implements ClickListener {
    public final int actionType;
    public final MediaListAdapter owner;
    public final int position;

    /**
     * Arguments arrive as (adapter, index, type) but are stored as owner, position and actionType.
     * The position is the row index at bind time, which getView sets again on every bind.
     */
    public ItemActionListener(MediaListAdapter adapter, int index, int type) {
        this.actionType = type;
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View v) {
        // Only the share branch assigns this.
        ClipSettings movie;
        switch (this.actionType) {
            case 0: {
                StartActivityClickListener clickListener = (StartActivityClickListener) this.owner.listener;
                if (clickListener != null) {
                    StartActivity activity = clickListener.activity;

                    // A missing isLogin preference reads as "0", so users who never logged in are
                    // treated as logged out.
                    if (PrefsUtil.getString(activity.getApplicationContext(), "isLogin", "0").equals("0")) {
                        activity.showToast("请登录后才开始分享。");
                        return;
                    } else {
                        // The position indexes the activity's movies list, not the adapter's
                        // items, so both lists must keep the same order. A null entry ends the
                        // click silently.
                        movie = activity.movies.get(this.position);
                        if (movie != null) {
                            // Downloaded items (isRemote 1), and movies with no stored photos, cannot be
                            // shared; each case shows a toast and returns.
                            if (movie.isRemote == 1) {
                                activity.showToast("不能分享下载的作品");
                                return;
                            } else {
                                // The movie id is turned into a string to use as the lookup key
                                // for its stored photos.
                                final ArrayList photos = activity.dbHelper.getItems("" + movie.id);
                                if (photos.size() == 0) {
                                    activity.showToast("还没有照片，不能分享");
                                    return;
                                } else {
                                    // The token falls back to "" when none is stored. The callback
                                    // gets the listener, movie, photo list and the code 2. Nothing
                                    // else happens here after the request.
                                    PrefsUtil.fetchUserInfo(PrefsUtil.getString(activity.getApplicationContext(), "token", ""), new ApiCallback(clickListener, movie, photos, 2));
                                }
                            }
                        }
                    }

                }
                return;
            }
            case 1: {
                StartActivityClickListener clickListener = (StartActivityClickListener) this.owner.listener;
                if (clickListener != null) {
                    clickListener.showWindow(this.position);
                }
                return;
            }
            case 2: {
                StartActivityClickListener clickListener = (StartActivityClickListener) this.owner.listener;
                if (clickListener != null) {
                    StartActivity activity = clickListener.activity;
                    if (PrefsUtil.getString(activity.getApplicationContext(), "isLogin", "0").equals("0")) {
                        // Without a login, exporting is only possible when the export flag is set
                        if (PrefsUtil.getString(activity.getApplicationContext(), "isExport", "0").equals("0")) {
                            activity.showToast("请联系客服，升级相关功能。");
                            return;
                        } else {
                            // The pending position is recorded before exportMovie is called, so it
                            // is already set when the export starts.
                            activity.pendingPosition = this.position;
                            activity.exportMovie(this.position);
                        }
                    } else {
                        // A logged-in user does not export here. The position goes to
                        // StartActivityResponseCallback after the user-info request, and isExport
                        // is not consulted on this path.
                        PrefsUtil.fetchUserInfo(PrefsUtil.getString(activity.getApplicationContext(), "token", ""), new StartActivityResponseCallback(clickListener, this.position));
                    }
                }
                return;
            }
            default: {
                StartActivityClickListener clickListener = (StartActivityClickListener) this.owner.listener;
                if (clickListener != null) {
                    clickListener.showItemPopup(this.position);
                }
                return;
            }
        }
    }

}
