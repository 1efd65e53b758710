/*
 * Shows one list of recommended rooms in a two-column grid, CP rooms or voice rooms by the
 * fragment_type argument. On the first onResume it shows loading and asks the presenter for the
 * matching list. The presenter answers through setRooms, which hides the status view and replaces
 * the adapter's data, adding an empty layout when the list is empty. A tap on a room enters it.
 * The binding exists only between createView and onDestroyView, so setRooms and onFindViews need
 * the view to be alive.
 */
package com.caltevio.mobile.room.avroom.fragment.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.room.avroom.other.AvRoomEnterHelper
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.bean.RoomInfo
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.LazyThreadSafetyMode
import unnamed.DensityUtils
import unnamed.RoomRecommendListBinding
import unnamed.RoomRecommendListPresenter
import unnamed.RoomRecommendListView

@CreatePresenter(RoomRecommendListPresenter::class)
class RoomRecommendListFragment : BaseMvpFragment<RoomRecommendListView, RoomRecommendListPresenter>(),
    RoomRecommendListView {

    /**
     * Set in createView and cleared in onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var binding: RoomRecommendListBinding? = null
    private val adapter = lazy(LazyThreadSafetyMode.NONE) { RoomRecommendListAdapter() }
    /** The list kind from the arguments (1: CP rooms, else voice rooms); missing arguments or key read as 0. */
    private val listType = lazy(LazyThreadSafetyMode.NONE) { arguments?.getInt("fragment_type", 0) ?: 0 }
    /**
     * Guards the single initial load. The adapter is a fragment field, so its rows outlast a
     * recreated view and are not fetched again.
     */
    private val initialLoadDone = AtomicBoolean(false)

    override fun setRooms(list: MutableList<RoomInfo>) {
        hideStatus()
        (adapter.value as RoomRecommendListAdapter).setNewData(list)
        // This branch needs the RecyclerView, so it throws if a reply arrives after onDestroyView.
        if (list.isEmpty()) {
            (adapter.value as RoomRecommendListAdapter).setEmptyView(
                R.layout.fragment_no_data,
                checkNotNull(binding) { "Binding is only valid between onCreateView and onDestroyView." }.recyclerView
            )
        }
    }

    override fun getLayoutId() = R.layout.fragment_room_remomend_list

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Inflated without attaching to the container; the returned root is what gets attached.
        val binding = RoomRecommendListBinding.bind(inflater.inflate(getLayoutId(), container, false))
        this@RoomRecommendListFragment.binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onFindViews() {
        super.onFindViews()
        checkNotNull(binding) { "Binding is only valid between onCreateView and onDestroyView." }.recyclerView.apply {
            // Two spans, so each room takes half the width.
            layoutManager = NoBugGridLayoutManager(mContext!!, 2, RecyclerView.VERTICAL, false)
            addItemDecoration(
                    SpacingDecoration(
                            DensityUtils.dpToPx(8),
                            DensityUtils.dpToPx(8),
                            true
                    )
            )
            adapter = this@RoomRecommendListFragment.adapter.value as RoomRecommendListAdapter
            // With no item animator, setNewData swaps rows without change animations.
            itemAnimator = null
            (this@RoomRecommendListFragment.adapter.value as RoomRecommendListAdapter).setOnItemClickListener { _, _, position ->
                // A tapped room is entered; a room uid of 0 or less, or a position gone from the
                // list, enters nothing.
                val info: RoomInfo? = (this@RoomRecommendListFragment.adapter.value as RoomRecommendListAdapter).data.getOrNull(position)
                if (info != null && info.uid > 0L) {
                    AvRoomEnterHelper.enterRoom(mContext, info.uid, info.roomType, info.avatar)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // compareAndSet succeeds only on the first resume, so later resumes return before
        // showLoading. Example: first resume flips false to true and loads; the second sees true
        // and returns.
        if (!initialLoadDone.compareAndSet(false, true)) return
        showLoading()
        // fragment_type 1 requests CP rooms; 0, or any other value, requests voice rooms.
        if ((listType.value as Number).toInt() == 1) {
            mvpPresenter?.getCpRoomList()
        } else {
            mvpPresenter?.getVoiceRoomList()
        }
    }
}
