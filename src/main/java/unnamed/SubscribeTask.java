/*
 * Image analyzer that takes the reader's next image and analyzes it, attaching a
 * MultiCallbackAdapter of kind 4 that runs on the direct executor; clearCache does nothing.
 */
package unnamed;

public final class SubscribeTask extends ImageAnalyzerBase {
    @Override
    public final ImageProxy acquireImage(ImageReaderProxy reader) {
        return reader.acquireNextImage();
    }

    @Override
    public final void clearCache() {
    }

    @Override
    public final void onValidImageAvailable(ImageProxy image) {
        FutureUtils.addCallback(this.analyzeImage(image), new MultiCallbackAdapter(image, 4), CameraExecutors.directExecutor());
    }
}
