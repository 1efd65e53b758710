/*
 * Gives typed access to the edit field and toolbar of the activity_room_play_tip layout, with
 * static factories that inflate it or bind an existing view. Its two fields have the same names
 * and types as those of ActivityRoomNameBinding, but every factory uses the activity_room_play_tip
 * layout id. Overloads without a component forward, with DataBindingUtil's default component, to
 * the deprecated ones that call ViewDataBinding.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRoomPlayTipBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText playEditText;

    @NonNull
    public final AppToolBar toolbar;

    /**
     * _localFieldCount goes straight to ViewDataBinding. The view arguments are stored unchanged,
     * edit field first and toolbar second.
     */
    protected ActivityRoomPlayTipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText playEditText
        , AppToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playEditText = playEditText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the inflated tree unattached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_play_tip, null, false, component);
    }

    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If root is null, there is no parent for attachToRoot to attach to.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomPlayTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_play_tip, root, attachToRoot, component);
    }

    public static ActivityRoomPlayTipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomPlayTipBinding bind(@NonNull View view, @Nullable Object component) {
        // The ViewDataBinding returned for the layout id is cast to this type.
        return (ActivityRoomPlayTipBinding)bind(component, view, R.layout.activity_room_play_tip);
    }
}
