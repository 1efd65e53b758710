/*
 * Async transform that ignores its input and, when applied, asks the host's image pipeline to
 * prepare for the stored width, height and rotation, then wraps that in a capture future bound to
 * the pipeline's executor.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public final class CameraCaptureFunction implements AsyncTransform {
    public final CameraCaptureHost host;
    public final int width;
    public final int height;
    public final int rotation;

    public CameraCaptureFunction(CameraCaptureHost captureHost, int width, int height, int rotation) {
        this.host = captureHost;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    @Override
    public final ListenableFuture apply(Object input) {
        // The pipeline is read from the host on each apply, not at construction, so every call
        // uses whatever pipeline the host holds at that moment.
        CaptureWorker processor = host.mImagePipeline;
        int imageWidth = width;
        int imageHeight = height;
        int rotation = this.rotation;
        return FutureBuilder.create(new CameraCaptureFuture(processor.preparePipeline(imageWidth, imageHeight, rotation), (androidx.camera.core.impl.utils.executor.b) processor.executor, imageHeight));
    }
}
