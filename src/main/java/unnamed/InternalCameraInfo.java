package unnamed;

import androidx.annotation.NonNull;
import androidx.camera.core.impl.Timebase;

import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * A {@link BaseCameraInfo} with internal camera specific information.
 */
public interface InternalCameraInfo extends BaseCameraInfo {
    /**
     * Returns this by default; wrappers can override it to expose the underlying camera info.
     */
    default InternalCameraInfo getImplementation() {
        return this;
    }

    /**
     * Returns the camera Id string.
     *
     * @return the string camera Id.
     */
    String getId();

    CameraStateHolder getCameraState();

    /**
     * Adds a camera session listener.
     *
     * @param listener the listener to add.
     */
    void addSessionListener(CameraStateListener listener);

    /**
     * Never null; an empty set means no use cases are attached.
     */
    @NonNull
    Set getUseCases();

    boolean hasFlashUnit();

    QuirkSource getCameraControl();

    /**
     * Never null; the format is an image format constant.
     */
    @NonNull
    List getSupportedSizes(int format);

    List getSupportedResolutions(int format);

    /**
     * The listener is called on the given executor, not on the caller's thread.
     */
    void registerCallback(@NonNull Executor executor, @NonNull ListenerRegistry listener);

    Timebase getTimebase();
}
