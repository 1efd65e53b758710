/*
 * Wraps another image proxy, sends format, size, metadata, image and plane queries to it, and
 * tells registered close listeners after the wrapped proxy is closed. Listeners live in a set
 * guarded by mLock. close copies the set under the lock and calls onClose outside it, so a
 * listener that registers another listener changes the set, not the copy being iterated, and the
 * new listener is not called this time.
 */
package unnamed;

import android.media.Image;

import java.util.HashSet;
import java.util.Iterator;

/* 包装另一个 ImageProxy，关闭时通知已注册的监听器 */
public abstract class CloseAwareImageProxy implements ImageProxy {
    public final ImageProxy mDelegate;
    public final Object mLock = new Object();
    public final HashSet mListeners = new HashSet();

    public CloseAwareImageProxy(ImageProxy imageProxy) {
        this.mDelegate = imageProxy;
    }

    @Override
    public void close() {
        try {
            // The delegate is closed before any listener runs; if closing throws, no listener is
            // called.
            this.mDelegate.close();
            HashSet hashSet;
            synchronized (this.mLock) {
                hashSet = new HashSet(this.mListeners);
            }
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((CloseListener) it.next()).onClose(this);
            }
        } catch (Throwable th) {
            // An exception thrown by a listener also lands here, so the remaining listeners in the
            // copy are skipped.
            throw sneakyThrow(th);
        }
    }

    public final void addOnCloseListener(CloseListener closeListener) {
        synchronized (this.mLock) {
            this.mListeners.add(closeListener);
        }
    }

    @Override
    public final int getFormat() {
        return this.mDelegate.getFormat();
    }

    @Override
    public int getHeight() {
        return this.mDelegate.getHeight();
    }

    @Override
    public int getWidth() {
        return this.mDelegate.getWidth();
    }

    @Override
    public ImageInfo getMetadata() {
        return this.mDelegate.getMetadata();
    }

    @Override
    public final Image getImage() {
        return this.mDelegate.getImage();
    }

    @Override
    public final TaggedHolder2[] getPlanes() {
        return this.mDelegate.getPlanes();
    }

    /* 原样重新抛出，不做包装 */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
