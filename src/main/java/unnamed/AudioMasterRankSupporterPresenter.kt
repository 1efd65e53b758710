package unnamed

import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.room.bean.AudioMasterRankInfo
import com.pelridor.xchat_core.room.bean.AudioMasterRankSupporterInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

/**
 * The audio room's hourly master rank (AudioMasterRankDialog) and its contributors list
 * (AudioMasterRankSupporterDialog), through RoomApi's room-hour-rank and room-hour-ctr-rank.
 */
class AudioMasterRankSupporterPresenter : BaseMvpPresenter<AudioMasterRankSupporterView>() {

    val model = RoomApiClient()

    /**
     * The room's rank of this hour; a failure clears it. [showLoading] is the dialog's own state
     * (it showed its loading view for this request) and is handed back with the answer.
     */
    fun loadRankInfo(roomUid: Long, roomType: Int, showLoading: Boolean) {
        val params = model.getDefaultParams()
        params["roomUid"] = roomUid.toString()
        params["roomType"] = roomType.toString()
        RoomApiClient.getRoomService().getHourRank(params).enqueue(object : OnRetrofitCallback<AudioMasterRankInfo>() {
            override fun onSuccess(response: AudioMasterRankInfo?, message: String) {
                mvpView?.showRank(response, showLoading)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.onRankCleared(showLoading)
            }
        })
    }

    /** One page of the room's contributors this hour (pages of 20, from 1). */
    fun loadRank(page: Int, roomType: Int, roomUid: Long) {
        val params = model.getDefaultParams()
        params["roomUid"] = roomUid.toString()
        params["roomType"] = roomType.toString()
        params["page"] = page.toString()
        params["pageSize"] = "20"
        RoomApiClient.getRoomService().getHourCtrRank(params).enqueue(object : OnRetrofitCallback<List<AudioMasterRankSupporterInfo>>() {
            override fun onSuccess(response: List<AudioMasterRankSupporterInfo>?, message: String) {
                mvpView?.onSupporterListLoaded(response)
                mvpView?.onLoadComplete(page == 1)
            }

            override fun onFail(code: Int, message: String) {
                mvpView?.onSupporterListLoaded(null)
                mvpView?.onLoadComplete(page == 1)
            }
        })
    }
}
