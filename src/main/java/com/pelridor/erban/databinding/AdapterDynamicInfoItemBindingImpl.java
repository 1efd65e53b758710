/*
 * Concrete binding for adapter_dynamic_info_item that finds the layout's views once and hands them
 * to the abstract parent. A static table maps each view id to a slot in a 20-entry array, and the
 * base class fills that array in one walk of the view tree. The private constructor then reads the
 * slots back by index. The layout declares no variables and observes no fields, so the dirty-flag
 * cycle exists only to satisfy the base class: a rebind pass clears the flag and never writes to a
 * view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.qualerix.androidx.widget.EmojiTextView;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicLiveView;
import com.caltevio.mobile.ui.home.dynamic.widget.DynamicOnLiveView;
import com.caltevio.mobile.ui.widget.nine.NineGridView;

public class AdapterDynamicInfoItemBindingImpl extends AdapterDynamicInfoItemBinding {

    /**
     * Maps view id to array slot. Slot 0 is kept for the root, so ids use slots 1 to 19; for
     * example R.id.divider maps to 13, and the constructor reads bindings[13] as the divider
     * field.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.dov_view, 1);
        sViewIds.put(R.id.dlv_online, 2);
        sViewIds.put(R.id.tv_name, 3);
        sViewIds.put(R.id.iv_follow, 4);
        sViewIds.put(R.id.iv_report, 5);
        sViewIds.put(R.id.tv_gender, 6);
        sViewIds.put(R.id.tv_level_experLevelPic, 7);
        sViewIds.put(R.id.ll_country, 8);
        sViewIds.put(R.id.iv_country, 9);
        sViewIds.put(R.id.tv_country, 10);
        sViewIds.put(R.id.tv_content, 11);
        sViewIds.put(R.id.tv_time, 12);
        sViewIds.put(R.id.divider, 13);
        sViewIds.put(R.id.nine_grid_view, 14);
        sViewIds.put(R.id.tv_topic, 15);
        sViewIds.put(R.id.iv_gift, 16);
        sViewIds.put(R.id.rb_like, 17);
        sViewIds.put(R.id.tv_comment, 18);
        sViewIds.put(R.id.tv_report, 19);
    }
    /**
     * The layout's root, read from slot 0 of the mapped array.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and returns 20 entries: the root plus one for each entry in
     * sViewIds. The private constructor consumes that array.
     */
    public AdapterDynamicInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewIds));
    }
    /**
     * Slot numbers from sViewIds, not argument order, decide which view feeds which field, so the
     * indexes must stay in step with the table. For example, liveView takes slot 2
     * (R.id.dlv_online) and onLiveView takes slot 1 (R.id.dov_view). The 0 passed as the local
     * field count means nothing is observed.
     */
    private AdapterDynamicInfoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (DynamicLiveView) bindings[2]
            , (DynamicOnLiveView) bindings[1]
            , (ImageView) bindings[9]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[16]
            , (AppCompatImageView) bindings[5]
            , (BLLinearLayout) bindings[8]
            , (NineGridView) bindings[14]
            , (RadioButton) bindings[17]
            , (TextView) bindings[18]
            , (EmojiTextView) bindings[11]
            , (AppCompatTextView) bindings[10]
            , (BLTextView) bindings[6]
            , (AppCompatImageView) bindings[7]
            , (AppCompatTextView) bindings[3]
            , (TextView) bindings[19]
            , (TextView) bindings[12]
            , (DrawableTextView) bindings[15]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The root's plain tag is cleared first, and setRootTag then records this binding on the
        // root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first rebind pass is scheduled.
        invalidateAll();
    }

    /**
     * Replaces any earlier flags with the single dirty bit, then asks the base class to schedule a
     * rebind. The write happens under the instance lock because hasPendingBindings and
     * executeBindings read and clear the flag under the same lock.
     */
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
    public boolean setVariable(int variableId, Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
