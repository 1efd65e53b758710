/*
 * Collects PrizeInfo values for the lucky turntable dialog. Each prize that has a gift spins the
 * dialog's wheel to that gift. Then, if the dialog reports isActivated, it cancels the stored
 * scope through ActivityUtils.cancel. Null prizes and prizes without a gift are ignored.
 */
package unnamed;

import com.caltevio.mobile.lucky.LuckyTurnTableDialog;
import com.caltevio.mobile.ui.match.info.PrizeInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PrizeCollector implements FlowCollector {
    public final LuckyTurnTableDialog owner;
    public final CoroutineContextProvider continuation;

    public PrizeCollector(LuckyTurnTableDialog dialog, CoroutineContextProvider coroutineContextProvider) {
        this.owner = dialog;
        this.continuation = coroutineContextProvider;
    }

    @Override
    public final Object emit(Object o, Continuation completion) {
        PrizeInfo prizeInfo = (PrizeInfo) o;
        if (prizeInfo != null && prizeInfo.getGift() != null) {
            LuckyTurnTableDialog.bindingOf(owner)
                    .wheelView.spinTo(prizeInfo.getGift());
            CoroutineContextProvider scope = owner.isActivated() ? continuation : null;
            if (scope != null) ActivityUtils.cancel(scope, null);
        }
        // Returns Unit at once, so each emission completes without suspending.
        return Unit.INSTANCE;
    }
}
