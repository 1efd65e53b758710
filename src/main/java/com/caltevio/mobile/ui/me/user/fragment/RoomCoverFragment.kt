/*
 * Shows the user's room cover images in a three-column grid and lets them pick one for the room
 * type passed in the arguments. The presenter's model loads the list for the current user and room
 * type, and the presenter reports back through showCoverList with the list and the position to
 * mark. Tapping a cell moves the mark and asks the presenter to update the cover. After the cover
 * changes, notifyCoverUpdated broadcasts the change.
 */
package com.caltevio.mobile.ui.me.user.fragment

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.user.presenter.RoomCoverListCallback
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.RoomCoverInfo
import com.pelridor.xchat_core.flow.send
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import com.caltevio.mobile.ui.me.user.presenter.RoomCoverPresenter
import unnamed.ServiceLocator
import unnamed.RoomCoverView

@CreatePresenter(RoomCoverPresenter::class)
class RoomCoverFragment : BaseMvpListFragment<RoomCoverFragment.AlbumAdapter, RoomCoverView, RoomCoverPresenter>(), RoomCoverView {

    /**
     * The whole cover list arrives in one response, so paging is off.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = AlbumAdapter(R.layout.item_album)
        // With -1, no cell is marked until showCoverList supplies a position.
        adapter.selectedPosition = -1
        adapter.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
            val previous = adapter.selectedPosition
            adapter.selectedPosition = position
            adapter.notifyItemChanged(previous)
            adapter.notifyItemChanged(adapter.selectedPosition)
            // Items are image path strings; the tapped path and roomType go to the presenter.
            mvpPresenter?.updateCover(adapter.data[adapter.selectedPosition] as String, roomType)
        })
        return adapter
    }

    override fun onRecyclerReady() {
        // Adds 5dp of spacing between cells.
        recyclerView.addItemDecoration(SpacingDecoration(DensityUtils.dp(5), 0, false))
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(requireContext(), 3)
    }

    override fun initData() {
        mvpPresenter?.let {
            it.modelLazy.value.requestRoomCover(
                ServiceLocator.get(IAuthCore::class.java).getCurrentUid(),
                roomType,
                RoomCoverListCallback(it)
            )
        }
    }

    override fun onRefreshStarted() {
        fetchData()
    }

    /**
     * This is the same request as initData, so a pull-to-refresh reloads the full list.
     */
    override fun fetchData() {
        mvpPresenter?.let {
            it.modelLazy.value.requestRoomCover(
                ServiceLocator.get(IAuthCore::class.java).getCurrentUid(),
                roomType,
                RoomCoverListCallback(it)
            )
        }
    }

    override fun onFindViews() {
        super.onFindViews()
        // If the bundle is missing or has no ROOM_TYPE, roomType stays -1.
        roomType = arguments?.getInt("ROOM_TYPE", -1) ?: -1
    }

    var roomType = -1

    fun onCoverInfoLoaded(info: RoomCoverInfo?) {
    }

    override fun showCoverList(selectedPos: Int, list: List<Any>?) {
        (adapter as? AlbumAdapter)?.selectedPosition = selectedPos
        showData(list)
    }

    fun onCoverInfoChanged(info: RoomCoverInfo?) {
    }

    override fun notifyCoverUpdated(coverUrl: String) {
        // Listeners on this key receive 1; coverUrl is not sent with it.
        send("KEY_ROOM_COVER_UPDATE", 1)
    }

    override fun onRequestError(errCode: Int, errorMsg: String, msg: String?) {
    }

    class AlbumAdapter(layoutResId: Int) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId) {

        var selectedPosition: Int = 0

        override fun convert(helper: BaseViewHolder, item: Any) {
            val path = item as String
            GlideImageLoader.loadImageWithPlaceholder(
                helper.getView(R.id.iv_avatar),
                path,
                R.drawable.album_holder
            )
            // The check mark shows only on the row whose adapter position equals selectedPosition.
            helper.setVisible(R.id.iv_avatar_selected, selectedPosition == helper.getAdapterPosition())
        }
    }
}
