package unnamed;

import com.pelridor.xchat_core.bean.OrderInfo;

/**
 * The view of the pay screens' presenter (PayPresenter): the server's answer to a store purchase's
 * check and to a product's order. The screens override what they show.
 */
public interface PayView extends MvpView {

    /** Closes the progress dialog shown while a request runs (the screens' base does it). */
    void dismissDialog();

    default void onCheckOrderSucceed(OrderInfo orderInfo, String message) {
    }

    default void onCheckOrderFailed(OrderInfo orderInfo, String message) {
    }

    default void onGenerateOrderSucceed(String message, String chargeRecordId, String idToken, String productId, String skuType) {
    }

    default void onGenerateOrderFailed(String message) {
    }
}
