/*
 * Fills ActivityRoomFinishedBinding from the activity_room_finished view tree and tracks rebinds
 * with a single dirty flag. The root is a NestedScrollView stored in rootScrollView, so no
 * separate root field is kept. Nothing is bound to variables, so executeBindings only clears the
 * flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public class ActivityRoomFinishedBindingImpl extends ActivityRoomFinishedBinding {

    /**
     * Ten ids fill slots 1 to 10. With the root in slot 0, that makes the 11 entries requested
     * from mapBindings below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.avatar, 1);
        sViewsWithIds.put(R.id.nick, 2);
        sViewsWithIds.put(R.id.home_page_btn, 3);
        sViewsWithIds.put(R.id.open_user_info_tv, 4);
        sViewsWithIds.put(R.id.close_tv, 5);
        sViewsWithIds.put(R.id.rlMore, 6);
        sViewsWithIds.put(R.id.ll_more, 7);
        // This id is read from the com.appsflyer R class, and its view fills slot 8, which the
        // constructor passes on as leftImageView.
        sViewsWithIds.put(com.appsflyer.R.id.left, 8);
        sViewsWithIds.put(R.id.tv_more, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
    }

    public ActivityRoomFinishedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityRoomFinishedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. For example,
        // closeTextView takes slot 5 (close_tv), moreLayout slot 7 (ll_more), moreContainerLayout
        // slot 6 (rlMore) and leftImageView slot 8.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[8]
            , (NestedScrollView) bindings[0]
            , (RelativeLayout) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (RecyclerView) bindings[10]
            , (RelativeLayout) bindings[6]
            , (AppCompatTextView) bindings[9]
            );
        // rootScrollView is slot 0, the root itself, so its marker tag is cleared here before
        // setRootTag records the binding on the root.
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single set bit. Any nonzero value
                // makes hasPendingBindings return true.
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
        // There are no layout variables, so any id is accepted, ignored and reported as set.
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
            // With nothing bound, executing a pass only marks the binding clean, so
            // hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
