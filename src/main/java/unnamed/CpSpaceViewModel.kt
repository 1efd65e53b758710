package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_core.user.bean.CpConfig
import com.pelridor.xchat_core.user.bean.CpPrivilegeItemBean
import com.pelridor.xchat_core.user.bean.UserCpInfoMain

class CpSpaceViewModel(
    val repository: CpRepository
) : BaseViewModel() {

    private val mutableCpConfigLive: CpLiveData<CpConfig> = CpLiveData<CpConfig>()
    val cpConfigLive: CpLiveData<CpConfig> = mutableCpConfigLive

    // The cp detail (the two users, the pets and the chosen pet) of the space shown.
    private val mutablePetConfig: ObjectWrapperBase<UserCpInfoMain> = ObjectWrapperBase<UserCpInfoMain>()
    val petConfig: ObjectWrapperBase<UserCpInfoMain> = mutablePetConfig

    private val mutableGiftConfig: ObjectWrapperBase<Int> = ObjectWrapperBase<Int>()
    val giftConfig: ObjectWrapperBase<Int> = mutableGiftConfig

    private val mutableCpInfo: ObjectWrapperBase<CpConfig> = ObjectWrapperBase<CpConfig>()
    val cpInfo: ObjectWrapperBase<CpConfig> = mutableCpInfo

    // The privilege list; null when the request failed.
    private val mutableStatus: ObjectWrapperBase<List<CpPrivilegeItemBean>?> = ObjectWrapperBase<List<CpPrivilegeItemBean>?>()
    val status: ObjectWrapperBase<List<CpPrivilegeItemBean>?> = mutableStatus

    private val mutableEvent: CpLiveData<UiState> = CpLiveData<UiState>()
    val event: CpLiveData<UiState> = mutableEvent

    lateinit var uiStateValue: UiState

    // The rule text of the cp space, kept once fetched.
    val cpRule: ObjectWrapperBase<String> = ObjectWrapperBase<String>()

    init {
        // Starts from the cached config, or from an empty CpConfig if nothing is cached, so cpInfo
        // is never left null here.
        val cpConfig = DemoCache.readCpConfig()
        cpInfo.setValue(cpConfig ?: CpConfig())
        // The same config carries the reward list and the h5 link of the space.
        mutableCpConfigLive.setValue(cpInfo.getValue())

        val petConfig = cpInfo.getValue()
        val petMap = petConfig?.petMap ?: null
        val size = petMap?.size ?: 0
        // The config is fetched only when the cached pet map is missing or empty. A cache with
        // pets skips the network call.
        if (size == 0) {
            val jsonCallback = object : HttpRequestCallBack<CpConfig>() {
                // The fetched config is cached and replaces the one shown.
                override fun onSuccess(message: String?, response: CpConfig?) {
                    if (response == null) return
                    DemoCache.saveCpConfig(response)
                    cpInfo.postValue(response)
                    mutableCpConfigLive.postValue(response)
                }

                // A failed fetch keeps the config shown (the cached one or the empty one).
                override fun onFailure(code: Int, msg: String?) {
                }
            }
            repository.getRequest(UriProvider.getCpConfig(), repository.getDefaultParams(), jsonCallback)
        }

    }

    /**
     * Requests the privilege list: a list is cached and published in status, a failure publishes null.
     */
    fun getCpPrivilegeList() {
        val callback = object : HttpRequestCallBack<List<CpPrivilegeItemBean>>() {
            override fun onSuccess(message: String?, response: List<CpPrivilegeItemBean>?) {
                response?.also { DemoCache.saveCpPrivilegeConfig(it) }
                mutableStatus.value = response
            }

            override fun onFailure(code: Int, msg: String?) {
                mutableStatus.value = null
            }
        }
        repository.getRequest(UriProvider.getCpPrivilegeList(), repository.getDefaultParams(), callback)
    }

    /**
     * Requests the detail of the cp space [cpId] for the user [uid]. A reply for the cp shown
     * replaces it only when the chosen pet or its shown grade changed; a reply for another cp always
     * replaces it. With [showLoading], the loading state is posted in event and dismissed on reply.
     */
    fun getCpDetailInfo(cpId: String, uid: Long, showLoading: Boolean) {
        if (showLoading) {
            mutableEvent.value = UiState().apply { stateEvent = StateEvent.ShowLoading }
        }
        val callback = object : HttpRequestCallBack<UserCpInfoMain>() {
            override fun onSuccess(message: String?, response: UserCpInfoMain?) {
                if (showLoading) {
                    mutableEvent.value = UiState().apply { stateEvent = StateEvent.DismissLoading }
                }
                val newInfo = response ?: return
                val oldInfo = mutablePetConfig.value
                if (oldInfo != null && newInfo.cpId == oldInfo.cpId &&
                    newInfo.cpPetInfoVO?.petTypeChooseShow == oldInfo.cpPetInfoVO?.petTypeChooseShow &&
                    newInfo.getShowPetGrade() == oldInfo.getShowPetGrade()
                ) {
                    return
                }
                mutablePetConfig.value = newInfo
            }

            override fun onFailure(code: Int, msg: String?) {
                if (showLoading) {
                    mutableEvent.value = UiState().apply {
                        stateEvent = StateEvent.DismissLoading
                        toastStr = msg ?: ""
                    }
                }
            }
        }
        val params = repository.getDefaultParams()
        params["cpId"] = cpId
        params["uid"] = uid.toString()
        repository.getRequest(UriProvider.getCpDetailInfo(), params, callback)
    }

    /**
     * Requests the rule text into cpRule; a failure's message is toasted.
     */
    fun getCpRule() {
        val callback = object : HttpRequestCallBack<String>() {
            override fun onSuccess(message: String?, response: String?) {
                response?.also { cpRule.value = it }
            }

            override fun onFailure(code: Int, msg: String?) {
                msg?.also { ToastUtils.showToast(0, it) }
            }
        }
        repository.getRequest(UriProvider.getCpRule(), repository.getDefaultParams(), callback)
    }
}
