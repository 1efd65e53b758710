/*
 * Loads the home screen's room lists through the model and reshapes each response into the list a
 * view renders. Each public method starts one request. Its callback either builds a flat list of
 * HomeRoom items, tagging added entries with itemType values, or passes the model's data straight
 * through. It then calls the matching IHomeView method. Failures become a null result for the
 * view, except code 401 on the two attention requests. Only continents are cached in SpUtils, and
 * that cache is checked before any request.
 */
package com.caltevio.mobile.presenter.home

import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.erban.libcommon.utils.ListUtil
import com.pelridor.xchat_core.BaseMvpPresenter
import com.pelridor.xchat_core.bean.HomeLiveInfo
import com.pelridor.xchat_core.home.ContinentsInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import kotlin.LazyThreadSafetyMode
import unnamed.VideoRoomModel as HomeModel
import storage.SpUtils

class HomePresenter : BaseMvpPresenter<IHomeView>() {

    /**
     * Built on first use; LazyThreadSafetyMode.NONE means its creation is not synchronized.
     */
    private val homeModel: HomeModel by lazy(LazyThreadSafetyMode.NONE) { HomeModel() }

    /**
     * 获取关注列表
     */
    fun getAudioRoomAttention(pageNum: Int) {
        // Page 1 builds the full attention list, while later pages only append offline attentions.
        // For page 1 with no attentions, four recommended rooms and two offline attentions, the
        // list becomes [type 3, type 4 holding the four rooms, type 5, offline, offline], five
        // items.
        homeModel.getAudioRoomAttention(pageNum, object :
            OnRetrofitCallback<RoomAttentionInfo?>() {
            override fun onSuccess(roomAttentionInfo: RoomAttentionInfo?, message: String) {
                // With mvpView null the response is dropped; return exits onSuccess, so a null
                // payload reaches the view as null rather than an empty list.
                mvpView?.apply {
                    if (roomAttentionInfo == null) {
                        onHomeAttentionListSuccess(null)
                        return
                    }
                    val attentionList: MutableList<HomeRoom> = ArrayList()
                    if (pageNum == 1) {
                        if (roomAttentionInfo.attentions.isNullOrEmpty()) {
                            //处理空数据的情况
                            val mEmptyAttentionRoom = HomeRoom()
                            // itemType 3 marks the placeholder for an empty attention list; it
                            // always sits ahead of any recommendation entry.
                            mEmptyAttentionRoom.itemType = 3
                            attentionList.add(mEmptyAttentionRoom)
                        } else {
                            attentionList.addAll(roomAttentionInfo.attentions!!)
                        }
                        // The block shows only when there are no attentions, and it is gated on
                        // and filled from roomAttentionRecList.
                        if (!roomAttentionInfo.roomAttentionRecList.isNullOrEmpty() && roomAttentionInfo.attentions.isNullOrEmpty()) {
                            val recommendVideoRoom = HomeRoom()
                            recommendVideoRoom.itemType = 4
                            recommendVideoRoom.recommendVideoRoomList =
                                roomAttentionInfo.roomAttentionRecList
                            attentionList.add(recommendVideoRoom)
                        }
                        // The type 5 entry is added once, ahead of the offline rooms, and only
                        // when at least one exists. Each offline room is retagged as type 6 in
                        // place, so the response objects themselves are changed.
                        if (roomAttentionInfo.offLineAttentions != null && !roomAttentionInfo.offLineAttentions.isNullOrEmpty()) {
                            val title = HomeRoom()
                            title.itemType = 5
                            attentionList.add(title)
                            roomAttentionInfo.offLineAttentions?.let { it1 ->
                                it1.map {
                                    it.itemType = 6
                                    attentionList.add(it)
                                }
                            }
                        }
                    } else {
                        // Later pages ignore attentions and recommendations and add no type 5
                        // entry. Page 2 with three offline attentions yields just those three,
                        // each tagged 6.
                        if (roomAttentionInfo.offLineAttentions != null && !roomAttentionInfo.offLineAttentions.isNullOrEmpty()) {
                            roomAttentionInfo.offLineAttentions?.let { it1 ->
                                it1.map {
                                    it.itemType = 6
                                    attentionList.add(it)
                                }
                            }
                        }
                    }
                    onHomeAttentionListSuccess(attentionList)
                }
            }

            override fun onFail(code: Int, error: String) {
                // Code 401 leaves the view uncalled. Any other code goes through onSuccess with a
                // null payload, so the view receives null.
                when (code) {
                    401 -> {
                    }
                    else -> onSuccess(null, error)
                }
            }
        })
    }

    /**
     * Builds the list the same way as getAudioRoomAttention, except the type 4 recommendation
     * entry is gated on and filled from videoRoomList.
     */
    fun getRoomAttention(pageNum: Int) {
        homeModel.getRoomAttention(pageNum, object : OnRetrofitCallback<RoomAttentionInfo?>() {
            override fun onSuccess(roomAttentionInfo: RoomAttentionInfo?, message: String) {
                mvpView?.apply {
                    if (roomAttentionInfo == null) {
                        onHomeAttentionListSuccess(null)
                        return
                    }
                    val attentionList: MutableList<HomeRoom> = ArrayList()
                    if (pageNum == 1) {
                        if (roomAttentionInfo.attentions.isNullOrEmpty()) {
                            //处理空数据的情况
                            val mEmptyAttentionRoom = HomeRoom()
                            mEmptyAttentionRoom.itemType = 3
                            attentionList.add(mEmptyAttentionRoom)
                        } else {
                            attentionList.addAll(roomAttentionInfo.attentions!!)
                        }
                        if (!roomAttentionInfo.videoRoomList.isNullOrEmpty() && roomAttentionInfo.attentions.isNullOrEmpty()) {
                            val recommendVideoRoom = HomeRoom()
                            recommendVideoRoom.itemType = 4
                            recommendVideoRoom.recommendVideoRoomList =
                                roomAttentionInfo.videoRoomList
                            attentionList.add(recommendVideoRoom)
                        }
                        if (roomAttentionInfo.offLineAttentions != null && !roomAttentionInfo.offLineAttentions.isNullOrEmpty()) {
                            val title = HomeRoom()
                            title.itemType = 5
                            attentionList.add(title)
                            roomAttentionInfo.offLineAttentions?.let { it1 ->
                                it1.map {
                                    it.itemType = 6
                                    attentionList.add(it)
                                }
                            }
                        }
                    } else {
                        if (roomAttentionInfo.offLineAttentions != null && !roomAttentionInfo.offLineAttentions.isNullOrEmpty()) {
                            roomAttentionInfo.offLineAttentions?.let { it1 ->
                                it1.map {
                                    it.itemType = 6
                                    attentionList.add(it)
                                }
                            }
                        }
                    }
                    onHomeAttentionListSuccess(attentionList)
                }
            }

            // Same failure handling as the audio variant: 401 calls nothing, and other codes give
            // the view null.
            override fun onFail(code: Int, error: String) {
                when (code) {
                    401 -> {
                    }
                    else -> onSuccess(null, error)
                }
            }
        })
    }

    /**
     * 获取直播列表
     */
    fun getHomeVideoRoomList(pageNum: Int) {
        // Page 1 puts the banner and country entries at the top, then fontRoomList, then roomList;
        // later pages carry roomList only.
        homeModel.getHomeVideoRoomList(pageNum, object : HttpRequestCallBack<HomeLiveInfo?>() {

            override fun onSuccess(s: String?, roomInfo: HomeLiveInfo?) {
                mvpView?.apply {
                    if (roomInfo == null) {
                        onLiveVideoRoomSucceed(null)
                        return
                    }
                    val mentions: MutableList<HomeRoom> = ArrayList()
                    if (pageNum == 1) {
                        // A null or empty banner list adds nothing. Since the list is still empty
                        // at this point, inserting at 0 is the same as appending.
                        roomInfo.masterBanner?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            val emptyMasterBannerRoom = HomeRoom()
                            emptyMasterBannerRoom.itemType = 1
                            emptyMasterBannerRoom.masterBanner = it
                            mentions.add(0, emptyMasterBannerRoom)
                        }
                        roomInfo.countryList?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            // The country entry goes after the banner when one was added, else
                            // first. Example: a banner of two, five countries, one fontRoomList
                            // item and three rooms gives [type 1, type 2, that item, the three
                            // rooms], six entries.
                            val index = if (ListUtil.isEmpty(roomInfo.masterBanner)) 0 else 1
                            val emptyFollowingRoom = HomeRoom()
                            emptyFollowingRoom.itemType = 2
                            emptyFollowingRoom.countryInfo = it
                            mentions.add(index, emptyFollowingRoom)
                        }
                        roomInfo.fontRoomList?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            mentions.addAll(it.toMutableList())
                        }
                        roomInfo.roomList?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            mentions.addAll(it.toMutableList())
                        }
                    } else {
                        roomInfo.roomList?.takeIf {
                            it.isNotEmpty()
                        }?.let {
                            mentions.addAll(it.toMutableList())
                        }
                    }
                    onLiveVideoRoomSucceed(mentions)
                }
            }

            override fun onFailure(code: Int, msg: String?) {
                // msg lands in the s parameter, which the success path does not pass on, so the
                // view only sees null.
                onSuccess(msg, null)
            }
        })
    }

    /**
     * 获取视频房大洲列表,有缓存时直接使用缓存
     */
    fun getVideoRoomContinents() {
        // A non-empty cache answers at once and no request is made; a missing or empty cache falls
        // through to the network.
        val cachedContinents = SpUtils.get(KEY_CONTINENT_CACHE, ContinentsInfo::class.java)
        if (cachedContinents != null && cachedContinents.isNotEmpty()) {
            mvpView?.onGetVideoRoomContinentsResult(cachedContinents)
        } else {
            homeModel.getVideoRoomContinents(object : HttpRequestCallBack<List<ContinentsInfo>?>() {

                override fun onSuccess(s: String?, continents: List<ContinentsInfo>?) {
                    continents?.let {
                        // The response is copied into a new list before it is stored. A non-null
                        // empty list is stored too, yet it will not count as a hit on the next
                        // call.
                        val existResults = mutableListOf<ContinentsInfo>()
                        for (result in it) {
                            existResults.add(result)
                        }
                        SpUtils.put(KEY_CONTINENT_CACHE, existResults)
                    }
                    // A null continent list skips the cache write but still reaches the view as
                    // null.
                    mvpView?.onGetVideoRoomContinentsResult(continents)
                }

                override fun onFailure(code: Int, msg: String) {
                    // Nothing is cached on failure, so the next call requests again.
                    mvpView?.onGetVideoRoomContinentsResult(null)
                }
            })
        }
    }


    /**
     * 获取国家和地区的属于的房间列表
     */
    fun getCountryVideoRoom(pageNum: Int, countryCode: String) {
        homeModel.getCountryVideoRoom(pageNum, countryCode, object : HttpRequestCallBack<List<HomeRoom>?>() {

            override fun onSuccess(s: String?, roomInfo: List<HomeRoom>?) {
                // Rooms go to the view unchanged, and the failure path reuses this call with null.
                mvpView?.onGetCountryVideoRoomListResult(roomInfo)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    /**
     * 获取指定标签的视频房间列表
     */
    fun getTagVideoRoomList(pageNum: Int, tagId: Int) {
        homeModel.getTagVideoRoomList(pageNum, tagId, object : HttpRequestCallBack<List<HomeRoom>?>() {
            override fun onSuccess(s: String?, roomInfo: List<HomeRoom>?) {
                // Passed through as is; onFailure reports null the same way.
                mvpView?.onGetTagVideoRoomListResult(roomInfo)
            }

            override fun onFailure(code: Int, msg: String?) {
                onSuccess(msg, null)
            }
        })
    }

    companion object {
        /**
         * SpUtils key under which the continent list is written and read.
         */
        const val KEY_CONTINENT_CACHE = "KEY_CONTINENT_CACHE"
    }

}
