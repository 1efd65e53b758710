/*
 * Builds the evaluation binding: the static table assigns sixteen view ids slots 1 to 16,
 * mapBindings fills a 17-entry array with the NestedScrollView root at slot 0, and the private
 * constructor casts every slot into the base class fields. No variables exist, so the remaining
 * methods only manage the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;

import com.caltevio.mobile.R;

public class FragmentLiveRoomEvaluateBindingImpl extends FragmentLiveRoomEvaluateBinding {

    /**
     * Slot numbers follow the ids' order in this table, not the field names; for example
     * edt_content takes slot 14, which becomes editContent.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.avatar, 2);
        sViewsWithIds.put(R.id.iv_country, 3);
        sViewsWithIds.put(R.id.nick, 4);
        sViewsWithIds.put(R.id.duration, 5);
        sViewsWithIds.put(R.id.comment_area, 6);
        sViewsWithIds.put(R.id.ll_ranking, 7);
        sViewsWithIds.put(R.id.iv_first_star, 8);
        sViewsWithIds.put(R.id.iv_second_star, 9);
        sViewsWithIds.put(R.id.iv_third_star, 10);
        sViewsWithIds.put(R.id.iv_fourth_star, 11);
        sViewsWithIds.put(R.id.iv_fifth_star, 12);
        sViewsWithIds.put(R.id.rv_hashtag, 13);
        sViewsWithIds.put(R.id.edt_content, 14);
        sViewsWithIds.put(R.id.tv_submit, 15);
        sViewsWithIds.put(R.id.tv_skip, 16);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public FragmentLiveRoomEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen ids; null means no included layouts.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentLiveRoomEvaluateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base parameters: avatar, slot 2, goes first and slot 1 goes fifth as
        // ivBack; star slots 8 to 12 arrive as fifth, first, fourth, second and third, so slot 12
        // feeds ivFifthStar.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[12]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[8]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[11]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[9]
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Removes the layout tag from the root once it has been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which only clears the dirty flag.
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
        // Pending from construction until executeBindings first runs, since the flag starts with
        // all bits set and invalidateAll sets it to 1.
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
        return false;
    }

    /**
     * Clears the flag under the lock; no view receives a value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
