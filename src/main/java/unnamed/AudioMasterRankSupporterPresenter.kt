package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet

/**
 * Loads the audio room's hourly master rank (AudioMasterRankDialog) and the supporters of the room
 * (AudioMasterRankSupporterDialog) from the room rank requests.
 */
class AudioMasterRankSupporterPresenter : BaseMvpPresenter<AudioMasterRankSupporterView>() {

    private fun roomParams(roomUid: Long, roomType: Int): MutableMap<String, String> {
        val params = ParamsFactory.create()
        (ServiceLocator.get(IAuthCore::class.java) as IAuthCore?)?.let {
            params["uid"] = it.currentUid.toString()
            params["ticket"] = it.ticket
        }
        params["roomUid"] = roomUid.toString()
        params["roomType"] = roomType.toString()
        return params
    }

    /** showLoading is handed back so the view knows whether an empty answer replaces its loading state. */
    fun loadRankInfo(roomUid: Long, roomType: Int, showLoading: Boolean) {
        RxNet.get().getService(RoomApi::class.java).getHourRank(roomParams(roomUid, roomType))
            .enqueue(object : OnRetrofitCallback<AudioMasterRankInfo>() {
                override fun onSuccess(info: AudioMasterRankInfo?, message: String) {
                    mvpView?.showRank(info, showLoading)
                }

                override fun onFail(code: Int, message: String) {
                    mvpView?.onRankCleared(showLoading)
                }
            })
    }

    /** One page of the supporters, 10 a page; a failure reports no data, as an empty page does. */
    fun loadRank(page: Int, roomType: Int, roomUid: Long) {
        val params = roomParams(roomUid, roomType)
        params["page"] = page.toString()
        params["pageSize"] = "10"
        RxNet.get().getService(RoomApi::class.java).getHourCtrRank(params)
            .enqueue(object : OnRetrofitCallback<List<AudioMasterRankSupporterInfo>>() {
                override fun onSuccess(list: List<AudioMasterRankSupporterInfo>?, message: String) {
                    mvpView?.onSupporterListLoaded(list)
                }

                override fun onFail(code: Int, message: String) {
                    mvpView?.onSupporterListLoaded(null)
                }
            })
    }
}
