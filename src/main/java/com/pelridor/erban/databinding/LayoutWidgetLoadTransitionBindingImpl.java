/*
 * Binds this layout's views, one of them a view stub, to typed fields through 16 numbered slots.
 * The public constructor fills the slots from the root views. The private constructor casts each
 * slot into the parent's fields, clears the view tags and marks the binding dirty. Nothing is
 * observed, so a bind pass only clears the dirty flag and then runs the stub's own binding once
 * the stub has been inflated.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public class LayoutWidgetLoadTransitionBindingImpl extends LayoutWidgetLoadTransitionBinding  {

    /**
     * Maps view ids to slots for views that are found by id rather than by tag: three ids go to
     * slots 3, 14 and 15, which the constructor reads as the view stub and two text views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.room_owner_out_view, 3);
        sViewsWithIds.put(R.id.dtvMultiCallEnter, 14);
        sViewsWithIds.put(R.id.dtvOneCallEnter, 15);
    }

    public LayoutWidgetLoadTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Walks the roots and fills a 16-slot array, where slot i holds the view with index i; the
        // size must be at least the highest slot read below (15) plus one.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 16, null, sViewsWithIds));
    }
    private LayoutWidgetLoadTransitionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each slot is cast to the type the parent expects, so a view whose class no longer
        // matches its slot throws ClassCastException here; slot 3 is wrapped in a ViewStubProxy
        // because the stub is replaced by its layout when inflated.
        super(bindingComponent, roots[0], 0
            , (DrawableTextView) bindings[4]
            , (TextView) bindings[14]
            , (DrawableTextView) bindings[11]
            , (TextView) bindings[15]
            , (Group) bindings[13]
            , (Group) bindings[8]
            , (Group) bindings[1]
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[5]
            , (AppCompatImageView) bindings[0]
            , (ImageView) bindings[9]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[12]
            , new androidx.databinding.ViewStubProxy((ViewStub) bindings[3])
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[6]
            );
        // Clears the tags that mapBindings read to place each view in its slot.
        this.titleText.setTag(null);
        this.retryButton.setTag(null);
        this.firstGroup.setTag(null);
        this.secondGroup.setTag(null);
        this.thirdGroup.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        this.loadingImage.setTag(null);
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        // Links the proxy to this binding so the stub's layout, once inflated, is bound through
        // it.
        this.viewStubProxy.setContainingBinding(this);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        // Stores this binding as the roots' tag, which is how a later lookup on the root finds it.
        setRootTag(roots);
        // Runs last, after every field is set: it raises the dirty flag and schedules the first
        // bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else is tracked.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero from construction or invalidateAll until executeBindings resets it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so no change is reported.
        return false;
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 1 before any
     * pass reads it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // run the bindings of the inflated stub layout, if any
        if (viewStubProxy.getBinding() != null) {
            // getBinding stays null until the stub is inflated; after that the stub's bindings run
            // in the same pass as this one.
            androidx.databinding.ViewDataBinding.executeBindingsOn(viewStubProxy.getBinding());
        }
    }
}
