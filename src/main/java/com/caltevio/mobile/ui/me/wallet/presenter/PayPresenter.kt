/*
 * Base presenter holding a lazily built PayRepository and the two checkout steps. generateOrder
 * asks the server for an order and returns its ids to the view. checkOrder verifies a finished
 * payment, closes the view's dialog either way and, on success, broadcasts on FlowBus.
 */
package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.pay.bean.GenerateOrderInfo
import com.pelridor.xchat_core.bean.OrderInfo
import unnamed.PayRepository
import unnamed.PayView
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

open class PayPresenter<T : PayView> : BaseMvpPresenter<T>() {

    companion object {
        private fun createModel() = PayRepository()
    }

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access is expected from a single
     * thread.
     */
    protected val model by lazy(LazyThreadSafetyMode.NONE) {
        createModel()
    }

    fun checkOrder(orderNum: String, orderInfo: OrderInfo, payType: Int) {
        model.checkOrder(orderNum, orderInfo, payType, object : HttpRequestCallBack<Any>() {
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.dismissDialog()
                getMvpView()?.onCheckOrderFailed(orderInfo, msg)
            }


            override fun onSuccess(msg: String?, response: Any?) {
                getMvpView()?.dismissDialog()
                getMvpView()?.onCheckOrderSucceed(orderInfo, msg)
                // A fresh MainScope posts 0 under KEY_CHECK_ORDER_SUCCEED so listeners elsewhere
                // learn that an order was confirmed.
                MainScope().launch {
                    FlowBus.with<Int>("KEY_CHECK_ORDER_SUCCEED").send(0)
                }
            }
         })
    }

    fun generateOrder(productId: String, payType: Int, skuType: String, isCenterPay: Boolean, isMonthCard: Boolean, number: Int, price: Int, uid: Long) {
        model.generateOrder(productId, payType, isCenterPay, isMonthCard, number, price, uid, object : HttpRequestCallBack<GenerateOrderInfo>() {
            // skuType is not sent to the server, only passed back; a null response or id is handed
            // on as an empty string.
            override fun onSuccess(msg: String?, response: GenerateOrderInfo?) {
                getMvpView()?.onGenerateOrderSucceed(msg, response?.chargeRecordId ?: "", response?.idToken ?: "", productId, skuType)
            }

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.onGenerateOrderFailed(msg)
            }
        })
    }
}
