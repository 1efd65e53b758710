/*
 * Runnable that carries a completer to a Camera2ControlImpl and makes it the control's pending
 * completer, with the control's updating flag raised while it works. The session update task goes
 * to executorHolder's executor, and its completion listener runs on the control's own executor.
 * The 0 branch and every other kind run the same steps, so kind does not change behaviour.
 */
package unnamed;

import androidx.camera.core.CameraControl;

public final class CameraSessionUpdateRunnable implements Runnable {
    public final int kind;
    public final androidx.concurrent.futures.b completer;
    public final Camera2ControlImpl control;

    public CameraSessionUpdateRunnable(Camera2ControlImpl camera2ControlImpl, androidx.concurrent.futures.b completer, int i) {
        this.kind = i;
        this.control = camera2ControlImpl;
        this.completer = completer;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        androidx.concurrent.futures.b completer = this.completer;
        Camera2ControlImpl camera2ControlImpl = this.control;
        // Cancels the pending request, stores the new one and, when active, pushes the options to the session.
        switch (i) {
            case 0:
                camera2ControlImpl.updating = true;
                CameraControl.OperationCanceledException operationCanceledException = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                // Only one completer may be pending: the earlier one is handed the cancellation
                // exception through d and cleared before the new one is stored.
                androidx.concurrent.futures.b previous = camera2ControlImpl.pendingCompleter;
                if (previous != null) {
                    previous.d(operationCanceledException);
                    camera2ControlImpl.pendingCompleter = null;
                }
                camera2ControlImpl.pendingCompleter = completer;
                // When the control is not active the completer is only stored and updating stays
                // true; nothing is sent to the session.
                if (camera2ControlImpl.active) {
                    ExecutorHolder executorHolder = camera2ControlImpl.executorHolder;
                    // The session completer is linked to its CompleterFuture before the task is
                    // queued, so a failure from execute can be recorded on that same future.
                    androidx.concurrent.futures.b sessionCompleter = new androidx.concurrent.futures.b();
                    sessionCompleter.c = new CancellationFuture();
                    CompleterFuture future = new CompleterFuture(sessionCompleter);
                    sessionCompleter.b = future;
                    sessionCompleter.a = SessionUpdateResolver.class;
                    try {
                        executorHolder.executor.execute(new SwitchRunnable(15, executorHolder, sessionCompleter));
                        // This label is set only after execute returns without throwing.
                        sessionCompleter.a = "updateSessionConfigAsync";
                    } catch (Exception e) {
                        // A rejected task goes to future.fail instead of propagating, so execution
                        // continues and the listener below is still attached.
                        future.fail(e);
                    }
                    // BackPressCallback with code 14 is registered on the wrapped future and runs
                    // on the control's executor, not on executorHolder's.
                    FutureUtils.fromTask(future).addListener(new BackPressCallback(camera2ControlImpl, 14), camera2ControlImpl.executor);
                    camera2ControlImpl.updating = false;
                    return;
                }
                return;
            default:
                camera2ControlImpl.updating = true;
                CameraControl.OperationCanceledException operationCanceledException2 = new CameraControl.OperationCanceledException("Camera2CameraControl was updated with new options.");
                androidx.concurrent.futures.b previous2 = camera2ControlImpl.pendingCompleter;
                if (previous2 != null) {
                    previous2.d(operationCanceledException2);
                    camera2ControlImpl.pendingCompleter = null;
                }
                camera2ControlImpl.pendingCompleter = completer;
                if (camera2ControlImpl.active) {
                    ExecutorHolder executorHolder2 = camera2ControlImpl.executorHolder;
                    androidx.concurrent.futures.b sessionCompleter2 = new androidx.concurrent.futures.b();
                    sessionCompleter2.c = new CancellationFuture();
                    CompleterFuture future2 = new CompleterFuture(sessionCompleter2);
                    sessionCompleter2.b = future2;
                    sessionCompleter2.a = SessionUpdateResolver.class;
                    try {
                        executorHolder2.executor.execute(new SwitchRunnable(15, executorHolder2, sessionCompleter2));
                        sessionCompleter2.a = "updateSessionConfigAsync";
                    } catch (Exception e2) {
                        future2.fail(e2);
                    }
                    FutureUtils.fromTask(future2).addListener(new BackPressCallback(camera2ControlImpl, 14), camera2ControlImpl.executor);
                    camera2ControlImpl.updating = false;
                    return;
                }
                return;
        }
    }
}
