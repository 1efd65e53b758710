/*
 * Declares typed handles to the dress-up mall fragment's views: buy and give controls, a
 * RecyclerView, a SwipeRefreshLayout, a price label and a content label. Static bind and inflate
 * overloads turn an existing view or a LayoutInflater into the binding. Each of them ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.fragment_dress_up_mall, and the overloads
 * without a component argument fetch DataBindingUtil's default component first. The subclass fills
 * the six final fields once, in its constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class FragmentDressUpMallBinding extends androidx.databinding.ViewDataBinding {

    /**
     * buy and tvCarPrice are AppCompatTextView, while give and tvContent are DrawableTextView.
     * Code that uses them gets the API of the matching type.
     */
    @NonNull
    public final AppCompatTextView buy;
    @NonNull
    public final DrawableTextView give;
    @NonNull
    public final RecyclerView rvBaseList;
    @NonNull
    public final SwipeRefreshLayout srlBaseRefresh;
    @NonNull
    public final AppCompatTextView tvCarPrice;
    @NonNull
    public final DrawableTextView tvContent;

    /**
     * Parameters are in alphabetical field order. buy and tvCarPrice share one type, as do give
     * and tvContent, so a swapped pair would compile but bind the wrong views.
     */
    protected FragmentDressUpMallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView buy, DrawableTextView give, RecyclerView rvBaseList, SwipeRefreshLayout
            srlBaseRefresh, AppCompatTextView tvCarPrice, DrawableTextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buy = buy;
        this.give = give;
        this.rvBaseList = rvBaseList;
        this.srlBaseRefresh = srlBaseRefresh;
        this.tvCarPrice = tvCarPrice;
        this.tvContent = tvContent;
    }

    public static FragmentDressUpMallBinding bind(@NonNull View view) {
        // Fetches the default component, then delegates to the overload that passes this layout
        // id.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentDressUpMallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDressUpMallBinding bind(@NonNull View view, Object component) {
        // The cast depends on the view having been inflated from fragment_dress_up_mall.
        return (FragmentDressUpMallBinding) androidx.databinding.ViewDataBinding.bind(component, view, R.layout.fragment_dress_up_mall);
    }
    @NonNull
    @Deprecated
    public static FragmentDressUpMallBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root. Otherwise root only supplies layout
        // parameters.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dress_up_mall, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentDressUpMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Traces through inflate(inflater, component) to inflateInternal with a null parent and
        // attachToRoot false, so the view comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDressUpMallBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dress_up_mall, null, false, component);
    }
}
