/*
 * Shows a screen with a back button and a two-column grid of rooms loaded from VideoViewModel.
 * initiate asks for the first page for the user's country and passes the current room id as a
 * filter. onFindViews builds the adapter and collects the result and error flows in the view's
 * lifecycle scope. Tapping a room stops its preview and enters it. onSetListener attaches to the
 * adapter created in onFindViews, so with a null adapter no item listener is set.
 */
package com.caltevio.mobile.room.avroom.fragment.ban

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.ui.home.viewmodel.VideoViewModel
import com.caltevio.mobile.view.FixStaggeredGridLayoutManager
import com.pelridor.erban.databinding.FragmentLiveRoomBanStateBinding
import com.pelridor.xchat_core.user.IUserCore
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.launch
import com.pelridor.xchat_core.preview.PreviewManage
import unnamed.BanStateCloseClickListener
import unnamed.FragmentViewBindingDelegate
import unnamed.RoomNavigator
import unnamed.ServiceLocator

class LiveRoomBanStateFragment : BaseFragment() {

    override fun getLayoutId(): Int = R.layout.fragment_live_room_ban_state

    //直播间id
    private var liveRoomId: Long = 0

    override fun readArguments(intent: Bundle?) {
        // A missing bundle or key gives 0, which sends no room filter.
        liveRoomId = intent?.getLong("LIVE_ROOM_ID") ?: 0L
    }

    /**
     * Built directly on first access without locking, so it must first be touched on the main
     * thread.
     */
    private val viewModel: VideoViewModel by lazy(LazyThreadSafetyMode.NONE) { VideoViewModel() }

    private val _binding: FragmentLiveRoomBanStateBinding by FragmentViewBindingDelegate(FragmentLiveRoomBanStateBinding::class.java, this)
    private var adapter: LiveRoomBanListAdapter? = null

    override fun initiate() {
        // With no user core or no selected country, the country code is an empty string.
        val countryCode = ServiceLocator.getCore(IUserCore::class.java)?.selectCountryInfo?.countryShort ?: ""
        // The room id is sent as text only when it is positive; otherwise filerId is null.
        viewModel.getVideoList(null, type = 1, country = countryCode, pageNum = 1, tagId = 15, filerId = if (liveRoomId > 0) liveRoomId.toString() else null)
    }

    override fun onFindViews() {
        adapter = LiveRoomBanListAdapter(R.layout.item_live_room_ban_like)

        // With no item animator, each replacement from setNewData appears without animation.
        _binding.rvBanLikeList.itemAnimator = null
        _binding.rvBanLikeList.layoutManager =
            FixStaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        _binding.rvBanLikeList.adapter = adapter

        // Both collectors run as child coroutines of the view lifecycle scope and stop when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            launch {
                viewModel.videoFlow.collect {
                    // A null result or room list clears the grid.
                    adapter?.setNewData(it?.roomList)
                }
            }

            launch {
                viewModel.error.collect {
                    // Any error empties the grid rather than keeping the previous rooms.
                    adapter?.setNewData(null)
                }
            }
        }
    }

    override fun onSetListener() {
        _binding.ivBack.setOnClickListener(BanStateCloseClickListener(_binding.ivBack, this))

        // A tapped room stops its preview and is entered.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val room = (adapter as LiveRoomBanListAdapter).data.getOrNull(position) ?: return@setOnItemClickListener
            // The preview is stopped before navigation starts.
            PreviewManage.instance.stop(room)
            RoomNavigator.enterRoom(mContext, room.uid, room.roomType, room.avatar, extraCount = 8)
        }
    }

    companion object

}
