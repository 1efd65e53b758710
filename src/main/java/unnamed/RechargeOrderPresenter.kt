package unnamed

import com.caltevio.mobile.ui.me.wallet.presenter.GenerateOrderCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_framework.util.config.BasicConfig
import kotlin.LazyThreadSafetyMode

/**
 * 提交充值订单逻辑 Presenter
 */
open class RechargeOrderPresenter<T : MvpView> : BaseMvpPresenter<T>() {

    /**
     * Created on first use without synchronization, so it must only be touched from one thread.
     */
    val model by lazy(LazyThreadSafetyMode.NONE) { BaseMvpModel() }

    /**
     * @param chargeProdId 充值产品ID
     * @param payType 支付类型 (isWeChatPay 为 false 时作为 type)
     * @param isWeChatPay true -> type=1
     * @param isIcon true -> weekSpecial=1
     * @param rechargeEntranceType 入口类型
     * @param rechargeSource 来源
     * @param tgUid 推广人UID (大于 0 时上传)
     */
    fun submitRechargeOrder(
        chargeProdId: String,
        payType: Int,
        isWeChatPay: Boolean,
        isIcon: Boolean,
        rechargeEntranceType: Int,
        rechargeSource: Int,
        tgUid: Long
    ) {
        val requestBaseCallBack = GenerateOrderCallback(
            this,
            chargeProdId,
            "inapp"
        )

        val params = model.getDefaultParams()
        params.put("chargeProdId", chargeProdId)
        // WeChat pay always sends type "1" and ignores payType; otherwise payType is sent as its
        // decimal string.
        params.put(
            "type",
            if (isWeChatPay) {
                "1"
            } else {
                payType.toString()
            }
        )

        val networkIP = com.blankj.utilcode.util.NetworkUtils.getIPAddress(true)
        // A missing local IP is sent as an empty clientIp rather than leaving the key out.
        params.put("clientIp", networkIP ?: "")

        if (isIcon) {
            params.put("weekSpecial", "1")
        }

        params.put("rechargeEntranceType", rechargeEntranceType.toString())
        params.put("rechargeSource", rechargeSource.toString())

        // Zero or negative tgUid means no promoter, so the key is omitted entirely.
        if (tgUid > 0) {
            params.put("tgUid", tgUid.toString())
        }

        model.postRequest(
            UriProvider.generateOrder(),
            params,
            requestBaseCallBack
        )
    }

    /**
     * Checks the store purchase of [order] against the server order [orderNum] it was bought under
     * ([payType] the recharge type, sent as PayRepository.checkOrder sends it): a passed check
     * consumes the purchase, a failed one goes back to the billing screen's retry queue.
     */
    fun checkOrder(orderNum: String, order: PurchaseOrder, payType: Int) {
        val purchase = order.purchase
        val params = model.getDefaultParams()
        params["chargeRecordId"] = orderNum
        params["purchaseToken"] = purchase.purchaseToken
        params["googleOrderId"] = purchase.orderId ?: ""
        params["productId"] = purchase.products.firstOrNull() ?: ""
        params["type"] = payType.toString()
        model.postRequest(UriProvider.checkOrderV4(), params, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                (mvpView as? ChargeView)?.consumePurchase(order)
            }

            override fun onFailure(code: Int, msg: String?) {
                (mvpView as? ChargeView)?.onPurchaseVerifyFailed(order, msg)
            }
        })
    }
}
