/*
 * Data binding for an icon and a text view with no variables to bind. invalidateAll sets
 * dirtyFlags to 1, executeBindings resets it to 0, and hasPendingBindings reads it, each under the
 * object's lock.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextBinding extends VoteButtonBinding {
    public long dirtyFlags;

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    public ImageTextBinding(View[] views) {
        // mapBindings collects two views from the array, and the private constructor reads the
        // icon first and the text second.
        this(views, BaseViewDataBinding.mapBindings(null, views, 2, null, null));
    }

    private ImageTextBinding(View[] views, Object[] bindings) {
        super(views[0], (ImageView) bindings[0], (TextView) bindings[1]);
        // Starts fully dirty; invalidateAll below then sets it to 1 and requests a rebind.
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.textView.setTag(null);
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }
}
