/*
 * Contract for a preview controller that takes a surface, crop rect, callback and orientation and
 * processes captured frames. Reset, release and config default to no-ops, and DEFAULT_CONTROLLER
 * supplies a shared instance.
 */
package unnamed;

import android.graphics.Rect;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;

public interface PreviewController extends ControlBase {
    public static final DefaultPreviewController DEFAULT_CONTROLLER = new DefaultPreviewController();

    void setSurface(ConfigReader out);

    ConfigReader getSurface();

    Rect getCropRect();

    void setCallback(SurfaceUpdateState callback);

    void setOrientation(int deviceOrientation);

    default void reset() {
    }

    default void release() {
    }

    ListenableFuture processFrames(ArrayList captures, int width, int height);

    default void setConfig(ControlConfig config) {
    }

    /**
     * The default ignores both arguments and returns a future built from a new resolver.
     */
    default ListenableFuture captureAsync(int templateType, int captureConfigId) {
        return FutureUtils.toFuture(new CaptureFutureResolver());
    }

    void onPrepare();
}
