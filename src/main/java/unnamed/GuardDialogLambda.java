/*
 * Function0 whose invoke does one BecomeGuardDialog job chosen by index. Index 0 binds the
 * dialog's root_layout, 1 and 2 run its first and second multiple-click handlers, and any other
 * index dismisses the dialog and then invokes its callback.
 */
package unnamed;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.dialog.guard.BecomeGuardDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class GuardDialogLambda implements Function0 {
    public final int index;
    public final BecomeGuardDialog dialog;

    public GuardDialogLambda(BecomeGuardDialog dialog, int index) {
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        BecomeGuardDialog becomeGuardDialog = this.dialog;
        switch (index) {
            case 0:
                return BecomeGuardBinding.bind(becomeGuardDialog.findViewById(R.id.root_layout));
            case 1:
                return BecomeGuardDialog.onFirstMultipleClick(becomeGuardDialog);
            case 2:
                return BecomeGuardDialog.onSecondMultipleClick(becomeGuardDialog);
            case 3:
                // Dismiss runs before the callback, so the callback sees the dialog already
                // dismissed.
                becomeGuardDialog.dismiss();
                becomeGuardDialog.callback.invoke();
                return Unit.INSTANCE;
            default:
                becomeGuardDialog.dismiss();
                becomeGuardDialog.callback.invoke();
                return Unit.INSTANCE;
        }
    }
}
