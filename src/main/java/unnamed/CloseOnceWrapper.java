/*
 * Wraps an image proxy in one of two modes, chosen by the constructor. Mode 1 holds an
 * AtomicBoolean so that close reaches the wrapped proxy at most once. Mode 0 keeps a weak
 * reference to a chat queue, registers a close listener, and passes every close straight through.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CloseOnceWrapper extends CloseAwareImageProxy {
    public final int mode;
    public final Object payload;

    public CloseOnceWrapper(ProxiedImage image) {
        super(image);
        this.mode = 1;
        this.payload = new AtomicBoolean(false);
    }

    @Override
    public void close() {
        switch (this.mode) {
            case 0:
                super.close();
                return;
            default:
                // getAndSet returns the old flag, so only the first caller sees false and closes;
                // repeat or concurrent callers see true and return.
                if (((AtomicBoolean) this.payload).getAndSet(true)) {
                    return;
                }
                super.close();
                return;
        }
    }

    public CloseOnceWrapper(ProxiedImage image, ChatQueue chatQueue) {
        super(image);
        this.mode = 0;
        this.payload = new WeakReference<>(chatQueue);
        addOnCloseListener(new ImageCloseListener(this, 0));
    }
}
