/*
 * Concrete binding for layout_widget_video_bottom, built from an array of root views. Its
 * constructor asks ViewDataBinding.mapBindings to gather twelve views into numbered slots and
 * hands them to the abstract parent in field order. It then clears the tags of the views found
 * without the id map, tags the roots and marks itself dirty. The layout declares no variables or
 * observables, so a rebind only resets the dirty flag.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutWidgetVideoBottomBindingImpl extends LayoutWidgetVideoBottomBinding {
    /**
     * Maps view ids to binding slots for views looked up by id. For example, R.id.tv_lian_mic_num
     * goes to slot 9, which the private constructor casts to DrawableTextView and passes as
     * tvLianMicNum. Slots 0 to 6 are absent here.
     */
    private static final SparseIntArray viewIdMap;
    /**
     * Non-zero while a rebind is pending. It is read and written only under this object's lock.
     */
    private long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_room_lian_micro, 7);
        viewIdMap.put(R.id.svga_room_lian_micro, 8);
        viewIdMap.put(R.id.tv_lian_mic_num, 9);
        viewIdMap.put(R.id.iv_room_lian_micro_new, 10);
        viewIdMap.put(R.id.iv_room_msg_mark, 11);
    }

    public LayoutWidgetVideoBottomBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Twelve is the slot count, so every index the private constructor reads, 0 through 11,
        // must fall below it.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 12, null, viewIdMap));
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    private LayoutWidgetVideoBottomBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slot order differs from parameter order. ivBottom comes from slot 0, ivMic from slot 2
        // and ivLeft from slot 5, so a wrong index here casts the wrong view.
        super(bindingComponent, roots[0], 0, (SVGAImageView) bindings[1], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[11], (RelativeLayout) bindings[3], (FrameLayout) bindings[4], (SVGAImageView) bindings[8], (DrawableTextView) bindings[9]);
        // All bits are set until the invalidateAll call below replaces the value with 1; either
        // value counts as pending.
        this.dirtyFlags = -1;
        // Only the seven views outside viewIdMap have their tags removed, so any tag they carried
        // from inflation does not remain on them.
        this.svgaImage.setTag(null);
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.ivMic.setTag(null);
        this.ivBottom.setTag(null);
        this.relativeLayout.setTag(null);
        this.frameLayout.setTag(null);
        // Records this binding on the root views so a later bind call on them can find it.
        setRootTag(roots);
        invalidateAll();
    }
}
