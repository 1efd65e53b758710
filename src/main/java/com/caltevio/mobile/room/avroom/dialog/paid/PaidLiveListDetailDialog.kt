/*
 * Lists the current room's ticket records page by page in a three-column grid dialog. Each load
 * entry point asks a new RoomApiClient for page currentPage with 20 records, passing a fresh
 * callback from ticketRecordsCallback. When there is no current room, the entry point ends the
 * load with showData(null) instead. A successful page flows through showList into
 * handleLoadResult, and a failed one goes to showData(null). The item click listener is attached
 * once listeners are ready and removed in onDestroyView before the base teardown.
 */
package com.caltevio.mobile.room.avroom.dialog.paid

import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.paid.PaidLiveListDetailAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.room.bean.RoomTicketInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.DialogCloseClickListener
import unnamed.RoomApiClient

/**
 * 收费列表列表详情
 */
@CreatePresenter(VideoRoomPresenter::class)
class PaidLiveListDetailDialog : BaseMvpListStatusDialogFragment<PaidLiveListDetailAdapter?, VideoRoomView?, VideoRoomPresenter>(), VideoRoomView {

    var closeButton: ImageView? = null

    override fun getLayoutId() = R.layout.dialog_layout_paid_live_list_detail

    override fun isCancelableDialog() = true

    override fun getWindowAnimationStyle() = 0

    override fun setDialogLayout(window: Window) = window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun createAdapter() = PaidLiveListDetailAdapter(R.layout.dialog_paid_live_list_detail_list_item)

    override fun onRefreshData() {
        RoomApiClient.currentRoomInfo()?.apply {
            // Records come back through ticketRecordsCallback, which hands them to showList.
            // 20 records per page
            RoomApiClient().loadRoomListPage(this, currentPage, 20, ticketRecordsCallback())
        } ?: showData(null)
    }

    override fun createLayoutManager() = NoBugGridLayoutManager(context!!, 3, 1)

    override fun onViewsFound(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
    }

    override fun onListenersReady() {
        // The !! throws unless the base class has already stored the adapter from createAdapter by
        // this point.
        adapter!!.setOnItemClickListener(this)
        closeButton?.setOnClickListener(DialogCloseClickListener(this))
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (isDataEmpty) {
            return
        }
    }

    override fun onDestroyView() {
        // Detaching before super keeps the adapter from holding this dialog after its view is
        // gone; this also relies on adapter still being set.
        adapter!!.setOnItemClickListener(null)
        super.onDestroyView()
    }

    override fun loadData() {
        RoomApiClient.currentRoomInfo()?.apply {
            // Same request as onRefreshData, for the current page and 20 records per page.
            RoomApiClient().loadRoomListPage(this, currentPage, 20, ticketRecordsCallback())
        } ?: showData(null)
    }

    override fun showList(list: List<*>?) {
        // A null or empty list ends in the empty state with the empty-chat icon and no message
        // text.
        handleLoadResult("", R.mipmap.icon_yu_chat_list_empty, list)
    }

    /** Hands a page of ticket records to showList; a failed page ends the load empty. */
    private fun ticketRecordsCallback() = object : OnRetrofitCallback<RoomTicketInfo>() {
        override fun onSuccess(response: RoomTicketInfo?, message: String) {
            // A null response passes null records, which showList treats the same as an empty
            // page.
            showList(response?.records)
        }

        override fun onFail(code: Int, message: String) {
            // The error code and message are dropped; the load simply ends with no data.
            showData(null)
        }
    }

    override fun fetchData() {
        RoomApiClient.currentRoomInfo()?.apply {
            RoomApiClient().loadRoomListPage(this, currentPage, 20, ticketRecordsCallback())
        } ?: showData(null)
    }
}
