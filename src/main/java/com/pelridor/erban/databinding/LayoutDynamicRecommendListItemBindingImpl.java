/*
 * Maps the list-row layout from a single RelativeLayout root into eight slots. Slot 0 is the root,
 * found by tag and kept here, and slots 1 to 7 are found through the ids in sViewsWithIds and
 * handed to the base class. The constructor clears the root's tag, tags the root with this binding
 * and marks it dirty. With no variables or observed fields, executeBindings only resets the dirty
 * flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public class LayoutDynamicRecommendListItemBindingImpl extends LayoutDynamicRecommendListItemBinding {

    /**
     * Id to slot table: for example R.id.ll_onlive maps to slot 6, which the constructor passes as
     * llOnlive.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.nickname_text_view, 2);
        sViewsWithIds.put(R.id.tv_location, 3);
        sViewsWithIds.put(R.id.dt_likes, 4);
        sViewsWithIds.put(R.id.dt_send_msg, 5);
        sViewsWithIds.put(R.id.ll_onlive, 6);
        sViewsWithIds.put(R.id.iv_wave, 7);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    /**
     * Starts with every bit set, so a rebind is pending until the first pass.
     */
    private long mDirtyFlags = -1L;

    public LayoutDynamicRecommendListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: index 0 for the root and indices 1 to 7 from the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private LayoutDynamicRecommendListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base field order, not slot order: slots 4 and 5 come first as the
        // two DrawableTextView fields, and slot 7, the wave image, comes fourth.
        super(bindingComponent, root, 0
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[4]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root so the binding can be found from the row view, for example when a recycled
        // row is rebound.
        setRootTag(root);
        // Sets the flag to 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and its value ignored; the layout declares no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass; no view receives a bound value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
