/*
 * Data binding over a four-view layout that has no variables to bind: it maps the views, clears
 * their tags and keeps only a dirty flag. invalidateAll marks the binding dirty and requests a
 * rebind, executeBindings clears the flag, and hasPendingBindings reports whether the flag is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemRecordBinding extends WeeklyRechargeHeadBinding {

    public long dirtyFlags;

    public ItemRecordBinding(View[] bindingComponent) {
        this(bindingComponent, BaseViewDataBinding.mapBindings(null, bindingComponent, 4, null, null));
    }

    private ItemRecordBinding(View[] bindingComponent, Object[] bindings) {
        super(bindingComponent[0],
                (RecyclerView) bindings[2],
                (TextView) bindings[1],
                (TextView) bindings[0]
        );
        // Starting at -1, with all bits set, makes the binding count as pending even before
        // invalidateAll sets the flag to 1.
        dirtyFlags = -1L;
        ((TextView) bindings[3]).setTag(null);
        recyclerView.setTag(null);
        tvFAQ.setTag(null);
        tvRecord.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a field change never marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
