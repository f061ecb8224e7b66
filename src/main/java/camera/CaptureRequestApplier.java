/*
 * Fills a capture config builder from a use case config. It starts from the config's default
 * capture config, if there is one, for callbacks, template and implementation options. Camera2
 * options can then override the template, a session capture callback is added, and the Camera2
 * capture request options are appended. The class holds no state, so the shared DEFAULT instance
 * can be reused.
 */
package camera;

import android.hardware.camera2.CameraCaptureSession;

import app.compat.TaggedDelegate;
import camera2impl.Camera2ImplConfig;
import camera2impl.CaptureRequestOptions;
import androidx.camera.core.impl.CaptureConfig.Builder;

/**
 * Copies the default capture settings of a use case config into a capture config builder.
 */
public class CaptureRequestApplier implements androidx.camera.core.impl.CaptureConfig.OptionUnpacker {

    public static final CaptureRequestApplier DEFAULT = new CaptureRequestApplier();

    @Override
    public void unpack(androidx.camera.core.impl.UseCaseConfig config, Builder builder) {
        androidx.camera.core.impl.CaptureConfig defaultCaptureConfig = (androidx.camera.core.impl.CaptureConfig) config.retrieveOption(androidx.camera.core.impl.UseCaseConfig.OPTION_DEFAULT_CAPTURE_CONFIG, null);
        androidx.camera.core.impl.Config implementationOptions = androidx.camera.core.impl.OptionsBundle.EMPTY_BUNDLE;
        // Built only so that its template type can serve as the fallback when the use case has no
        // default capture config.
        androidx.camera.core.impl.CaptureConfig emptyCaptureConfig = new Builder().build();
        int templateId;
        if (defaultCaptureConfig != null) {
            builder.addAllCameraCaptureCallbacks(defaultCaptureConfig.cameraCaptureCallbacks);
            templateId = defaultCaptureConfig.templateType;
            implementationOptions = defaultCaptureConfig.implementationOptions;
        } else {
            templateId = emptyCaptureConfig.templateType;
        }
        // Replaces the builder's implementation options with a mutable bundle made from the
        // default config's options, or from the empty bundle when there is none.
        androidx.camera.core.impl.MutableOptionsBundle mutableOptions = androidx.camera.core.impl.MutableOptionsBundle.from(implementationOptions);
        builder.implementationOptions = mutableOptions;
        TaggedDelegate camera2Config = new Camera2ImplConfig(config);
        // The Camera2 template option, when present, overrides templateId, which serves only as
        // the fallback.
        builder.templateType = (Integer) ((androidx.camera.core.impl.Config) camera2Config.payload).retrieveOption(Camera2ImplConfig.TEMPLATE_TYPE_OPTION, templateId);
        NoOpSessionCaptureCallback noOpCallback = new NoOpSessionCaptureCallback();
        // Without a session capture callback option a no-op callback is used, so exactly one
        // adapter is always added.
        CameraCaptureSession.CaptureCallback captureCallback = (CameraCaptureSession.CaptureCallback) ((androidx.camera.core.impl.Config) camera2Config.payload)
                .retrieveOption(Camera2ImplConfig.SESSION_CAPTURE_CALLBACK_OPTION, noOpCallback);
        builder.addCameraCaptureCallback(new CaptureCallbackAdapter(captureCallback));
        CaptureRequestOptions.Builder camera2Builder = CaptureRequestOptions.Builder.from((androidx.camera.core.impl.Config) camera2Config.payload);

        builder.addImplementationOptions(new TaggedDelegate(17, androidx.camera.core.impl.OptionsBundle.from(camera2Builder.mutableOptionsBundle)));
    }
}
