package unnamed;

import com.android.billingclient.api.Purchase;
import com.pelridor.xchat_core.bills.bean.ExpendInfo;
import com.pelridor.xchat_core.bills.bean.GameBillInfo;
import com.pelridor.xchat_core.home.LuckyChargeInfo;
import com.pelridor.xchat_core.pay.bean.ChargeInfo;
import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo;
import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo;

import java.util.List;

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

    /** A day's page of the bill lists: recharges, calls or mall records, gift expenses, games. */
    default void showRechargeBillList(List<ExpendInfo> bills) {
    }

    default void showRecordBillList(List<ExpendInfo> bills) {
    }

    default void showExpendBillList(List<ExpendInfo> bills) {
    }

    default void showGameBillList(List<GameBillInfo> bills) {
    }

    /** The recharge helper's options, asked for as the user leaves the wallet; null when not had. */
    default void showAssistantDialog(RechargeAssistantInfo assistantInfo) {
    }

    /** The recharge activity's banner and rewards, with the charge info's two recommend flags. */
    default void updateActivityBanner(RechargeActivityInfo bannerInfo, boolean isShowRecommend, boolean isCheckRecommend) {
    }
}
