/*
 * Holds the request attached to an image load target and answers size queries with the
 * original-size sentinel. Every lifecycle and load-state hook is left empty.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class BaseRequestTarget implements ImageLoadTarget {

    public LoadRequest request;

    @Override
    public final void setRequest(LoadRequest request) {
        this.request = request;
    }

    @Override
    public final LoadRequest getRequest() {
        return request;
    }

    @Override
    public final void getSize(TargetSizeCallback callback) {
        // Integer.MIN_VALUE in both dimensions asks for the image at its original size. If the
        // check rejects that pair, Checks.fail is called with the message below, and the callback
        // is not called.
        if (MainThreadHandler.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            ((com.bumptech.glide.request.a) callback).l(Integer.MIN_VALUE, Integer.MIN_VALUE);
        } else {
            Checks.fail("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648, either provide dimensions in the constructor or call override()");
        }
    }

    @Override
    public final void removeCallback(TargetSizeCallback callback) {
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onLoadStarted(Drawable drawable) {
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
