/*
 * Backs two ExchangeActivity lambdas chosen by type. Type 0 starts a diamond exchange for the
 * selected charge item; any other type inflates the binding, sets it as content and returns it.
 */
package unnamed

import android.view.LayoutInflater
import com.caltevio.mobile.ui.me.wallet.activity.ExchangeActivity
import kotlin.jvm.functions.Function0

class ExchangeTask(private val activity: ExchangeActivity, private val type: Int) :
    Function0<Any?> {
    override fun invoke(): Any? {
        when (type) {
            0 -> {
                ExchangeActivity.defaultIndex
                val chargeItemInfo = activity.viewModel.selectedChargeItem
                // With no item selected, no progress dialog shows and nothing is exchanged.
                if (chargeItemInfo != null) {
                    activity.dialogManager.showProgressDialog()
                    activity.viewModel.exchangeDiamond(chargeItemInfo.money.toLong())
                }
                return Unit
            }

            else -> {
                // inflate is static, so invoke is given a null receiver.
                val binding = ActivityExchangeBinding::class.java
                    .getMethod("inflate", LayoutInflater::class.java)
                    .invoke(null, activity.layoutInflater) as ActivityExchangeBinding
                activity.setContentView(binding.root)
                return binding
            }
        }
    }
}
