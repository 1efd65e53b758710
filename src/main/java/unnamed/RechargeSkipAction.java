/*
 * Kotlin no-argument function that opens the recharge info's skip URL from the wallet activity. It
 * returns Unit.INSTANCE whatever the mode.
 */
package unnamed;

import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity;
import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RechargeSkipAction implements Function0 {
    /**
     * Selects the switch branch in invoke. Both branches run the same steps, so any value leads to
     * the same routing.
     */
    public final int mode;
    public final RechargeActivityInfo rechargeInfo;
    public final WalletActivity walletActivity;

    public RechargeSkipAction(RechargeActivityInfo rechargeActivityInfo, WalletActivity walletActivity, int i) {
        mode = i;
        rechargeInfo = rechargeActivityInfo;
        this.walletActivity = walletActivity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                WalletActivity activity = this.walletActivity;
                // The URL is read on each call, so a change to the info object after construction
                // is seen.
                String skipUrl = rechargeInfo.getSkipUrl();
                if (skipUrl != null) {
                    // An empty string is turned into null, so only a non-empty URL reaches
                    // RouteUtils.routeUrl; for "" or null nothing happens.
                    if (skipUrl == null || skipUrl.length() <= 0) {
                        skipUrl = null;
                    }
                    if (skipUrl != null) {
                        RouteUtils.routeUrl(activity, skipUrl);
                    }
                }
                break;
            default:
                WalletActivity activity2 = this.walletActivity;
                String skipUrl2 = rechargeInfo.getSkipUrl();
                if (skipUrl2 != null) {
                    if (skipUrl2 == null || skipUrl2.length() <= 0) {
                        skipUrl2 = null;
                    }
                    if (skipUrl2 != null) {
                        RouteUtils.routeUrl(activity2, skipUrl2);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
