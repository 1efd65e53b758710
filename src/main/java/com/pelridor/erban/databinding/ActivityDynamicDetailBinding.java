/*
 * Abstract base that exposes six views of the dynamic detail layout as public final fields: a
 * toolbar, a refresh layout, a list, an input row, a text field and a publish button. Static
 * inflate and bind factories create it. Overloads without a component use the default one and
 * forward to deprecated overloads, which pass the layout id to ViewDataBinding and cast the result
 * to this type.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityDynamicDetailBinding extends ViewDataBinding {

    @NonNull
    public final DrawableTextView btnPublishComment;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final LinearLayout llInput;
    @NonNull
    public final RecyclerView rvBaseList;
    @NonNull
    public final SwipeRefreshLayout srlBaseRefresh;
    @NonNull
    public final AppToolBar toolbar;

    /**
     * The concrete subclass calls this with views taken from its bindings array. Each field keeps
     * that reference for as long as the binding lives.
     */
    protected ActivityDynamicDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DrawableTextView btnPublishComment
            , EditText etContent
            , LinearLayout llInput
            , RecyclerView rvBaseList
            , SwipeRefreshLayout srlBaseRefresh
            , AppToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPublishComment = btnPublishComment;
        this.etContent = etContent;
        this.llInput = llInput;
        this.rvBaseList = rvBaseList;
        this.srlBaseRefresh = srlBaseRefresh;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through unchanged; only the component is filled in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Ends up inflating with a null root and attachToRoot false, through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // The caller has to attach the returned root view itself, because no parent is given.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_detail, null, false, _bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityDynamicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // With attachToRoot true, the inflated tree joins root immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_dynamic_detail, root, attachToRoot, _bindingComponent);
    }

    /**
     * Does not inflate; it wraps a view tree that already exists, using the default component.
     */
    public static ActivityDynamicDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityDynamicDetailBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        // The cast expects a view built from activity_dynamic_detail.
        return (ActivityDynamicDetailBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_dynamic_detail);
    }
}
