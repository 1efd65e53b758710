/*
 * Holds typed references to the views of the activity_room_finished layout and offers static entry
 * points that either inflate that layout or attach to a view already inflated from it. Each
 * overload without a component argument forwards to its deprecated twin with DataBindingUtil's
 * default component. That twin passes R.layout.activity_room_finished to ViewDataBinding. Every
 * view field is final and is filled once, by a subclass through the protected constructor, which
 * decides which layout view lands in each field.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;

public abstract class ActivityRoomFinishedBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView avatarView;

    @NonNull
    public final AppCompatTextView closeTextView;

    @NonNull
    public final AppCompatTextView homePageButton;

    @NonNull
    public final AppCompatImageView leftImageView;

    /**
     * Holds the layout's root view itself rather than a child found by id.
     */
    @NonNull
    public final NestedScrollView rootScrollView;

    @NonNull
    public final RelativeLayout moreLayout;

    @NonNull
    public final AppCompatTextView nickTextView;

    @NonNull
    public final AppCompatTextView userInfoTextView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout moreContainerLayout;

    @NonNull
    public final AppCompatTextView moreTextView;

    /**
     * Arguments arrive in the order declared here, not in the order the views appear in the
     * layout. Mapping layout slots onto them is left to the subclass, which passes 0 for
     * _localFieldCount because it observes no fields.
     */
    protected ActivityRoomFinishedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView avatarView
        , AppCompatTextView closeTextView
        , AppCompatTextView homePageButton
        , AppCompatImageView leftImageView
        , NestedScrollView rootScrollView
        , RelativeLayout moreLayout
        , AppCompatTextView nickTextView
        , AppCompatTextView userInfoTextView
        , RecyclerView recyclerView
        , RelativeLayout moreContainerLayout
        , AppCompatTextView moreTextView
    ) {
        // The ViewDataBinding constructor has to run before any field is assigned. After it, each
        // argument is copied into its matching field.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.closeTextView = closeTextView;
        this.homePageButton = homePageButton;
        this.leftImageView = leftImageView;
        this.rootScrollView = rootScrollView;
        this.moreLayout = moreLayout;
        this.nickTextView = nickTextView;
        this.userInfoTextView = userInfoTextView;
        this.recyclerView = recyclerView;
        this.moreContainerLayout = moreContainerLayout;
        this.moreTextView = moreTextView;
    }

    @NonNull
    public static ActivityRoomFinishedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false inflates the tree detached, so the caller must add
        // getRoot() to a parent or set it as content.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_finished, null, false, component);
    }

    @NonNull
    public static ActivityRoomFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the given parent and attach choice and only supplies the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomFinishedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a parent and attachToRoot true, the inflated tree is added to that parent at once.
        // With false, the parent only supplies layout parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_room_finished, root, attachToRoot, component);
    }

    public static ActivityRoomFinishedBinding bind(@NonNull View view) {
        // The view is expected to be the root of a tree inflated from activity_room_finished, and
        // the default component is supplied as with inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomFinishedBinding bind(@NonNull View view, @Nullable Object component) {
        // The generic bind returns a ViewDataBinding chosen by the layout id, so the result is
        // cast to this type.
        return (ActivityRoomFinishedBinding)bind(component, view, R.layout.activity_room_finished);
    }
}
