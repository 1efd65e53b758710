/*
 * No-argument Kotlin callback for a call-end diamond guide dialog. The id fixed at construction
 * decides whether invoking it only dismisses the dialog or also runs the claim path.
 */
package unnamed;

import com.caltevio.mobile.room.call.guide.CallEndGuideDiamondDialog;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallEndGuideDismissAction implements Function0<Unit> {
    public final int id;
    public final CallEndGuideDiamondDialog dialog;

    public CallEndGuideDismissAction(CallEndGuideDiamondDialog callEndGuideDiamondDialog, int i) {
        this.id = i;
        this.dialog = callEndGuideDiamondDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.id) {
            case 0:
                this.dialog.dismiss();
                return Unit.INSTANCE;
            // Any id other than 0 takes this branch: it dismisses first, then runs the dialog's
            // optional diamond-guide callback if one is set, then logs the claim event.
            default: {
                this.dialog.dismiss();
                Function0<Unit> claimCallback = this.dialog.getDiamondGuide();
                if (claimCallback != null) {
                    claimCallback.invoke();
                }
                FirebaseStatisticManager.onFirebaseEvent("call_end_gift_diamond_popup_claim");
                return Unit.INSTANCE;
            }
        }
    }
}
