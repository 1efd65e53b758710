/*
 * Drives a paged room feed. It asks the view model for live or video rooms and appends each
 * non-empty page to a RoomPageFragment through a flow collected on the activity's lifecycle scope.
 * isLoading allows only one outstanding request until that flow emits. pageIndex advances on each
 * non-empty page. Entering and exiting rooms pass through to the presenter.
 */
package com.caltevio.mobile.room.avroom.page

import androidx.lifecycle.lifecycleScope
import com.caltevio.mobile.room.RoomFrameActivity
import com.caltevio.mobile.room.presenter.frame.RoomFramePresenter
import com.caltevio.mobile.ui.home.viewmodel.VideoViewModel
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.room.bean.RoomInfo
import com.pelridor.xchat_core.user.IUserCore
import unnamed.ServiceLocator
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import callback.ResultCallback

class RoomPageImpl(
    cover: String,
    roomFramePresenter: RoomFramePresenter,
    activity: RoomFrameActivity,
    private val roomType: Int,
) {

    private val presenter: RoomFramePresenter = roomFramePresenter

    private var isLoading = false
    private val viewModel: VideoViewModel by lazy(LazyThreadSafetyMode.NONE) { VideoViewModel() }
    private var pageIndex: Int = 1
    private var pageSize: Int = 1
    private var fragment: RoomPageFragment? = RoomPageFragment.newInstance(cover)
    private var loadJob: Job? = null

    /**
     * Joins the roomIds shown so far with commas, but only past page 1. For example, rooms 7 and 9
     * give "7,9" once the trailing comma is trimmed. Page 1 or an empty list yields an empty
     * string.
     */
    private fun joinRoomIds(): String {
        val ids = StringBuilder()
        if (pageIndex > 1 && getRoomList().isNotEmpty()) {
            getRoomList().forEach {
                ids.append(it.roomId.toString() + ",")
            }
        }
        return if (ids.isEmpty()) {
            ""
        } else ids.toString().substring(0, ids.length - 1)
    }

    fun enterRoom(
        roomId: Long,
        enterType: Int,
        roomPwd: String,
        cover: String,
        title: String,
        isLogin: Boolean,
        roomType: Int,
    ) {
        presenter.enterRoomWhenConnected(
            roomId,
            enterType,
            roomPwd,
            cover,
            title,
            0,
            isLogin,
            roomType
        )
    }

    fun requestPassword(callback: ResultCallback<String>?) {
        presenter.exitRoom(callback)
    }

    fun getRoomList(): List<HomeRoom> {
        return fragment?.getRoomList() ?: emptyList()
    }

    fun requestRoomList() {
        // This flag is cleared only by the collector in init, so a response that never arrives
        // blocks every later request.
        if (isLoading) return
        isLoading = true
        if (roomType == 2) {
            viewModel
                .getLiveList("", pageIndex, 1, pageSize, joinRoomIds())
        } else {
            // roomType 9 maps to type 2 and passes 13 below. Any other type except 2 maps to 1 and
            // passes 15.
            val type = if (roomType == 9) {
                2
            } else {
                1
            }
            // Falls back to an empty string when there is no cached login user or country info.
            val countryShort = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.countryInfo?.countryShort ?: ""
            viewModel.getVideoList(
                roomType,
                type,
                countryShort,
                pageIndex,
                if (roomType == 9) 13 else 15,
                pageSize,
                joinRoomIds()
            )
        }
    }

    fun getFragment(): RoomPageFragment? {
        return fragment
    }

    fun isFragmentReady(): Boolean {
        return fragment?.isReady() ?: false
    }

    fun updateRoomInfo(roomInfo: RoomInfo) {
        fragment?.updateRoomInfo(roomInfo)
    }

    fun onPageScrolled(position: Int) {
        // 预加载更多数据
        val list = getRoomList()
        if (list.isEmpty()) return
        
        // With 10 rooms, reaching position 8 or 9 asks for the next page. The isLoading guard
        // drops repeated triggers.
        if (position == list.size - 1 || position == list.size - 2) {
            requestRoomList()
        }
    }

    /**
     * Cancelling the collector stops later emissions from touching the dropped fragment or
     * pageIndex.
     */
    fun detachFragment() {
        loadJob?.cancel()
        loadJob = null
        fragment = null
    }

    init {
        fragment?.bindRoomPage(this)
        loadJob = activity.lifecycleScope.launch {
            viewModel.getVideoFlow().collect { resp ->
                isLoading = false
                // Each emission, even a null or empty one, has already cleared isLoading above.
                var successLoad: Int? = null
                val roomList = resp?.roomList
                if (!roomList.isNullOrEmpty()) {
                    getFragment()?.addRoomList(roomList)
                    // Post-increment records the page just loaded; pageIndex 3 yields 3 and moves
                    // to 4.
                    successLoad = pageIndex++
                }
                if (successLoad == null) {
                    // An empty page with more than five rooms on hand restarts from page 1. At
                    // page 1, joinRoomIds sends no ids. With five or fewer rooms, loading stops.
                    if (getRoomList().size > 5) {
                        pageIndex = 1
                        requestRoomList()
                    }
                }
            }
        }
    }
}
