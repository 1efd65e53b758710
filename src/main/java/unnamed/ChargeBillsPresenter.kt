/*
 * Loads wallet bill pages and recharge data over HTTP and sends the results to the view. Five bill
 * loaders call the same endpoint, getBillsRecordV2. Each builds the default parameters, adds the
 * page, a fixed page size of 50, the date timestamp, its own type code and coinType, and passes a
 * dedicated callback that holds this presenter. The recharge list goes through the OkHttpManager
 * singleton instead of model.getRequest. The assistant and activity requests use inline callbacks
 * that report to mvpView on both success and failure.
 */
package unnamed

import com.caltevio.mobile.ui.me.wallet.presenter.BillsListCallback
import com.caltevio.mobile.ui.me.wallet.presenter.CallRecordCallback
import com.caltevio.mobile.ui.me.wallet.presenter.GameBillsCallback
import com.caltevio.mobile.ui.me.wallet.presenter.GiftExpendBillsCallback
import com.caltevio.mobile.ui.me.wallet.presenter.MallRecordCallback
import com.caltevio.mobile.ui.me.wallet.presenter.RechargeListCallback
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.pay.bean.RechargeActivityInfo
import com.pelridor.xchat_core.pay.bean.RechargeAssistantInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager

/**
 * model and mvpView are not declared here; they are inherited from RechargeOrderPresenter, and
 * every request below depends on model.
 */
class ChargeBillsPresenter : RechargeOrderPresenter<ChargeView>() {

    /**
     * Requests one page of bill records with type "6". Page and timestamp are sent as decimal
     * strings, so page 2 with timestamp 1234 gives pageNo "2" and date "1234".
     */
    fun loadGameBills(page: Int, timestamp: Long) {
        val callback = GameBillsCallback(this)
        // Inside run, getDefaultParams and getRequest are called on model.
        model.run {
            // apply adds the entries to the map returned by getDefaultParams and gives back that
            // same map.
            val params = getDefaultParams().apply {
                put("pageNo", page.toString())
                put("pageSize", "50")
                put("date", timestamp.toString())
                put("type", "6")
                put("coinType", "1")
            }
            // The response goes to GameBillsCallback, which was built with this presenter.
            getRequest(UriProvider.getBillsRecordV2(), params, callback)
        }
    }

    /**
     * Uses the same parameters as loadGameBills except type "7", and passes the response to
     * CallRecordCallback.
     */
    public fun loadCallRecord(page: Int, timestamp: Long) {
        val callback = CallRecordCallback(this)
        model.run {
            val params = getDefaultParams().apply {
                put("pageNo", page.toString())
                put("pageSize", "50")
                put("date", timestamp.toString())
                put("type", "7")
                put("coinType", "1")
            }
            getRequest(UriProvider.getBillsRecordV2(), params, callback)
        }
    }

    /**
     * Uses the same parameters as loadGameBills except type "3", and passes the response to
     * MallRecordCallback.
     */
    public fun loadMallRecord(page: Int, timestamp: Long) {
        val callback = MallRecordCallback(this)
        model.run {
            val params = getDefaultParams().apply {
                put("pageNo", page.toString())
                put("pageSize", "50")
                put("date", timestamp.toString())
                put("type", "3")
                put("coinType", "1")
            }
            getRequest(UriProvider.getBillsRecordV2(), params, callback)
        }
    }

    /**
     * Does no paging: half is sent as a string. Only the default parameters come from model, and
     * the request itself goes through OkHttpManager.
     */
    fun loadRechargeList(half: Int) {
        val callback = RechargeListCallback(this)
        val params = model.getDefaultParams().apply {
            put("channelType", "1")
            put("Cache-Control", "no-cache")
            put("half", half.toString())
        }
        OkHttpManager.getInstance().getRequest(UriProvider.getChargeList(), params, callback)
    }

    /**
     * Uses the same bill parameters with type "1" and passes the response to
     * GiftExpendBillsCallback.
     */
    fun loadGiftExpendBills(page: Int, timestamp: Long) {
        val callback = GiftExpendBillsCallback(this)
        model.run {
            val params = getDefaultParams().apply {
                put("pageNo", page.toString())
                put("pageSize", "50")
                put("date", timestamp.toString())
                put("type", "1")
                put("coinType", "1")
            }
            getRequest(UriProvider.getBillsRecordV2(), params, callback)
        }
    }

    /**
     * Uses the same bill parameters with type "4" and passes the response to BillsListCallback.
     */
    fun loadBillsList(page: Int, timestamp: Long) {
        val callback = BillsListCallback(this)
        model.run {
            val params = getDefaultParams().apply {
                put("pageNo", page.toString())
                put("pageSize", "50")
                put("date", timestamp.toString())
                put("type", "4")
                put("coinType", "1")
            }
            getRequest(UriProvider.getBillsRecordV2(), params, callback)
        }
    }

    /** The recharge helper (official / agent) of the user [uid]; a failure hands the view null. */
    fun getRechargeAssistant(uid: Long) {
        val params = model.getDefaultParams().apply { put("uid", uid.toString()) }
        // Both branches call showAssistantDialog, so each request reaches the view once. Through
        // mvpView?. the call is skipped when no view is attached.
        model.getRequest(UriProvider.getRechargeAssistantUrl(), params, object : HttpRequestCallBack<RechargeAssistantInfo>() {
            override fun onSuccess(message: String?, response: RechargeAssistantInfo?) {
                mvpView?.showAssistantDialog(response)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.showAssistantDialog(null)
            }
        })
    }

    /** The recharge page's activity banner; the two flags go back with it, a failure hands null. */
    fun getRechargeActivityInfo(isShowRecommend: Boolean, isCheckRecommend: Boolean) {
        // Sends only the default parameters. The two flags are captured and returned unchanged on
        // either outcome.
        model.getRequest(UriProvider.getRechargeActivityUrl(), model.getDefaultParams(), object : HttpRequestCallBack<RechargeActivityInfo>() {
            override fun onSuccess(message: String?, response: RechargeActivityInfo?) {
                mvpView?.updateActivityBanner(response, isShowRecommend, isCheckRecommend)
            }

            override fun onFailure(code: Int, msg: String?) {
                mvpView?.updateActivityBanner(null, isShowRecommend, isCheckRecommend)
            }
        })
    }
}
