/*
 * Acts as one step of a camera capture sequence, chosen by mode. apply maps a finished Void stage
 * to the next future, and attachCompleter lets the same class serve as the body of a
 * completer-based future that may turn on the torch. Both read the shared FlashCaptureTask for its
 * scheduler, control and torch policy. Mode 3 builds a second instance, with mode 0, only to hand
 * it to AutoEventFlusher.getFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class Camera2ScreenFlashTask implements FutureFunction, OnPermissionCallback {
    public final int mode;
    public final FlashCaptureTask pipeline;

    public Camera2ScreenFlashTask(FlashCaptureTask camera2CapturePipeline, int i) {
        this.mode = i;
        this.pipeline = camera2CapturePipeline;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        int i = this.mode;
        FlashCaptureTask camera2CapturePipeline = this.pipeline;
        // Only null passes this cast, because Void has no instances; any other input throws
        // ClassCastException.
        Void unused = (Void) obj;
        switch (i) {
            case 1:
                CaptureScheduler executor = camera2CapturePipeline.scheduler;
                ExecutorHolder captureRequestStateUpdater =
                        camera2CapturePipeline.control;
                // Registers updateSignal with the control, adds a follow-up runnable that runs on
                // the control's executor once its future finishes, and then wraps that future with
                // the scheduler and 2000L.
                CallbackDispatcher2 callbackDispatcher2 = new CallbackDispatcher2(6);
                ResultFuture updateSignal =
                        new ResultFuture(callbackDispatcher2);
                captureRequestStateUpdater.addResultListener(updateSignal);
                updateSignal.future.addListener(
                        new SwitchRunnable(22, captureRequestStateUpdater, updateSignal),
                        captureRequestStateUpdater.executor);
                return AutoEventFlusher.getFuture(
                        new RoomActionTask(
                                updateSignal.future, executor, 2000L, 1));
            case 2:
                return camera2CapturePipeline.control.meteringControl.setEnabled(true);
            case 3:
                return AutoEventFlusher.getFuture(new Camera2ScreenFlashTask(camera2CapturePipeline, 0));
            default:
                return camera2CapturePipeline.control.meteringControl.trigger();
        }
    }

    @Override
    public final Object attachCompleter(androidx.concurrent.futures.b completer) {
        FlashCaptureTask camera2CapturePipeline = this.pipeline;
        if (!camera2CapturePipeline.torchPolicy.shouldEnableTorch()) {
            // Both branches resolve the completer with null, so the future never waits on the
            // torch state.
            completer.b(null);
        } else {
            AppLog.debug("Camera2CapturePipeline", "ScreenFlashTask#preCapture: enable torch");
            camera2CapturePipeline.control.setTorchEnabled(true);
            completer.b(null);
        }
        return "EnableTorchInternal";
    }
}
