package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.OrderInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.pay.bean.GenerateOrderInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.withdraw.bean.IncomeInfo

/**
 * The pay screens' requests (PayPresenter): the server order a store product is bought under, and
 * the check of a finished store purchase against that order.
 */
class PayRepository : BaseMvpModel() {

    /**
     * Sends the purchase (its token, store order id and product) with the server order number
     * [orderNum] it was bought under; [payType] is the recharge type.
     */
    fun checkOrder(orderNum: String, orderInfo: OrderInfo, payType: Int, callBack: HttpRequestCallBack<Any>) {
        val purchase = orderInfo.purchase
        val params = getDefaultParams()
        params["chargeRecordId"] = orderNum
        params["purchaseToken"] = purchase.purchaseToken
        params["googleOrderId"] = purchase.orderId ?: ""
        params["productId"] = purchase.products.firstOrNull() ?: ""
        params["type"] = payType.toString()
        postRequest(UriProvider.checkOrderV4(), params, callBack)
    }

    /**
     * Asks the server for the order of [productId] (the form RechargeOrderPresenter sends): the
     * centre-pay and month-card flags only when set, [number] items at [price], and the uid the
     * recharge is for when positive.
     */
    fun generateOrder(
        productId: String,
        payType: Int,
        isCenterPay: Boolean,
        isMonthCard: Boolean,
        number: Int,
        price: Int,
        uid: Long,
        callBack: HttpRequestCallBack<GenerateOrderInfo>
    ) {
        val params = getDefaultParams()
        params["chargeProdId"] = productId
        params["type"] = payType.toString()
        params["clientIp"] = com.blankj.utilcode.util.NetworkUtils.getIPAddress(true) ?: ""
        if (isCenterPay) params["centerPay"] = "1"
        if (isMonthCard) params["monthCard"] = "1"
        params["number"] = number.toString()
        params["price"] = price.toString()
        if (uid > 0) params["targetUid"] = uid.toString()
        postRequest(UriProvider.generateOrder(), params, callBack)
    }

    /**
     * The income bills of [type] for [uid] as [identity] (IncomePresenter's list): the bill record's
     * V2, which pages the bill lists.
     */
    fun getIncomeBills(type: Int, uid: Long, identity: Int, callBack: HttpRequestCallBack<ExpendListInfo<IncomeInfo?>>) {
        val params = getDefaultParams()
        params["type"] = type.toString()
        params["uid"] = uid.toString()
        params["identity"] = identity.toString()
        getRequest(UriProvider.getBillsRecordV2(), params, callBack)
    }
}
