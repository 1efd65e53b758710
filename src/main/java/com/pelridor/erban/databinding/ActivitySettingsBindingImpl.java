/*
 * Binds the settings screen's root LinearLayout and 25 identified child views to
 * ActivitySettingsBinding. The static id table gives each view a slot from 1 to 25, and
 * mapBindings walks the root to fill a 26-entry array. The private constructor casts each slot and
 * passes it to the superclass in that class's parameter order. With no layout variables or
 * observed fields, the only state is mDirtyFlags, which invalidateAll sets, hasPendingBindings
 * checks and executeBindings clears.
 */
package com.pelridor.erban.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id's slot is its index in the bindings array, and slot 0 is the root. Adding a view
        // needs three changes: a new unique slot here, a count one above the highest slot in the
        // mapBindings call (25 + 1 = 26 now), and the cast at the matching place in the super
        // call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_language, 2);
        sViewsWithIds.put(R.id.tv_theme, 3);
        sViewsWithIds.put(R.id.binding_ll, 4);
        sViewsWithIds.put(R.id.binding_msg_notify, 5);
        sViewsWithIds.put(R.id.rly_password, 6);
        sViewsWithIds.put(R.id.tv_password_set, 7);
        sViewsWithIds.put(R.id.tv_withdraw_pw, 8);
        sViewsWithIds.put(R.id.binding_google_ac, 9);
        sViewsWithIds.put(R.id.google_ac_displayname, 10);
        sViewsWithIds.put(R.id.iv_google_bind, 11);
        sViewsWithIds.put(R.id.tv_guild_settings, 12);
        sViewsWithIds.put(R.id.tv_privacy_settings, 13);
        sViewsWithIds.put(R.id.ll_safe_mode_setting, 14);
        sViewsWithIds.put(R.id.tv_safe_mode_state, 15);
        sViewsWithIds.put(R.id.user_black_list, 16);
        sViewsWithIds.put(R.id.binding_notify, 17);
        sViewsWithIds.put(R.id.message_match, 18);
        sViewsWithIds.put(R.id.clear_cache_ll, 19);
        sViewsWithIds.put(R.id.about_me_ll, 20);
        sViewsWithIds.put(R.id.version_tv, 21);
        sViewsWithIds.put(R.id.user_agreement_ll, 22);
        sViewsWithIds.put(R.id.tv_network_analysis, 23);
        sViewsWithIds.put(R.id.tv_feedback, 24);
        sViewsWithIds.put(R.id.logout_tv, 25);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivitySettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the base constructor's parameters, not the slot numbers. The first
        // argument is slot 20 (about_me_ll) as a LinearLayout, and the toolbar is slot 1 as
        // AppToolBar. Each cast must match the view class the layout has for that id, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[6]
            , (com.qualerix.androidx.widget.AppToolBar) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[21]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root view carried from inflation; setRootTag then records this
        // binding against root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever used, and 0x1 marks a full rebind as pending. requestRebind
                // asks the ViewDataBinding base to run executeBindings later rather than at once.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like invalidateAll and executeBindings, so a flag written on another
        // thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No layout variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable is registered and no
        // field change can need a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to evaluate, so rebinding amounts to resetting the flag. From then on
        // hasPendingBindings reports false until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
