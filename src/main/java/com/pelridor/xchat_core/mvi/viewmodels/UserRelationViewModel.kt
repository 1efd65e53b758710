/*
 * Holds state for the relationship screens: each public method sends one UserRelationRepository
 * request through apiCall and posts the result to its own LiveData. Contact and recent-call
 * requests record sessionGeneration when they start. They post their result only if that value is
 * unchanged when the result arrives, so clearSessionData discards late results. A friend-cache
 * observer is registered in init and passed again with false in onCleared; it signals changes to
 * the fans list's friend state. uiState must be assigned before praised or cancelPraise is used.
 */
package com.pelridor.xchat_core.mvi.viewmodels

import com.qualerix.library_utils.log.LogUtil
import com.pelridor.xchat_core.ext.apiCall
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.mvi.repository.UserRelationRepository
import com.pelridor.xchat_core.nim.cache.FriendDataCache
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import unnamed.CpLiveData
import androidx.lifecycle.LiveData
import unnamed.ValueLogHelper
import unnamed.ObjectWrapperBase

private const val TAG = "UserRelationViewModel"

class UserRelationViewModel(private val _userRelationRepository: UserRelationRepository) :
    BaseViewModel() {

    // region UI状态数据
    lateinit var uiState: UiState
    private val uiStatePeekLiveData = CpLiveData<UiState>()
    val _uiState: LiveData<UiState> = uiStatePeekLiveData
    // endregion

    private val fansListLiveData = ObjectWrapperBase<Any?>()
    val _fansList: LiveData<Any?> = fansListLiveData

    private val relationshipListLiveData = ObjectWrapperBase<Any?>()
    val _relationshipList: LiveData<Any?> = relationshipListLiveData

    private val recentCallListLiveData = ObjectWrapperBase<Any?>()
    val _recentCallList: LiveData<Any?> = recentCallListLiveData

    private val callInvitationResultLiveData = CpLiveData<CallInvitationResult>()
    val _callInvitationResult: LiveData<CallInvitationResult> = callInvitationResultLiveData

    private val fansListFriendStateLiveData = CpLiveData<Any?>()
    val _fansListFriendState: LiveData<Any?> = fansListFriendStateLiveData

    /**
     * The list results compare against this counter; only clearSessionData changes it, by adding
     * one.
     */
    private var sessionGeneration = 0

    /**
     * Nullable so that onCleared can drop the reference after passing it to the cache with false.
     */
    private var friendDataChangedObserver: FriendDataCache.FriendDataChangedObserver? =
        object : FriendDataCache.FriendDataChangedObserver {
            override fun onAddedOrUpdatedFriends(accounts: List<String>?) {
                // Emits true for any change and carries no accounts; the log records only the
                // count, which is 0 when accounts is null.
                fansListFriendStateLiveData.update(true)
                ValueLogHelper.logWithCount(
                    accounts?.size ?: 0,
                    "onAddedOrUpdatedFriends : ",
                    "UserRelationViewModel"
                )
            }

            override fun onDeletedFriends(accounts: List<String>?) {
                fansListFriendStateLiveData.update(true)
                ValueLogHelper.logWithCount(accounts?.size ?: 0, "onDeletedFriends : ", "UserRelationViewModel")
            }
        }

    init {
        LogUtil.d("UserRelationViewModel", "UserRelationViewModel --> init.")
        FriendDataCache.getInstance().registerFriendDataChangedObserver(friendDataChangedObserver, true)
    }

    /**
     * 获取关系列表
     */
    fun getRelationshipList(pageNum: Int) {
        // Local snapshot of the field; inside onResult, this.sessionGeneration reads the field's
        // value at the time the result arrives. Example: the request starts at 0, clearSessionData
        // raises the field to 1, the result sees 0 != 1, and nothing is posted.
        val sessionGeneration = sessionGeneration

        apiCall({
            try {
                _userRelationRepository.getRelationshipList(pageNum)
            } catch (e: Exception) {
                // Only the exception class and the message are logged, with http or https links
                // replaced by <url> and the text cut to 300 characters; a null message logs as
                // empty.
                val exceptionType = e.javaClass.simpleName
                val detail = e.message
                    ?.replace(Regex("""https?://[^\s]+"""), "<url>")
                    ?.take(300)
                    .orEmpty()
                LogUtil.e(
                    "UserRelationViewModel",
                    "relationship request exception page=$pageNum type=$exceptionType detail=$detail"
                )
                // Rethrown so apiCall still sees the failure; the catch only adds logging.
                throw e
            }
        }, onResult = {
            if (sessionGeneration == this.sessionGeneration) {
                relationshipListLiveData.postValue(it.data)
            }
        })
    }

    /**
     * 获取最近通话列表
     */
    fun getRecentCallList(pageNum: Int) {
        val sessionGeneration = sessionGeneration

        apiCall({
            _userRelationRepository.getRecentCallList(pageNum)
        }, onResult = {
            if (sessionGeneration == this.sessionGeneration) {
                recentCallListLiveData.postValue(it.data)
            }
        })
    }

    /**
     * 获取粉丝列表
     */
    fun getFansList(pageNum: Int) {
        // There is no generation check here, so clearSessionData does not stop fans results; only
        // fansList is posted, and it is null when data is null.
        apiCall({
            _userRelationRepository.getFansList(pageNum)
        }, onResult = {
            fansListLiveData.postValue(it.data?.fansList)
        })
    }

    /**
     * 点赞
     */
    fun praised(uid: Long) {
        // Loading is shown before the request starts; onResult then sets the toast text, empty on
        // success, and dismisses loading on the same uiState.
        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.update(uiState)
        apiCall({
            _userRelationRepository.praiseStateChanged(uid.toString(), 1)
        }, onResult = {
            uiState.toastStr = if (it.isSuccess) "" else it.message
            uiState.stateEvent = StateEvent.DismissLoading
            uiStatePeekLiveData.postValue(uiState)
        })
    }

    /**
     * 取消点赞
     */
    fun cancelPraise(uid: Long) {
        // Same flow as praised, but sends type 2.
        uiState.stateEvent = StateEvent.ShowLoading
        uiStatePeekLiveData.update(uiState)
        apiCall({
            _userRelationRepository.praiseStateChanged(uid.toString(), 2)
        }, onResult = {
            uiState.toastStr = if (it.isSuccess) "" else it.message
            uiState.stateEvent = StateEvent.DismissLoading
            uiStatePeekLiveData.postValue(uiState)
        })
    }

    /**
     * 使进行中的列表请求结果失效。
     */
    fun clearSessionData() {
        // The counter only ever increments; its value matters only in being different from the
        // snapshots taken earlier.
        sessionGeneration += 1
    }

    /**
     * 主动发起通话邀约
     */
    fun sendCallInvitation(targetUid: Long, source: Int) {
        // Every result, whether it succeeds or not, is logged and posted with the target uid, so
        // observers can match it to the invited user.
        apiCall({
            _userRelationRepository.sendCallInvitation(targetUid, source)
        }, onResult = {
            LogUtil.d(
                "UserRelationViewModel",
                "send call invitation targetUid=$targetUid code=${it.code} success=${it.isSuccess}"
            )
            callInvitationResultLiveData.postValue(
                CallInvitationResult(
                    targetUid = targetUid,
                    success = it.isSuccess,
                    message = it.message
                )
            )
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Passes the same observer with false, the counterpart of the init call, before the
        // reference is cleared.
        FriendDataCache.getInstance()
            .registerFriendDataChangedObserver(friendDataChangedObserver, false)
        friendDataChangedObserver = null
        LogUtil.d("UserRelationViewModel", "UserRelationViewModel --> onCleared.")
    }
}
