/*
 * Singleton capture-options provider. After the base class contributes its options, it may add a
 * ZSL flag based on a camera characteristic and the HDR+ pixel quirk, then attaches the result to
 * the session.
 */
package unnamed;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.camera2.internal.compat.quirk.ImageCapturePixelHDRPlusQuirk;

/**
 * Applies ZSL，0: ON，1: OFF
 */
public final class ZslCaptureOptions extends s80 {

    public static final ZslCaptureOptions INSTANCE = new ZslCaptureOptions();

    /**
     * Generate and inject camera2 zsl configs
     */
    @Override
    public void a(fk2 cameraCharacteristicsCompat, j90 impReadOnly) {
        super.a(cameraCharacteristicsCompat, impReadOnly);

        // New options go into this mutable config rather than into the read-only one passed in.
        wo3 impMutable = wo3.k(); // Create a mutable config
        qs streamUseCaseKey = fk2.b;
        // Nothing is added when the characteristic is missing, the quirk is not reported, or the
        // mode is neither 0 nor 1. In those cases an empty config is still attached.
        if (cameraCharacteristicsCompat.f(streamUseCaseKey)) {
            // The cast assumes the characteristic's value is an Integer.
            int mode = (Integer) cameraCharacteristicsCompat.h(streamUseCaseKey);
            if (((ImageCapturePixelHDRPlusQuirk) i01.a.d(ImageCapturePixelHDRPlusQuirk.class)) != null) {
                if (mode == 0) {
                    // enable zsl
                    CaptureRequest.Key captureRequestKey = CaptureRequest.CONTROL_ENABLE_ZSL;
                    impMutable.r(p90.M(captureRequestKey), true);
                } else if (mode == 1) {
                    // disable zsl
                    CaptureRequest.Key captureRequestKey = CaptureRequest.CONTROL_ENABLE_ZSL;
                    impMutable.r(p90.M(captureRequestKey), false);
                }
            }
        }
        // The config is attached even when it is empty, so this step runs on every call.
        impReadOnly.c(new p90(j04.i(impMutable), 14)); // Attach the configs to session
    }
}
