/*
 * Builds the privacy settings binding by finding each named view once, through a table from
 * resource id to array slot, and handing the views to the abstract parent. It declares no
 * variables and observes no fields. Its dirty flag therefore only records whether the single
 * scheduled rebind has run: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package com.pelridor.erban.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public class ActivityPrivacySettingBindingImpl extends ActivityPrivacySettingBinding {
    /**
     * Maps each view id to its slot in the mapBindings array. Slot 0 is kept for the root layout,
     * so R.id.toolbar lands in bindings[1] and is passed on as toolbar.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Nonzero means a rebind is pending; it starts at -1, and the methods below only ever set it
     * to 1 or 0.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout mRootLayout;

    static {
        viewIdMap.put(R.id.toolbar, 1);
        viewIdMap.put(R.id.status_layout, 2);
        viewIdMap.put(R.id.tv_send_private_msg, 3);
        viewIdMap.put(R.id.rv_privacy_chat_list, 4);
        viewIdMap.put(R.id.tv_send_private_call, 5);
        viewIdMap.put(R.id.rv_privacy_call_list, 6);
    }

    public ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root at slot 0 plus the six mapped ids; the null argument means
        // no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }

    private ActivityPrivacySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example
        // rvPrivacyCallList takes slot 6 while rvPrivacyChatList takes slot 4.
        super(bindingComponent, root, 0, (RecyclerView) bindings[6], (RecyclerView) bindings[4], (StatusLayout) bindings[2], (AppToolBar) bindings[1], (TextView) bindings[5], (TextView) bindings[3]);
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then stores this binding on the
        // root view so it can be found from that view later.
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at construction so that a first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Flag reads and writes happen under the instance lock so that other threads see the
        // change.
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ignores the value and reports success for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is written to the views; a rebind only clears the pending flag.
            this.mDirtyFlags = 0;
        }
    }
}
