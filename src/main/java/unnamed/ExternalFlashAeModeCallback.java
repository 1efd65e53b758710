/*
 * Waits for a camera capture result confirming that the requested external-flash auto-exposure
 * state has taken effect, then completes a future. Each result is checked against the controller's
 * externalFlashAeModeEnabled flag and against the session update number given at construction.
 * Only a result that matches both resolves the completer.
 */
package unnamed;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class ExternalFlashAeModeCallback implements CaptureResultCallback {
    public final FocusMeteringController control;
    public final long sessionUpdateId;
    public final CallbackToFutureAdapter.Completer completer;

    public ExternalFlashAeModeCallback(FocusMeteringController focusMeteringController, long sessionUpdateId,
            CallbackToFutureAdapter.Completer completer) {
        this.control = focusMeteringController;
        this.sessionUpdateId = sessionUpdateId;
        this.completer = completer;
    }

    @Override
    public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
        // Reads the AE mode from the result and counts the value 5 as the external-flash mode. A
        // result lacking this key would make intValue() throw.
        boolean isAeModeExternalFlash = totalCaptureResult.get(CaptureResult.CONTROL_AE_MODE).intValue() == 5;
        AppLog.debug("FocusMeteringControl", "enableExternalFlashAeMode: isAeModeExternalFlash = " + isAeModeExternalFlash);
        // Returning false leaves the completer pending. For example, the flag is true but mode 5
        // is not yet reported, or the result comes before sessionUpdateId took effect.
        if (isAeModeExternalFlash != this.control.externalFlashAeModeEnabled
                || !ExecutorHolder.isSessionUpdated(totalCaptureResult, this.sessionUpdateId)) {
            return false;
        }
        AppLog.debug("FocusMeteringControl", "enableExternalFlashAeMode: session updated with isAeModeExternalFlash = " + isAeModeExternalFlash);
        // The completer is resolved with null; the value carries nothing, and only completion
        // matters.
        this.completer.set(null);
        return true;
    }
}
