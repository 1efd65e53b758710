/*
 * Builds the dynamic fragment binding. It maps the inflated view tree into a ten-slot array using
 * a static id table and passes all ten entries, the root in slot 0 included, to the superclass in
 * that class's parameter order. The root handle lives in the superclass's public rootLayout field,
 * so this class declares no view field of its own. A dirty-flag word is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings under a lock on this. No variables or
 * observable fields are bound, so a rebind only clears that flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.international.widget.viewpager.RtlViewPager;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicMessageTipsView;
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator;

public class FragmentDynamicBindingImpl extends FragmentDynamicBinding {

    /**
     * Maps view id to array slot. Slot 0 is left for the root, and each index must match a cast in
     * the private constructor.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivTopTabBg, 1);
        sViewIds.put(R.id.magic_indicator, 2);
        sViewIds.put(R.id.iv_msg_send, 3);
        sViewIds.put(R.id.dtvRedPoint, 4);
        sViewIds.put(R.id.iv_msg_clear, 5);
        sViewIds.put(R.id.vp_home_content, 6);
        sViewIds.put(R.id.fl_moment_btn, 7);
        sViewIds.put(R.id.dynamic_message_tips_view, 8);
        sViewIds.put(R.id.iv_add_moment, 9);
    }

    public FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 covers the root plus the nine ids in sViewIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewIds));
    }
    private FragmentDynamicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow superclass order. For example, the second argument, dtvRedPoint, reads
        // slot 4 because sViewIds maps dtvRedPoint to 4.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (DrawableTextView) bindings[4]
            , (DynamicMessageTipsView) bindings[8]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[9]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (MagicIndicator) bindings[2]
            , (RtlViewPager) bindings[6]
            );
        // rootLayout here is the superclass field, already set from slot 0 by the super call. This
        // works only because super runs before this line.
        this.rootLayout.setTag(null);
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
        // Accepts any variable id and stores nothing.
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
