/*
 * Lets one Function0 class stand for several actions on a QuickReplyEditDialog. The kind code,
 * fixed at construction, picks which static dialog helper invoke calls, and that helper's result
 * is returned.
 */
package unnamed;

import com.netease.nim.uikit.session.dialog.QuickReplyEditDialog;

import kotlin.jvm.functions.Function0;

public final class QuickReplyDialogProvider implements Function0 {
    public QuickReplyDialogProvider(QuickReplyEditDialog quickReplyEditDialog, int i) {
        this.kind = i;
        this.dialog = quickReplyEditDialog;
    }
    public final int kind;
    public final QuickReplyEditDialog dialog;

    @Override
    public final Object invoke() {
        int i = kind;
        QuickReplyEditDialog dialogInstance = dialog;
        switch (i) {
            case 0:
                return QuickReplyEditDialog.dismissEditDialog(dialogInstance);
            case 1:
                return QuickReplyEditDialog.submitQuickReply(dialogInstance);
            case 2:
                return QuickReplyEditDialog.getQuickReplyInfoDelegate(dialogInstance);
            case 3:
                return QuickReplyEditDialog.createBinding(dialogInstance);
            // Every kind other than 0 to 3, negatives included, returns the action delegate.
            default:
                return QuickReplyEditDialog.getActionDelegate(dialogInstance);
        }
    }
}
