/*
 * Wraps another image reader so that each image it hands out is counted and wrapped in a
 * SingleCloseImage carrying one shared close listener. Every call to the inner reader runs under a
 * single lock, which also guards acquiredCount and closed. closeWhenIdle marks the reader closed
 * and closes it at once only when acquiredCount is zero. close releases the surface captured at
 * construction and then closes the inner reader.
 */
package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

public final class WrappedImageReader implements ImageProxy2 {
    /**
     * Raised by one for each non-null image returned; closeWhenIdle closes the reader only when it
     * is zero.
     */
    public int acquiredCount;
    public boolean closed;
    public final ImageProxy2 wrapped;
    public final Object lock = new Object();
    public SessionRegistry sessionRegistry;
    public final ImageProxyCloseListener onImageCloseListener = new ImageProxyCloseListener(this, 2);
    public final Surface surface;

    public WrappedImageReader(ImageProxy2 reader) {
        this.acquiredCount = 0;
        this.closed = false;
        this.wrapped = reader;
        this.surface = reader.getSurface();
    }

    @Override
    public ImageProxy acquireLatestImage() {
        ForwardingImage forwardingImage;
        synchronized (this.lock) {
            ImageProxy acquireLatestImage = this.wrapped.acquireLatestImage();
            // A null result from the inner reader is returned as null and leaves the count
            // unchanged; two successful acquires make the count 2, which stops closeWhenIdle from
            // closing.
            if (acquireLatestImage != null) {
                this.acquiredCount++;
                forwardingImage = new SingleCloseImage(acquireLatestImage);
                forwardingImage.addOnCloseListener(this.onImageCloseListener);
            } else {
                forwardingImage = null;
            }
        }
        return forwardingImage;
    }

    @Override
    public ImageProxy acquireNextImage() {
        ForwardingImage forwardingImage;
        synchronized (this.lock) {
            ImageProxy acquireNextImage = this.wrapped.acquireNextImage();
            if (acquireNextImage != null) {
                this.acquiredCount++;
                forwardingImage = new SingleCloseImage(acquireNextImage);
                forwardingImage.addOnCloseListener(this.onImageCloseListener);
            } else {
                forwardingImage = null;
            }
        }
        return forwardingImage;
    }

    @Override
    public void clearOnImageAvailableListener() {
        synchronized (this.lock) {
            this.wrapped.clearOnImageAvailableListener();
        }
    }

    // closes right away when no acquired image is still open
    public void closeWhenIdle() {
        synchronized (this.lock) {
            this.closed = true;
            this.wrapped.clearOnImageAvailableListener();
            if (this.acquiredCount == 0) {
                // close takes the same lock again, which does not block because Java monitors are
                // reentrant.
                close();
            }
        }
    }

    @Override
    public void close() {
        synchronized (this.lock) {
            if (this.surface != null) {
                this.surface.release();
            }
            this.wrapped.close();
        }
    }

    @Override
    public int getHeight() {
        int height;
        synchronized (this.lock) {
            height = this.wrapped.getHeight();
        }
        return height;
    }

    @Override
    public int getImageFormat() {
        int imageFormat;
        synchronized (this.lock) {
            imageFormat = this.wrapped.getImageFormat();
        }
        return imageFormat;
    }

    @Override
    public int getMaxImages() {
        int maxImages;
        synchronized (this.lock) {
            maxImages = this.wrapped.getMaxImages();
        }
        return maxImages;
    }

    @Override
    public Surface getSurface() {
        Surface surface;
        synchronized (this.lock) {
            // Returns the inner reader's current surface, not the one cached at construction that
            // close releases.
            surface = this.wrapped.getSurface();
        }
        return surface;
    }

    @Override
    public int getWidth() {
        int width;
        synchronized (this.lock) {
            width = this.wrapped.getWidth();
        }
        return width;
    }

    @Override
    public void setOnImageAvailableListener(ImageListener imageListener, Executor executor) {
        synchronized (this.lock) {
            // The inner reader's argument is dropped and this wrapper is passed instead, so
            // listeners acquire images through the counting methods.
            this.wrapped.setOnImageAvailableListener(imageProxy -> imageListener.onImageAvailable(this), executor);
        }
    }
}
