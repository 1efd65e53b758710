/*
 * Holds typed references to three views of activity_room_chat: a FrameLayout container, a toolbar
 * and a title text. The bind and inflate overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads. Those overloads call
 * ViewDataBinding with this layout id and cast the result to this type. The fields are final and
 * assigned once by the protected constructor.
 */
package com.pelridor.erban.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qualerix.androidx.widget.AppToolBar;
import com.caltevio.mobile.R;

public abstract class ActivityRoomChatBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;

    @NonNull
    public final AppToolBar toolbar;

    @NonNull
    public final TextView titleView;

    public static ActivityRoomChatBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRoomChatBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityRoomChatBinding bind(@NonNull View view, Object obj) {
        // The cast holds only when the view was inflated from activity_room_chat.
        return (ActivityRoomChatBinding) ViewDataBinding.bind(obj, view, R.layout.activity_room_chat);
    }

    @NonNull
    public static ActivityRoomChatBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityRoomChatBinding inflate(@NonNull LayoutInflater layoutInflater, Object obj) {
        return (ActivityRoomChatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_chat, null, false, obj);
    }

    @Deprecated
    @NonNull
    public static ActivityRoomChatBinding inflate(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // viewGroup supplies the root's layout params, and z decides whether the root is attached
        // to it.
        return (ActivityRoomChatBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_room_chat, viewGroup, z, obj);
    }

    /**
     * Subclasses pass container, toolbar, then title text; i is forwarded to ViewDataBinding as
     * its count of observed local fields.
     */
    protected ActivityRoomChatBinding(Object obj, View view, int i, FrameLayout frameLayout, AppToolBar appToolBar, TextView textView) {
        super(obj, view, i);
        this.container = frameLayout;
        this.toolbar = appToolBar;
        this.titleView = textView;
    }
}
