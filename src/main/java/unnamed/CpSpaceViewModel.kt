package unnamed

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.mvi.base.BaseViewModel
import com.pelridor.xchat_core.state.UiState
import com.pelridor.xchat_core.user.bean.CpConfig

class CpSpaceViewModel(
    val repository: CpRepository
) : BaseViewModel() {

    private val mutableCpConfigLive: CpLiveData<CpConfig> = CpLiveData<CpConfig>()
    val cpConfigLive: CpLiveData<CpConfig> = mutableCpConfigLive

    private val mutablePetConfig: ObjectWrapperBase<Int> = ObjectWrapperBase<Int>()
    val petConfig: ObjectWrapperBase<Int> = mutablePetConfig

    private val mutableGiftConfig: ObjectWrapperBase<Int> = ObjectWrapperBase<Int>()
    val giftConfig: ObjectWrapperBase<Int> = mutableGiftConfig

    private val mutableCpInfo: ObjectWrapperBase<CpConfig> = ObjectWrapperBase<CpConfig>()
    val cpInfo: ObjectWrapperBase<CpConfig> = mutableCpInfo

    private val mutableStatus: ObjectWrapperBase<UiState> = ObjectWrapperBase<UiState>()

    private val mutableEvent: CpLiveData<UiState> = CpLiveData<UiState>()
    val event: CpLiveData<UiState> = mutableEvent

    lateinit var uiStateValue: UiState

    init {
        // Starts from the cached config, or from an empty CpConfig if nothing is cached, so cpInfo
        // is never left null here.
        val cpConfig = DemoCache.readCpConfig()
        cpInfo.setValue(cpConfig ?: CpConfig())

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
                }

                // A failed fetch keeps the config shown (the cached one or the empty one).
                override fun onFailure(code: Int, msg: String?) {
                }
            }
            repository.getRequest(UriProvider.getCpConfig(), repository.getDefaultParams(), jsonCallback)
        }

    }

}
