/*
 * Backs the advanced-match auto-reply screens: it lists, creates, deletes and enables auto-reply
 * messages through GoddessMatchService and reports the outcomes on three shared flows. Each
 * request starts from getCommonParams and runs inside request with error messages shown, and only
 * a successful result leads to an emission. listFlow carries the remaining count with the mapped
 * cards, actionFlow carries one-off screen actions, and eventFlow carries navigation such as going
 * back after a create. A draft passes through onCreateClicked, then the screen's upload, then
 * onVideoUploaded or createDraft, which hands everything to createMessage.
 */
package com.caltevio.mobile.room.autoreply

import androidx.lifecycle.viewModelScope
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.goddess.GoddessAutoMessageInfo
import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel
import com.pelridor.xchat_core.service.GoddessMatchService
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import com.caltevio.mobile.R
import unnamed.AutoReplyItem
import unnamed.ListUiState
import unnamed.ParamsFactory
import unnamed.ServiceLocator

class AdvancedMatchAutoReplyViewModel : BaseViewModel() {

    // Every service comes from the shared RxNet instance (BaseViewModel.getService).
    val goddessMatchService = getService(GoddessMatchService::class.java)

    /**
     * Built with no replay, so a list state emitted while nothing collects is not delivered to
     * later collectors.
     */
    val listFlow = MutableSharedFlow<ListUiState>()

    /**
     * Carries both Unit (after a delete) and AdvancedMatchAutoReplyAction values, so collectors
     * tell them apart by type.
     */
    val actionFlow = MutableSharedFlow<Any>()

    val eventFlow = MutableSharedFlow<Any>()

    /**
     * Builds a fresh map on each call so callers can add their own keys to it; with no auth core
     * or no values, the ticket is empty and uid becomes "0".
     */
    fun getCommonParams(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            putAll(ParamsFactory.create())
            put("ticket", ServiceLocator.getCore(IAuthCore::class.java)?.getTicket() ?: "")
            put("uid", (ServiceLocator.getCore(IAuthCore::class.java)?.getCurrentUid() ?: 0L).toString())
        }
    }

    fun loadList() {
        viewModelScope.launch {
            val result = request(showErrorMsg = true) {
                val params = getCommonParams()
                goddessMatchService.getAutoMessageList(params)
            }
            if (result.isSuccess) {
                // A missing body reads as zero remaining and an empty list, so the screen still
                // receives a state.
                val remainCount = result.data?.remainCount ?: 0
                val events =
                    result.data?.list.orEmpty().map { toItem(it) }
                listFlow.emit(ListUiState(remainCount, ArrayList(events)))
            }
        }
    }

    fun createMessage(
        message: String,
        picUrlList: List<String>,
        videoUrl: String?,
        videoMd5: String?,
        videoSize: Long?,
        videoWidth: Int?,
        videoHeight: Int?,
        videoDuration: Long?,
        videoExt: String?
    ) {
        viewModelScope.launch {
            val params = getCommonParams().apply {
                put("message", message)
                // Pictures go as one comma-joined string, so ["a", "b"] becomes "a,b"; an empty
                // list sends no key at all.
                if (picUrlList.isNotEmpty()) {
                    put("picUrlList", picUrlList.joinToString(","))
                }
                // 视频字段只有 videoUrl 非空时才一起传
                if (!videoUrl.isNullOrEmpty()) {
                    put("videoUrl", videoUrl)
                    videoMd5?.takeIf { it.isNotEmpty() }?.let { put("videoMd5", it) }
                    // Numeric video facts are sent only when positive, so a size of 0 or null
                    // leaves the key out rather than sending "0".
                    videoSize?.takeIf { it > 0 }?.let { put("videoSize", it.toString()) }
                    videoWidth?.takeIf { it > 0 }?.let { put("videoWidth", it.toString()) }
                    videoHeight?.takeIf { it > 0 }?.let { put("videoHeight", it.toString()) }
                    videoDuration?.takeIf { it > 0 }?.let { put("videoDuration", it.toString()) }
                    videoExt?.takeIf { it.isNotEmpty() }?.let { put("videoExt", it) }
                }
            }
            val result = request(showErrorMsg = true) {
                goddessMatchService.createAutoMessage(params)
            }
            if (result.isSuccess) {
                eventFlow.emit(AdvancedMatchAutoReplyEvent.Back)
            }
        }
    }

    fun deleteMessage(id: Long) {
        viewModelScope.launch {
            val result = request(showErrorMsg = true) {
                val params = getCommonParams().apply {
                    put("id", id.toString())
                }
                goddessMatchService.deleteAutoMessage(params)
            }
            if (result.isSuccess) {
                // Unit tells the screen the delete succeeded before the refreshed list arrives.
                actionFlow.emit(Unit)
                // Called inside this coroutine, so the refresh starts only after the delete's
                // success is known.
                loadListInternal()
            }
        }
    }

    fun enableMessage(id: Long) {
        viewModelScope.launch {
            val result = request(showErrorMsg = true) {
                val params = getCommonParams().apply {
                    put("id", id.toString())
                }
                goddessMatchService.enableAutoMessage(params)
            }
            if (result.isSuccess) {
                loadListInternal()
            }
        }
    }

    /**
     * Suspends in the caller's coroutine instead of launching its own, so delete and enable
     * refresh in sequence after their own request.
     */
    private suspend fun loadListInternal() {
        val result = request(showErrorMsg = true) {
            val params = getCommonParams()
            goddessMatchService.getAutoMessageList(params)
        }
        if (result.isSuccess) {
            val remainCount = result.data?.remainCount ?: 0
            val events =
                result.data?.list.orEmpty().map { toItem(it) }
            listFlow.emit(ListUiState(remainCount, ArrayList(events)))
        }
    }

    /**
     * One server message as a card: a status number the enum does not know reads as reviewing,
     * and missing text or pictures read as empty.
     */
    private fun toItem(info: GoddessAutoMessageInfo): AutoReplyItem {
        val status = AdvancedMatchAutoReplyStatus.values().firstOrNull { it.serverValue == info.status }
            ?: AdvancedMatchAutoReplyStatus.REVIEWING
        return AutoReplyItem(
            info.id, info.message ?: "", info.picUrlList.orEmpty(), info.videoUrl, info.videoCover,
            status, info.deletable
        )
    }

    /**
     * The create screen's submit: a draft without text is refused (the reply needs its words),
     * otherwise the screen uploads what is still local and then creates it.
     */
    fun onCreateClicked(draft: AdvancedMatchDraft) {
        viewModelScope.launch {
            // isBlank also catches whitespace-only text, so "  " is refused just like an empty
            // string.
            if (draft.text.isBlank()) {
                actionFlow.emit(AdvancedMatchAutoReplyAction.ToastError(R.string.advanced_match_auto_reply_toast_need_text))
            } else {
                actionFlow.emit(AdvancedMatchAutoReplyAction.SubmitDraft(draft))
            }
        }
    }

    /** The draft's video is uploaded to [url]: the screen shows the updated draft, which is created. */
    fun onVideoUploaded(draft: AdvancedMatchDraft, url: String) {
        val video = draft.video
        // A draft without a video, or an empty url, is handled like a failed upload, and nothing
        // is created.
        if (video == null || url.isEmpty()) {
            onUploadFailed()
            return
        }
        val updated = draft.copy(video = video.copy(remoteUrl = url))
        viewModelScope.launch { actionFlow.emit(AdvancedMatchAutoReplyAction.ReplaceAfterUpdate(updated)) }
        // The updated draft carries url as the video's remoteUrl, so createMessage sends videoUrl
        // and the video facts with it.
        createDraft(updated)
    }

    fun onUploadFailed() {
        viewModelScope.launch { actionFlow.emit(AdvancedMatchAutoReplyAction.ToastError(R.string.upload_failed)) }
    }

    /** Creates the reply from an uploaded draft: its pictures' urls and its video with the video's facts. */
    fun createDraft(draft: AdvancedMatchDraft) {
        val meta = draft.video?.videoMeta
        // Images whose remoteUrl is still null are dropped by mapNotNull, so only uploaded
        // pictures are sent.
        createMessage(
            draft.text, draft.images.mapNotNull { it.remoteUrl }, draft.video?.remoteUrl,
            meta?.md5, meta?.size, meta?.width, meta?.height, meta?.duration, meta?.ext
        )
    }
}
