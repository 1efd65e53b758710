/*
 * A Kotlin no-argument callback bound to one QuitGuildDialog. The index chosen at construction
 * decides which dialog action runs: 0 binds the content view, 1 passes the guild id on, 2 toggles
 * the agreement, 3 dismisses, and any other value confirms.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogLambdaTask implements Function0 {

    public final QuitGuildDialog ob;

    public final int index;

    public DialogLambdaTask(QuitGuildDialog quitGuildDialog, int i) {

        this.index = i;
        this.ob = quitGuildDialog;
    }

    @Override
    public final Object invoke() {
        int i = this.index;
        final QuitGuildDialog quitGuildDialog = this.ob;
        switch (i) {
            case 0:
                return QuitGuildDialog.bindContentView(quitGuildDialog);
            case 1:
            {
                // gid may be null, in which case null is passed on instead of a string id.
                Long gid = quitGuildDialog.guildInfo.getGid();
                ImagePreviewHelper.handleId(gid != null ? gid.toString() : null);
                // Actions that produce no value return Unit.INSTANCE, as a Kotlin Function0 caller
                // expects.
                Unit unit = Unit.INSTANCE;
                return unit;
            }
            case 2:
                return QuitGuildDialog.toggleAgreement(quitGuildDialog);
            case 3:
                quitGuildDialog.dismiss();
                Unit unit2 = Unit.INSTANCE;
                return unit2;
            default:
                return QuitGuildDialog.onConfirmClick(quitGuildDialog);
        }
    }
}
