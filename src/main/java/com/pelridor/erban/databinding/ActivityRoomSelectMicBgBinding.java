/*
 * Gives typed access to the list, pull-to-refresh container, toolbar and two text views of the
 * activity_room_select_mic_bg layout. Static factories either inflate that layout or bind an
 * existing view from it. Overloads without a component use DataBindingUtil's default component and
 * forward to deprecated twins, which pass R.layout.activity_room_select_mic_bg to ViewDataBinding.
 * All five fields are final and are set once through the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.qualerix.androidx.widget.AppToolBar;
import com.qualerix.androidx.widget.DrawableTextView;
import com.caltevio.mobile.R;

public abstract class ActivityRoomSelectMicBgBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Wraps the list so a pull gesture can start a refresh. The subclass fills it from
     * srl_base_refresh, while recyclerView comes from rv_base_list.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppToolBar toolbar;

    /**
     * This is a DrawableTextView from the qualerix widget library, so the cast fails if the layout
     * uses a plain TextView for tv_custom.
     */
    @NonNull
    public final DrawableTextView customTextView;

    /**
     * Filled by the subclass from the tv_tip view.
     */
    @NonNull
    public final AppCompatTextView tipTextView;

    /**
     * The arguments must arrive in exactly this order, list first and tip text last, because each
     * is copied to the field of the same position.
     */
    protected ActivityRoomSelectMicBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , SwipeRefreshLayout refreshLayout
        , AppToolBar toolbar
        , DrawableTextView customTextView
        , AppCompatTextView tipTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.customTextView = customTextView;
        this.tipTextView = tipTextView;
    }

    @NonNull
    public static ActivityRoomSelectMicBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSelectMicBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the returned binding's root is not
        // yet in any view hierarchy.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_select_mic_bg, null, false, component);
    }

    @NonNull
    public static ActivityRoomSelectMicBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomSelectMicBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing attachToRoot true with a non-null root adds the inflated tree to that root
        // immediately.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_select_mic_bg, root, attachToRoot, component);
    }

    public static ActivityRoomSelectMicBgBinding bind(@NonNull View view) {
        // The view should be the root of a tree inflated from activity_room_select_mic_bg.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomSelectMicBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns a ViewDataBinding selected by the layout id, which is cast
        // here.
        return (ActivityRoomSelectMicBgBinding)bind(component, view, R.layout.activity_room_select_mic_bg);
    }
}
