/*
 * Concrete binding for the evaluation layout that finds each view by resource id in one tree walk
 * and hands the views to the abstract parent's constructor. The static viewIdMap gives every view
 * id a slot, mapBindings fills an Object[] by slot, and the private constructor casts each slot
 * into its parameter position. No expressions are bound, so the invalidateAll, requestRebind and
 * executeBindings cycle only sets and clears dirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public class ActivityVirtualVideoCallEvaluateBindingImpl extends ActivityVirtualVideoCallEvaluateBinding {
    /**
     * Maps a view resource id to its slot in the bindings array; slots 1 to 16 are used, and slot
     * 0 is read as the root. For example, R.id.avatar maps to 2, so bindings[2] becomes
     * avatarImage.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings reports true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final NestedScrollView rootScroll;

    static {
        viewIdMap.put(R.id.iv_back, 1);
        viewIdMap.put(R.id.avatar, 2);
        viewIdMap.put(R.id.iv_country, 3);
        viewIdMap.put(R.id.nick, 4);
        viewIdMap.put(R.id.duration, 5);
        viewIdMap.put(R.id.comment_area, 6);
        viewIdMap.put(R.id.ll_ranking, 7);
        viewIdMap.put(R.id.iv_first_star, 8);
        viewIdMap.put(R.id.iv_second_star, 9);
        viewIdMap.put(R.id.iv_third_star, 10);
        viewIdMap.put(R.id.iv_fourth_star, 11);
        viewIdMap.put(R.id.iv_fifth_star, 12);
        viewIdMap.put(R.id.rv_hashtag, 13);
        viewIdMap.put(R.id.edt_content, 14);
        viewIdMap.put(R.id.tv_submit, 15);
        viewIdMap.put(R.id.tv_skip, 16);
    }

    public ActivityVirtualVideoCallEvaluateBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots are the root at 0 plus the 16 mapped ids. No included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    private ActivityVirtualVideoCallEvaluateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (View) bindings[6], (AppCompatTextView) bindings[5], (AppCompatEditText) bindings[14], (ImageView) bindings[1], (ImageView) bindings[3], (AppCompatCheckBox) bindings[12], (AppCompatCheckBox) bindings[8], (AppCompatCheckBox) bindings[11], (AppCompatCheckBox) bindings[9], (AppCompatCheckBox) bindings[10], (LinearLayout) bindings[7], (AppCompatTextView) bindings[4], (RecyclerView) bindings[13], (TextView) bindings[16], (AppCompatTextView) bindings[15]);
        // The root NestedScrollView is kept only here because the parent class has no field for
        // it.
        this.rootScroll = (NestedScrollView) bindings[0];
        // Clears the root's view tag once mapping is done, then setRootTag records this binding on
        // the root view so it can later be found from that view.
        this.rootScroll.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // dirtyFlags is only read or written under this object's lock, so an invalidation and a
        // binding pass never interleave their updates.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as handled without storing anything.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags because there are no expressions to apply; hasPendingBindings then
        // returns false until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
