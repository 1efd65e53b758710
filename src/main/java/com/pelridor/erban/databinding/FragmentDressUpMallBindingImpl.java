/*
 * Creates the dress-up mall fragment binding. It maps the inflated view tree into a seven-slot
 * array through a static id table and passes six of the views to the superclass in that class's
 * parameter order. The ConstraintLayout root in slot 0 is kept privately. A dirty-flag word is set
 * by invalidateAll, cleared by executeBindings and read by hasPendingBindings, each under a lock
 * on this. Nothing is bound beyond clearing that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class FragmentDressUpMallBindingImpl extends FragmentDressUpMallBinding {

    /**
     * Maps view id to array slot. Slot 0 is left for the root, and each index must match a cast in
     * the private constructor.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.srl_base_refresh, 1);
        sViewIds.put(R.id.rv_base_list, 2);
        sViewIds.put(R.id.tv_content, 3);
        sViewIds.put(R.id.tv_car_price, 4);
        sViewIds.put(R.id.give, 5);
        sViewIds.put(R.id.buy, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentDressUpMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers the root plus the six ids in sViewIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private FragmentDressUpMallBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order. For example, buy comes first but reads slot 6,
        // because sViewIds maps buy to 6.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[6]
            , (DrawableTextView) bindings[5]
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            , (AppCompatTextView) bindings[4]
            , (DrawableTextView) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the root's tag, then setRootTag records this binding on the root so it can be
        // found from the view.
        setRootTag(root);
        // Sets the flag to 0x1 and requests the first rebind.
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
        // Returns true until executeBindings has run after the latest invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observed field exists to report a
        // change.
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
