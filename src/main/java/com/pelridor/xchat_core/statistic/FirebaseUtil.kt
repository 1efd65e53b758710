package com.pelridor.xchat_core.statistic

import android.os.Bundle
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import unnamed.PayDetails

/**
 * Analytics events of screens and dialogs, sent through FirebaseStatisticManager.
 */
object FirebaseUtil {
    /** A home or message tab was chosen; the event is named after the tab. */
    @JvmStatic
    fun reportTabSelect(eventName: String) {
        FirebaseStatisticManager.onFirebaseEvent(eventName)
    }

    /** A game was opened from a banner or the room's game list. */
    @JvmStatic
    fun onGameClickEvent(gameCode: String?, eventName: String) {
        val bundle = Bundle()
        bundle.putString("game_code", gameCode)
        FirebaseStatisticManager.onFirebaseEvent(eventName, bundle)
    }

    /** A guide was shown after a call ended: "recharge", "diamond" or "game". */
    @JvmStatic
    fun openCallEndGuideDialog(type: String) {
        val bundle = Bundle()
        bundle.putString("type", type)
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.call_end_guide_popup_open, bundle)
    }

    /** The gift panel was opened during a call, from the place named. */
    @JvmStatic
    fun callGiftPanelShow(from: String?) {
        val bundle = Bundle()
        bundle.putString("from", from)
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.call_gift_panel_show, bundle)
    }

    /** A function of the home page was clicked; the event is named after it. */
    @JvmStatic
    fun reportMainFunctionClick(eventName: String) {
        FirebaseStatisticManager.onFirebaseEvent(eventName)
    }

    /** How often the "asked for a gift" card was shown in the call (0 again once it is gone). */
    @JvmStatic
    fun onRecordGiftAskedForCardViewShowCount(count: Int) {
        FirebaseStatisticManager.setUserProperty("gift_asked_for_show_count", count.toString())
    }

    /** How often the auto-send gift card was shown in the call (0 again once it is gone). */
    @JvmStatic
    fun onRecordGiftAutoTipCardViewShowCount(count: Int) {
        FirebaseStatisticManager.setUserProperty("gift_auto_tips_show_count", count.toString())
    }

    /** A gift was sent from the panel during a call: what opened the panel, the gift, the send's status. */
    @JvmStatic
    fun callGiftSend(trigger: String?, info: GiftInfo, status: Int) {
        val bundle = Bundle()
        bundle.putString("from", trigger)
        bundle.putString("gift_name", info.giftName)
        bundle.putInt("gift_price", info.goldPrice)
        bundle.putInt("status", status)
        FirebaseStatisticManager.onFirebaseEvent(FirebaseEventId.call_gift_send, bundle)
    }

    /** A wallet purchase was paid and consumed (the store's product and the charge item). */
    @JvmStatic
    fun onFirebaseWalletPurchases(isFirstCharge: Boolean, payDetails: PayDetails?, chargeItem: ChargeItemInfo?, orderId: String?) {
        onFirebaseWalletPurchases2(isFirstCharge, payDetails?.productId, payDetails?.price ?: 0L, orderId)
    }

    /** A wallet purchase the server confirmed: its product, amount and order. */
    @JvmStatic
    fun onFirebaseWalletPurchases2(isFirstCharge: Boolean, productId: String?, money: Long, orderId: String?) {
        val bundle = Bundle()
        bundle.putBoolean("first_charge", isFirstCharge)
        bundle.putString("product_id", productId)
        bundle.putLong("value", money)
        bundle.putString("transaction_id", orderId)
        FirebaseStatisticManager.onFirebaseEvent("purchase", bundle)
    }
}
