/*
 * Data binding for a layout with a background image, icon, title and action text, and no bindable
 * variables. A single dirty flag records whether a rebind is pending, and executeBindings only
 * clears it.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.DrawableTextView;

public final class DrawableTextBinding extends BaseDrawableTextBinding {
    public long dirtyFlags = -1;

    public DrawableTextBinding(final View[] views) {
        // mapBindings fills four slots, and the private constructor reads them by index, so slots
        // 0 to 3 must hold the view types cast there.
        this(views, BaseViewDataBinding.mapBindings(null, views, 4, null, null));
    }

    private DrawableTextBinding(final View[] views, final Object[] bindings) {
        super(views[0], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[3],
                (AppCompatTextView) bindings[1], (DrawableTextView) bindings[2]);
        this.ivBackground.setTag(null);
        this.ivIcon.setTag(null);
        this.tvTitle.setTag(null);
        this.tvAction.setTag(null);
        this.setRootTag(views);
        // Starts dirty so a first rebind is requested once construction ends.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int variable, final Object id, final int flags) {
        return false;
    }

    @Override
    public final boolean setVariable(final int index, final Object obj) {
        return true;
    }
}
