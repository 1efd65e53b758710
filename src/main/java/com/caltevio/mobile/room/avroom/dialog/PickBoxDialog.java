/*
 * A popup that lets the user pick a box in the given room. onCreate asks
 * BoxViewModel.pickBox(roomId) for data, and a coroutine collects it only when the dialog's
 * context is a LifecycleOwner. The bottom area has its own click action. On the first dismiss, the
 * dialog passes the selected flag to onConfirm.
 */
package com.caltevio.mobile.room.avroom.dialog;

import android.content.Context;

import androidx.lifecycle.e;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.viewmodel.BoxViewModel;

import kotlin.Lazy;
import unnamed.ViewUtils;
import androidx.lifecycle.LifecycleOwner;
import unnamed.CallbackDispatcher;
import unnamed.DialogLambda;
import unnamed.BasePopupDialog;
import unnamed.DialogRoomPickBoxBinding;

public final class PickBoxDialog extends BasePopupDialog {

    public static final int DEFAULT_STATE = 0;
    public final int roomId;
    public final CallbackDispatcher onConfirm;
    public final Lazy binding$delegate;
    public final BoxViewModel viewModel;
    public boolean selected;
    /**
     * This guards onConfirm, so dismissing more than once reports only once.
     */
    public boolean dismissed;

    public PickBoxDialog(final Context context, final int roomId, final CallbackDispatcher onConfirm) {
        super(context);
        this.roomId = roomId;
        this.onConfirm = onConfirm;
        this.viewModel = new BoxViewModel();
        this.binding$delegate = kotlin.a.b(new DialogLambda(this, 0));
    }

    /**
     * Gives code outside the class a way to reach the private lazy binding.
     */
    public static final DialogRoomPickBoxBinding access$getBinding(PickBoxDialog dialog) {
        return dialog.getBinding();
    }

    private final DialogRoomPickBoxBinding getBinding() {
        return (DialogRoomPickBoxBinding)this.binding$delegate.getValue();
    }

    @Override
    public final void dismiss() {
        // The callback fires only once, with the current selection state
        if (!this.dismissed) {
            this.dismissed = true;
            this.onConfirm.invoke(this.selected);
        }
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_room_pick_box;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        final Context context = this.getContext();
        LifecycleOwner lifecycleOwner;
        // If the context is not a LifecycleOwner, no collecting coroutine starts, but pickBox is
        // still requested below.
        if (context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner)context;
        }
        else {
            lifecycleOwner = null;
        }
        if (lifecycleOwner != null) {
            // The launched job is not kept; it lives in the scope taken from the lifecycle owner.
            kotlinx.coroutines.b.k(e.a(lifecycleOwner), null, null, new PickBoxDialog$onCreate$1(this, null), 3);
        }
        ViewUtils.setOnClick(this.getBinding().llBottom, new DialogLambda(this, 1));
        // The request is made last, after the collector and the click action are in place.
        this.viewModel.pickBox(this.roomId);
    }
}
