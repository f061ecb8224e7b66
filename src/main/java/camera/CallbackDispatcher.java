/*
 * Packs many small callback bodies into one class: each instance holds an integer kind and a
 * target object, and each interface method casts target to the type it needs and acts on it. Only
 * apply, invoke and attachCompleter switch on kind, so the same kind value can mean different
 * things in each of them. The other methods ignore kind and assume a single target type. Kind and
 * target are fixed at construction, so an instance must be built with the pair that the calling
 * interface expects, or the cast throws ClassCastException.
 */
package camera;

import android.content.ClipData;
import android.content.Context;
import android.hardware.camera2.CaptureRequest;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.inputmethod.InputContentInfo;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import androidx.camera.core.impl.CaptureConfig;
import camera2impl.Camera2ImplConfig;
import capture.RequestWithCallback;
import core.CameraX;
import core.CaptureProcessorPipeline;
import core.ProcessingImageReader;
import core.ProcessingSurface;
import errors.ErrorThrower;
import exoplayer.Format;
import extractor.SeekTimestampConverter;
import androidx.arch.core.util.Function;
import futures.Completer;
import futures.Resolver;
import futureutils.Futures;
import inputcontent.InputContentInfoCompat.InputContentInfoCompatImpl;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;
import mediacodec.MediaCodecInfo;
import mediacodec.MediaCodecUtil;
import mediacodec.ScoreProvider;
import processing.SurfaceOutputImpl;
import requests.WaitForRepeatingRequestStart;
import video.VideoFrameReleaseHelper;
import viewcompat.OnCommitContentListener;
import viewcompat.AccessibilityViewCommand;

/**
 * Shared callback implementation; {@code kind} selects which action runs against {@code target}.
 */
public final class CallbackDispatcher implements Resolver, Function, ListenerSet.Event, Consumer, SeekTimestampConverter, ScoreProvider, AccessibilityViewCommand, OnCommitContentListener {
    /**
     * Picks the branch in apply, invoke and attachCompleter; a value that matches no case falls to
     * that method's default branch instead of failing.
     */
    public final int kind;
    /**
     * Each method casts this to its own expected type, so a mismatch throws ClassCastException
     * when that method runs.
     */
    public final Object target;

    @Override
    public void accept(Object listener) {
        // Ignores kind: target is always treated as the error, and it is handed as is to the
        // listener's drmSessionManagerError.
        Exception error = (Exception) target;
        ((DrmSessionEventListener.EventDispatcher) listener).drmSessionManagerError(error);
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 15:
                Context context = (Context) target;
                // The shared provider gets the camera instance before it is given the context, and
                // that same instance is returned.
                ProcessCameraProvider provider = ProcessCameraProvider.instance;
                provider.cameraX = (CameraX) input;
                ProcessCameraProvider.setContext(context);
                return provider;
            case 10:
                // Kind 10 returns the input surface already stored on the processing surface; the
                // incoming value is cast to Surface but plays no part in the result.
                ProcessingSurface processingSurface = (ProcessingSurface) target;
                Surface surface = (Surface) input;
                return processingSurface.inputSurface;
            default:
                // Every kind other than 15 and 10 lands here, so target must be a
                // PreviewStreamStateObserver. The input is ignored and null is returned.
                PreviewStreamStateObserver observer = (PreviewStreamStateObserver) target;
                Void ignored = (Void) input;
                observer.updatePreviewStreamState(androidx.camera.view.PreviewView.StreamState.STREAMING);
                return null;
        }
    }

    @Override
    public long timeUsToTargetTime(long timeUs) {
        FlacStreamMetadata metadata = (FlacStreamMetadata) this.target;
        // Converts microseconds to a sample index as sampleRate times timeUs divided by 1,000,000,
        // clamped to 0 through totalSamples minus 1. For 44,100 Hz and timeUs 2,000,000 this gives
        // 88,200, and with totalSamples 50,000 it is clamped to 49,999. Multiplying before
        // dividing keeps fractions of a second that dividing first would drop.
        return Util.constrainValue(metadata.sampleRate * timeUs / 1000000L, 0L, metadata.totalSamples - 1L);
    }

    @Override
    public int getScore(Object candidate) {
        Format format = (Format) this.target;
        MediaCodecInfo codecInfo = (MediaCodecInfo) candidate;
        String sampleMimeType = format.sampleMimeType;
        String codecMimeType = codecInfo.mimeType;
        // Scores 1 when the codec MIME type equals either the format's sample MIME type or its
        // alternative MIME type, and the codec also accepts the format's profile and level (second
        // argument false). Otherwise it scores 0. For example, a matching MIME type with an
        // unsupported profile still scores 0.
        return ((codecMimeType.equals(sampleMimeType) || codecMimeType.equals(MediaCodecUtil.getAlternativeCodecMimeType(format))) && codecInfo.isCodecProfileAndLevelSupported(format, false)) ? 1 : 0;
    }

    /**
     * Turns content committed by an input method into a ClipData and offers it to the target view.
     * Returns true only when ViewCompat.performReceiveContent returns null.
     */
    public boolean commitContent(inputcontent.InputContentInfoCompat inputConnection, int flags, Bundle opts) {
        // Permission is requested only on API 25 and later, and only when the lowest bit of flags
        // is set. If the request throws, nothing is delivered and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && (flags & 1) != 0) {
            try {
                ((InputContentInfoCompatImpl) inputConnection.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }

            InputContentInfo contentInfo = (InputContentInfo) ((InputContentInfoCompatImpl) inputConnection.impl).getInputContentInfo();
            // A caller's Bundle is copied instead of changed, and a null one is replaced by an
            // empty Bundle. This way the extra is added without touching the caller's opts.
            if (opts == null) {
                opts = new Bundle();
            } else {
                opts = new Bundle(opts);
            }

            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo);
        }

        // The clip carries the content description and one item holding the content URI. Below API
        // 25, or without the flag, opts reaches setExtras unchanged and may be null.
        ClipData clip = new ClipData(((InputContentInfoCompatImpl) inputConnection.impl).getDescription(), new ClipData.Item(((InputContentInfoCompatImpl) inputConnection.impl).getContentUri()));
        viewcompat.BuilderCompat builder;
        // API 31 and later get BuilderCompat31Impl, older levels get BuilderCompatImpl; both
        // receive the same clip and the same source value.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new viewcompat.BuilderCompat31Impl(clip, 2);
        } else {
            builder = new viewcompat.BuilderCompatImpl(clip, 2);
        }

        builder.setLinkUri(((InputContentInfoCompatImpl) inputConnection.impl).getLinkUri());
        builder.setExtras(opts);
        return viewcompat.ViewCompat.performReceiveContent((View) target, builder.build()) == null;
    }

    @Override
    public boolean perform(View view) {
        // Ignores both the view argument and kind; the result is whatever the drag handle reports
        // from trying to expand or collapse its sheet.
        return ((BottomSheetDragHandleView) this.target).expandOrCollapseBottomSheetIfPossible();
    }

    @Override
    public void invoke(Object listener) {
        // Kinds 19 to 25 each pick one Player.Listener callback and the matching target type. Any
        // other kind is treated as a video size change. Kind 23 passes target as a raw List to
        // onCues, while kind 25 passes a CueGroup.
        switch (kind) {
            case 23:
                ((Player.Listener) listener).onCues((List) target);
                break;
            case 20:
                TrackSelectionParameters trackSelectionParameters = (TrackSelectionParameters) target;
                ((Player.Listener) listener).onTrackSelectionParametersChanged(trackSelectionParameters);
                break;
            case 25:
                CueGroup cues = (CueGroup) target;
                ((Player.Listener) listener).onCues(cues);
                break;
            case 22:
                Metadata metadata = (Metadata) target;
                ((Player.Listener) listener).onMetadata(metadata);
                break;
            case 24:
                com.google.android.exoplayer2.DeviceInfo deviceInfo = (com.google.android.exoplayer2.DeviceInfo) target;
                ((Player.Listener) listener).onDeviceInfoChanged(deviceInfo);
                break;
            // Kind 21 reads the player's mediaMetadata each time a listener is invoked, not once
            // when the event is built, so every listener sees the value current at its own call.
            case 21:
                // Both kind 21 and kind 19 call the same listener method, onMediaMetadataChanged,
                // with different arguments.
                com.google.android.exoplayer2.ComponentListener componentListener = (com.google.android.exoplayer2.ComponentListener) target;
                ((Player.Listener) listener).onMediaMetadataChanged(componentListener.player.mediaMetadata);
                break;
            case 19:
                com.google.android.exoplayer2.MediaMetadata mediaMetadata = (com.google.android.exoplayer2.MediaMetadata) target;
                ((Player.Listener) listener).onMediaMetadataChanged(mediaMetadata);
                break;
            default:
                VideoSize videoSize = (VideoSize) target;
                ((Player.Listener) listener).onVideoSizeChanged(videoSize);
                break;
        }
    }

    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper releaseHelper = (VideoFrameReleaseHelper) target;
        if (display != null) {
            // Vsync duration is one second divided by the refresh rate, truncated to nanoseconds,
            // and the offset is 80 percent of it. At 60 Hz the duration is 16,666,666 ns and the
            // offset is 13,333,332 ns. A refresh rate of 0 gives infinity, which the cast turns
            // into Long.MAX_VALUE.
            double refreshRate = display.getRefreshRate();
            long refreshNs = (long)(1.0E9 / refreshRate);
            releaseHelper.vsyncDurationNs = refreshNs;
            releaseHelper.vsyncOffsetNs = refreshNs * 80L / 100L;
        } else {
            // Without a display, a warning is logged and both fields get the same large negative
            // value instead of measured timing.
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            releaseHelper.vsyncDurationNs = -9223372036854775807L;
            releaseHelper.vsyncOffsetNs = -9223372036854775807L;
        }
    }

    @Override
    public String attachCompleter(Completer completer) {
        // Each kind gives the completer to its target: it stores it, fails it, or passes it on for
        // later completion. It then returns a label that names the future; in kind 1 the label is
        // returned on both the active and inactive paths.
        switch (kind) {
            case 3:
                ((TorchTask) target).cameraControl.torchControl.enableTorchInternal(completer, true);
                return "TorchOn";
            case 14:
                ((SurfaceOutputImpl) target).closeCompleter = completer;
                return "SurfaceOutputImpl close future complete";
            case 1:
                AePreCaptureTask preCaptureTask = (AePreCaptureTask) target;
                FocusMeteringControl focusMeteringControl = preCaptureTask.cameraControl.focusMeteringControl;
                // The trigger request is only submitted while the focus-metering control is active.
                // Otherwise the future fails at once. Either way aePrecaptureStarted is set
                // afterwards.
                if (!focusMeteringControl.isActive) {
                    ErrorThrower.fail("Camera is not active.", completer);
                } else {
                    // The single request uses the control's template and the repeating surface,
                    // and carries the AE precapture trigger option set to 1. A
                    // CompleterCaptureCallback attached to it holds the completer.
                    CaptureConfig.Builder builder = new CaptureConfig.Builder();
                    builder.templateType = focusMeteringControl.template;
                    builder.useRepeatingSurface = true;
                    androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.create();
                    options.insertOption(Camera2ImplConfig.createCaptureRequestOption(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER), 1);
                    builder.addImplementationOptions(new Camera2ImplConfig(androidx.camera.core.impl.OptionsBundle.from(options)));
                    builder.addCameraCaptureCallback(new CompleterCaptureCallback(completer, 1));
                    focusMeteringControl.cameraControl.submitCaptureRequestsInternal(Collections.singletonList(builder.build()));
                }
                preCaptureTask.overrideAeModeForStillCapture.aePrecaptureStarted = true;
                return "AePreCapture";
            case 2:
                ((ResultListener) target).completer = completer;
                return "waitFor3AResult";
            case 13:
                ListenableFuture sourceFuture = (ListenableFuture) target;
                // Kind 13 links the source future to the completer on a direct executor, and the
                // label includes the source future's string form.
                Futures.propagateTransform(false, sourceFuture, completer, MoreExecutors.directExecutor());
                return "nonCancellationPropagating[" + sourceFuture + "]";
            case 9:
                ProcessingImageReader processingImageReader = (ProcessingImageReader) target;
                // Kinds 9, 12 and 6 store the completer while holding the target's own lock, so
                // the store cannot interleave with other code that synchronizes on that lock.
                // Kinds 14, 2, 11 and 5 assign it without locking.
                synchronized (processingImageReader.lock) {
                    processingImageReader.closeCompleter = completer;
                }
                return "ProcessingImageReader-close";
            case 12:
                androidx.camera.core.impl.DeferrableSurface deferrable = (androidx.camera.core.impl.DeferrableSurface) target;
                synchronized (deferrable.lock) {
                    deferrable.terminationCompleter = completer;
                }
                return "DeferrableSurface-termination(" + target + ")";
            case 11:
                ((RequestWithCallback) target).captureCompleter = completer;
                return "CaptureCompleteFuture";
            case 6:
                CaptureProcessorPipeline captureProcessorPipeline = (CaptureProcessorPipeline) target;
                synchronized (captureProcessorPipeline.lock) {
                    captureProcessorPipeline.closeCompleter = completer;
                }
                return "CaptureProcessorPipeline-close";
            case 5:
                ((WaitForRepeatingRequestStart) target).startStreamingCompleter = completer;
                return "WaitForRepeatingRequestStart[" + target + "]";
            case 0:
                Camera2CameraControlImpl cameraControl = (Camera2CameraControlImpl) target;
                Executor executor = cameraControl.executor;
                // Kind 0 hands the completer to a runnable on the camera control's executor.
                // Unless that executor runs tasks inline, the label is returned before the update
                // runs.
                executor.execute(new UpdateSessionConfigRunnable(cameraControl, 1, completer));
                return "updateSessionConfigAsync";

            default:
                ((androidx.camera.view.TextureViewImplementation) target).nextFrameCompleter.set(completer);
                return "textureViewImpl_waitForNextFrame";
        }
    }

    public CallbackDispatcher(int kind, Object target) {
        // The pair is stored without checks; a wrong target type only shows up when a method casts
        // it.
        this.kind = kind;
        this.target = target;
    }
}
