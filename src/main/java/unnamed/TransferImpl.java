package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * VerifyResultDialog's actions: 0 binds its layout, 1 (the toolbar's back icon) closes it, 2 (its
 * action text) hands the result to the dialog's block and closes it.
 */
public final class TransferImpl implements Function0 {
    public final VerifyResultDialog dialog;
    public final int type;

    public TransferImpl(VerifyResultDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (type) {
            case 0:
                return DialogVerifyResultBinding.bind(dialog.popupImplView);
            case 2:
                dialog.block.invoke(dialog.success);
            default:
                dialog.dismiss();
                return Unit.INSTANCE;
        }
    }
}
