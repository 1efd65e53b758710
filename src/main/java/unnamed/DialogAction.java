/*
 * Kotlin no-argument callback that closes a PayerMaxActivityDialog in one of three ways chosen by
 * action. 0 only dismisses; 1 clears the dialog's confirmed flag, routes to the info's jump URL
 * using the dialog's context, then dismisses; any other value clears confirmed and dismisses.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogAction implements Function0 {
    public final int action;
    public final PayerMaxActivityDialog dialog;

    public DialogAction(PayerMaxActivityDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public Object invoke() {
        switch (action) {
            case 0: {
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            case 1: {
                dialog.confirmed = false;
                RouteUtils.routeUrl(dialog.getContext(), dialog.info.getJumpUrl());
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                dialog.confirmed = false;
                dialog.dismiss();
                return Unit.INSTANCE;
            }
        }
    }
}
