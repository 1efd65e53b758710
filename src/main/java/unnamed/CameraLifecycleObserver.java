/*
 * Ties a CameraUseCaseController's use cases to a LifecycleOwner and adds a manual stop switch on
 * top. The constructor attaches or detaches the use cases to match whether the owner is already at
 * least STARTED, then registers itself as an observer. After that, start and stop events attach
 * and detach, resume and pause toggle the camera's active resuming mode, and destroy removes every
 * use case. The stopped flag, guarded by lock, is set and cleared by stopIfNeeded and
 * startIfNeeded. While it is set, start and stop events do nothing.
 */
package unnamed;

import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraLifecycleObserver implements LifecycleListenerBase, CameraHandle {
    public final androidx.lifecycle.LifecycleOwner lifecycleOwner;
    public final CameraUseCaseController cameraController;
    /**
     * Guards stopped and the use-case reads and changes. Java monitors are reentrant, so
     * stopIfNeeded can call onStop while already holding it.
     */
    public final Object lock = new Object();
    /**
     * True after stopIfNeeded until startIfNeeded clears it; while true, lifecycle start and stop
     * events are ignored.
     */
    public boolean stopped = false;

    public CameraLifecycleObserver(androidx.lifecycle.LifecycleOwner lifecycleOwner, CameraUseCaseController cameraController) {
        this.lifecycleOwner = lifecycleOwner;
        this.cameraController = cameraController;

        // Matching the current state first means an observer created while the owner is already
        // started gets its use cases attached at once.
        if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            cameraController.attachUseCases();
        } else {
            cameraController.detachUseCases();
        }

        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public final CameraInfoHandle getCameraState() {
        return cameraController.cameraInfo;
    }

    public final List getCameras() {
        synchronized (lock) {
            // Wraps whatever list getUseCases returns in a read-only view, taken under the lock.
            return Collections.unmodifiableList(cameraController.getUseCases());
        }
    }

    public final boolean containsUseCase(UseCase useCase) {
        synchronized (lock) {
            return ((ArrayList) cameraController.getUseCases()).contains(useCase);
        }
    }

    public final void stopIfNeeded() {
        synchronized (lock) {
            // Only the first call detaches. stopped is set after onStop because onStop skips its
            // work once stopped is true.
            if (!stopped) {
                onStop(lifecycleOwner);
                stopped = true;
            }
        }
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
        synchronized (lock) {
            CameraUseCaseController cc = cameraController;
            // Destroy removes every current use case from the controller, regardless of stopped.
            cc.removeUseCases((ArrayList) cc.getUseCases());
        }
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_PAUSE)
    public void onPause(androidx.lifecycle.LifecycleOwner owner) {
        cameraController.camera.setActiveResumingMode(false);
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_RESUME)
    public void onResume(androidx.lifecycle.LifecycleOwner owner) {
        cameraController.camera.setActiveResumingMode(true);
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_START)
    public void onStart(androidx.lifecycle.LifecycleOwner owner) {
        synchronized (lock) {
            // A manual stop outranks the lifecycle: ON_START is ignored until startIfNeeded runs.
            if (!stopped) {
                cameraController.attachUseCases();
            }
        }
    }

    @LifecycleEventHandler(Lifecycle.Event.ON_STOP)
    public void onStop(androidx.lifecycle.LifecycleOwner owner) {
        synchronized (lock) {
            if (!stopped) {
                cameraController.detachUseCases();
            }
        }
    }

    public final void startIfNeeded() {
        synchronized (lock) {
            if (stopped) {
                // Cleared before onStart, which does nothing while stopped is true. If the owner
                // is below STARTED, the next ON_START event attaches instead.
                stopped = false;
                if (lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    onStart(lifecycleOwner);
                }
            }
        }
    }
}
