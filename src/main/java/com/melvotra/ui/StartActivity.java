/*
 * Runs the project list screen. It binds its view by hand and chooses the user, which is demouser
 * when not logged in. It loads that user's projects from the local database into movies and a new
 * adapter. On create and on every restart it fetches either a pending share by code or the user
 * info by token. The popups and callbacks in this package read its public fields and call
 * loadMovies after changing data, so list positions are valid only until the next reload. It also
 * exports a project's photos on a worker thread, uploads recordings before the image list, posts
 * shares and shows download success.
 */
package com.melvotra.ui;

import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dh.melvotra.base.BaseActivity;
import com.dh.melvotra.dialog.ExportPopup;
import com.dh.melvotra.dialog.SharePopup;
import com.dh.melvotra.view.DhImageView;
import com.dh.melvotra.view.HorizontalListView;
import com.google.gson.Gson;

import util.DbHelper;
import app.ui.adapter.MediaListAdapter;
import bindings.ActivityStartBinding;
import task.ExportTask;
import http.HttpClient;
import http.HttpRequest;
import util.PrefsUtil;
import model.ClipSettings;
import model.ImageItem;
import model.ExportItem;
import androidx.viewbinding.ViewBindings;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 工程列表界面。展示当前用户的工程，可新建横屏或竖屏工程，并处理作品的导出、上传、分享和下载。
 */
public class StartActivity extends BaseActivity {
    /**
     * loadMovies swaps in a new list rather than refilling this one, so any index held elsewhere
     * must be re-read after a reload.
     */
    public ArrayList<ClipSettings> movies = new ArrayList<>();
    public ActivityStartBinding binding;
    public MediaListAdapter adapter;
    /**
     * Set by DownloadConfirmPopup when a download starts and null before that; showDownloadSuccess
     * reads it.
     */
    public SharePopup sharePopup;
    public static final int DEFAULT_POSITION = 0;
    public String username;
    public DbHelper dbHelper;
    /**
     * Index of the project to export once permission request 1 is granted; nothing is exported
     * while it is -1.
     */
    public int pendingPosition = -1;
    /**
     * Copied from MainActivity.sharedState.userType in onCreate and reused by onRestart without
     * re-reading; 1 means a share code is used instead of a token lookup.
     */
    public int loginType = 0;
    /**
     * Reset to 0 by DownloadConfirmPopup before a batch of downloads, and shared with the download
     * callbacks through the activity.
     */
    public int downloadIndex = 0;

    // 页面初始化：绑定视图、打开数据库并加载工程列表。
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three views are looked up in turn, and viewId always holds the id of the last
        // lookup, so the exception below names the first view that was missing.
        View view = getLayoutInflater().inflate(LayoutResIds.activity_start, null, false);
        int viewId = IdRes.add_img;
        DhImageView addImg = (DhImageView) ViewBindings.findChildViewById(view, viewId);
        if (addImg != null) {
            viewId = IdRes.backOnClick;
            DhImageView backImg = (DhImageView) ViewBindings.findChildViewById(view, viewId);
            if (backImg != null) {
                viewId = IdRes.list_view;
                HorizontalListView listView = (HorizontalListView) ViewBindings.findChildViewById(view, viewId);
                if (listView != null) {
                    binding = new ActivityStartBinding((FrameLayout) view, addImg, backImg, listView);
                    setContentView(binding.root);
                    // Same user rule as loadMovies: an isLogin value of "0", or no value at all,
                    // means the demo user.
                    if (PrefsUtil.getString(getApplicationContext(), "isLogin", "0").equals("0")) {
                        username = "demouser";
                    } else {
                        username = MainActivity.sharedState.username;
                    }
                    dbHelper = new DbHelper(getApplicationContext());
                    // Each control gets the same listener class with a different mode number: 0
                    // for add, 2 for back, and 1 for list items in loadMovies.
                    binding.addImg.setonClick(new StartActivityClickListener(this, 0));
                    binding.backImg.setonClick(new StartActivityClickListener(this, 2));
                    // loadMovies needs dbHelper and binding, so it runs only after both are set
                    // above.
                    loadMovies();
                    // The user type is cached here and reused by onRestart. Type 1 fetches the
                    // share for the stored code; any other value fetches user info with the saved
                    // token, or an empty string if none is saved.
                    loginType = MainActivity.sharedState.userType;
                    if(loginType == 1){
                        fetchShare((String) MainActivity.sharedState.code);
                    }else{
                        PrefsUtil.fetchUserInfo(PrefsUtil.getString(getApplicationContext(), "token", ""), new StartActivityCallback(this, 2));
                    }
                    return;
                }
            }
        }
        // 布局中缺少必需的控件
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1 is handled. A grant exports the remembered project, and a denial or an
        // empty result shows a toast.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (pendingPosition > -1) {
                    exportMovie(pendingPosition);
                }
            } else {
                Toast.makeText(this, "授权失败！", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        // Reloading on every restart picks up projects changed on other screens. The user-info
        // fetch here uses callback mode 1, while onCreate uses 2.
        loadMovies();
        if(loginType == 1){
            fetchShare((String) MainActivity.sharedState.code);
        }else{
            PrefsUtil.fetchUserInfo(PrefsUtil.getString(getApplicationContext(), "token", ""), new StartActivityCallback(this, 1));
        }
        Log.e("TAGxxxx", "onRestart: ");
    }

    /**
     * 导出指定位置工程的所有照片，导出期间显示进度窗口。
     * @param position 工程数据在列表中的位置，从0开始编号
     */
    public final void exportMovie(int position){
        // The position must be within movies, since get throws for an out-of-range index before
        // the null check runs.
        ClipSettings clip = movies.get(position);
        if(clip == null) return;
        // Photos are looked up by the project id as a string. If there are none, a toast is shown
        // and no popup appears.
        ArrayList<ImageItem> items =  dbHelper.getItems("" + clip.id);
        if(items.size() == 0){
            showToast("还没有照片");
            return;
        }
        ExportPopup popup = new ExportPopup(getApplicationContext());
        popup.setPopupGravity(Gravity.CENTER);
        popup.showPopupWindow();
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), AnimRes.rotaterepeat);
        animation.setInterpolator(new LinearInterpolator());
        popup.loadingImg.startAnimation(animation);

        // The export runs on its own thread so the spinner keeps animating. The task receives the
        // popup and the value 4 as given.
        ExportTask task = new ExportTask(this, items, clip, popup, 4);
        Thread thread = new Thread(task);
        thread.start();
    }

    /**
     * 从数据库中获取最新的工程列表信息。
     */
    public final void loadMovies(){
        // movies is emptied before the query and then replaced by the new list below.
        movies.clear();
        if(PrefsUtil.getString(getApplicationContext(), "isLogin", "0").equals("0")){
            username = "demouser";
        }else{
            username = MainActivity.sharedState.username;
        }
        // Rows are ordered by descending _id, so position 0 is the most recently inserted project.
        String[] args = {username};
        ArrayList<ClipSettings> list = new ArrayList<>();
        Cursor cursor = dbHelper.db
                .rawQuery("select * from tb_movies where username = ? order by _id desc", args);
        while(cursor.moveToNext()){
            ClipSettings clip = new ClipSettings();
            clip.name = cursor.getString(cursor.getColumnIndex("name"));
            clip.image = cursor.getString(cursor.getColumnIndex("image"));
            clip.id = cursor.getInt(cursor.getColumnIndex("_id"));
            clip.ish = cursor.getInt(cursor.getColumnIndex("ish"));
            clip.fps = cursor.getInt(cursor.getColumnIndex("fps"));
            clip.isRemote = cursor.getInt(cursor.getColumnIndex("isremote"));
            clip.username = cursor.getString(cursor.getColumnIndex("username"));
            list.add(clip);
            Log.e("tag44", "getMoviesList: " + clip.fps);
        }
        cursor.close();
        Log.e("tag44", "getMoviesList: " + list.size());
        movies = list;
        // A new adapter is built on every reload, so the item listener has to be attached to it
        // again afterwards.
        adapter = new MediaListAdapter(getApplicationContext(), movies, DEFAULT_POSITION);
        binding.listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.listener = new StartActivityClickListener(this, 1);
    }

    /**
     * 上传列表中存在的录音文件；没有可上传的文件时直接上传图像列表。
     */
    public static void uploadFiles(StartActivity activity, List list, List voiceList){
        // The first pass counts recordings whose path is non-empty and whose file exists; the
        // second pass starts one upload for each of them. Example: three items with paths, with
        // the middle file missing, give total 2 and uploads for indexes 0 and 2. If the count is
        // zero, the images are uploaded directly.
        int count = 0;
        for(int i=0;i<voiceList.size();i++){
            if(!((ExportItem) voiceList.get(i)).extraPath.isEmpty() && new File(((ExportItem) voiceList.get(i)).extraPath).exists()){
                count++;
            }
        }
        if(count > 0) {
            // The counters are one-element arrays, so every upload callback shares and updates the
            // same values.
            final int[] total = {count};
            final int[] uploaded = {0};
            for (int i = 0; i < voiceList.size(); i++) {
                if (!((ExportItem) voiceList.get(i)).extraPath.isEmpty()) {
                    File voiceFile = new File(((ExportItem) voiceList.get(i)).extraPath);
                    if (voiceFile.exists()) {
                        // i is the item's index in voiceList, not a running count of uploads.
                        PrefsUtil.uploadFile(voiceFile, i, new ShareUploadCallback(activity, list, uploaded, total));
                    }
                }
            }
        }else {
            activity.uploadImages(list);
        }
    }

    /** 把图像列表信息上传到服务器。
     * @param list 要上传的图像
     */
    public final void uploadImages(List list){
        // Each image becomes a map of its fields plus the school from the shared state, and the
        // whole list is sent as one JSON string in the data field.
        List<HashMap<String, Object>> logList = new ArrayList<>();
        for(ImageItem item: (List<ImageItem>) list){
            HashMap<String, Object> entry = new HashMap<>();
            entry.put("imagepath", item.imagePath);
            entry.put("img", item.img);
            entry.put("imgid", item.imgId);
            entry.put("sn", item.sn);
            entry.put("recpath", item.recPath);
            entry.put("school", (String) MainActivity.sharedState.school);
            logList.add(entry);
        }

        Log.e("TAGxxxx","UploadMovie: "+new Gson().toJson(logList));
        String data = new Gson().toJson(logList);
        // The third argument is null here, where shareMovie and fetchShare pass a token map. The
        // reply goes to callback mode 4.
        new HttpClient(new HttpRequest("https://www.melvotra.example/MmOPEZoLHr.php/api/addImageList",
                new LinkedHashMap<String, String>() {{
                    put("data", data);
                }}, null, new ArrayList<>())).execute(new StartActivityCallback(this, 4));
    }

    /**
     * Runs after a shared project has been downloaded. It asks the server to delete the share by
     * remoteId and switches the progress popup from its loading view to its success view. It then
     * plays the ok sound and reloads so the new remote project appears. sharePopup must already be
     * set.
     */
    public static void showDownloadSuccess(StartActivity activity, String remoteId){
        PrefsUtil.deleteRemote(remoteId, new StartActivityCallback(activity, 3));
        SharePopup sharePopup = activity.sharePopup;
        sharePopup.stLayout2.setVisibility(View.GONE);
        sharePopup.stView.setVisibility(View.GONE);
        sharePopup.okView.setText("成功");
        sharePopup.okView2.setText("作品下载成功");
        sharePopup.yesImg.setImageResource(DrawableResIds.yes);
        sharePopup.okLayout.setVisibility(View.VISIBLE);
        sharePopup.okLayout2.setVisibility(View.VISIBLE);
        activity.playOkSound();
        activity.loadMovies();
    }

    /**
     * Clears the stored credentials and flags, so the loadMovies at the end falls back to
     * demouser. The main screen's handler, if there is one, is sent message 1.
     */
    public static void logout(StartActivity activity){
        PrefsUtil.putString(activity.getApplicationContext(),"username", "");
        PrefsUtil.putString(activity.getApplicationContext(),"code","");
        PrefsUtil.putString(activity.getApplicationContext(),"token","");
        PrefsUtil.putString(activity.getApplicationContext(), "isLogin", "0");
        PrefsUtil.putString(activity.getApplicationContext(), "isShare", "0");
        if(MainActivity.sharedDialog != null) {
            MainActivity.sharedDialog.sendEmptyMessage(1);
        }
        activity.loadMovies();
    }

    /**
     * Posts the project as a share named user-project, where user u1 and project p1 give "u1-p1",
     * with link as its image. The list is passed through to MusicLoadCallback.
     */
    public static void shareMovie(StartActivity activity, List list, ClipSettings clip, String link){
        HashMap<String, Object> shareFields = new HashMap<>();
        shareFields.put("name", activity.username+"-"+clip.name);
        shareFields.put("image", link);
        shareFields.put("ish", clip.ish);
        shareFields.put("fps", clip.fps);
        shareFields.put("code", (String) MainActivity.sharedState.code);
        shareFields.put("school", (String) MainActivity.sharedState.school);
        shareFields.put("username", activity.username);
        String shareJson = new Gson().toJson(shareFields);

        String token = PrefsUtil.getString(activity.getApplicationContext(), "token", "");
        new HttpClient(new HttpRequest("https://www.melvotra.example/MmOPEZoLHr.php/api/addShare",
                new LinkedHashMap<String, String>() {{
                    put("data", shareJson);
                }}, new LinkedHashMap<String, String>() {{
            put("token", token);
        }}, new ArrayList<>())).execute(new MusicLoadCallback(activity, 0, list));
    }

    /**
     * Asks the server for the share under this code and sends the saved token. The reply goes to
     * callback mode 0. This method is also called when the download popup is dismissed.
     */
    public final void fetchShare(String code) {
        String token = PrefsUtil.getString(getApplicationContext(), "token", "");
        new HttpClient(new HttpRequest("https://www.melvotra.example/MmOPEZoLHr.php/api/getShare",
                new LinkedHashMap<String, String>() {{
                    put("code", code);
                }}, new LinkedHashMap<String, String>() {{
            put("token", token);
        }}, new ArrayList<>())).execute(new StartActivityCallback(this, 0));
    }

    // No failure sound ships with the app; the delete sound is the closest.
    public final void playFailSound() {
        playDeleteSound();
    }

    public final void playSuccessSound() {
        playOkSound();
    }

    public final void beforeFinish() {
        playBackSound();
    }

    // Offers the next pending share for this code.
    public final void applySharedValue(String code) {
        fetchShare(code);
    }

    /**
     * Plays the failure sound, which in turn plays the delete sound.
     */
    public final void onShareFinished() {
        playFailSound();
    }
}
