/*
 * Runs one capture-pipeline step that fires an auto-exposure precapture only when ImForwardState
 * reports that flash is needed for the stored AE mode and the latest result. submitCapture starts
 * the trigger and returns a future of its outcome, or an immediate FALSE when no flash is needed.
 * abort cancels a trigger that was started, and captureState.aeTriggered records whether a trigger
 * is active.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

public final class Camera2AePreCapture implements CaptureController {
    public final int aeMode;
    public final CameraControlHandle cameraControl;
    public final CaptureState captureState;
    public boolean triggerStarted = false;

    public Camera2AePreCapture(CameraControlHandle cameraController, int i, CaptureState captureState2) {
        this.cameraControl = cameraController;
        this.aeMode = i;
        this.captureState = captureState2;
    }

    @Override
    public final ListenableFuture submitCapture(TotalCaptureResult totalCaptureResult) {
        if (ImForwardState.isFlashRequired(this.aeMode, totalCaptureResult)) {
            AppLog.debug("Camera2CapturePipeline", "Trigger AE");
            // Set before the trigger call, so abort still cancels even if triggerAePrecapture
            // throws.
            this.triggerStarted = true;
            androidx.concurrent.futures.b completer = new androidx.concurrent.futures.b();
            completer.c = new PendingFuture();
            CompleterFuture future = new CompleterFuture(completer);
            completer.b = future;
            completer.a = PathBuilder.class;
            try {
                this.cameraControl.meteringControl.triggerAePrecapture(completer);
                this.captureState.aeTriggered = true;
                completer.a = "AePreCapture";
            } catch (Exception e) {
                future.setException(e);
            }
            return FutureUtils.transform(FutureChain.from(future), new ActivityScrollListener(new CaptureResultFunction(0), 25), ExecutorProvider.get());
        }
        return FutureUtils.immediateFuture(Boolean.FALSE);
    }

    @Override
    public final boolean isReady() {
        return this.aeMode == 0;
    }

    @Override
    public final void abort() {
        if (this.triggerStarted) {
            AppLog.debug("Camera2CapturePipeline", "cancel TriggerAePreCapture");
            this.cameraControl.meteringControl.cancelPrecapture(false, true);
            this.captureState.aeTriggered = false;
        }
    }
}
