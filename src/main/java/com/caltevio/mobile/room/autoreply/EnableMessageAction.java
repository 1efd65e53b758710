/*
 * Callback that takes an auto-reply item and, only when its status is AVAILABLE, shows the
 * progress dialog and asks the view model to enable that item by id. Items with any other status
 * are ignored, and the callback always returns Unit.
 */
package com.caltevio.mobile.room.autoreply;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.AutoReplyItem;
import unnamed.DialogManager;

public final class EnableMessageAction implements Function1<Object, Object> {
    public final AdvancedMatchAutoReplyListFragment fragment;

    public EnableMessageAction(AdvancedMatchAutoReplyListFragment advancedMatchAutoReplyListFragment) {
        this.fragment = advancedMatchAutoReplyListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an AutoReplyItem.
        AutoReplyItem autoReplyItem = (AutoReplyItem) obj;
        AdvancedMatchAutoReplyListFragment fragment = this.fragment;
        if (autoReplyItem.status == AdvancedMatchAutoReplyStatus.AVAILABLE) {
            DialogManager dialogManager = fragment.getDialogManager();
            if (dialogManager != null) {
                dialogManager.showProgressDialog();
            }
            AdvancedMatchAutoReplyViewModel viewModel = fragment.getViewModel();
            viewModel.enableMessage(autoReplyItem.id);
        }
        return Unit.INSTANCE;
    }
}
