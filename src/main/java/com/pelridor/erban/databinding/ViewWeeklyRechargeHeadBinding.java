/*
 * Declares a typed view holder for the view_weekly_recharge_head layout, exposing its RecyclerView
 * and two TextViews as final fields. Static factories either inflate that layout or bind an
 * existing view. The overloads without a component argument take DataBindingUtil's default and
 * forward to deprecated ones, which call ViewDataBinding's bind or inflateInternal with the layout
 * id and cast the result to this type.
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

import com.caltevio.mobile.R;

public abstract class ViewWeeklyRechargeHeadBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    /**
     * Assigns the views once; the concrete subclass supplies them already found in the inflated
     * layout.
     */
    protected ViewWeeklyRechargeHeadBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, RecyclerView recyclerView, TextView textOne, TextView textTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }
    /**
     * Binds a view that was inflated from this layout elsewhere, without inflating it again.
     */
    public static ViewWeeklyRechargeHeadBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewWeeklyRechargeHeadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWeeklyRechargeHeadBinding bind(@NonNull View view,
                                            Object component) {
        return (ViewWeeklyRechargeHeadBinding) bind(component, view, R.layout.view_weekly_recharge_head);
    }
    @Deprecated
    @NonNull
    public static ViewWeeklyRechargeHeadBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        return (ViewWeeklyRechargeHeadBinding)inflateInternal(inflater, R.layout.view_weekly_recharge_head, root, attachToRoot, component);
    }
    /**
     * Uses no parent and does not attach, so the caller must add the returned root to a container.
     */
    @NonNull
    public static ViewWeeklyRechargeHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewWeeklyRechargeHeadBinding inflate(@NonNull LayoutInflater inflater,
                                               Object component) {
        return (ViewWeeklyRechargeHeadBinding)inflateInternal(inflater, R.layout.view_weekly_recharge_head, null, false, component);
    }
}
