package model

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.bean.HomeLiveInfo
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import com.pelridor.xchat_core.rxnet.RxNet
import unnamed.RoomApi

/**
 * The home tabs' room lists (HomePresenter): followed rooms (all, or the voice rooms only), the
 * live list, rooms by continent, country and tag. Every page holds 20 rooms.
 */
class HomeModel : BaseMvpModel() {

    /** Followed voice rooms: the followed-rooms request with justVoice set. */
    fun getAudioRoomAttention(pageNum: Int, callback: OnRetrofitCallback<RoomAttentionInfo?>) {
        val params = pageParams(pageNum)
        params["justVoice"] = "true"
        RxNet.get().getService(RoomApi::class.java).getRoomAttentionByUid(params).d(callback)
    }

    fun getRoomAttention(pageNum: Int, callback: OnRetrofitCallback<RoomAttentionInfo?>) {
        RxNet.get().getService(RoomApi::class.java).getRoomAttentionByUid(pageParams(pageNum)).d(callback)
    }

    fun getHomeVideoRoomList(pageNum: Int, callback: HttpRequestCallBack<HomeLiveInfo?>) {
        OkHttpManager.getInstance().getRequest(UriProvider.getHomeVideoRoom(), pageParams(pageNum), callback)
    }

    fun getVideoRoomContinents(callback: HttpRequestCallBack<List<ContinentsInfo>?>) {
        getRequest(UriProvider.getVideoRoomContinents(), getDefaultParams(), callback)
    }

    fun getCountryVideoRoom(pageNum: Int, country: String, callback: HttpRequestCallBack<List<HomeRoom>?>) {
        val params = pageParams(pageNum)
        params["country"] = country
        getRequest(UriProvider.getCountryVideoRoom(), params, callback)
    }

    fun getTagVideoRoomList(pageNum: Int, tagId: Int, callback: HttpRequestCallBack<List<HomeRoom>?>) {
        val params = pageParams(pageNum)
        params["tagId"] = tagId.toString()
        getRequest(UriProvider.getTagVideoRoom(), params, callback)
    }

    private fun pageParams(pageNum: Int) = getDefaultParams().apply {
        put("pageNum", pageNum.toString())
        put("pageSize", "20")
    }
}
