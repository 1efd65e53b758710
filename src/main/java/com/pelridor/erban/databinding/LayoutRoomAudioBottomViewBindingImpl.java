/*
 * Concrete binding for the audio bottom layout that finds its views through
 * ViewDataBinding.mapBindings and passes them to the parent constructor. It tracks whether a
 * rebind is pending with a single dirty flag. No variables or observable fields are bound, so
 * running the bindings only clears that flag and changes no view.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;

public class LayoutRoomAudioBottomViewBindingImpl extends LayoutRoomAudioBottomViewBinding {
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by binding
     * tag. Only iv_room_msg_mark is listed; it lands in slot 12, which the constructor passes as
     * roomMsgMarkIcon.
     */
    private static final SparseIntArray viewIdIndexMap = new SparseIntArray();

    static {
        viewIdIndexMap.put(R.id.iv_room_msg_mark, 12);
    }

    /**
     * Starts at -1, so a binding counts as pending even before the constructor's invalidateAll
     * sets it to 1. executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final View mboundView1;

    public LayoutRoomAudioBottomViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 13 is the size of the bindings array: slots 0 to 12, with slot 12 filled through
        // viewIdIndexMap.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 13, null, viewIdIndexMap));
    }

    private LayoutRoomAudioBottomViewBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[7], (SVGAImageView) bindings[5], (AppCompatImageView) bindings[11], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[0], (AppCompatImageView) bindings[9], (FrameLayout) bindings[10]);
        // Clears the tags mapBindings used to locate these views. roomMsgMarkIcon is skipped
        // because it was found by id, not by tag.
        this.iconButton1.setTag(null);
        this.iconButton2.setTag(null);
        this.iconButton3.setTag(null);
        this.iconButton4.setTag(null);
        this.animationView.setTag(null);
        this.iconButton5.setTag(null);
        this.iconButton6.setTag(null);
        this.iconButton7.setTag(null);
        this.iconButton8.setTag(null);
        this.iconButton9.setTag(null);
        // Slot 1 holds a plain View that no public field exposes; it is kept here only so its tag
        // can be cleared.
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.container.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps reads and writes of dirtyFlags consistent between the thread that
        // requests a rebind and the one that runs executeBindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
