package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.home.LuckyChargeInfo
import unnamed.ChargeBillsPresenter

/**
 * The coin agents, handed to the agent screen; a failure hands it null (its no-data state).
 */
class GoldCoinAgentListCallback(private val presenter: ChargeBillsPresenter) : HttpRequestCallBack<LuckyChargeInfo>() {
    override fun onSuccess(message: String?, response: LuckyChargeInfo?) {
        presenter.mvpView?.onGetGoldCoinAgentList(response)
    }

    override fun onFailure(code: Int, msg: String?) {
        onSuccess(msg, null)
    }
}
