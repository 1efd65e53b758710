/*
 * Concrete binding for the gift effects layout. It fills sixteen view slots, four from views
 * carrying binding tags and twelve looked up by view id through a static table, and passes them
 * all to the base constructor. No variables or observed fields exist, so the dirty flag set by
 * invalidateAll and read by hasPendingBindings is cleared by executeBindings without touching any
 * view.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.caltevio.mobile.R;

public class LayoutWidgetGiftEffectsBindingImpl extends LayoutWidgetGiftEffectsBinding  {

    /**
     * Maps a view id to a slot in the bindings array; mapBindings uses this table for views that
     * have an id but no binding tag, covering slots 4 to 15.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the casts in the private constructor; for example, gift_img
        // at slot 14 becomes giftImage.
        sViewsWithIds.put(R.id.img_bg, 4);
        sViewsWithIds.put(R.id.tv_super_gift_info, 5);
        sViewsWithIds.put(R.id.group_container, 6);
        sViewsWithIds.put(R.id.benefactor_avatar, 7);
        sViewsWithIds.put(R.id.benefactor_nick, 8);
        sViewsWithIds.put(R.id.iv_send, 9);
        sViewsWithIds.put(R.id.receiver_avatar, 10);
        sViewsWithIds.put(R.id.receiver_nick, 11);
        sViewsWithIds.put(R.id.guideline_vertical, 12);
        sViewsWithIds.put(R.id.gift_light_bg, 13);
        sViewsWithIds.put(R.id.gift_img, 14);
        sViewsWithIds.put(R.id.gift_number, 15);
    }
    private long mDirtyFlags = -1L;

    public LayoutWidgetGiftEffectsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Sixteen slots, numbered 0 to 15: slots 0 to 3 come from tagged views and the rest from
        // the id table above.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, null, sViewsWithIds));
    }
    private LayoutWidgetGiftEffectsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Casts are listed in parameter order, so slot 14 comes fourth and slot 2 comes
        // thirteenth.
        super(bindingComponent, roots[0], 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.constraintlayout.widget.Group) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (com.tencent.qgame.animplayer.AnimView) bindings[3]
            );
        // Only the four tagged slots, 0 to 3, have their tags cleared; views found by id are left
        // as they are.
        this.rootLayout.setTag(null);
        this.svgaView.setTag(null);
        this.emptyView.setTag(null);
        this.animView.setTag(null);
        setRootTag(roots);
        // Sets the flag to 1 and requests a rebind.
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
            return variableSet;
    }


    /**
     * No observed fields are registered, so nothing here can schedule a rebind.
     */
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
}
