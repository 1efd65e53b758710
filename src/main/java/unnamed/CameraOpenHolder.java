/*
 * Groups an executor, two camera2 objects and a camera state. The three constructor values are
 * fixed, while state can be reassigned later.
 */
package unnamed;

import androidx.camera.core.impl.CameraInternal;

public final class CameraOpenHolder {
    public final androidx.camera.core.impl.utils.executor.b executor;
    public final androidx.camera.camera2.internal.f camera2Controller;
    public final androidx.camera.camera2.internal.e stateTracker;
    /**
     * Null until a state has been recorded.
     */
    public CameraInternal.State state = null;

    public CameraOpenHolder(
            androidx.camera.core.impl.utils.executor.b executor,
            androidx.camera.camera2.internal.f camera2Controller,
            androidx.camera.camera2.internal.e stateTracker) {
        this.executor = executor;
        this.camera2Controller = camera2Controller;
        this.stateTracker = stateTracker;
    }
}
