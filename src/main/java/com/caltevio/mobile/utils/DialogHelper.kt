package com.caltevio.mobile.utils

import android.content.Context
import com.caltevio.mobile.R
import com.pelridor.xchat_framework.util.config.BasicConfig
import unnamed.DialogUtil
import unnamed.NetworkUtils

/**
 * The prompts of a payment the user cannot afford (a call, a match, a multi-call seat): they all
 * lead to the recharge page of DialogUtil.
 */
object DialogHelper {

    /**
     * The recharge page: [tip] is shown first unless the user asked for the page himself
     * ([direct]); [type] and [source] are the page's recharge type and tracked entrance.
     */
    @JvmStatic
    @JvmOverloads
    fun showRechargeDialog(context: Context, type: Int = 0, tip: String? = null, source: Int = 0, direct: Boolean = false) {
        DialogUtil.openRechargePage(context, type, if (direct) null else tip, source, true, 0L)
    }

    /** A match that costs more diamonds than the user has: the recharge page, tracked as [from]. */
    @JvmStatic
    fun showDiamondNotEnoughDialog(context: Context, diamond: Long, from: Int) {
        showRechargeDialog(context, 0, context.getString(R.string.your_money_is_run_out_to_recharge), from)
    }

    /**
     * Whether a recharge opens the full wallet page; in India (the country DialogUtil's recharge
     * sends to its in-place purchase) it stays in place.
     */
    @JvmStatic
    fun useWalletPage(): Boolean =
        !NetworkUtils.getCountryCode(BasicConfig.INSTANCE.appContext).trim().equals("IN", ignoreCase = true)
}
