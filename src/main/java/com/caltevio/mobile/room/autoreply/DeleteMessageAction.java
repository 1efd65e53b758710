/*
 * Callback that shows the list fragment's progress dialog, if there is one, and asks the view
 * model to delete the captured item by its id. It always returns Unit.
 */
package com.caltevio.mobile.room.autoreply;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.AutoReplyItem;
import unnamed.DialogManager;

public final class DeleteMessageAction implements Function0<Object> {
    public final AdvancedMatchAutoReplyListFragment fragment;
    /**
     * The item is fixed when the action is built, and its id is read only when invoke runs.
     */
    public final AutoReplyItem message;

    public DeleteMessageAction(AdvancedMatchAutoReplyListFragment advancedMatchAutoReplyListFragment, AutoReplyItem autoReplyItem) {
        this.fragment = advancedMatchAutoReplyListFragment;
        this.message = autoReplyItem;
    }

    @Override
    public final Object invoke() {
        AdvancedMatchAutoReplyListFragment fragment = this.fragment;
        DialogManager dialogManager = fragment.getDialogManager();
        if (dialogManager != null) {
            dialogManager.showProgressDialog();
        }
        AdvancedMatchAutoReplyViewModel viewModel = fragment.getViewModel();
        viewModel.deleteMessage(this.message.id);
        return Unit.INSTANCE;
    }
}
