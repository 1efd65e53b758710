package com.caltevio.mobile.room.autoreply

import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.rxnet.RxNet
import com.pelridor.xchat_core.service.GoddessMatchService
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.ServiceLocator
import unnamed.ListUiState
import unnamed.ParamsFactory
import unnamed.toAutoReplyItem

class AdvancedMatchAutoReplyViewModel : BaseViewModel() {

    val goddessMatchService = getService(GoddessMatchService::class.java)

    val listFlow = MutableSharedFlow<ListUiState>()

    val actionFlow = MutableSharedFlow<Any>()

    val eventFlow = MutableSharedFlow<Any>()

    suspend fun loadListInternal() {
        val result = request(false) {
            goddessMatchService.loadListResult()
        }
        // A failed request emits nothing, so collectors keep the last list they had rather than
        // seeing an empty one.
        if (!result.isSuccess) {
            return
        }
        // Missing data falls back to a zero count and an empty list, so a successful but empty
        // response still clears the UI.
        listFlow.emit(
            ListUiState(
                result.data?.remainCount ?: 0,
                result.data?.list?.map { it.toAutoReplyItem() } ?: emptyList()
            )
        )
    }

    fun getCommonParams(): HashMap<String, String> {
        return HashMap<String, String>().apply {
            putAll(ParamsFactory.baseParams())
            // Without an auth core the ticket is sent as an empty string and the uid as "0", so
            // the keys are always present.
            put("ticket", ServiceLocator.getCore(IAuthCore::class.java)?.getTicket() ?: "")
            put("uid", (ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: 0L).toString())
        }
    }

    /**
     * Every service this view model asks for comes from the shared RxNet instance.
     */
    override fun <T> getService(clz: Class<T>): T {
        return RxNet.get().getService(clz)
    }
}
