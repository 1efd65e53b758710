/*
 * Supplies two zero-argument actions for a match-call dialog, chosen by kind. Kind 0 checks, from
 * cached login data, whether the user can afford the call or has free uses left. It then either
 * opens the recharge dialog or dismisses the dialog and starts matching through the dialog's
 * listener. Any other kind binds the dialog's root layout and returns the binding.
 */
package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.pelridor.xchat_core.home.MatchCallInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MatchCallInvoker implements Function0 {
    public final int kind;
    public final MatchCallDialog owner;

    public MatchCallInvoker(MatchCallDialog owner, int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy lazy = GuildMatchHelper.matchLazy;
                GuildMatchHelper helper = CollectionUtils.matchHelper();
                MatchCallInfo info = owner.matchCallInfo;
                int diamondNum = info.getDiamond();
                helper.getClass();
                ArrayMap cache = CacheHolder.cache;
                UserInfo loginUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();

                Unit result;
                // && binds tighter than ||, so a positive free count passes even when no user is
                // cached. Example: price 50, balance 30 and free count 0 opens recharge, while
                // free count 1 proceeds.
                if (loginUser != null && loginUser.getTotalDiamondNum() >= diamondNum || info.getFreeCount() > 0) {
                    // The cached user is read again here, so this check uses whatever the cache
                    // holds now rather than the first read.
                    UserInfo cacheUser = ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();
                    boolean enoughDiamond = false;
                    if (cacheUser != null && cacheUser.getTotalDiamondNum() >= info.getDiamond()) {
                        enoughDiamond = true;
                    }

                    if (!enoughDiamond && info.getFreeCount() <= 0) {
                        Context context = owner.getContext();
                        context.getClass();
                        DialogUtil.showRechargeDialog(context, info.getDiamond(), null, 2, 0L, 108);
                        result = Unit.INSTANCE;
                    } else {
                        // The event is logged first, then the dialog is dismissed, and only after
                        // that is the listener notified.
                        FirebaseStatisticManager.onFirebaseEvent("match_call_match");
                        owner.dismiss();
                        owner.matchListener.invoke();
                        result = Unit.INSTANCE;
                    }
                } else {
                    Context context = owner.getContext();
                    context.getClass();
                    DialogUtil.showRechargeDialog(context, info.getDiamond(), null, 2, 0L, 108);
                    result = Unit.INSTANCE;
                }

                return result;

            default:
                return MatchCallBinding.bind(owner.findViewById(R.id.root_layout));
        }
    }
}
