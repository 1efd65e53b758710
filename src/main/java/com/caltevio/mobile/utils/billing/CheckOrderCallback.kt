/*
 * Handles the server's answer to an order check for a store purchase: on success it asks the
 * billing client to consume the purchase, handing the order and the returned check info to a
 * dispatcher, and on failure it only logs. The static onConsumeResult takes that same order and
 * info and reports the sale to Firebase, Adjust and AppsFlyer with the product id, the server
 * amount and the order id. The wallet's first-charge flag is read for those reports and then
 * cleared, so later reports through the same wallet object send false.
 */
package com.caltevio.mobile.utils.billing

import com.android.billingclient.api.Purchase
import com.qualerix.library_utils.log.LogUtil
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.manager.adjust.AdjustTrackManager
import com.pelridor.xchat_core.manager.appsflyer.AppsFlyerUtil
import com.pelridor.xchat_core.pay.IPayCore
import com.pelridor.xchat_core.pay.bean.CheckOrderInfo
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.statistic.FirebaseUtil
import unnamed.BillingResult
import unnamed.ClickDispatcher
import unnamed.CompressEngine
import unnamed.LanguageConfig
import unnamed.PurchaseOrder
import unnamed.SdkToggleTask
import unnamed.ServiceLocator

class CheckOrderCallback(private val order: PurchaseOrder) : HttpRequestCallBack<CheckOrderInfo>() {

    companion object{

        fun onConsumeResult(order: PurchaseOrder, checkOrderInfo: CheckOrderInfo?, billingResult: BillingResult, purchaseToken: String){
            LogUtil.i("GoogleOrderManager", "checkOrder --> consumeAsync  " + (billingResult.responseCode == 0))
            val purchase: Purchase? = order.purchase
            // Nothing is reported when the purchase is null or its product list is empty, and only
            // the first entry is used as the product id.
            if (purchase != null && purchase.e().isNotEmpty()) {
                val productId = purchase.e()[0] as String
                // A null check info or a missing amount is reported as 0 rather than skipped.
                val originalMoney = checkOrderInfo?.amount ?: 0L
                val googleOrderId = purchase.b()

                LogUtil.d(
                    "GoogleOrderManager",
                    "checkOrder --> onSuccess productId = $productId orderId = $googleOrderId originalMoney = $originalMoney"
                )
                // If the pay service or its wallet is missing, the else branch reports the
                // purchase as not a first charge.
                val payCore = ServiceLocator.getService(IPayCore::class.java) as IPayCore?
                val walletInfo: WalletInfo? = payCore?.currentWalletInfo
                if (walletInfo != null) {
                    val firstCharge = walletInfo.isFirstCharge
                    FirebaseUtil.onFirebaseWalletPurchases2(
                        firstCharge,
                        productId,
                        originalMoney,
                        googleOrderId
                    )
                    AdjustTrackManager.completePurchase2(
                        firstCharge,
                        originalMoney,
                        googleOrderId
                    )
                    AppsFlyerUtil.completePurchase2(
                        firstCharge,
                        originalMoney,
                        googleOrderId
                    )
                    // Cleared only after all three trackers have been sent true, so any later
                    // purchase seen through this wallet object reports false.
                    walletInfo.isFirstCharge = false
                } else {
                    FirebaseUtil.onFirebaseWalletPurchases2(
                        false,
                        productId,
                        originalMoney,
                        googleOrderId
                    )
                    AdjustTrackManager.completePurchase2(
                        false,
                        originalMoney,
                        googleOrderId
                    )
                    AppsFlyerUtil.completePurchase2(
                        false,
                        originalMoney,
                        googleOrderId
                    )
                }
            }
        }

    }


    public override fun onFailure(code: Int, msg: String?) {
        LogUtil.i("GoogleOrderManager", "checkOrder error orderId = ${order.purchase.b()} code = $code msg = $msg")
    }

    public override fun onSuccess(message: String?, checkOrderInfo: CheckOrderInfo?) {
        LogUtil.i("GoogleOrderManager", "checkOrder --> onSuccess orderId = " + order.purchase.b()
        )

        val purchaseToken = order.purchase.d()
        // Consuming needs the token; without it the code raises an illegal-argument error instead
        // of consuming.
        if (purchaseToken != null) {
            val consumeParams = CompressEngine(3)
            consumeParams.purchaseToken = purchaseToken
            // When no billing client is set, the null check skips consumption and nothing else
            // happens.
            LanguageConfig.billingClient?.consumeAsync(ClickDispatcher(25, order, checkOrderInfo), consumeParams)
        } else {
            SdkToggleTask.throwIllegalArgument("Purchase token must be set")
        }
    }
}
