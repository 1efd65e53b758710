/*
 * Builds the CP gift banner binding. One pass over the tree fills an eight-slot array, with the
 * root in slot 0 and seven id-mapped views in slots 1 to 7. The constructor then reorders them to
 * match the base constructor's parameters. There are no variables, so rebinding only sets and
 * clears a dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class LayoutCpGiftBannerBindingImpl extends LayoutCpGiftBannerBinding {

    /**
     * Gives the slot number for each view id. Slot 0 holds the root, which has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.gift_banner_svga_imageview, 1);
        sViewsWithIds.put(R.id.gl_tv_start, 2);
        sViewsWithIds.put(R.id.gl_tv_end, 3);
        sViewsWithIds.put(R.id.gl_tv_top, 4);
        sViewsWithIds.put(R.id.gl_count_start, 5);
        sViewsWithIds.put(R.id.tv_lucky_tip, 6);
        sViewsWithIds.put(R.id.gift_number, 7);
    }

    public LayoutCpGiftBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the root slot plus the seven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private LayoutCpGiftBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are matched by position. For example, gl_count_start is slot 5 and is passed
        // as countStartGuideline, while gl_tv_start, slot 2, becomes startGuideline.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            );
        // The root is also the rootLayout field, so its tag is cleared through that field before
        // setRootTag registers this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1 and schedules a rebind.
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
        // There are no variables, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. No view is touched.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
