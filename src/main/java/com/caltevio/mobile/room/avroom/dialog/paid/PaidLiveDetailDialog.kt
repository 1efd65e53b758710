/*
 * Shows the ticket details of the current paid room in a wrap-content dialog: the ticket gift's
 * image and coin price, the number of ticket holders, and a three-column grid of ticket records.
 * Loading starts from onRefreshData, loadData or fetchData. Each of them asks the presenter to
 * refresh the current room's info, or ends the load with no data when there is no current room.
 * The presenter's answer arrives in showTicketInfo. It fills the header views, passes the ticket
 * count to the holder's fragment view when listener is set, and hands the records to
 * handleLoadResult.
 */
package com.caltevio.mobile.room.avroom.dialog.paid

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.paid.PaidLiveDetailAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import unnamed.GlideImageLoader
import unnamed.MasterDetailFragmentHolder
import unnamed.PaidLiveDetailClickListener
import unnamed.PaidLiveStopFeeClickListener
import unnamed.RoomApiClient

/**
 * 收费房详情
 */
@CreatePresenter(VideoRoomPresenter::class)
class PaidLiveDetailDialog : BaseMvpListStatusDialogFragment<PaidLiveDetailAdapter?, VideoRoomView?, VideoRoomPresenter>(), VideoRoomView {

    var closeButton: ImageView? = null
    var viewAllButton: TextView? = null
    var confirmButton: DrawableTextView? = null
    /**
     * Set from outside this class; while it is null, showTicketInfo skips passing the ticket count
     * to the holder's view.
     */
    var listener: MasterDetailFragmentHolder? = null
    var giftImage: ImageView? = null
    var goldPriceText: TextView? = null
    var peopleTotalText: TextView? = null

    override fun getLayoutId() = R.layout.dialog_layout_paid_live_detail

    override fun isCancelableDialog() = true

    override fun setDialogLayout(window: Window) = window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun createAdapter() = PaidLiveDetailAdapter(R.layout.dialog_paid_live_detail_list_item)

    /**
     * apply returns its non-null receiver, so the elvis branch runs only when there is no current
     * room; showData(null) then ends the load empty instead of waiting for a presenter answer that
     * never comes.
     */
    override fun onRefreshData() {
        RoomApiClient.currentRoomInfo()?.apply {
            mvpPresenter.requestRoomInfoUpdate(this)
        } ?: showData(null)
    }

    /**
     * Grid of three cells per row for the ticket records.
     */
    override fun createLayoutManager() = NoBugGridLayoutManager(context!!, 3, 1)

    override fun onViewsFound(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        viewAllButton = view.findViewById(R.id.tv_view_all)
        confirmButton = view.findViewById(R.id.dt_confirm)
        giftImage = view.findViewById(R.id.iv_gift)
        view.findViewById<TextView>(R.id.tv_gift_count)
        goldPriceText = view.findViewById(R.id.tv_gift_gold)
        peopleTotalText = view.findViewById(R.id.tv_people_total)
    }

    override fun onListenersReady() {
        closeButton?.setOnClickListener { dismissAllowingStateLoss() }
        // The view-all and confirm buttons each delegate to a separate listener object that
        // receives this dialog.
        viewAllButton?.setOnClickListener(PaidLiveDetailClickListener(this))
        confirmButton?.setOnClickListener(PaidLiveStopFeeClickListener(this))
    }

    /**
     * listener is cleared before super so the holder is not kept past the view's
     * lifetime.
     */
    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    override fun loadData() {
        RoomApiClient.currentRoomInfo()?.apply {
            mvpPresenter.requestRoomInfoUpdate(this)
        } ?: showData(null)
    }

    override fun showTicketInfo(info: RoomTicketInfo?) {
        // A null info skips every header update but still reaches handleLoadResult below with null
        // records.
        info?.apply {
            gift?.apply {
                GlideImageLoader.loadImageWithCurrentDrawable(giftImage, giftUrl)
                // goldPrice is converted to text before formatting, so a price of 100 fills the
                // fee_room_coins placeholder with "100".
                goldPriceText?.text = context!!.resources.getString(R.string.fee_room_coins, goldPrice.toString())
            }
            listener?.apply {
                // The fee-room flag falls back to false when there is no current room at this
                // point.
                fragment.binding.rtdView.setTicketsInfo(totalCount, RoomApiClient.currentRoomInfo()?.isOpenFeeRoom ?: false)
            }
            peopleTotalText?.text = getString(R.string.room_tickets_total, totalCount)
        }

        // The empty state uses an empty message with the empty-chat icon; a null info gives null
        // records, so the list ends empty.
        handleLoadResult("", R.mipmap.icon_yu_chat_list_empty, info?.records)
    }

    override fun fetchData() {
        RoomApiClient.currentRoomInfo()?.apply {
            mvpPresenter.requestRoomInfoUpdate(this)
        } ?: showData(null)
    }
}
