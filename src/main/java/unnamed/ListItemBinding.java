/*
 * Binding with no variables: it maps six views from the root array, hands them to the
 * WidgetPkConnectBinding fields and tracks only a dirty flag. invalidateAll sets the flag and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.qualerix.androidx.widget.DrawableTextView;

public final class ListItemBinding extends WidgetPkConnectBinding {
    /**
     * Starts at -1, so a new binding reports pending work even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public ListItemBinding(View[] view) {
        // Six slots with no id map; the constructor casts slots 0, 2, 4 and 5 to the superclass
        // views and only clears the tags of slots 1 and 3.
        this(view, mapBindings(null, view, 6, null, null));
    }

    private ListItemBinding(View[] view, Object[] boundViews) {
        super(view[0], (AppCompatImageView) boundViews[2], (AppCompatImageView) boundViews[0], (AppCompatTextView) boundViews[4], (DrawableTextView) boundViews[5]);
        this.actionButton.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        ((AppCompatTextView) boundViews[1]).setTag(null);
        ((AppCompatTextView) boundViews[3]).setTag(null);
        this.titleText.setTag(null);
        setRootTag (view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Accepts every variable id without storing anything, since no variable is bound.
        return true;
    }
}
