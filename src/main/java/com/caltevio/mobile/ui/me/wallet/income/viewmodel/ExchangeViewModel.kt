/*
 * Drives a diamond-to-coin exchange screen: each load or exchange call builds its params in a
 * coroutine, runs the repository call through request(false) and emits the result on its own
 * shared flow for the screen to collect. The selected item, the balances and the rate are plain
 * fields that the screen keeps here.
 */
package com.caltevio.mobile.ui.me.wallet.income.viewmodel

import com.caltevio.mobile.ui.home.BaseHomeViewModel
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.pay.bean.ChargeItemInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.flow.MutableSharedFlow

class ExchangeViewModel : BaseHomeViewModel() {

    //userinfo
    val userInfoFlow = MutableSharedFlow<ServiceResult<UserInfo>>()
    //exchange list
    val exchangeListFlow = MutableSharedFlow<ServiceResult<List<ChargeItemInfo>>>()
    //exchange result
    val exchangeResultFlow = MutableSharedFlow<ServiceResult<Any>>()
    //当前选中的兑换item
    var selectedChargeItem: ChargeItemInfo? = null

    //钻石余额
    var diamondBalance: Long = 0L

    //金币余额
    var coinBalance: Long = 0L

    //钻石兑换金币汇率
    var exchangeRate: Long = 0L

    var currentUid: Long

    /**
     * Filled once when the model is created; exchangeDiamond sends whatever this holds at call
     * time.
     */
    init {
        currentUid = ServiceLocator.getCore(IAuthCore::class.java).currentUid
    }

    /**
     * 用户信息
     */
    fun loadUserInfo(erbanNo: Long) {
        launch {
            val params = createParams()
            params["erbanNo"] = erbanNo
            val result = request(false) { homeRepository.getUserInfo(params) }
            // These flows have no replay, so a result emitted while nothing collects is dropped;
            // start collecting before calling the loaders.
            userInfoFlow.emit(result)
        }
    }

    /**
     * 兑换列表
     */
    fun loadExchangeList() {
        launch {
            val params = createParams()
            params["channelType"] = 8
            val result = request(false) { homeRepository.exchangeList(params) }
            exchangeListFlow.emit(result)
        }
    }

    /**
     * 兑换钻石
     */
    fun exchangeDiamond(diamondNum: Long) {
        launch {
            val params = createParams()
            params["diamondNum"] = diamondNum
            // The exchange names the signed-in user as otherUid.
            params["otherUid"] = currentUid
            val result = request(false) { homeRepository.diamondExchange(params) }
            exchangeResultFlow.emit(result)
        }
    }

    companion object

}
