/*
 * Exposes the views of the activity_privacy_setting layout as typed final fields, and offers
 * static factories that either inflate that layout or wrap a view that already holds it. Each
 * factory ends in a ViewDataBinding call that builds the concrete binding and casts the result
 * back to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads that take one.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;
import com.pelridor.erban.libcommon.common.widget.StatusLayout;

public abstract class ActivityPrivacySettingBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView rvPrivacyCallList;
    @NonNull
    public final RecyclerView rvPrivacyChatList;
    @NonNull
    public final StatusLayout statusLayout;
    @NonNull
    public final AppToolBar toolbar;
    @NonNull
    public final TextView tvSendPrivateCall;
    @NonNull
    public final TextView tvSendPrivateMsg;

    /**
     * Keeps the views the subclass has already looked up; _localFieldCount goes to the superclass
     * as the number of observed fields, and ActivityPrivacySettingBindingImpl passes zero.
     */
    protected ActivityPrivacySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvPrivacyCallList, RecyclerView rvPrivacyChatList, StatusLayout statusLayout, AppToolBar toolbar, TextView tvSendPrivateCall, TextView tvSendPrivateMsg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvPrivacyCallList = rvPrivacyCallList;
        this.rvPrivacyChatList = rvPrivacyChatList;
        this.statusLayout = statusLayout;
        this.toolbar = toolbar;
        this.tvSendPrivateCall = tvSendPrivateCall;
        this.tvSendPrivateMsg = tvSendPrivateMsg;
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload, using the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters and the caller adds the view.
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a container itself.
        return (ActivityPrivacySettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_privacy_setting, null, false, component);
    }

    public static ActivityPrivacySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPrivacySettingBinding bind(@NonNull View view, Object component) {
        // Binds to the existing view hierarchy for this layout rather than inflating a new one.
        return (ActivityPrivacySettingBinding) ViewDataBinding.bind(component, view, R.layout.activity_privacy_setting);
    }
}
