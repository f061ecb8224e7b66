/*
 * Sets up a camera activity's thumbnail strip on the first global layout, when the RecyclerView
 * has a measured width. Id 0 targets HCamActivity and any other id targets VCamActivity. The
 * listener unregisters itself and derives the centre offset and the side padding count from the
 * width. It then fills the activity's list from savedRecords between two null placeholders and
 * attaches the adapter, an ItemTouchHelper, a scroll listener and a touch listener. With no saved
 * records, it also puts the controls into recording state.
 */
package com.melvotra.ui;

import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.dh.melvotra.base.BaseActivity;

import java.util.ArrayList;
import util.DisplayUtil;

public final class LayoutReadyListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 0 selects the HCamActivity setup and any other value the VCamActivity one, so activity must
     * be of the matching type or the casts throw.
     */
    public final int id;
    public final BaseActivity activity;


    public LayoutReadyListener(BaseActivity activity, int id) {
        this.id = id;
        this.activity = activity;
    }
    @Override
    public void onGlobalLayout() {
        switch (id) {
            // Removing this listener first makes the setup run once; later layout passes would
            // otherwise append the records again and attach another adapter. centerOffset is half
            // the measured width, for example 540 for a width of 1080.
            default:
                ((VCamActivity) activity).recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取recyclerView的宽度和子View的宽度
                ((VCamActivity) activity).centerOffset = ((VCamActivity) activity).recyclerView.getWidth() / 2;
                Log.e("TAGzlzl", "onGlobalLayout: " + ((VCamActivity) activity).centerOffset);
                // The fill count is (width / itemWidth + 1) / 2 in integer arithmetic. For example, width
                // 1080 and itemWidth 1200 give (0 + 1) / 2 = 0, while width 2400 and itemWidth 1000 give (2 + 1) /
                // 2 = 1.
                int itemWidth = DisplayUtil.dpToPx(activity.getApplicationContext(), 400);
                Log.e("TAGzlzl", "onGlobalLayout: " + itemWidth + " 200：" + DisplayUtil.dpToPx(activity.getApplicationContext(), 200));
                // 动态计算左右填充数量
                ((VCamActivity) activity).padding = (((VCamActivity) activity).recyclerView.getWidth() / itemWidth + 1) / 2;
                // 初始化适配器
                if (((VCamActivity) activity).items == null) {
                    ((VCamActivity) activity).items = new ArrayList<>();
                }
                // Saved records are appended in order and the live toggle is enabled. With none,
                // camLive is checked and the record button disabled. In both cases a null is then
                // inserted at index 0 and appended at the end, so 3 records give a list of size 5
                // with real items at 1 to 3.
                if (((VCamActivity) activity).savedRecords.size() > 0) {
                    // Each saved record is cast to model.ImageItem here, whereas the HCamActivity
                    // path adds them as they are.
                    for (int i = 0; i < ((VCamActivity) activity).savedRecords.size(); i++) {
                        ((VCamActivity) activity).items.add((model.ImageItem) ((VCamActivity) activity).savedRecords.get(i));
                    }
                    ((VCamActivity) activity).binding.camLive.setEnabled(true);
                } else {
                    ((VCamActivity) activity).isRecording = true;
                    ((VCamActivity) activity).binding.camLive.setChecked(true);
                    ((VCamActivity) activity).binding.recordImg.setEnabled(false);
                    ((VCamActivity) activity).binding.recordImg.setImageResource(DrawableResIds.rec_d_img);

                }
                ((VCamActivity) activity).items.add(0, null);
                ((VCamActivity) activity).items.add(null);

                ((VCamActivity) activity).itemAdapter = new ImageListAdapter(activity, 1);
                ((VCamActivity) activity).recyclerView.setAdapter(((VCamActivity) activity).itemAdapter);
                // ItemTouchHelper takes ActivityLayoutManager as its callback; it is attached only
                // after the adapter has been set.
                ActivityLayoutManager layoutManager = new ActivityLayoutManager(activity, 1);
                ItemTouchHelper snapHelper = new ItemTouchHelper(layoutManager);
                snapHelper.attachToRecyclerView(((VCamActivity) activity).recyclerView);
                ((VCamActivity) activity).recyclerView.addOnScrollListener(new StripScrollListener(2, activity));
                ((VCamActivity) activity).recyclerView.setOnTouchListener(new ActivityTouchListener(activity, 1));
                // This screen pairs StripScrollListener 2 with ActivityTouchListener 1; the
                // HCamActivity branch uses 1 and 0.
                break;

            // Same steps for HCamActivity: the padding goes to paddingCount, the list to
            // recordList and the adapter to recordAdapter. isRecordingUi is set when there are no
            // saved records.
            case 0:
                ((HCamActivity) activity).recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取recyclerView的宽度和子View的宽度
                ((HCamActivity) activity).centerOffset = ((HCamActivity) activity).recyclerView.getWidth() / 2;
                Log.e("TAGzlzl", "onGlobalLayout: " + ((HCamActivity) activity).centerOffset);
                // 400 dp converted to pixels serves as the item width for the padding count, as in
                // the default case.
                int hItemWidth = DisplayUtil.dpToPx(activity.getApplicationContext(), 400);
                Log.e("TAGzlzl", "onGlobalLayout: " + hItemWidth + " 200：" + DisplayUtil.dpToPx(activity.getApplicationContext(), 200));
                // 动态计算左右填充数量
                ((HCamActivity) activity).paddingCount = (((HCamActivity) activity).recyclerView.getWidth() / hItemWidth + 1) / 2;
                // 初始化适配器
                if (((HCamActivity) activity).recordList == null) {
                    ((HCamActivity) activity).recordList = new ArrayList<>();
                }
                if (((HCamActivity) activity).savedRecords.size() > 0) {
                    for (int i = 0; i < ((HCamActivity) activity).savedRecords.size(); i++) {
                        ((HCamActivity) activity).recordList.add(((HCamActivity) activity).savedRecords.get(i));
                    }
                    ((HCamActivity) activity).binding.camLive.setEnabled(true);
                } else {
                    ((HCamActivity) activity).isRecordingUi = true;
                    ((HCamActivity) activity).binding.camLive.setChecked(true);
                    ((HCamActivity) activity).binding.recordImg.setEnabled(false);
                    ((HCamActivity) activity).binding.recordImg.setImageResource(DrawableResIds.rec_d_img);
                }
                ((HCamActivity) activity).recordList.add(0, null);
                ((HCamActivity) activity).recordList.add(null);

                ((HCamActivity) activity).recordAdapter = new ImageListAdapter(activity, 0);
                ((HCamActivity) activity).recyclerView.setAdapter(((HCamActivity) activity).recordAdapter);
                ActivityLayoutManager hLayoutManager = new ActivityLayoutManager(activity, 0);
                ItemTouchHelper hSnapHelper = new ItemTouchHelper(hLayoutManager);
                hSnapHelper.attachToRecyclerView(((HCamActivity) activity).recyclerView);

                ((HCamActivity) activity).recyclerView.addOnScrollListener(new StripScrollListener(1, activity));
                ((HCamActivity) activity).recyclerView.setOnTouchListener(new ActivityTouchListener(activity, 0));
                break;
        }
    }
}
