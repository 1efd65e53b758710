/*
 * Exposes the edit field and toolbar of the activity_room_name layout, together with static
 * inflate and bind factories for it. The overloads without a component each delegate to a
 * deprecated twin with DataBindingUtil's default component. That twin passes
 * R.layout.activity_room_name to ViewDataBinding. Field values come only through the protected
 * constructor, so a subclass decides which view fills each one.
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

public abstract class ActivityRoomNameBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatEditText playEditText;

    @NonNull
    public final AppToolBar toolbar;

    /**
     * Takes the edit field before the toolbar. _localFieldCount goes straight to ViewDataBinding
     * and is 0 when no observable fields are tracked.
     */
    protected ActivityRoomNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatEditText playEditText
        , AppToolBar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playEditText = playEditText;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates the tree detached from any parent, so the caller must attach getRoot() itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_name, null, false, component);
    }

    @NonNull
    public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, a non-null root only lends layout parameters to the inflated
        // tree.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_name, root, attachToRoot, component);
    }

    public static ActivityRoomNameBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomNameBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind picks a binding by layout id, so its ViewDataBinding result is cast to
        // this type.
        return (ActivityRoomNameBinding)bind(component, view, R.layout.activity_room_name);
    }
}
