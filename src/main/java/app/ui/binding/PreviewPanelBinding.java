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
 * Plain holder for the preview panel's views. Every field is final and set once in the
 * constructor. Nothing is checked for null, so a null argument stays null in its field.
 */
public final class PreviewPanelBinding {
    public final DhImageView closeButton;
    public final FrameLayout frameTop;
    public final Switch toggleSwitch;
    public final LinearLayout panelLayout;
    /**
     * The four check boxes differ only by argument position. First to Fourth mean constructor
     * order, not any order checked against the layout.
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
     * rangeSeekBar, trimSeekBar and speedSeekBar share the RangeSeekBar type, so a mix-up between
     * them is not caught at compile time.
     */
    public final RangeSeekBar rangeSeekBar;
    public final DhImageView playButton;
    public final ImageView iconPrevious;
    public final ImageView iconNext;
    public final ImageView iconUndo;
    public final ImageView iconRedo;
    public final ImageView iconMute;
    /**
     * iconLock exists only here. RecordPanelBinding instead has volumeLayout, thumbnailButton and
     * listLayout.
     */
    public final ImageView iconLock;
    /**
     * iconVolume is a DhImageView here but a plain ImageView in RecordPanelBinding, so shared code
     * cannot assume one type.
     */
    public final DhImageView iconVolume;
    /**
     * Named cameraPreview here and previewView in RecordPanelBinding.
     */
    public final PreviewView cameraPreview;
    public final Switch loopSwitch;
    public final LinearLayout loopLayout;
    public final TextView timeLabel;
    public final DhImageView moreButton;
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
     * Arguments bind by position. Runs of DhImageView, LinearLayout and TextView let two
     * same-typed arguments be swapped without a compile error, which would leave the fields
     * pointing at the wrong views. Keep this order in step with the fields and with every caller.
     */
    public PreviewPanelBinding(LinearLayout root,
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
                               ImageView iconLock,
                               DhImageView iconVolume,
                               PreviewView cameraPreview,
                               Switch loopSwitch,
                               LinearLayout loopLayout,
                               TextView timeLabel,
                               DhImageView moreButton,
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
        // Only references are copied. No view is looked up or altered here.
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
        this.iconLock = iconLock;
        this.iconVolume = iconVolume;
        this.cameraPreview = cameraPreview;
        this.loopSwitch = loopSwitch;
        this.loopLayout = loopLayout;
        this.timeLabel = timeLabel;
        this.moreButton = moreButton;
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
