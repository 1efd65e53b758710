/*
 * Concrete binding for layout_widget_wealth_upgrade_banner, built from an array of root views.
 * Because viewIdMap is null, mapBindings fills all three slots without an id lookup. The
 * constructor passes slots 0 to 2 straight through as ivBanner, tvUpgradeText and marqueeText,
 * clears their tags, tags the roots and schedules a first rebind. No variables exist, so rebinding
 * only clears dirtyFlags.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.room.avroom.widget.rank.MarqueeTextView;

public class LayoutWidgetWealthUpgradeBannerBindingImpl extends LayoutWidgetWealthUpgradeBannerBinding {
    private static final SparseIntArray viewIdMap;
    private long dirtyFlags;

    static {
        // Null rather than an empty map, because no view in this layout is reached by id.
        viewIdMap = null;
    }

    public LayoutWidgetWealthUpgradeBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Three slots, one for each field; indices 0 to 2 are read below.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, null, viewIdMap));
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

    private LayoutWidgetWealthUpgradeBannerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Here the slot numbers match parameter order one for one.
        super(bindingComponent, roots[0], 0, (AppCompatImageView) bindings[0], (DrawableTextView) bindings[1], (MarqueeTextView) bindings[2]);
        // Set to all bits, then narrowed to 1 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1;
        // All three views lose their tags after mapping.
        this.ivBanner.setTag(null);
        this.tvUpgradeText.setTag(null);
        this.marqueeText.setTag(null);
        // Records this binding on the root views so bind can find it later.
        setRootTag(roots);
        invalidateAll();
    }
}
