/*
 * Function0 that performs one of four actions on an ActionDialog, selected by an int given at
 * construction. It binds the root layout, closes the dialog, or reports a code to the callback
 * before closing.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogButtonAction implements Function0 {
    public final int kind;
    public final ActionDialog dialog;

    public DialogButtonAction(ActionDialog actionDialog, int i) {
        this.kind = i;
        this.dialog = actionDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // This kind returns the binding object rather than Unit, so callers get the bound
                // root layout back.
                return DialogBinding.bind(this.dialog.findViewById(com.caltevio.mobile.R.id.root_layout));
            case 1:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            case 2:
                // Kind 2 passes 1001 and every other unlisted kind passes 1002. In both cases the
                // callback is invoked before dismiss is called.
                ActionDialog actionDialog = this.dialog;
                actionDialog.callback.invoke(1001);
                actionDialog.dismiss();
                return Unit.INSTANCE;
            default:
                ActionDialog actionDialog2 = this.dialog;
                actionDialog2.callback.invoke(1002);
                actionDialog2.dismiss();
                return Unit.INSTANCE;
        }
    }
}
