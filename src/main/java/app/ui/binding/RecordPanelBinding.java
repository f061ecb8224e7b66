package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.recyclerview.widget.RecyclerView;

import com.dh.melvotra.view.DhImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.jinyx.audiowave.WaveView;

/**
 * Plain holder for the record panel's views. Every field is final and set once in the constructor.
 * Nothing is checked for null, so whatever the caller passes is what later readers get.
 */
public final class RecordPanelBinding {
    public final DhImageView closeButton;
    public final FrameLayout frameTop;
    public final Switch toggleSwitch;
    public final LinearLayout panelLayout;
    /**
     * The four check boxes are told apart only by argument position. First to Fourth follow the
     * constructor order, and no layout order is checked here.
     */
    public final CheckBox checkBoxFirst;
    public final CheckBox checkBoxSecond;
    public final CheckBox checkBoxThird;
    public final CheckBox checkBoxFourth;
    public final DhImageView shareButton;
    public final DhImageView deleteButton;
    public final FrameLayout cropFrame;
    public final View dividerLeft;
    public final FrameLayout rangeFrame;
    public final View dividerRight;
    public final FrameLayout effectFrame;
    public final View dividerBottom;
    /**
     * rangeSeekBar, trimSeekBar and speedSeekBar are all RangeSeekBar, so only the name keeps them
     * apart.
     */
    public final RangeSeekBar rangeSeekBar;
    public final DhImageView playButton;
    public final ImageView iconPrevious;
    public final ImageView iconNext;
    public final ImageView iconUndo;
    public final ImageView iconRedo;
    public final ImageView iconMute;
    /**
     * volumeLayout, thumbnailButton and listLayout exist only in this binding. PreviewPanelBinding
     * has none of them and has iconLock instead.
     */
    public final LinearLayout volumeLayout;
    /**
     * iconVolume is a plain ImageView here but a DhImageView in PreviewPanelBinding. Code handling
     * both bindings cannot assume one type for it.
     */
    public final ImageView iconVolume;
    public final DhImageView thumbnailButton;
    /**
     * The camera preview is named previewView here and cameraPreview in PreviewPanelBinding.
     */
    public final PreviewView previewView;
    public final Switch loopSwitch;
    public final LinearLayout loopLayout;
    public final TextView timeLabel;
    public final DhImageView moreButton;
    public final LinearLayout listLayout;
    public final RecyclerView recyclerView;
    public final RangeSeekBar trimSeekBar;
    public final LinearLayout toolbarLayout;
    public final LinearLayout bottomLayout;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final DhImageView filterButton;
    public final DhImageView rotateButton;
    public final DhImageView flipButton;
    public final DhImageView zoomButton;
    public final TextView speedLabel;
    public final DhImageView muteButton;
    public final DhImageView lockButton;
    public final DhImageView gridButton;
    public final TextView durationLabel;
    public final DhImageView fadeInButton;
    public final DhImageView fadeOutButton;
    public final LinearLayout actionLayout;
    public final DhImageView undoButton;
    public final DhImageView redoButton;
    public final DhImageView saveButton;
    public final LinearLayout shadeLayout;
    public final TextView volumeLabel;
    public final RangeSeekBar speedSeekBar;
    public final LinearLayout speedLayout;
    public final TextView titleLabel;
    public final LinearLayout footerLayout;
    public final FrameLayout progressFrame;
    public final WaveView waveView;
    public final LinearLayout optionsLayout;
    public final LinearLayout scrollLayout;

    /**
     * Arguments bind by position only. Many neighbours share a type: four CheckBoxes, three
     * RangeSeekBars and long runs of DhImageView and LinearLayout. Swapping two same-typed
     * arguments still compiles but wires each field to the other view. Keep this parameter list,
     * the field list and every caller in the same order.
     */
    public RecordPanelBinding(LinearLayout root,
                              DhImageView closeButton,
                              FrameLayout frameTop,
                              Switch toggleSwitch,
                              LinearLayout panelLayout,
                              CheckBox checkBoxFirst,
                              CheckBox checkBoxSecond,
                              CheckBox checkBoxThird,
                              CheckBox checkBoxFourth,
                              DhImageView shareButton,
                              DhImageView deleteButton,
                              FrameLayout cropFrame,
                              View dividerLeft,
                              FrameLayout rangeFrame,
                              View dividerRight,
                              FrameLayout effectFrame,
                              View dividerBottom,
                              RangeSeekBar rangeSeekBar,
                              DhImageView playButton,
                              ImageView iconPrevious,
                              ImageView iconNext,
                              ImageView iconUndo,
                              ImageView iconRedo,
                              ImageView iconMute,
                              LinearLayout volumeLayout,
                              ImageView iconVolume,
                              DhImageView thumbnailButton,
                              PreviewView previewView,
                              Switch loopSwitch,
                              LinearLayout loopLayout,
                              TextView timeLabel,
                              DhImageView moreButton,
                              LinearLayout listLayout,
                              RecyclerView recyclerView,
                              RangeSeekBar trimSeekBar,
                              LinearLayout toolbarLayout,
                              LinearLayout bottomLayout,
                              LinearLayout leftLayout,
                              LinearLayout rightLayout,
                              DhImageView filterButton,
                              DhImageView rotateButton,
                              DhImageView flipButton,
                              DhImageView zoomButton,
                              TextView speedLabel,
                              DhImageView muteButton,
                              DhImageView lockButton,
                              DhImageView gridButton,
                              TextView durationLabel,
                              DhImageView fadeInButton,
                              DhImageView fadeOutButton,
                              LinearLayout actionLayout,
                              DhImageView undoButton,
                              DhImageView redoButton,
                              DhImageView saveButton,
                              LinearLayout shadeLayout,
                              TextView volumeLabel,
                              RangeSeekBar speedSeekBar,
                              LinearLayout speedLayout,
                              TextView titleLabel,
                              LinearLayout footerLayout,
                              FrameLayout progressFrame,
                              WaveView waveView,
                              LinearLayout optionsLayout,
                              LinearLayout scrollLayout) {
        // Only references are copied. No view is looked up, checked or changed here.
        this.closeButton = closeButton;
        this.frameTop = frameTop;
        this.toggleSwitch = toggleSwitch;
        this.panelLayout = panelLayout;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.shareButton = shareButton;
        this.deleteButton = deleteButton;
        this.cropFrame = cropFrame;
        this.dividerLeft = dividerLeft;
        this.rangeFrame = rangeFrame;
        this.dividerRight = dividerRight;
        this.effectFrame = effectFrame;
        this.dividerBottom = dividerBottom;
        this.rangeSeekBar = rangeSeekBar;
        this.playButton = playButton;
        this.iconPrevious = iconPrevious;
        this.iconNext = iconNext;
        this.iconUndo = iconUndo;
        this.iconRedo = iconRedo;
        this.iconMute = iconMute;
        this.volumeLayout = volumeLayout;
        this.iconVolume = iconVolume;
        this.thumbnailButton = thumbnailButton;
        this.previewView = previewView;
        this.loopSwitch = loopSwitch;
        this.loopLayout = loopLayout;
        this.timeLabel = timeLabel;
        this.moreButton = moreButton;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.trimSeekBar = trimSeekBar;
        this.toolbarLayout = toolbarLayout;
        this.bottomLayout = bottomLayout;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.filterButton = filterButton;
        this.rotateButton = rotateButton;
        this.flipButton = flipButton;
        this.zoomButton = zoomButton;
        this.speedLabel = speedLabel;
        this.muteButton = muteButton;
        this.lockButton = lockButton;
        this.gridButton = gridButton;
        this.durationLabel = durationLabel;
        this.fadeInButton = fadeInButton;
        this.fadeOutButton = fadeOutButton;
        this.actionLayout = actionLayout;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.shadeLayout = shadeLayout;
        this.volumeLabel = volumeLabel;
        this.speedSeekBar = speedSeekBar;
        this.speedLayout = speedLayout;
        this.titleLabel = titleLabel;
        this.footerLayout = footerLayout;
        this.progressFrame = progressFrame;
        this.waveView = waveView;
        this.optionsLayout = optionsLayout;
        this.scrollLayout = scrollLayout;
    }


}
