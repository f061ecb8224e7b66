/*
 * Handles taps on music list rows. Action 0 forwards the row position to the adapter's
 * MusicItemClickHandler. Any other action stops the popup's player and switches it to that row's
 * track. A null listener makes every tap do nothing.
 */
package app.ui.adapter;

import android.view.View;

import com.dh.melvotra.dialog.MusicItemClickHandler;
import com.dh.melvotra.dialog.MusicPopup;

public final class MusicItemClickListener implements View.OnClickListener {

    public final int action;
    public final MediaListAdapter adapter;
    public final int position;

    public MusicItemClickListener(MediaListAdapter adapter, int index, int type){
        this.action = type;
        this.adapter = adapter;
        this.position = index;
    }

    @Override
    public final void onClick(View v){
        switch (this.action){
            case 0:{
                MusicItemClickHandler handler = (MusicItemClickHandler)this.adapter.listener;
                if (handler != null){
                    handler.onMusicItemClick(this.position);
                }
                return;
            }
            default:{
                MusicItemClickHandler handler = (MusicItemClickHandler)this.adapter.listener;
                if (handler != null){
                    MusicPopup musicPopup = handler.popup;
                    // The player is reset and released before onTypeChanged runs. The position
                    // indexes the popup's localMusicList, and that entry's url is appended to the
                    // server prefix.
                    musicPopup.player.reset();
                    musicPopup.player.release();
                    musicPopup.onTypeChanged("https://www.media-server.example" + musicPopup.localMusicList.get(this.position).url);
                }
            }
        }
    }

}
