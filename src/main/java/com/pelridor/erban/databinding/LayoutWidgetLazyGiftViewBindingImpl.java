/*
 * Concrete binding for the lazy gift view layout. The public constructor gathers the four tagged
 * views under the given roots into an array. The private constructor casts each slot into the
 * parent's fields and clears the tags. With no variables or observed fields, the binding cycle is
 * only a dirty flag: invalidateAll sets it and requests a rebind, and executeBindings resets it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltevio.mobile.room.avroom.widget.barrage.BarrageView;
import com.caltevio.mobile.room.avroom.widget.gift.combo.ComboGiftView;
import com.caltevio.mobile.room.avroom.widget.gift.effct.GiftEffectsView;
import com.caltevio.mobile.room.avroom.widget.gift.threshold.GiftThresholdView;

public class LayoutWidgetLazyGiftViewBindingImpl extends LayoutWidgetLazyGiftViewBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Null since every view is found through its binding tag, not by id.
        sViewsWithIds = null;
    }

    public LayoutWidgetLazyGiftViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots, 0 to 3, one per tagged view, and no include data.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private LayoutWidgetLazyGiftViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots 2 and 3 are swapped relative to field order: slot 3 becomes giftEffectsView and
        // slot 2 giftThresholdView.
        super(bindingComponent, roots[0], 0
            , (BarrageView) bindings[0]
            , (ComboGiftView) bindings[1]
            , (GiftEffectsView) bindings[3]
            , (GiftThresholdView) bindings[2]
            );
        // The tags were only needed by mapBindings, so they are cleared once the views are stored.
        this.barrageView.setTag(null);
        this.comboGiftView.setTag(null);
        this.giftEffectsView.setTag(null);
        this.giftThresholdView.setTag(null);
        setRootTag(roots);
        // Executes after the field initializer, so the all-ones starting value is overwritten with
        // 1 before the rebind request.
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
            // Stays true from invalidateAll until executeBindings resets the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is written to the views; resetting the flag is the whole pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
