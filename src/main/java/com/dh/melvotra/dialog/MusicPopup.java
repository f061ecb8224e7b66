/*
 * Music picker popup with two lists: music types on top and the tracks of the chosen type below.
 * onViewCreated clears the type list and requests it. When given a filled type list,
 * initOnlineList selects the first type and calls loadMusicList. loadMusicList swaps in an empty
 * track list, sets loading, and sends a request for that type to MusicLoadCallback; initLocalList
 * then binds the track list and clears loading. Track clicks go through MusicItemClickHandler.
 * updateSelection and playMusic keep one item marked and one preview playing in the shared player,
 * which onDismiss releases.
 */
package com.dh.melvotra.dialog;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.adapter.MediaListAdapter;
import com.melvotra.ui.IdRes;
import com.melvotra.ui.LayoutResIds;
import com.melvotra.ui.MusicLoadCallback;
import request.RequestBuilder;
import http.HttpClient;
import http.HttpRequest;
import model.MusicItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import razerdp.basepopup.BasePopupWindow;

public class MusicPopup extends BasePopupWindow {
    /**
     * Lists of MusicItem: the types and the current type's tracks.
     */
    public final ArrayList<MusicItem> onlineMusicList = new ArrayList<>();
    /**
     * Holds the tracks of the type now shown. It is cleared on each loadMusicList call, and its
     * indexes are the ones updateSelection uses.
     */
    public final ArrayList<MusicItem> localMusicList = new ArrayList<>();
    public MediaListAdapter onlineAdapter;
    public MediaListAdapter localAdapter;
    public ListView onlineListView;
    public TextView downAllView;
    public ListView onlineListView2;
    public TextView closeView;
    /**
     * Preview player; playMusic replaces it with a fresh instance for each track instead of
     * reusing it.
     */
    public MediaPlayer player=new MediaPlayer();

    /**
     * True from loadMusicList until initLocalList, that is, while a track request is outstanding.
     */
    public boolean loading=false;

    public final Context context;

    public MusicPopup(Context context) {
        super(context);
        this.context=context;
        setContentView(LayoutResIds.dialog_music);
    }

    @Override
    public final Animation onCreateDismissAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(600);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public final Animation onCreateShowAnimation() {
        AnimationSet set = new AnimationSet(true);
        Animation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(600);
        set.addAnimation(alphaAnimation);
        return set;
    }

    @Override
    public final void onViewCreated(View contentView) {
            downAllView=contentView.findViewById(IdRes.down_all_view);
            closeView=contentView.findViewById(IdRes.close_view);
            onlineListView=contentView.findViewById(IdRes.online_listview);
            onlineListView2=contentView.findViewById(IdRes.online_listview2);

            closeView.setOnClickListener(new PopupClickListener(this,1));
        downAllView.setOnClickListener(new PopupClickListener(this,0));
        // Cleared before the request, so the type list starts empty for the new results.
        onlineMusicList.clear();
        RequestBuilder builder=new RequestBuilder();
        builder.url="https://www.music-service.example/MmOPEZoLHr.php/api/getMusicTypeList";
        builder.build().execute(new MusicListCallback(this));
    }



    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * However the popup closes (close button, back key, outside touch, a picked track), its preview
     * player is released; release() does nothing to a player already released.
     */
    @Override
    public final void onDismiss() {
        super.onDismiss();
        player.release();
    }

    public static void initOnlineList(MusicPopup popup){
        // Type list adapter. Its click handler carries index 0 and the track list's handler
        // carries 1, so one handler class serves both lists.
        popup.onlineAdapter=new MediaListAdapter(popup.context,popup.onlineMusicList,2);
        popup.onlineAdapter.listener=new MusicItemClickHandler(popup,0);
        // get(0) throws IndexOutOfBoundsException on an empty list, so this must run only after at
        // least one type has arrived. The first type starts selected and its tracks are loaded at
        // once.
        MusicItem item= popup.onlineMusicList.get(0);
        item.selected=true;
        popup.onlineListView.setAdapter(popup.onlineAdapter);
        popup.loadMusicList(item.name);
    }

    public void onTypeChanged(String type){

    }

    public static void initLocalList(MusicPopup popup){
        popup.localAdapter=new MediaListAdapter(popup.context,popup.localMusicList,1);
        popup.onlineListView2.setAdapter(popup.localAdapter);
        popup.loading=false;
        popup.localAdapter.listener=new MusicItemClickHandler(popup,1);

    }
    public final void loadMusicList(String type){
        loading=true;
        localMusicList.clear();
        // A new adapter over the just-cleared list empties the visible track list while the
        // request is in flight.
        localAdapter=new MediaListAdapter(context,localMusicList,1);
        onlineListView2.setAdapter(localAdapter);
        List<MusicItem> musicItems=new ArrayList<>();
        Map<String,String> params=new LinkedHashMap<>();
        params.put("type",type);
        HttpRequest request=new HttpRequest("https://www.music-service.example/MmOPEZoLHr.php/api/getMusicList",params,null,musicItems);
        new HttpClient(request).execute(new MusicLoadCallback(this,1,type));

    }

    public void onMusicDeleted(){

    }
    public static void updateSelection(MusicPopup popup, int selectIndex, boolean select){
        // Every item other than selectIndex ends up unselected whether select is true or false.
        // For example, with three items and selectIndex 1, select true gives false, true, false,
        // and select false gives all false. An index outside the list matches nothing, so all
        // items become unselected.
        for (int i=0;i<popup.localMusicList.size();i++){
            if(i==selectIndex){
                MusicItem  item= popup.localMusicList.get(i);
                item.selected=select;
            }else {
                if(select) {
                    MusicItem item = popup.localMusicList.get(i);
                    item.selected = !select;
                }else {
                    MusicItem item = popup.localMusicList.get(i);
                    item.selected=false;
                }
            }
        }
    }
    public static void playMusic(MusicPopup popup, String filePath, int selectIndex){
        try {
            // The old player is reset and released before a new one is made, so only one preview
            // plays at a time.
            popup.player.reset();
            popup.player.release();
            popup.player=null;
            popup.player=new MediaPlayer();
            popup.player.setDataSource(filePath);
            // prepare() is synchronous, so the caller's thread waits until the file is ready.
            // Failures from setDataSource or prepare are caught and only printed, so the caller
            // gets no signal.
            popup.player.prepare();
            popup.player.start();
            popup.player.setOnCompletionListener(new MusicCompletionListener(popup,selectIndex));
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
