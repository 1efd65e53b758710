/*
 * Shows a room member the mic queue, paged through WaitUpMicPresenter, with the total and one
 * button that joins or leaves. isJoined, taken from the first page's hasJoined, decides both the
 * button's label and which request a tap posts. A successful leave removes the member's own row
 * and lowers queueCount locally, while a successful join reloads from the first page. Queue events
 * 54 and 55 reload the list, and events 9 and 11 close the dialog when their account is the room
 * owner.
 */
package com.caltevio.mobile.room.avroom.dialog.mic

import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import io.reactivex.functions.Consumer
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import unnamed.ServiceLocator
import com.pelridor.erban.databinding.DialogWaitUpMicListBinding
import unnamed.WaitUpMicPresenter
import unnamed.WaitUpMicView
import unnamed.dp

@CreatePresenter(WaitUpMicPresenter::class)
class SlaveWaitUpMicListDialog :
    BaseMvpListStatusDialogFragment<SlaveWaitUpMicListAdapter, WaitUpMicView, WaitUpMicPresenter>(),
    WaitUpMicView {

    private var queueCount: Int = 0
    private var binding: DialogWaitUpMicListBinding? = null

    /**
     * Set only by a first-page load and cleared after a cancel; a join tap does not set it until
     * the reload reports hasJoined.
     */
    private var isJoined: Boolean = false

    override fun isStatusEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_wait_up_mic_list

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window?) {
        val params = window?.attributes
        params?.dimAmount = 0f
        window?.setLayout(MATCH_PARENT, 364.dp)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = SlaveWaitUpMicListAdapter(R.layout.item_rv_wait_up_mic_list)

    override fun onRefreshData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugLinearLayoutManager(context!!, RecyclerView.VERTICAL)
    }

    override fun onRetry() {

    }

    override fun onListenersReady() {
        val actionButton = binding?.dtvWaitUpMicState
        actionButton?.setOnClickListener {
            // Joins the queue, or leaves it when already in. Disabled to stop repeat taps for a
            // fixed 500 ms, as the host's clear button does.
            actionButton.isEnabled = false
            // With no model or no current room nothing is posted, but the button is still
            // re-enabled below.
            val model = mvpPresenter?.model
            val roomInfo = AvRoomDataManager.get().currentRoomInfo
            if (model != null && roomInfo != null) {
                val params = model.defaultParams
                params["roomId"] = roomInfo.roomId.toString()
                // Captured at tap time so that the callback acts on the state the tap saw, even if
                // a reload changes isJoined before the reply.
                val leaving = isJoined
                val url = if (leaving) UriProvider.multiVideoCancelUpMic() else UriProvider.multiVideoApplyUpMic()
                model.postRequest(url, params, object : HttpRequestCallBack<Any>() {
                    override fun onSuccess(message: String?, response: Any?) {
                        if (leaving) {
                            // The current user's uid picks out the member's own row to drop.
                            onApplyCancelled(ServiceLocator.getCore(IAuthCore::class.java).currentUid)
                        } else {
                            // A join reloads rather than inserting a row, and the reload also sets
                            // isJoined and the button label from the server's hasJoined.
                            refreshWaitList()
                        }
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        toast(msg)
                    }
                })
            }
            // The re-enable is timed from the tap, not from the reply, so a slow request can be
            // followed by a second tap.
            actionButton.postDelayed({ actionButton.isEnabled = true }, 500L)
        }
    }

    /** Reloads the queue from its first page (the room's queue events call this). */
    fun refreshWaitList() {
        onRefresh()
    }

    override fun onViewsFound(v: View?) {
        binding = DialogWaitUpMicListBinding.bind(v!!)
        IMNetEaseManager.get().subscribeChatRoomEventObservable(Consumer<RoomEvent> { event ->
            when (event.event) {
                // Events 9 and 11 act only when their account is the room owner; 9 also shows a
                // toast before closing.
                9 -> if (AvRoomDataManager.get().isOwner(event.account)) {
                    toast(R.string.must_on_mic_tip)
                    dismiss()
                }
                11 -> if (AvRoomDataManager.get().isOwner(event.account)) {
                    dismiss()
                }
                54, 55 -> refreshWaitList()
            }
        }, this)
    }

    override fun loadData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun fetchData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun onUserRemoved(kickUid: Long) {
    }

    override fun onApplyListLoaded(
        totalData: Int?,
        list: MutableList<MicroApplyInfo>?,
        hasJoined: Boolean
    ) {
        // Unlike in the host's dialog, the button is shown even when the first page is empty.
        if (currentPage == startPage) {
            this.isJoined = hasJoined
            queueCount = totalData ?: 0
            // The total is shown through queueCount, so a null total appears as 0.
            binding?.tvWaitUpMicNum?.text = "$queueCount"
            binding?.dtvWaitUpMicState?.text = getString(if (isJoined) R.string.cancel_queue else R.string.join_queue)
            binding?.dtvWaitUpMicState?.visibility = View.VISIBLE
        }
        handleLoadResult(getString(R.string.no_people_apply_connect), R.mipmap.ic_multi_video_no_people_apply, list)
    }


    override fun onApplyCancelled(cancelledUid: Long) {
        // The guard keeps the count from going below 0: 3 becomes 2, and 0 stays 0. The label
        // flips to join whether or not a row is found.
        if (queueCount > 0) queueCount -= 1
        binding?.tvWaitUpMicNum?.text = "$queueCount"
        isJoined = false
        binding?.dtvWaitUpMicState?.text = getString(R.string.join_queue)
        val data = adapter?.data ?: return
        // Every row must be a MicroApplyInfo or the cast throws.
        val findIndex = data.indexOfFirst { (it as MicroApplyInfo).uid == cancelledUid }
        if (findIndex >= 0) {
            adapter.remove(findIndex)
        }

        // An emptied list shows the empty state but leaves the join button visible.
        if(adapter.data.isEmpty()){
            showNoData(0, "")
        }
    }

    override fun showError(error: String) {
        handleLoadResult(error, R.mipmap.ic_multi_video_no_people_apply, null)
    }

}
