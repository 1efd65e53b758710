package unnamed;

import android.util.ArrayMap;

import com.pelridor.xchat_core.home.LuckyChargeInfo;
import com.pelridor.xchat_core.pay.IPayCore;
import com.pelridor.xchat_core.pay.bean.WalletInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LuckyChargeEmitter implements FlowCollector {

    @Override
    public final Object emit(Object obj, Continuation completion) {
        // Nothing further is checked for a null info or an empty or null reward list; both fall
        // through to the final return of Unit.
        LuckyChargeInfo luckyChargeInfo = (LuckyChargeInfo) obj;
        if (luckyChargeInfo != null) {
            Collection reward = (Collection) luckyChargeInfo.getReward();
            if (!(reward == null || reward.isEmpty())) {
                ArrayMap map = CacheHolder.cache;
                WalletInfo walletInfo =
                        ((IPayCore) ServiceLocator.get(IPayCore.class)).getCurrentWalletInfo();
                UserInfo userInfo =
                        ((IUserCore) ServiceLocator.get(IUserCore.class)).getCacheLoginUserInfo();

                // A missing wallet, user or charge product ends the collection with Unit and
                // nothing else happens.
                if (walletInfo == null) return Unit.INSTANCE;
                if (userInfo == null) return Unit.INSTANCE;

                if (walletInfo.getChargeProd() == null) return Unit.INSTANCE;

                // Account age in milliseconds; 86400000 is one day and 259200000 is three days.
                long time = System.currentTimeMillis() - userInfo.getCreateTime();
                if (walletInfo.isFirstCharge()) {
                    // For a first charge, an account younger than one day or older than three days
                    // ends the collection with Unit.
                    if (time < 86400000L || time > 259200000L) {
                        int messageType = AbstractMessageItem.TYPE_UNKNOWN;
                        return Unit.INSTANCE;
                    }
                }
            }
        }
        int messageType = AbstractMessageItem.TYPE_UNKNOWN;
        return Unit.INSTANCE;
    }
}
