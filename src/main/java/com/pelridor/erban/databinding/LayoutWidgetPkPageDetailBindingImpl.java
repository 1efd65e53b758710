/*
 * Concrete pk page-detail binding. The public constructor has mapBindings fill nine slots, casts
 * each slot to its view type for the parent's fields, clears every view's tag, stores the binding
 * on the root and calls invalidateAll. With no layout variables or observed fields, the rebind
 * pass only resets mDirtyFlags. As a result, hasPendingBindings is true from construction until
 * that pass runs.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.legacy.widget.Space;

import com.caltevio.mobile.room.avroom.widget.pk.PkCountDownTimerView;
import com.caltevio.mobile.room.avroom.widget.pk.PkDetailInfoView;
import com.caltevio.mobile.room.avroom.widget.pk.PkProgressView;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutWidgetPkPageDetailBindingImpl extends LayoutWidgetPkPageDetailBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    public LayoutWidgetPkPageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // There are nine slots, indices 0 to 8, and the casts below use each exactly once.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, null, sViewsWithIds));
    }
    private LayoutWidgetPkPageDetailBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each cast must match the view type at that slot; a mismatch throws ClassCastException
        // during construction.
        super(bindingComponent, roots[0]
            , 0
            , (AppCompatImageView) bindings[3]
            , (SVGAImageView) bindings[7]
            , (SVGAImageView) bindings[6]
            , (SVGAImageView) bindings[8]
            , (PkDetailInfoView) bindings[2]
            , (PkDetailInfoView) bindings[1]
            , (PkProgressView) bindings[5]
            , (PkCountDownTimerView) bindings[4]
            , (Space) bindings[0]
            );
        this.imageView.setTag(null);
        this.svgaViewFirst.setTag(null);
        this.svgaViewSecond.setTag(null);
        this.svgaViewThird.setTag(null);
        this.detailInfoFirst.setTag(null);
        this.detailInfoSecond.setTag(null);
        this.progressView.setTag(null);
        this.countDownTimerView.setTag(null);

        // Tag clearing covers all nine fields, matching the nine mapped slots.
        this.spaceView.setTag(null);
        setRootTag(roots);
        // Called last so the first rebind sees every field and tag already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only dirty bit this binding uses.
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
        // Always true, as there are no variables to reject.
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
            // Nothing is applied to the views.
            mDirtyFlags = 0;
        }
    }
    //dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
