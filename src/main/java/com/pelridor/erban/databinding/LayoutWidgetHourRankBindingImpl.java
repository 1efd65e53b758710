/*
 * Concrete binding for the hour rank widget. It resolves five views through their binding tags and
 * one through its resource id, stores all six in the parent's fields and then clears the tags it
 * read. No variables or observed fields exist. invalidateAll marks a single dirty bit and requests
 * a rebind, and executeBindings only resets that bit.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;
import com.pelridor.erban.libcommon.widget.rclayout.RCImageView;

public class LayoutWidgetHourRankBindingImpl extends LayoutWidgetHourRankBinding  {

    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the iv_top_fan_avatar id to slot 5, so that view is found by id instead of by a
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_top_fan_avatar, 5);
    }

    public LayoutWidgetHourRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Six slots, indices 0 to 5: five tagged views plus the one found by id.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, null, sViewsWithIds));
    }
    private LayoutWidgetHourRankBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots do not follow field order; for example slot 5 becomes topFanAvatar, slot 4
        // rankContainer and slot 2 marqueeText.
        super(bindingComponent, roots[0], 0
            , (DrawableTextView) bindings[0]
            , (Group) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (RCImageView) bindings[5]
            , (LinearLayout) bindings[4]
            , (MarqueeTextView) bindings[2]
            );
        // topFanAvatar is left out here because it was located by id and carries no binding tag to
        // clear.
        this.rankNameText.setTag(null);
        this.topFanGroup.setTag(null);
        this.rankIcon.setTag(null);
        this.rankContainer.setTag(null);
        this.marqueeText.setTag(null);
        setRootTag(roots);
        // Runs after the field initializer, replacing the all-ones starting value with 1 before a
        // rebind is requested.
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
        synchronized(this) {
            // Any set bit, including the 1 left by invalidateAll, counts as pending until
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and keeps nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view receives a value, so resetting the flag under the lock is the entire pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
