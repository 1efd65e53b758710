/*
 * Concrete binding for the video slave bottom layout that fills an 18-slot array through
 * ViewDataBinding.mapBindings and hands the slots to the parent constructor. Slots 0 to 10 come
 * from binding tags and slots 11 to 17 from view ids. A single dirty flag records whether a rebind
 * is pending. With no bound variables or observed fields, running the bindings only resets that
 * flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutRoomVideoSlaveBottomViewBindingImpl extends LayoutRoomVideoSlaveBottomViewBinding {
    /**
     * Each listed id fills a fixed slot. For example, tv_lian_mic_num goes to slot 16, which the
     * constructor passes as lianMicNumText, and iv_room_msg_mark goes to slot 17, passed as
     * roomMsgMarkIcon.
     */
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.svga_room_lian_micro, 11);
        viewIdIndexMap.put(R.id.iv_room_lian_micro, 12);
        viewIdIndexMap.put(R.id.iv_room_lian_micro_new, 13);
        viewIdIndexMap.put(R.id.iv_room_lian_micro_tag, 14);
        viewIdIndexMap.put(R.id.svga_room_lian_micro_tag, 15);
        viewIdIndexMap.put(R.id.tv_lian_mic_num, 16);
        viewIdIndexMap.put(R.id.iv_room_msg_mark, 17);
    }

    /**
     * -1 marks the binding as pending from creation. invalidateAll narrows it to 1, and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1L;

    public LayoutRoomVideoSlaveBottomViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 18 is the slot count. It must exceed the highest index in viewIdIndexMap (17), or the
        // id-found views would have no slot.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 18, null, viewIdIndexMap));
    }

    private LayoutRoomVideoSlaveBottomViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots map to fields by position. For example, slot 3 becomes placeholderView, and slots
        // 8, 7 and 10 become rowLayout1, rowLayout2 and rowLayout3 in that order.
        super(bindingComponent, roots[0], 0, (SVGAImageView) bindings[5], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[13], (AppCompatImageView) bindings[14], (AppCompatImageView) bindings[17], (AppCompatImageView) bindings[2], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7], (RelativeLayout) bindings[10], (SVGAImageView) bindings[11], (SVGAImageView) bindings[15], (DrawableTextView) bindings[16], (View) bindings[3]);
        // Only the eleven views found by tag (slots 0 to 10) have their tags cleared. The id-found
        // views in slots 11 to 17 are left untouched.
        this.animationView.setTag(null);
        this.iconButton1.setTag(null);
        this.iconButton2.setTag(null);
        this.iconButton3.setTag(null);
        this.iconButton4.setTag(null);
        this.iconButton5.setTag(null);
        this.iconButton6.setTag(null);
        this.rowLayout1.setTag(null);
        this.rowLayout2.setTag(null);
        this.rowLayout3.setTag(null);
        this.placeholderView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and reports true without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No view is updated here; clearing the flag is all a rebind does, after which
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
