/*
 * Requests a page of penalty records and publishes the result on a shared flow that the UI
 * collects. Each request starts from the common default parameters plus the signed-in user's
 * ticket and uid, then adds page, pageSize and time.
 */
package com.caltevio.mobile.ui.penalty

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.PenaltyRecord
import com.pelridor.xchat_core.bean.PenaltyRecordListResp
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet
import unnamed.PenaltyApi
import unnamed.ServiceLocator
import com.pelridor.xchat_framework.http_image.util.CommonParamUtil
import kotlinx.coroutines.flow.MutableSharedFlow

class PenaltyRecordViewModel: BaseViewModel() {

    private val penaltyService = getService(PenaltyApi::class.java)
    private val recordsFlow = MutableSharedFlow<List<PenaltyRecord>?>()

    fun loadPenaltyRecordList(page: Int, pageSize: Int, time: String) {
        launch {

            val params = buildRequestParams()
            params["page"] = page
            params["pageSize"] = pageSize
            params["time"] = time

            // A null response, or one without records, emits null. The flow has no replay, so an
            // emission made while nobody is collecting is lost.
            val resp =
                requestWithData(true) { penaltyService.listPenalties(params) } as PenaltyRecordListResp?
            recordsFlow.emit(resp?.records)

        }
    }

    fun getRecordsFlow() = recordsFlow

    fun getPenaltyService() = penaltyService

    override fun <T : Any> getService(service: Class<T>): T {
        return RxNet.create(service)
    }

    /**
     * The ticket and uid are written after the defaults, so they replace any default keys with the
     * same names, and uid is sent as a string.
     */
    fun buildRequestParams(): HashMap<String, Any?> {
        val params = hashMapOf<String, Any?>()
        params.putAll(CommonParamUtil.getDefaultParam())
        params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
        params["uid"] = ServiceLocator.getCore(IAuthCore::class.java).currentUid.toString()
        return params
    }
}
