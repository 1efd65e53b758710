/*
 * Presenter for wallet screens: each load method calls the matching PayRepository request and
 * hands the result to the attached ChargeView. Bill loaders pass a page and user id and forward
 * only the response's billList. On failure they re-enter their own onSuccess with a null response,
 * so the view receives null instead of an error. The other loaders forward the whole response, or
 * null on failure, and the checkout methods come from PayPresenter.
 */
package com.caltevio.mobile.ui.me.wallet.presenter

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.bills.bean.ExpendInfo
import com.pelridor.xchat_core.bills.bean.ExpendListInfo
import com.pelridor.xchat_core.bills.bean.GameBillInfo
import com.pelridor.xchat_core.home.LuckyChargeInfo
import com.pelridor.xchat_core.pay.bean.ChargeInfo
import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo
import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo
import unnamed.ChargeView

class ChargePresenter : PayPresenter<ChargeView>() {

    fun loadExpendBills(page: Int, uid: Long) {
        // Failure reuses onSuccess with a null response, so response?.billList yields null and the
        // view gets one null-list call for both outcomes; the error code and message are dropped.
        model.getExpendBills(page, uid, object : HttpRequestCallBack<ExpendListInfo<ExpendInfo>>(){
            override fun onSuccess(msg: String?, response: ExpendListInfo<ExpendInfo>?) {
                getMvpView()?.onExpendBills(response?.billList)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadIncomeBills(page: Int, uid: Long) {
        model.getIncomeBills(page, uid, object : HttpRequestCallBack<ExpendListInfo<ExpendInfo>>(){
            override fun onSuccess(msg: String?, response: ExpendListInfo<ExpendInfo>?) {
                getMvpView()?.onIncomeBills(response?.billList)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadGameBills(page: Int, uid: Long) {
        // Game bills carry GameBillInfo entries and report through onGameBills; error handling
        // matches the expense loader.
        model.getGameBills(page, uid, object : HttpRequestCallBack<ExpendListInfo<GameBillInfo>>(){
            override fun onSuccess(msg: String?, response: ExpendListInfo<GameBillInfo>?) {
                getMvpView()?.onGameBills(response?.billList)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadGiftBills(page: Int, uid: Long) {
        model.getGiftBills(page, uid, object : HttpRequestCallBack<ExpendListInfo<ExpendInfo>>(){
            override fun onSuccess(msg: String?, response: ExpendListInfo<ExpendInfo>?) {
                getMvpView()?.onGiftBills(response?.billList)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadLuckyChargeAgents() {
        // Unlike the bill loaders, failure calls the view directly with null rather than going
        // through onSuccess.
        model.getLuckyChargeAgents(object : HttpRequestCallBack<LuckyChargeInfo>(){
            override fun onSuccess(msg: String?, response: LuckyChargeInfo?) {
                getMvpView()?.onLuckyChargeAgents(response?.agentList)
            }

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.onLuckyChargeAgents(null)
            }
        })
    }

    fun loadRechargeBills(page: Int, uid: Long) {
        model.getRechargeBills(page, uid, object : HttpRequestCallBack<ExpendListInfo<ExpendInfo>>(){
            override fun onSuccess(msg: String?, response: ExpendListInfo<ExpendInfo>?) {
                // Recharge bills are delivered through onIncomeBills, the same view callback that
                // loadIncomeBills uses.
                getMvpView()?.onIncomeBills(response?.billList)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    fun loadChargeInfo(pageSource: Int, isFirst: Boolean){
        model.getChargeInfo(pageSource, isFirst,object : HttpRequestCallBack<ChargeInfo>(){
            override fun onSuccess(msg: String?, response: ChargeInfo) {
                getMvpView()?.onChargeInfo(response)
            }

            // On failure the server message is toasted first, then the view also gets
            // onChargeInfo(null).
            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.toast(msg)
                getMvpView()?.onChargeInfo(null)
            }
        })
    }

    /**
     * isOneYuan and isCenterPay are not sent with the request; they are only echoed back to the
     * view with the result or null, so it knows which context asked.
     */
    fun loadRechargeActivity(isOneYuan: Boolean, isCenterPay: Boolean){
        model.getRechargeActivity(object : HttpRequestCallBack<RechargeActivityInfo>() {
            override fun onSuccess(msg: String?, response: RechargeActivityInfo?) {
                getMvpView()?.onRechargeActivity(response, isOneYuan,isCenterPay)
            }

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.onRechargeActivity(null, isOneYuan,isCenterPay)
            }
        })
    }

    /**
     * chargeNum goes into the request; failure gives the view null.
     */
    fun loadRechargeAssistant(chargeNum: Long){
        model.getRechargeAssistant(chargeNum, object : HttpRequestCallBack<RechargeAssistantInfo>() {
            override fun onSuccess(msg: String?, response: RechargeAssistantInfo) {
                getMvpView()?.onRechargeAssistant(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                getMvpView()?.onRechargeAssistant(null)
            }

        })
    }
}
