/*
 * Holds Adjust event codes and entry points for lifecycle, purchase and game-start reporting, with
 * names and parameters much like AppsFlyerUtil's. Each method body here is empty, so calls return
 * without recording anything. The public constants can still be read by callers as event codes.
 * The private ones name first and repeat purchases plus the settlement currency. The todayTime
 * getter computes local midnight in the same way as AppsFlyerUtil's.
 */
package com.pelridor.xchat_core.manager.adjust

import android.content.Context

import com.pelridor.xchat_core.pay.bean.ChargeItemInfo

import java.util.Calendar

import unnamed.PayDetails

object AdjustTrackManager {

    private const val TAG = "AdjustTrackManager"

    private const val APP_TOKEN = "YOUR_ADJUST_APP_TOKEN"


    //注册
    const val IDENTIFY_CODE_REGISTER = "ebbflk"

    // 收藏开播
    const val OPEN_GAME_COLLECTION = "sz9id4"

    // 1day留存
    const val IDENTIFY_CODE_1DAY_RETENTION = "w254ak";

    // 首次优惠券购买机器人通话
    const val FIRST_CALL_BY_COUPON = "762a4z";

    // 展示机器人通话弹窗
    const val SHOW_ROBOT_CALL = "uq1o1c";

    // 机器人通话，点击接受电话
    const val CLICK_ROBOT_CALL_ACCEPT = "a8mvhp";

    // 机器人通话，通话成功
    const val CALL_SUCCESS = "qsoyhu";

    // 首次充值
    private const val IDENTIFY_CODE_FIRST_PURCHASE = "6wnylh"

    // 非首次充值
    private const val IDENTIFY_CODE_OTHER_PURCHASE = "df3eq9"

    private const val SETTLEMENT_CURRENCY = "USD" // 结算币种

    fun initAdjust(context: Context) {
    }

    //=====================客户行为记录=================================
    fun onEvent(identifier: String) {
    }


    fun onResume() {
    }


    fun onPause() {
    }


    fun trackEvent(key: String?) {
    }


    ///////////////////////////////////如下均针对充值/////////////////////////////////////////////////////////////////////////////

    fun completePurchase(isFirstPurchase: Boolean, payDetails: PayDetails?, chargeItemInfo: ChargeItemInfo?, orderId: String?) {

    }

    // 购买完成
    fun completePurchase2(isFirstPurchase: Boolean, originalMoney: Long, orderId: String?) {
    }

    /**
     * format falls back to SETTLEMENT_CURRENCY only when the argument is omitted; an explicit null
     * is still accepted.
     */
    fun purchaseEvent(isFirstPurchase: Boolean, price: Float, format: String? = SETTLEMENT_CURRENCY, orderId: String?) {
    }

    // 针对购买的统计
    private fun trackCharge(isFirstPurchase: Boolean, format: String, originPrice: Double, orderId: String, isH5: Boolean) {
    }

    //======================================针对购买===============================================
    private fun trackChargeEvent(isFirstPurchase: Boolean, format: String, originPrice: Double, orderId: String, isH5: Boolean) {

    }

    fun openGameReport(gameType: Int, adjustCode: String) {
    }

    /**
     * Epoch millis of today's 00:00:00.000 in the default time zone, found by zeroing hour,
     * minute, second and millisecond on the current Calendar. For example, 14:35 on any date
     * yields that date's midnight.
     */
    private val todayTime: Long
        get() {
            val todayStart = Calendar.getInstance()
            todayStart[Calendar.HOUR_OF_DAY] = 0
            todayStart[Calendar.MINUTE] = 0
            todayStart[Calendar.SECOND] = 0
            todayStart[Calendar.MILLISECOND] = 0
            return todayStart.timeInMillis
        }

}
