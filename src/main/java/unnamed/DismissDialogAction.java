/*
 * Kotlin no-argument callback that dismisses the held bottom dialog and returns Unit.
 */
package unnamed;

import com.caltevio.mobile.base.dialog.DoubleBtnBottomDialog;
import com.caltevio.mobile.base.fragment.BaseCustomDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DismissDialogAction implements Function0<Unit> {
    public final DoubleBtnBottomDialog dialog;
    public final int mode;

    public DismissDialogAction(DoubleBtnBottomDialog doubleBtnBottomDialog, int i) {
        this.mode = i;
        this.dialog = doubleBtnBottomDialog;
    }

    @Override
    public final Unit invoke() {
        BaseCustomDialogFragment doubleBtnBottomDialog = this.dialog;
        // Both branches dismiss the dialog in the same way, so mode has no effect on the result.
        // Any value other than 0 takes the default branch.
        switch (this.mode) {
            case 0:
                doubleBtnBottomDialog.dismiss();
                return Unit.INSTANCE;
            default:
                doubleBtnBottomDialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
