package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * GuardBecomeTopDialog's actions: 0 (its primary button) sends the gift that makes the user first,
 * 1 (its secondary button) closes it, 2 binds its layout.
 */
public final class GuardDialogAction implements Function0 {
    public final GuardBecomeTopDialog dialog;
    public final int type;

    public GuardDialogAction(GuardBecomeTopDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                return GuardBecomeTopDialog.sendTopGift(dialog);
            case 1:
                dialog.dismiss();
                return Unit.INSTANCE;
            default:
                return GuardDialogBinding.bind(dialog.popupImplView);
        }
    }
}
