/*
 * Data binding for a loading tips layout with one image view, two text views and no bindable
 * variables. The constructor maps three views from the root array, clears their tags and marks
 * everything dirty. executeBindings only clears the dirty flag, so hasPendingBindings turns false
 * after the first pass.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

public final class LoadingTipsBinding extends AbstractLoadingTipsBinding {

    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before invalidateAll
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;


    public LoadingTipsBinding(
            View[] argRoot) {
        // mapBindings fills three slots from the roots: the image view in slot 0 and the two text
        // views in slots 1 and 2.
        this(argRoot, BaseViewDataBinding.mapBindings(null, argRoot, 3, null, null));
    }

    private LoadingTipsBinding(View[] argRoot, Object[] bindings) {
        super(argRoot[0], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((AppCompatImageView) bindings[0]).setTag(null);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        setRootTag(argRoot);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and value without storing either, and always reports success.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
