/*
 * Builds the wait-up-mic entry binding from three tagged views, keeping two in private fields and
 * exposing the label a second time through countView. A single dirty-flag word records whether a
 * rebind is pending, and executing bindings only clears it because no variables feed the views.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;

public class LayoutWaitUpMicEnterBindingImpl extends LayoutWaitUpMicEnterBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * The icon is held only here; no public field reaches it.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView enterIcon;
    @NonNull
    private final DrawableTextView enterLabel;

    public LayoutWaitUpMicEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, sViewsWithIds));
    }
    private LayoutWaitUpMicEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The button is the third tagged view, slot 2; slots 0 and 1 are the icon and the label
        // taken below.
        super(bindingComponent, roots[0], 0
            , (com.qualerix.androidx.widget.DrawableTextView) bindings[2]
            );
        this.enterButton.setTag(null);
        this.enterIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[0];
        this.enterIcon.setTag(null);
        this.enterLabel = (com.qualerix.androidx.widget.DrawableTextView) bindings[1];
        this.enterLabel.setTag(null);
        // countView and the private label are the same view object, so a change made through
        // either shows on both.
        this.countView = this.enterLabel;
        setRootTag(roots);
        // Runs after every field, countView included, is assigned, then marks the binding dirty
        // and schedules its first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variable id is reported as set, though nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
