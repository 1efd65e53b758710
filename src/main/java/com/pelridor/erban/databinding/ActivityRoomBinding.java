/*
 * Holds typed references to the two views of activity_room: a FrameLayout container and a
 * placeholder view. The bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding with this layout id and cast the result. Both fields are final and set once in
 * the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltevio.mobile.R;

public abstract class ActivityRoomBinding extends ViewDataBinding {
    /**
     * Plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View placeHolderView;

    @NonNull
    public final FrameLayout mainContainer;

    public static ActivityRoomBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomBinding bind(@NonNull View view, Object obj) {
        // The cast holds only when the view was inflated from activity_room.
        return (ActivityRoomBinding) ViewDataBinding.bind(obj, view, R.layout.activity_room);
    }

    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ActivityRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRoomBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is the inflater's attach-to-parent flag, and viewGroup supplies the root's layout
        // params.
        return (ActivityRoomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room, viewGroup, z, obj);
    }

    /**
     * The container comes before the placeholder here, the reverse of field declaration order;
     * subclasses must pass them in this order.
     */
    protected ActivityRoomBinding(Object obj, View view, int i, FrameLayout frameLayout, View view2) {
        super(obj, view, i);
        this.mainContainer = frameLayout;
        this.placeHolderView = view2;
    }
}
