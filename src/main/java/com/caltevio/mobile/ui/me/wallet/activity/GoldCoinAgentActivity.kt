/*
 * Lists top-up agents fetched from the gold coin agent endpoint. onCreate binds the layout, wires
 * the adapter to this activity's child-click handler and calls onReloadData, which shows loading
 * and sends the request with a GoldCoinAgentListCallback holding the presenter. Results arrive in
 * onGetGoldCoinAgentList, which fills the list or shows the empty state and keeps the agent chat
 * text. Row buttons copy an agent's account number or open a chat with that agent, prefilled with
 * the stored text.
 */
package com.caltevio.mobile.ui.me.wallet.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.NimUIKit
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.me.wallet.adapter.TopUpHelperAdapter
import com.caltevio.mobile.ui.me.wallet.presenter.GoldCoinAgentListCallback
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.erban.databinding.ActivityGoldCoinAgentBinding
import unnamed.ChargeBillsPresenter
import unnamed.ChargeView
import unnamed.ImagePreviewHelper
import unnamed.ServiceLocator

@CreatePresenter(ChargeBillsPresenter::class)
class GoldCoinAgentActivity : BaseMvpActivity<ChargeView, ChargeBillsPresenter>(), ChargeView, BaseQuickAdapter.OnItemChildClickListener {

    private var binding: ActivityGoldCoinAgentBinding? = null
    private var adapter: TopUpHelperAdapter? = null
    /**
     * Message prefilled when chatting with an agent; it is replaced on each list result and sent
     * as an empty string when absent.
     */
    private var agentChatText: String? = null

    override fun onGetGoldCoinAgentList(info: LuckyChargeInfo?) {
        agentChatText = info?.agentChatText
        hideStatus()
        // A null info or an empty agent list both end in the no-data state.
        if (!info?.agentList.isNullOrEmpty()) {
            adapter?.setNewData(info?.agentList)
            return
        }
        showNoData()
    }
    override fun onReloadData() {
        showLoading()
        // Nothing is requested when no presenter is attached, leaving the loading state shown.
        mvpPresenter?.let { presenter ->
            val module = presenter.model
            module.getRequest(UriProvider.getGoldCoinAgent(), module.getDefaultParams(), GoldCoinAgentListCallback(presenter))
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGoldCoinAgentBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        binding?.run {
            back(toolbar)
            rvAgentList.run {
                // Animations are off, so replacing the data with setNewData redraws without item
                // transitions.
                itemAnimator = null
                val topUpAdapter = TopUpHelperAdapter(R.layout.item_top_up_helper)
                topUpAdapter.setOnItemChildClickListener(this@GoldCoinAgentActivity)
                this@GoldCoinAgentActivity.adapter = topUpAdapter
                setAdapter(topUpAdapter)
            }
        }

        onReloadData()
    }

    override fun showLoading(view: View?) {}

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when (view?.id) {
            R.id.tv_account -> {
                // Copies the agent's erbanNo as text; a missing row copies an empty string.
                ImagePreviewHelper.copyToClipboard(this.adapter?.data?.get(position)?.erbanNo?.toString() ?: "")
            }
            R.id.tvChat -> {
                ServiceLocator.getService(IUserCore::class.java)?.getCacheLoginUserInfo()?.erbanNo
                // Opens a peer chat with the agent's uid and the prefilled text.
                NimUIKit.startP2PSession(this, this.adapter?.data?.get(position)?.uid.toString(), agentChatText ?: "")
            }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0

    }
}
