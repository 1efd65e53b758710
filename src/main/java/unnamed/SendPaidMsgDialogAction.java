/*
 * Acts as a zero-argument action on a SendPaidMsgDialog whose effect is fixed by kind. Kind 0
 * returns the result of SendPaidMsgDialog.bindView; kinds 1, 2 and 3 dismiss the dialog and then
 * run its onPayClick, onDismiss or onCancel callback when set. Any other kind dismisses it and
 * opens PaidMessageAutoActivity.
 */
package unnamed;

import android.content.Context;

import com.caltevio.mobile.ui.home.dynamic.activity.paid.PaidMessageAutoActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SendPaidMsgDialogAction implements Function0 {
    public final int kind;
    public final SendPaidMsgDialog dialog;

    public SendPaidMsgDialogAction(SendPaidMsgDialog sendPaidMsgDialog, int i) {
        this.kind = i;
        this.dialog = sendPaidMsgDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        SendPaidMsgDialog sendPaidMsgDialog = this.dialog;
        switch (i) {
            case 0:
                return SendPaidMsgDialog.bindView(sendPaidMsgDialog);
            case 1:
                sendPaidMsgDialog.dismiss();
                // Callbacks are optional: a null one is skipped, and the dialog is dismissed
                // before any callback runs, so callbacks see it already dismissed.
                Function0<Unit> function0 = sendPaidMsgDialog.onPayClick;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                sendPaidMsgDialog.dismiss();
                Function0<Unit> function02 = sendPaidMsgDialog.onDismiss;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 3:
                sendPaidMsgDialog.dismiss();
                Function0<Unit> function03 = sendPaidMsgDialog.onCancel;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            default:
                sendPaidMsgDialog.dismiss();
                int i2 = PaidMessageAutoActivity.defaultValue;
                // The dialog's context is passed as both context arguments of
                // ValueLogHelper.startActivity.
                Context context = sendPaidMsgDialog.getContext();
                ValueLogHelper.startActivity(context, context, PaidMessageAutoActivity.class);
                return Unit.INSTANCE;
        }
    }
}
