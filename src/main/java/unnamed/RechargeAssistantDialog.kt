package unnamed

import android.view.View
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo

/**
 * The recharge helper offered as the user leaves the wallet: the official recharge
 * ([RechargeAssistantInfo.officialUrl], through [AssistantClickListener]) and the recharge agent
 * ([RechargeAssistantInfo.agentUrl]), each row shown only when its flag is set. Closing it leaves
 * the wallet, as a second back press would.
 */
class RechargeAssistantDialog(val activity: WalletActivity, @JvmField val assistantInfo: RechargeAssistantInfo) :
    BasePopupDialog(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_recharge_assistant

    override fun initView() {
        val officialView = findViewById<View>(R.id.tv_official)
        val agentView = findViewById<View>(R.id.tv_agent)
        officialView.visibility = if (assistantInfo.isOfficial) View.VISIBLE else View.GONE
        agentView.visibility = if (assistantInfo.isAgent) View.VISIBLE else View.GONE
        officialView.setOnClickListener(AssistantClickListener(officialView, this))
        agentView.setOnClickListener {
            assistantInfo.agentUrl?.takeIf { it.isNotEmpty() }?.let { RouteUtils.routeUrl(context, it) }
            dismiss()
        }
        findViewById<View>(R.id.iv_close).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        activity.finish()
    }
}
