package unnamed;

import com.android.billingclient.api.Purchase;
import com.pelridor.xchat_core.home.LuckyChargeInfo;
import com.pelridor.xchat_core.pay.bean.ChargeInfo;

/**
 * The view of the wallet, top-up and bill screens (ChargeBillsPresenter): the steps of a
 * purchase, and the charge and agent data. A screen answers only what it shows.
 */
public interface ChargeView extends MvpView {
    default void onGetChargeInfo(ChargeInfo info) {
    }

    default void onGetGoldCoinAgentList(LuckyChargeInfo info) {
    }

    default void onCreateOrderFailed(String message) {
    }

    default void onOrderCreated(String orderNum, String productName, String productId, String skuType) {
    }

    default void onPurchaseVerifyFailed(PurchaseOrder order, String message) {
    }

    default void consumePurchase(PurchaseOrder order) {
    }

    default void onPurchaseConsumed(String purchaseToken, Purchase purchase) {
    }
}
