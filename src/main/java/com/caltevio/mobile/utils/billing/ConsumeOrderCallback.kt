/*
 * Handles the server reply to the order check started after an order is generated: success
 * consumes the purchase through the billing client, and failure only logs. Its onConsumeResult
 * only logs whether the consume response code was 0 and sends no tracking reports.
 */
package com.caltevio.mobile.utils.billing

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import unnamed.BillingResult
import unnamed.CallbackDispatcher2
import unnamed.CompressEngine
import unnamed.LanguageConfig
import unnamed.PurchaseOrder
import unnamed.SdkToggleTask

class ConsumeOrderCallback(private val order: PurchaseOrder) : HttpRequestCallBack<Any?>() {
    companion object{
        fun onConsumeResult(billingResult: BillingResult, purchaseToken: String){
            LogUtil.i("GoogleOrderManager", "addOrderAndCheck --> consumeAsync  " + (billingResult.responseCode == 0))
        }
    }

    /**
     * Failure only logs, so the purchase is not consumed here.
     */
    public override fun onFailure(code: Int, msg: String?) {
        LogUtil.i("GoogleOrderManager", "addOrderAndCheck --> checkOrder error code = $code msg = $msg")

    }

    public override fun onSuccess(message: String?, response: Any?) {
        LogUtil.i("GoogleOrderManager", "addOrderAndCheck --> checkOrder onSuccess")
        val purchaseToken = order.purchase.d()
        // A missing token raises an illegal-argument error, while a missing billing client means
        // no consume call is made.
        if (purchaseToken != null) {
            val consumeParams = CompressEngine(3)
            consumeParams.purchaseToken = purchaseToken
            LanguageConfig.billingClient?.consumeAsync(CallbackDispatcher2(24), consumeParams)
        } else {
            SdkToggleTask.throwIllegalArgument("Purchase token must be set")
        }
    }

}
