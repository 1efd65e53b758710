/*
 * Declares a typed view holder for the view_user_home_cp layout, exposing four of its views as
 * final fields: a CoupleDetailView, an LtRImageView, a Space and an AppCompatTextView. Static
 * factories either inflate the layout or bind an existing view. The overloads without a component
 * argument take DataBindingUtil's default and forward to the component overloads, which cast the
 * result of ViewDataBinding's bind or inflateInternal to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.me.user.widget.CoupleDetailView;
import com.caltevio.mobile.ui.widget.view.LtRImageView;

public abstract class ViewUserHomeCpBinding extends ViewDataBinding {
    @NonNull
    public final CoupleDetailView coupleDetail;
    @NonNull
    public final LtRImageView avatar;
    @NonNull
    public final Space spacer;
    @NonNull
    public final AppCompatTextView nameText;
    /**
     * The parameter order here differs from the slot order in which the subclass finds the views,
     * so the subclass must pass each view to its matching parameter.
     */
    protected ViewUserHomeCpBinding(Object _bindingComponent, View _root,
                                   int _localFieldCount, CoupleDetailView coupleDetail, LtRImageView avatar, Space spacer,
                                   AppCompatTextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coupleDetail = coupleDetail;
        this.avatar = avatar;
        this.spacer = spacer;
        this.nameText = nameText;
    }
    public static ViewUserHomeCpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated root is added to the given parent during inflation;
     * with false, the parent only supplies layout params.
     */
    @NonNull
    public static ViewUserHomeCpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewUserHomeCpBinding bind(@NonNull View view,
                                            Object component) {
        return (ViewUserHomeCpBinding) bind(component, view, R.layout.view_user_home_cp);
    }
    @Deprecated
    @NonNull
    public static ViewUserHomeCpBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
                                               boolean attachToRoot, Object component) {
        return (ViewUserHomeCpBinding)inflateInternal(inflater, R.layout.view_user_home_cp, root, attachToRoot, component);
    }
    /**
     * Uses no parent and does not attach, so the caller adds the returned root to a container.
     */
    @NonNull
    public static ViewUserHomeCpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewUserHomeCpBinding inflate(@NonNull LayoutInflater inflater,
                                               Object component) {
        return (ViewUserHomeCpBinding)inflateInternal(inflater, R.layout.view_user_home_cp, null, false, component);
    }
}
