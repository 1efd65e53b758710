/*
 * Concrete binding for the home rank widget. The public constructor collects the tagged views
 * under the given roots into a four-slot array. The private constructor casts those slots into the
 * parent's fields, then clears the tags the lookup used. No variables or observed fields exist, so
 * the binding cycle is only a dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.ruffian.library.widget.RImageView;

public class LayoutWidgetHomeRankBindingImpl extends LayoutWidgetHomeRankBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because no view here is found by id; every view is found through its binding tag.
        sViewsWithIds = null;
    }

    public LayoutWidgetHomeRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, indices 0 to 3, one per tagged view; no include data is passed.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutWidgetHomeRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from field order: slots 2 and 3 become the two badges, slots 0 and 1
        // the two avatars.
        super(bindingComponent, roots[0], 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[3]
            , (RImageView) bindings[0]
            , (RImageView) bindings[1]
            );
        // mapBindings has already read these tags, so clearing them leaves each view's tag free
        // for other uses.
        this.rankBadgeOne.setTag(null);
        this.rankBadgeTwo.setTag(null);
        this.rankAvatarOne.setTag(null);
        this.rankAvatarTwo.setTag(null);
        setRootTag(roots);
        // This runs after the field initializer, so the all-ones starting value is replaced by 1
        // and a rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written only while holding the instance lock, because rebinding can
        // run at a later point than the call that set it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to any view, so clearing the flag is the whole binding
            // pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
