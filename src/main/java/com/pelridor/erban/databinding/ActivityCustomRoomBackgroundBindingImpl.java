/*
 * Gives the views of an activity layout typed fields, and evaluates no binding expressions. The
 * public constructor has mapBindings walk the inflated tree and fill a 22-slot array, using the
 * static id table to place each view. The private constructor casts those slots and passes them to
 * the parent in the parent's parameter order. A single dirty-flag field, read and written only
 * under the instance lock, is set by invalidateAll, cleared by executeBindings and read by
 * hasPendingBindings.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltevio.mobile.R;

public class ActivityCustomRoomBackgroundBindingImpl extends ActivityCustomRoomBackgroundBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root layout and is not
     * listed, so the mapped slots run from 1 to 21.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Example: the view with id toolbar is stored at bindings[1], which the private
        // constructor casts to AppToolBar and passes as the parent's toolbar argument.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.view_custom_background, 2);
        sViewsWithIds.put(R.id.group_upload_state, 3);
        sViewsWithIds.put(R.id.iv_upload_state, 4);
        sViewsWithIds.put(R.id.tv_upload_state, 5);
        sViewsWithIds.put(R.id.iv_review_upload, 6);
        sViewsWithIds.put(R.id.space_review, 7);
        sViewsWithIds.put(R.id.tv_upload, 8);
        sViewsWithIds.put(R.id.tv_upload_title, 9);
        sViewsWithIds.put(R.id.tv_upload_price, 10);
        sViewsWithIds.put(R.id.tv_rule_title, 11);
        sViewsWithIds.put(R.id.iv_first, 12);
        sViewsWithIds.put(R.id.tv_first, 13);
        sViewsWithIds.put(R.id.iv_second, 14);
        sViewsWithIds.put(R.id.tv_second, 15);
        sViewsWithIds.put(R.id.tv_second_content, 16);
        sViewsWithIds.put(R.id.iv_third, 17);
        sViewsWithIds.put(R.id.tv_third, 18);
        sViewsWithIds.put(R.id.tv_third_content, 19);
        sViewsWithIds.put(R.id.iv_fourth, 20);
        sViewsWithIds.put(R.id.tv_fourth, 21);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityCustomRoomBackgroundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is slot 0 plus the 21 mapped slots; with fewer slots the higher indices would not
        // fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
    }

    private ActivityCustomRoomBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order, so bindings[3], cast
        // to Group, comes first and bindings[2] comes last. The 0 is the count of observed fields.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.Group) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.Space) bindings[7]
                , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
                , (com.qualerix.androidx.widget.DrawableTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[2]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // The first pass has nothing to bind, but hasPendingBindings returns true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used; the all-ones starting value is replaced here during
            // construction.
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
        // This layout has no variables, so the value is dropped and every id reports true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only clears the flags.
            mDirtyFlags = 0;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
