/*
 * Hosts a vertical ViewPager2 of room pages and attaches a VideoRoomSlaveDetailFragment to the
 * root container of the selected item if that container has no tag yet. When a different page is
 * selected, the previous page is released first: its fragment is removed and releaseModel is
 * called. Then the new room uid is bound, swiping is locked for a configured delay, and the room
 * is entered through roomHelper's callback. currentPosition is the state shared by selection,
 * release, cover updates and scroll-next. onFindViews builds the adapter and pager and registers
 * the event observers, and viewsReady guards the code that touches binding before that has run.
 */
package com.caltevio.mobile.room.avroom.page

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView
import com.caltevio.mobile.ui.widget.RoomPageLoadingView
import com.pelridor.xchat_core.flow.observe
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.ReUsedSocketFactory
import com.pelridor.xchat_core.user.IUserCore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.ActivityStack
import unnamed.FragmentRoomPageBinding
import unnamed.GlideImageLoader
import unnamed.RoomPageChangeListener
import unnamed.ServiceLocator
import unnamed.ViewBindingDelegate

class RoomPageFragment : BaseFragment() {
    val binding by ViewBindingDelegate(FragmentRoomPageBinding::class.java)

    companion object

    /**
     * The ViewPager2's inner RecyclerView, set in onFindViews. Every getViewByPosition lookup
     * passes it, and it stays null if the first child is not a RecyclerView.
     */
    @JvmField
    var recyclerView: RecyclerView? = null

    @JvmField
    var roomHelper: RoomPageController? = null
    @JvmField
    var adapter: RoomPageAdapter? = null

    @JvmField
    var lastPosition = 0

    @JvmField
    var lastUid = 0L

    /** 是否已隐藏封面 */
    private var coverHidden = false

    /** 视图是否已初始化 */
    private var viewsReady = false

    /** 解锁任务  */
    private var unlockJob: Job? = null

    /** 是否首次进房 */
    private val firstEnter = AtomicBoolean(true)

    /**
     * Registered in onFindViews and unregistered in onDestroyView.
     */
    private val pageChangeCallback = RoomPageChangeListener(this)

    /**
     * -1 means no page is selected. Range checks against adapter data make -1 or a stale index a
     * no-op in release and cover updates.
     */
    @JvmField
    var currentPosition = -1

    override fun getLayoutId(): Int {
        return R.layout.fragment_room_page
    }

    override fun readArguments(arguments: Bundle?) {
        // A missing argument or a missing "cover" key both yield an empty string. onFindViews
        // loads this value into ivCover.
        coverUrl = arguments?.getString("cover", "") ?: ""
    }

    private var coverUrl: String = ""

    /**
     * Reads the fragment stored as the tag of the current item's root container. Returns null when
     * the adapter is null, when the item view is not found (for example currentPosition -1), or
     * when the tag is another type.
     */
    fun getCurrentVideoDetailFragment(): VideoRoomSlaveDetailFragment? {
        var videoRoomSlaveDetailFragment: VideoRoomSlaveDetailFragment? = null
        val baseAdapter = adapter
        if (baseAdapter != null) {
            val itemView = baseAdapter.getViewByPosition(
                recyclerView,
                currentPosition,
                R.id.root_container_item,
            )
            if (itemView != null) {
                val videoRoomSlaveDetailFragmentTmp = itemView.tag
                if (videoRoomSlaveDetailFragmentTmp is VideoRoomSlaveDetailFragment) {
                    videoRoomSlaveDetailFragment = videoRoomSlaveDetailFragmentTmp
                }
            }
        }
        LogUtil.i(
            "RoomPageFragment",
            "getCurrentVideoDetailFragment ---> videoRoomSlaveDetailFragment  currentSelectedPosition = ${currentPosition}",
        )
        return videoRoomSlaveDetailFragment
    }

    /**
     * 隐藏页面封面，并通知当前选中页更新封面状态
     */
    fun handleLoadingState() {
        // Calls that arrive before onFindViews return here without touching binding.
        if (!viewsReady) {
            return
        }

        if (!coverHidden) {
            coverHidden = true
            // The layout fades over 300 ms and is set to GONE only in the end action, so it stops
            // covering the pager once the fade finishes.
            binding.coverLayout
                .animate()
                .alpha(0f)
                .withEndAction { binding.coverLayout.visibility = View.GONE }
                .setDuration(300)
            GlideImageLoader.cancelLoad(binding.ivCover)
            binding.ivCover.visibility = View.GONE
            // 清除进场过渡动画
            binding.transitionView.setupEnterTransitionView(false)
        }

        val baseAdapter = adapter
        if (baseAdapter != null) {
            val dataSize = baseAdapter.data.size
            // Yields null for -1 or an out-of-range index. For example, currentPosition 3 with
            // dataSize 2 gives null and nothing is notified.
            val currentSelectedPosition = this.currentPosition.takeIf { it in 0..<dataSize }
            if (currentSelectedPosition != null && currentSelectedPosition in 0..<dataSize) {
                val entity = baseAdapter.data[currentSelectedPosition] as HomeRoom?
                entity?.isCurrentSelected = true
                // The payload tells the RecyclerView adapter to do a partial rebind of this item
                // rather than a full one.
                baseAdapter.notifyItemChanged(currentSelectedPosition, "CHANGE_COVER_STATE")
            }
        }
        val position = this.currentPosition
        val adapterData = adapter
        LogUtil.i(
            "RoomPageFragment",
            "handleLoadingState --> position = $position  dataSize = ${adapterData?.data?.size}",
        )
    }

    fun onPageSelected(position: Int) {
        // Reselecting the current position does no release and no room entry. It only resets that
        // item's cover views.
        if (this.currentPosition == position) {
            // 同一Position的更新，直接重置封面状态
            val baseAdapter = adapter
            if (baseAdapter != null) {
                val coverView = baseAdapter.getViewByPosition(recyclerView, position, R.id.iv_cover)
                val ivCover = coverView as? ImageView
                val viewByPosition = baseAdapter.getViewByPosition(recyclerView, position, R.id.iv_second_cover)
                val ivSecondCover = viewByPosition as? ImageView
                val viewByPosition1 = baseAdapter.getViewByPosition(recyclerView, position, R.id.loading_layout)
                val loadingLayout = viewByPosition1 as? RoomPageLoadingView

                val viewByPosition2 = baseAdapter.getViewByPosition(recyclerView, position, R.id.transition_view)
                val transitionView = viewByPosition2 as? EnterTransitionView

                // Running animations are cancelled before alpha is forced to 1, so an in-flight
                // fade cannot override the reset.
                ivCover?.animate()?.cancel()
                ivSecondCover?.animate()?.cancel()
                RoomPageAdapter.hideCoverViews(ivCover, transitionView, loadingLayout)
                ivCover?.alpha = 1f

                ivSecondCover?.alpha = 1f
                ivSecondCover?.visibility = View.GONE
            }
        } else {
            // The old position is released before currentPosition changes. On the first selection
            // it is -1, so the release does nothing.
            onPageRelease(this.currentPosition)

            this.currentPosition = position
            val baseAdapter = adapter
            val adapterDataSize = baseAdapter?.data?.size
            LogUtil.i("RoomPageFragment", "onPageSelected --> position = $position dataSize = $adapterDataSize")

            val adapter = this.adapter ?: return
            // If the position has no HomeRoom, this returns after currentPosition is already
            // updated, so that page is selected but no room is entered.
            val entity = adapter.data.getOrNull(position) as? HomeRoom ?: return

            AvRoomDataManager.get().bindRoomUid(entity.uid)
            unlockRoomSlideWithDelay()

            // False on the first entry and true afterwards; enterRoomFrame turns it into 1 or 0.
            val needShowNetLoading = !(firstEnter.compareAndSet(true, false))

            enterRoomFrame(entity.uid, entity.roomType, entity.avatar, needShowNetLoading)

            // 当前Position对应的容器View
            val itemView = adapter.getViewByPosition(recyclerView, position, R.id.root_container_item)

            // 展示进场过渡View
            val viewByPosition = adapter.getViewByPosition(recyclerView, position, R.id.transition_view)
            val enterTransitionView = viewByPosition as? EnterTransitionView
            enterTransitionView?.let { view ->
                view.visibility = View.VISIBLE
                view.setupEnterTransitionView(true)
            }

            // 隐藏封面
            val coverView = adapter.getViewByPosition(recyclerView, position, R.id.iv_cover)
            coverView?.visibility = View.GONE

            // 展示Loading动画
            adapter.getViewByPosition(recyclerView, position, R.id.loading_layout)?.visibility = View.VISIBLE

            // 展示二级封面
            adapter.getViewByPosition(recyclerView, position, R.id.iv_second_cover)?.visibility = View.VISIBLE

            // The null-tag check stops a second fragment being added to the same container.
            // onPageRelease clears the tag, so a revisited page gets a new fragment.
            if (itemView != null && itemView.tag == null) {
                val uid = entity.uid
                val fragment = VideoRoomSlaveDetailFragment.newInstance(entity.itemType, entity.avatar, uid)
                itemView.tag = fragment
                val fm: FragmentManager = adapter.fragmentManager
                val ft = fm.beginTransaction()
                ft.add(itemView.id, fragment, null)
                // commitAllowingStateLoss does not throw if the host state is already saved, but
                // the transaction can then be lost on restore.
                ft.commitAllowingStateLoss()
            }
            LogUtil.i("RoomPageFragment", "onPageSelected --> position=$position fragment=${itemView?.tag}")
        }
    }

    /**
     * When the socket is disconnected, only initIm runs and enterRoom is not called from here.
     * Nothing happens when roomHelper is null.
     */
    private fun enterRoomFrame(roomUid: Long, roomType: Int, avatar: String, needShowNetLoading: Boolean) {
        val helper = roomHelper
        if (helper != null) {
            val callback = helper.callback
            if (ReUsedSocketFactory.isDisConnect()) {
                // 长连接已断开，先重新初始化
                ReUsedSocketFactory.initIm()
            } else {
                callback.enterRoom(roomUid, roomType, "", avatar, "", false, 0, 0, false, if (needShowNetLoading) 1 else 0)
            }
        }
        LogUtil.i("RoomPageFragment", "enterRoomFrame --> roomUid=$roomUid roomType=$roomType")
    }

    /**
     * Clears the fragment-level transition view, then sends the video-frame payload to the current
     * item if its index is in range.
     */
    fun updateVideoFrameState() {
        binding.transitionView.setupEnterTransitionView(false)
        val baseAdapter = adapter
        if (baseAdapter != null) {
            val dataSize = baseAdapter.data.size
            val currentSelectedPosition = this.currentPosition.takeIf { it in 0..<dataSize }
            if (currentSelectedPosition != null && currentSelectedPosition in 0..<dataSize) {
                baseAdapter.notifyItemChanged(currentSelectedPosition, "CHANGE_VIDEO_FRAME_STATE")
            }
        }
    }

    /**
     * 锁定滑动，延迟后解锁
     */
    private fun unlockRoomSlideWithDelay() {
        // Swiping is disabled first. The previous job is cancelled so that only the latest delay
        // re-enables input.
        binding.viewPager.isUserInputEnabled = false
        unlockJob?.cancel()
        unlockJob =
            lifecycleScope.launch {
                // Uses the configured roomSlideTimeLimit, or 500 ms when the service, its
                // configuration or the value is missing.
                delay(
                    ServiceLocator
                        .get(IUserCore::class.java)
                        ?.clientConfigure
                        ?.roomSlideTimeLimit
                        ?: 500L,
                )
                if (viewsReady) {
                    binding.viewPager.isUserInputEnabled = true
                }
            }
    }

    /**
     * For an in-range position, shows the cover again, removes that item's fragment and calls
     * releaseModel. Out of range, for example -1, it only logs.
     */
    private fun onPageRelease(currentSelectedPositionTemp: Int) {
        val baseAdapter = adapter
        if (baseAdapter != null) {
            val dataSize = baseAdapter.data.size
            val currentSelectedPosition = currentSelectedPositionTemp.takeIf { it in 0..<dataSize }

            if (currentSelectedPosition != null && currentSelectedPosition in 0..<dataSize) {
                val itemView = baseAdapter.getViewByPosition(recyclerView, currentSelectedPosition, R.id.root_container_item)
                val ivCover = baseAdapter.getViewByPosition(recyclerView, currentSelectedPosition, R.id.iv_cover)
                ivCover?.visibility = View.VISIBLE

                val fragment = itemView?.tag
                // The tag is cleared before the removal so that a later onPageSelected sees null
                // and creates a new fragment.
                itemView?.tag = null
                if (fragment is VideoRoomSlaveDetailFragment) {
                    val fm: FragmentManager = baseAdapter.fragmentManager
                    val ft = fm.beginTransaction()
                    ft.remove(fragment)
                    ft.commitAllowingStateLoss()
                }
                LogUtil.i("RoomPageFragment", "onPageRelease --> position=$currentSelectedPositionTemp fragment=$fragment")

                roomHelper?.callback?.releaseModel()
                // 统一退房入口
                LogUtil.i("RoomPageFragment", "exitRoom")
            }
        }
        LogUtil.i("RoomPageFragment", "onPageRelease")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The unlock job writes to binding after its delay, so it is cancelled together with the
        // view.
        unlockJob?.cancel()
        unlockJob = null
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        roomHelper = null
    }

    override fun onFindViews() {
        super.onFindViews()
        // Set first so that handleLoadingState and the unlock job can proceed.
        viewsReady = true

        // 刚进入房间的时候loading状态默认展示
        binding.transitionView.setupEnterTransitionView(true)
        GlideImageLoader.loadThumbnailDefault(binding.ivCover, coverUrl, 5, R.mipmap.bg_room_video_default, 8)
        adapter = RoomPageAdapter(childFragmentManager)
        binding.viewPager.adapter = adapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        recyclerView = binding.viewPager.getChildAt(0) as? RecyclerView
        // Keeps up to five pages bound on each side of the current one, so getViewByPosition can
        // find nearby items.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.orientation = ViewPager2.ORIENTATION_VERTICAL
        unlockRoomSlideWithDelay()

        // After 20 ms, the adapter gets a single page built from AvRoomDataManager's current room,
        // with roomType fixed to 6.
        binding.rootView.postDelayed({
            // Until the room list arrives, the pager shows one page: the room being entered.
            val pageAdapter = adapter
            if (pageAdapter != null) {
                val placeholder = HomeRoom().apply {
                    lastUid = AvRoomDataManager.get().roomUid
                    roomId = AvRoomDataManager.get().roomId
                    uid = AvRoomDataManager.get().roomUid
                    roomType = 6
                    avatar = AvRoomDataManager.get().cover
                }
                pageAdapter.setNewData(arrayListOf<Any>(placeholder))
            }
        }, 20)

        // 视频首帧回调
        observe<Any?>("KEY_VIDEO_FIRST_FRAME") {
            // A first frame updates the item's video-frame state and hides the cover. A frame
            // timeout only hides the cover.
            updateVideoFrameState()
            handleLoadingState()
        }
        observe<Any?>("KEY_ROOM_OWNER_VIDEO_FRAME_TIME_OUT") { handleLoadingState() }

        // A null HomeRoom is ignored. Otherwise the reset and stack cleanup run in lifecycleScope
        // because they suspend.
        observeForever<HomeRoom?>("KEY_EXIT_ENTER_ROOM_BEFORE") { roomData: HomeRoom? ->
            roomData?.let {
                lifecycleScope.launch {
                    removeRoomAndFinishStack(it)
                }
            }
        }

        observe<Any?>("KEY_SCROLL_NEXT_ROOM") {
            lifecycleScope.launch {
                exitRoomOrSlideNext()
            }
        }
    }

    /**
     * Releases the current page, resets currentPosition to -1 and replaces the data with roomData
     * alone. After 200 ms it finishes the activities above the host, working from the top of the
     * stack down. For a stack [A, Host, B, C], it finishes C, then B, and returns at Host. If the
     * host is not in the stack, every activity is finished.
     */
    private suspend fun removeRoomAndFinishStack(roomData: HomeRoom) {
        // 释放当前房间
        onPageRelease(this.currentPosition)

        this.currentPosition = -1 // 重置选中位置
        adapter?.setNewData(arrayListOf<Any>(roomData))

        delay(200L)

        val centerInstance = ActivityStack.instance()
        val activity = requireActivity()
        val activities = centerInstance.activities
        for (i in activities.size - 1 downTo 0) {
            val item = activities[i]
            if (activity == item) {
                return
            }
            item.finish()
        }
    }

    /**
     * Hides the cover, waits 300 ms, then either exits or smooth-scrolls to the next index. With
     * currentPosition 2 and 3 items, 3 <= 3 is true, so it releases and finishes the activity.
     * With currentPosition -1 and 1 item, 1 <= 0 is false, so it scrolls to item 0.
     */
    private suspend fun exitRoomOrSlideNext() {
        GlideImageLoader.cancelLoad(binding.ivCover)
        binding.ivCover.visibility = View.GONE
        binding.transitionView.setupEnterTransitionView(false)
        delay(300L)
        val adapterData = adapter?.data
        if (adapterData == null || adapterData.size <= this.currentPosition + 1) {
            // 没有下一个房间则直接退房
            roomHelper?.callback?.releaseModel()
            // 统一退房入口
            LogUtil.i("RoomPageFragment", "exitRoom")
            requireActivity().finish()
        } else {
            binding.viewPager.setCurrentItem(this.currentPosition + 1, true)
        }
    }
}
