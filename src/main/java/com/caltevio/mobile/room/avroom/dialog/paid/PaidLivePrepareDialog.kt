/*
 * Lets the user pick a ticket gift for the room from a three-column grid and apply it. Each load
 * entry point asks the presenter for the micro config. The presenter's list comes back through
 * onListLoaded into showPrepareList and then showData. Tapping a cell stores its position as the
 * adapter's selectedPosition and redraws the grid. The confirm button reads that position back to
 * find the GiftInfo to send along with the current room.
 */
package com.caltevio.mobile.room.avroom.dialog.paid

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.paid.PaidLivePrepareAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.gift.GiftInfo
import com.pelridor.xchat_core.manager.AvRoomDataManager
import unnamed.PaidLivePrepareCloseListener
import unnamed.ExitRoomClickListener

/**
 * 收费房准备
 */
@CreatePresenter(VideoRoomPresenter::class)
class PaidLivePrepareDialog : BaseMvpListStatusDialogFragment<PaidLivePrepareAdapter?, VideoRoomView?, VideoRoomPresenter>(), VideoRoomView {

    var closeButton: ImageView? = null
    var confirmButton: DrawableTextView? = null
    var listener: ExitRoomClickListener? = null

    override fun getLayoutId() = R.layout.dialog_layout_paid_live_prepare

    override fun isCancelableDialog() = true

    override fun setDialogLayout(window: Window) = window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun createAdapter() = PaidLivePrepareAdapter(R.layout.dialog_paid_live_prepare_list_item)

    /**
     * Off, so a single request fills the whole list and no further pages are asked for.
     */
    override fun enableLoadMore() = false

    override fun onRefreshData() {
        mvpPresenter.requestMicroConfig()
    }

    override fun createLayoutManager() = NoBugGridLayoutManager(context!!, 3, 1)

    override fun onViewsFound(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        confirmButton = view.findViewById(R.id.dt_confirm)
    }

    override fun onListenersReady() {
        adapter!!.setOnItemClickListener(this)
        // Closing is delegated to a separate listener object that receives this dialog.
        closeButton?.setOnClickListener(PaidLivePrepareCloseListener(this))
        confirmButton?.setOnClickListener {
            // The chosen gift becomes the room's ticket (a paid change); nothing is chosen in an empty list.
            val prepareAdapter = adapter as PaidLivePrepareAdapter
            // getOrNull gives null for a position outside the list, for example selectedPosition 5
            // with 3 items, and as? gives null for an item that is not a GiftInfo; either way the
            // click does nothing.
            val gift = prepareAdapter.data.getOrNull(prepareAdapter.selectedPosition) as? GiftInfo ?: return@setOnClickListener
            // The room here comes from AvRoomDataManager rather than RoomApiClient; with no
            // current room nothing is sent.
            val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return@setOnClickListener
            mvpPresenter.sendGiftChange(false, gift.giftId, roomInfo)
            // The dialog closes as soon as the request is issued, without waiting for the
            // presenter's result.
            dismiss()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Taps are ignored while the list is empty.
        if (isDataEmpty) {
            return
        }
        (this.adapter as PaidLivePrepareAdapter).apply {
            selectedPosition = position
            // The whole grid is redrawn so that each cell is rebound against the new
            // selectedPosition, not only the tapped one.
            notifyDataSetChanged()
        }
    }

    /**
     * listener is cleared before super so it does not outlive the view.
     */
    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    override fun loadData() {
        mvpPresenter.requestMicroConfig()
    }

    override fun showPrepareList(list: List<*>?) {
        // Fills the grid in one pass; a null list ends in the empty state.
        showData(list)
    }

    /** The presenter hands the options over as a loaded list. */
    override fun onListLoaded(list: List<*>?) = showPrepareList(list)

    override fun fetchData() {
        mvpPresenter.requestMicroConfig()
    }
}
