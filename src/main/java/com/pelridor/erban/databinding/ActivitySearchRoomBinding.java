/*
 * Keeps typed references to the views of the activity_search_room layout and offers static
 * factories that inflate that layout or wrap an existing root. No data variable is declared, so
 * this binding sets no view state itself, and the code holding it fills and wires the views. Every
 * inflate and bind overload ends with R.layout.activity_search_room, so each one returns a binding
 * for that layout.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.qualerix.androidx.international.widget.tags.RtlTagFlowLayout;
import com.caltevio.mobile.R;

public abstract class ActivitySearchRoomBinding extends ViewDataBinding {

    @NonNull
    public final RtlTagFlowLayout tagFlowLayout;

    @NonNull
    public final Group resultGroup;

    @NonNull
    public final AppCompatImageView backIcon;

    @NonNull
    public final AppCompatImageView clearIcon;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final AppCompatEditText searchEdit;

    @NonNull
    public final AppCompatTextView searchText;

    @NonNull
    public final AppCompatTextView cancelText;

    /**
     * Base-class arguments come first, then one view per field in declaration order. backIcon and
     * clearIcon share a type, so swapping them would still compile.
     */
    protected ActivitySearchRoomBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RtlTagFlowLayout tagFlowLayout, Group resultGroup,
            AppCompatImageView backIcon, AppCompatImageView clearIcon, RecyclerView resultList,
            AppCompatEditText searchEdit, AppCompatTextView searchText,
            AppCompatTextView cancelText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagFlowLayout = tagFlowLayout;
        this.resultGroup = resultGroup;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.resultList = resultList;
        this.searchEdit = searchEdit;
        this.searchText = searchText;
        this.cancelText = cancelText;
    }

    @NonNull
    public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, without attaching, and with the default component. The caller
        // must add getRoot() to a parent itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated tree to root. With false, root only supplies layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_room, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySearchRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_room, null, false, component);
    }

    public static ActivitySearchRoomBinding bind(@NonNull View view) {
        // Wraps a view already inflated from activity_search_room instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySearchRoomBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view should come from the same layout.
        return (ActivitySearchRoomBinding) bind(component, view, R.layout.activity_search_room);
    }
}
