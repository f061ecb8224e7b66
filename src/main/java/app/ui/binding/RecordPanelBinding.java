/*
 * Gathers the child views of a panel into 63 final public fields. The views include a camera
 * PreviewView, a RecyclerView, three RangeSeekBar sliders, a WaveView, two switches, four check
 * boxes and many DhImageView buttons. The constructor is its one member with code, and it assigns
 * each field once from the argument at the same position, in the fields' declared order. Runs of
 * arguments share a type, such as DhImageView and LinearLayout, so a swap among them compiles.
 */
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

public final class RecordPanelBinding {
    /**
     * Declaration order is the constructor's contract: counting from 1 after root, argument 1
     * fills backImg and argument 63 fills zoomMinLayout.
     */
    public final DhImageView backImg;
    public final FrameLayout camLayout;
    public final Switch camLive;
    public final LinearLayout capImgLayout;
    /**
     * The four check boxes are told apart only by argument position, and no layout order is
     * checked here.
     */
    public final CheckBox ch1;
    public final CheckBox ch2;
    public final CheckBox ch3;
    public final CheckBox ch4;
    public final DhImageView deleteImg;
    public final DhImageView doneImg;
    /**
     * fff1 to fff3 come as FrameLayout and View pairs, filled from arguments 11 to 16, with each
     * View taking the argument after its FrameLayout.
     */
    public final FrameLayout fff1Layout;
    public final View fff1View;
    public final FrameLayout fff2Layout;
    public final View fff2View;
    public final FrameLayout fff3Layout;
    public final View fff3View;
    /**
     * fpsSetSeekbar, seekbar1 and timeSetSeekbar are all RangeSeekBar, so only the name keeps them
     * apart.
     */
    public final RangeSeekBar fpsSetSeekbar;
    public final DhImageView frImg;
    /**
     * imageView through imageView5 take arguments 19 to 23. nofrImg, also an ImageView, takes
     * argument 25, with leftLayout at 24 between them.
     */
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final ImageView imageView5;
    /**
     * leftLayout and rightLayout exist only in this binding.
     */
    public final LinearLayout leftLayout;
    /**
     * nofrImg takes the argument named iconVolume. playImg, next, takes thumbnailButton at
     * position 26.
     */
    public final ImageView nofrImg;
    public final DhImageView playImg;
    /**
     * previewView is the only PreviewView field and takes argument 27, the one place where
     * parameter and field share a name.
     */
    public final PreviewView previewView;
    public final Switch rePlay;
    public final LinearLayout recLayout;
    public final TextView recView;
    public final DhImageView recordImg;
    /**
     * rightLayout takes the argument named listLayout, at position 32.
     */
    public final LinearLayout rightLayout;
    public final RecyclerView rv;
    public final RangeSeekBar seekbar1;
    /**
     * set1Layout to set4Layout take arguments 35 to 38. The parameters named leftLayout and
     * rightLayout fill set3Layout and set4Layout, not the fields named leftLayout and rightLayout.
     */
    public final LinearLayout set1Layout;
    public final LinearLayout set2Layout;
    public final LinearLayout set3Layout;
    public final LinearLayout set4Layout;
    /**
     * setCopyImg through setRecImg take arguments 39 to 46 and are all DhImageView, except
     * setMainView at 43, which is a TextView.
     */
    public final DhImageView setCopyImg;
    public final DhImageView setDelImg;
    public final DhImageView setDxImg;
    public final DhImageView setFrsImg;
    public final TextView setMainView;
    public final DhImageView setMusicImg;
    public final DhImageView setNextImg;
    public final DhImageView setRecImg;
    public final TextView setView;
    /**
     * setcloseImg, spelled with a lower-case c, takes argument 48, and settingImg takes argument
     * 49.
     */
    public final DhImageView setcloseImg;
    public final DhImageView settingImg;
    public final LinearLayout settingLayout;
    public final DhImageView splayImg;
    public final DhImageView srecImg;
    public final DhImageView takeImg;
    public final LinearLayout takeTimeoutLayout;
    public final TextView takeTimeoutView;
    /**
     * timeSetSeekbar takes argument 56, so the three RangeSeekBar arguments sit at positions 17,
     * 34 and 56.
     */
    public final RangeSeekBar timeSetSeekbar;
    public final LinearLayout timeoutLayout;
    public final TextView timeoutView;
    public final LinearLayout tooleLayout;
    public final FrameLayout topLayout;
    /**
     * waveView1 is the only WaveView field and takes argument 61.
     */
    public final WaveView waveView1;
    public final LinearLayout zoomMaxLayout;
    public final LinearLayout zoomMinLayout;

    /**
     * Each line copies one argument into one field. Nothing is checked, so a null argument stays
     * null in its field.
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
        this.backImg = closeButton;
        this.camLayout = frameTop;
        this.camLive = toggleSwitch;
        this.capImgLayout = panelLayout;
        this.ch1 = checkBoxFirst;
        this.ch2 = checkBoxSecond;
        this.ch3 = checkBoxThird;
        this.ch4 = checkBoxFourth;
        // deleteImg takes the argument named shareButton, and doneImg takes deleteButton. Here,
        // too, parameter names differ from the fields they fill, and only position links them.
        this.deleteImg = shareButton;
        this.doneImg = deleteButton;
        this.fff1Layout = cropFrame;
        this.fff1View = dividerLeft;
        this.fff2Layout = rangeFrame;
        this.fff2View = dividerRight;
        this.fff3Layout = effectFrame;
        this.fff3View = dividerBottom;
        this.fpsSetSeekbar = rangeSeekBar;
        this.frImg = playButton;
        this.imageView = iconPrevious;
        this.imageView2 = iconNext;
        this.imageView3 = iconUndo;
        this.imageView4 = iconRedo;
        this.imageView5 = iconMute;
        // leftLayout takes volumeLayout at position 24. Every argument from iconVolume on
        // therefore sits one place later than in PreviewPanelBinding.
        this.leftLayout = volumeLayout;
        this.nofrImg = iconVolume;
        // playImg takes thumbnailButton here, whereas in PreviewPanelBinding it takes iconVolume,
        // which here goes to nofrImg.
        this.playImg = thumbnailButton;
        this.previewView = previewView;
        this.rePlay = loopSwitch;
        this.recLayout = loopLayout;
        this.recView = timeLabel;
        this.recordImg = moreButton;
        // rightLayout takes listLayout at position 32. Everything after it sits two places past
        // PreviewPanelBinding; for example, seekbar1 is argument 34 here and 32 there.
        this.rightLayout = listLayout;
        this.rv = recyclerView;
        this.seekbar1 = trimSeekBar;
        this.set1Layout = toolbarLayout;
        this.set2Layout = bottomLayout;
        // The parameter named leftLayout fills set3Layout, and rightLayout fills set4Layout. The
        // fields leftLayout and rightLayout were set earlier, from volumeLayout and listLayout.
        this.set3Layout = leftLayout;
        this.set4Layout = rightLayout;
        this.setCopyImg = filterButton;
        this.setDelImg = rotateButton;
        this.setDxImg = flipButton;
        this.setFrsImg = zoomButton;
        this.setMainView = speedLabel;
        this.setMusicImg = muteButton;
        this.setNextImg = lockButton;
        this.setRecImg = gridButton;
        this.setView = durationLabel;
        // setcloseImg takes fadeInButton and settingImg takes fadeOutButton, at positions 48 and
        // 49.
        this.setcloseImg = fadeInButton;
        this.settingImg = fadeOutButton;
        this.settingLayout = actionLayout;
        this.splayImg = undoButton;
        this.srecImg = redoButton;
        this.takeImg = saveButton;
        this.takeTimeoutLayout = shadeLayout;
        this.takeTimeoutView = volumeLabel;
        this.timeSetSeekbar = speedSeekBar;
        this.timeoutLayout = speedLayout;
        this.timeoutView = titleLabel;
        this.tooleLayout = footerLayout;
        this.topLayout = progressFrame;
        this.waveView1 = waveView;
        this.zoomMaxLayout = optionsLayout;
        // zoomMinLayout takes the last argument, scrollLayout, at position 63. A new field needs a
        // parameter at the matching position.
        this.zoomMinLayout = scrollLayout;
    }


}
