/*
 * Runs the wallet purchase flow behind an invisible page. A ChargeItemInfo passed in the intent
 * becomes the charge item, and the purchase starts one second later. The page closes when order
 * creation fails, when a purchase result arrives, when a value is sent on "KEY_RECHARGE_RESULT",
 * or when the window is tapped after two seconds. Without that extra, the page closes at once.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.pelridor.xchat_core.flow.FlowBus
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ViewUtils

class TransparentWalletActivity: WalletActivity() {

    /**
     * The base class handles the failure first, then the page closes so the user is not left on an
     * invisible screen.
     */
    override fun onCreateOrderFailed(error: String?) {
        super.onCreateOrderFailed(error)
        finish()
    }

    /**
     * The result string is not read. After one second, 1 is sent on "KEY_RECHARGE_RESULT", which
     * also fires this activity's own observer, and then the page closes.
     */
    override fun onPurchaseJsResult(result: String) {
        lifecycleScope.launch {
            delay(1000)
            FlowBus.with<Int>("KEY_RECHARGE_RESULT").send(1)
            finish()
        }
    }

    /**
     * Drawing nothing here keeps the page fully transparent while an order is in progress.
     */
    override fun showLoading(view: View) {
        // empty implementation
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives false. The flag only decides whether the two analytics
        // events below are logged.
        val isFirstCharge = intent?.getBooleanExtra("FIRST_CHARGE_KEY", false)?: false
        // Without the extra, the entrance type is -1.
        productCategory = intent?.getIntExtra("TRACK_RECHARGE_ENTRANCE_TYPE",-1)?: -1
        findViewById<View>(android.R.id.content)?.apply {
            // INVISIBLE rather than GONE, so the content keeps its layout; the click set below goes
            // on the visible window decor view, because invisible views get no touch events.
            this.visibility = View.INVISIBLE
            lifecycleScope.launch {
                delay(2000)
                // After the delay a click on the window closes the page
                ViewUtils.setOnClick(this@TransparentWalletActivity.window.decorView) {
                    if (isFirstCharge) {
                        FirebaseStatisticManager.onFirebaseEvent("first_recharge_wallet_content_click")
                    }
                    finish()
                }
            }
        }
        intent?.apply {
            // The safe cast gives null when the extra is missing or of another type, which leads
            // to the empty-data path below.
            val chargeInfo = getSerializableExtra("PRODUCE_KEY") as? ChargeItemInfo
            chargeInfo?.apply {
                chargeItem = this
                lifecycleScope.launch {
                    // The observer is registered before the purchase starts, so a result sent
                    // during the flow closes the page.
                    FlowBus.with<Int>("KEY_RECHARGE_RESULT")
                        .observe(this@TransparentWalletActivity) { finish() }
                    delay(1000)
                    startPurchaseFlow(this@TransparentWalletActivity)
                }
                // Returning here skips the final finish(), so the page stays open until one of the
                // closing paths runs.
                return
            }
        }
        // This is reached only when no product came in, for example when "PRODUCE_KEY" is absent.
        if (isFirstCharge) {
            FirebaseStatisticManager.onFirebaseEvent("first_recharge_wallet_data_empty")
        }

        finish()
    }
}
