package app.ui.adapter;

import android.view.View;

import com.dh.melvotra.dialog.MusicItemClickHandler;
import com.dh.melvotra.dialog.MusicPopup;

import model.MusicItem;

/**
 * action 0 (the play icon) calls onMusicItemClick; any other value (the row) resets and releases
 * the popup's player before switching track. The adapter's listener must be a
 * MusicItemClickHandler.
 */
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
                MusicItemClickHandler h = (MusicItemClickHandler)this.adapter.listener;
                if (h != null){
                    h.onMusicItemClick(this.position);
                }
                return;
            }
            default:{
                MusicItemClickHandler h = (MusicItemClickHandler)this.adapter.listener;
                if (h != null){
                    MusicPopup p = h.popup;
                    p.player.reset();
                    p.player.release();
                    // audioPath is appended to a fixed server prefix, so it has to be a path, not
                    // a full address.
                    p.onTypeChanged("https://www.media-server.example" + ((MusicItem)p.localMusicList.get(this.position)).url);
                }
            }
        }
    }

}
