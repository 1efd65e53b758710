/*
 * Reacts to the server creating an order record by passing the returned charge record id, the
 * order and 0 to the order task queue's check, with a ConsumeOrderCallback that consumes the
 * purchase once that check succeeds.
 */
package com.caltevio.mobile.utils.billing

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.pay.bean.GenerateOrderInfo
import unnamed.LanguageConfig
import unnamed.OrderTaskQueue
import unnamed.PurchaseOrder

class GenerateOrderCallback(private val order: PurchaseOrder) : HttpRequestCallBack<GenerateOrderInfo>() {
    public override fun onFailure(code: Int, msg: String?) {
        LogUtil.i("GoogleOrderManager", "addOrderAndCheck --> generateOrder error code = $code msg = $msg")
    }

    public override fun onSuccess(message: String?, generateOrderInfo: GenerateOrderInfo) {
        val subIntentRecord = generateOrderInfo.chargeRecordId
        // A null or empty record id, or a missing queue, ends the flow here with no error and no
        // retry.
        if (subIntentRecord != null && subIntentRecord.isNotEmpty()) {
            val orderTaskQueue: OrderTaskQueue? = LanguageConfig.orderTaskQueue
            orderTaskQueue?.checkOrder(
                subIntentRecord,
                order,
                0,
                ConsumeOrderCallback(order)
            )
        }
    }
}
