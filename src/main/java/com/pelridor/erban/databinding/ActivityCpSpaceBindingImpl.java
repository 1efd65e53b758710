/*
 * Concrete binding for activity_cp_space that finds the root and its 36 id-bearing views in one
 * tree walk and passes them to the abstract parent. The sViewsWithIds table decides which slot
 * each view lands in, and the cast list in the private constructor must read those same slots. The
 * table, the array size and the cast list therefore have to change together. With no variables or
 * observed fields, the rebind cycle only tracks mDirtyFlags: invalidateAll sets it and schedules a
 * rebind, executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivityCpSpaceBindingImpl extends ActivityCpSpaceBinding  {

    /**
     * Slot 0 is reserved for the root ConstraintLayout, so the ids take slots 1 through 36. Adding
     * a view means a new slot 37 and a larger array size in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.vp_header, 2);
        sViewsWithIds.put(R.id.sp_avatar, 3);
        sViewsWithIds.put(R.id.bt_switch_cp, 4);
        sViewsWithIds.put(R.id.bt_rule, 5);
        sViewsWithIds.put(R.id.bt_switch_pet, 6);
        sViewsWithIds.put(R.id.iv_avatar1, 7);
        sViewsWithIds.put(R.id.iv_avatar1_wear, 8);
        sViewsWithIds.put(R.id.iv_name1, 9);
        sViewsWithIds.put(R.id.sp_medal, 10);
        sViewsWithIds.put(R.id.iv_medal, 11);
        sViewsWithIds.put(R.id.tv_cp_time_bg, 12);
        sViewsWithIds.put(R.id.tv_cp_day, 13);
        sViewsWithIds.put(R.id.bt_bind, 14);
        sViewsWithIds.put(R.id.iv_avatar2, 15);
        sViewsWithIds.put(R.id.iv_avatar2_wear, 16);
        sViewsWithIds.put(R.id.iv_name2, 17);
        sViewsWithIds.put(R.id.sp_egg, 18);
        sViewsWithIds.put(R.id.vp_pets, 19);
        sViewsWithIds.put(R.id.bt_more, 20);
        sViewsWithIds.put(R.id.bt_pets_left, 21);
        sViewsWithIds.put(R.id.bt_pets_right, 22);
        sViewsWithIds.put(R.id.vp_level, 23);
        sViewsWithIds.put(R.id.iv_reward_bg, 24);
        sViewsWithIds.put(R.id.iv_reward_head, 25);
        sViewsWithIds.put(R.id.sp_reward_tv_top, 26);
        sViewsWithIds.put(R.id.rv_reward, 27);
        sViewsWithIds.put(R.id.iv_privilege_bg, 28);
        sViewsWithIds.put(R.id.iv_privilege_head, 29);
        sViewsWithIds.put(R.id.sp_privilege_tv_top, 30);
        sViewsWithIds.put(R.id.rv_privilege, 31);
        sViewsWithIds.put(R.id.iv_cp_show, 32);
        sViewsWithIds.put(R.id.iv_cp_show_text, 33);
        sViewsWithIds.put(R.id.sp_b, 34);
        sViewsWithIds.put(R.id.fl_me, 35);
        sViewsWithIds.put(R.id.bt_me, 36);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCpSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 37 is the array length: 36 mapped ids plus the root. The null argument means there are
        // no included layouts to bind.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, sViewsWithIds));
    }
    private ActivityCpSpaceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the parent's parameter type, in the parent's parameter order. For
        // example, bt_bind maps to 14, so bindings[14] comes first and becomes bindButton, while
        // bt_me maps to 36, comes second and becomes meButton. A wrong slot fails with
        // ClassCastException only when the types differ; otherwise the wrong view is bound
        // silently.
        super(bindingComponent, root, 0
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[14]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[36]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[20]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[21]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[22]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[5]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[4]
            , (com.caltevio.mobile.ui.widget.view.ClickView) bindings[6]
            , (android.widget.FrameLayout) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[33]
            , (com.caltevio.mobile.ui.widget.view.RecycledSVGAImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[28]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (com.caltevio.mobile.ui.widget.view.AutoScrollRecyclerView) bindings[27]
            , (androidx.legacy.widget.Space) bindings[3]
            , (androidx.legacy.widget.Space) bindings[34]
            , (androidx.legacy.widget.Space) bindings[18]
            , (androidx.legacy.widget.Space) bindings[10]
            , (androidx.legacy.widget.Space) bindings[30]
            , (androidx.legacy.widget.Space) bindings[26]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[23]
            , (androidx.viewpager2.widget.ViewPager2) bindings[19]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then setRootTag stores this binding on the root so it can be
        // found from that view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so mDirtyFlags moves from all ones to 1 and a first
        // rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit covers the whole layout. The lock orders this write against the reset in
                // executeBindings and the read in hasPendingBindings.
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
        // No variables exist, so the value is dropped and true is returned for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the constructor passes 0 as the count), so no change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so executing bindings only marks the layout
            // clean.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
