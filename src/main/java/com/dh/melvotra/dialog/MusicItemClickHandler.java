/*
 * Handles a row tap in one of MusicPopup's two lists, and index picks the list: 0 means the online
 * category list and any other value the local track list. A tap on an online row marks only that
 * row selected and asks the popup to load that category by name. A tap on a local row toggles
 * playback: a selected row is paused and deselected, and an unselected row is played, from a file
 * in the app's external files directory when one exists and streamed otherwise. Both paths work
 * directly on the popup's lists, adapters and player.
 */
package com.dh.melvotra.dialog;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import model.MusicItem;
import util.PrefsUtil;

public final class MusicItemClickHandler {
    public final int index;
    public final MusicPopup popup;

    public MusicItemClickHandler(MusicPopup popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    public final void onMusicItemClick(int position) {
        MusicPopup musicPopup = popup;
        switch (index) {
            case 0:
                // Playback is paused even when a load is in progress and the tap is then ignored.
                musicPopup.player.pause();
                if (musicPopup.loading) {
                    return;
                }
                int i = 0;
                // Example: with three rows and position 1, rows 0 and 2 end unselected and row 1
                // selected, then loadMusicList receives row 1's name.
                while (true) {
                    ArrayList<MusicItem> onlineList = musicPopup.onlineMusicList;
                    if (i >= onlineList.size()) {
                        musicPopup.onlineAdapter.notifyDataSetChanged();
                        musicPopup.loadMusicList(onlineList.get(position).name);
                        return;
                    } else if (i == position) {
                        onlineList.get(i).selected = true;
                        i++;
                    } else {
                        onlineList.get(i).selected = false;
                        i++;
                    }
                }
            default:
                MusicItem musicItem = musicPopup.localMusicList.get(position);
                if (musicItem.selected) {
                    musicPopup.player.pause();
                    MusicPopup.updateSelection(musicPopup, position, false);
                } else {
                    // The local file name comes from the full remote URL, so a track counts as
                    // downloaded only when a file with exactly that name exists in the directory.
                    String fileName = PrefsUtil.fileNameFromUrl("https://www.media-host.example" + musicItem.url);
                    File externalFilesDir = musicPopup.context.getExternalFilesDir(null);
                    // getExternalFilesDir returns null when shared storage is unavailable, and
                    // this line then throws NullPointerException.
                    Objects.requireNonNull(externalFilesDir);
                    String localPath = externalFilesDir.getAbsolutePath() + "/" + fileName;
                    if (new File(localPath).exists()) {
                        Log.e("TAGxxx", "YesClick: 文件存在");
                        MusicPopup.playMusic(musicPopup, localPath, position);
                    } else {
                        MusicPopup.playMusic(musicPopup, "https://www.media-host.example" + musicItem.url, position);
                    }
                    MusicPopup.updateSelection(musicPopup, position, true);
                    Log.e("TAGxxx", "onItemClick: " + musicItem.url);
                }
                musicPopup.localAdapter.notifyDataSetChanged();
                return;
        }
    }
}
