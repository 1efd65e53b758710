/*
 * Shows the host the queue of users asking for a mic, paged through WaitUpMicPresenter, with the
 * total count and a clear button. The host agrees to or rejects each row by posting straight
 * through the presenter's model, and success for either removes the row through onUserRemoved.
 * queueCount is set from the server's total on the first page and lowered by one per removal; each
 * lowering is posted to the chat room event stream as event 57 with the new total. onViewsFound
 * must run before onListenersReady, since the binding it creates is what the clear button's
 * listener is attached to.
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
import com.pelridor.erban.databinding.DialogWaitUpMicListBinding
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.manager.AvRoomDataManager
import io.reactivex.functions.Consumer
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import unnamed.MasterClickListener
import unnamed.WaitUpMicPresenter
import unnamed.WaitUpMicView
import unnamed.dp

@CreatePresenter(WaitUpMicPresenter::class)
class MasterWaitUpMicListDialog :
    BaseMvpListStatusDialogFragment<MasterWaitUpMicListAdapter, WaitUpMicView, WaitUpMicPresenter>(),
    WaitUpMicView {

    /**
     * Lowered only while above 0; only a first-page load sets it from the server.
     */
    private var queueCount: Int = 0
    private var binding: DialogWaitUpMicListBinding? = null
    // The dialog's layout is the slave's one: its state button is the host's clear button.
    private val DialogWaitUpMicListBinding.actionButton get() = dtvWaitUpMicState
    private val DialogWaitUpMicListBinding.countText get() = tvWaitUpMicNum

    override fun isStatusEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.dialog_wait_up_mic_list

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean = true

    override fun setDialogLayout(window: Window?) {
        val params = window?.attributes
        params?.dimAmount = 0f
        window?.setLayout(MATCH_PARENT, 364.dp)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = MasterWaitUpMicListAdapter(R.layout.item_rv_master_wait_up_mic_list)

    override fun onRefreshData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugLinearLayoutManager(mContext!!, RecyclerView.VERTICAL)
    }

    override fun onListenersReady() {
        adapter.setOnItemChildClickListener { _, view, position ->
            val info = adapter.data.getOrNull(position) as? MicroApplyInfo ?: return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_reject -> answerApply(info.uid, false)
                R.id.dtvUpMicAgree -> answerApply(info.uid, true)
            }
        }
        // If binding is still null here, the clear button gets no listener.
        val actionButton = binding?.actionButton
        actionButton?.setOnClickListener(MasterClickListener(actionButton, this))
    }

    override fun onViewsFound(v: View?) {
        binding = DialogWaitUpMicListBinding.bind(v!!)
        IMNetEaseManager.get().subscribeChatRoomEventObservable(Consumer<RoomEvent> { event ->
            // The queue's change events (54, 55) reload it from the first page.
            if (event.event == 54 || event.event == 55) onRefresh()
        }, this)
    }

    /**
     * Agrees to or rejects [uid]'s request for a mic; once the server takes it, the row leaves
     * the queue as a removed user's does.
     */
    private fun answerApply(uid: Long, agree: Boolean) {
        // Without a model or a current room the tap does nothing and shows no message.
        val model = mvpPresenter?.model ?: return
        val roomInfo = AvRoomDataManager.get().currentRoomInfo ?: return
        val params = model.defaultParams
        params["roomId"] = roomInfo.roomId.toString()
        params["tgUid"] = uid.toString()
        val url = if (agree) UriProvider.multiVideoAgreeUpMic() else UriProvider.multiVideoRejectUpMic()
        model.postRequest(url, params, object : HttpRequestCallBack<Any>() {
            override fun onSuccess(message: String?, response: Any?) {
                // Both agree and reject end here, so either one drops the row and lowers the
                // count.
                onUserRemoved(uid)
            }

            override fun onFailure(code: Int, msg: String?) {
                toast(msg)
            }
        })
    }

    override fun loadData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun fetchData() {
        mvpPresenter?.requestWaitUpList(currentPage)
    }

    override fun onApplyCancelled(cancelledUid: Long) {

    }

    override fun onApplyListLoaded(
        totalData: Int?,
        list: MutableList<MicroApplyInfo>?,
        hasJoined: Boolean
    ) {
        // Only the first page resets the count and button; later pages just append. For example, a
        // total of 5 with 3 rows shows 5 and the clear button, while an empty first page hides the
        // button.
        if (currentPage == startPage) {
            queueCount = totalData ?: 0
            binding?.countText?.text = "$queueCount"
            if ((list?.size ?: 0) > 0) {
                binding?.actionButton?.text = getString(R.string.clear_queue)
                binding?.actionButton?.visibility = View.VISIBLE
            } else {
                binding?.actionButton?.visibility = View.GONE
            }
        }
        // handleLoadResult gets the empty-queue text and icon to show when the list holds no rows.
        handleLoadResult(getString(R.string.no_people_apply_connect), R.mipmap.ic_multi_video_no_people_apply, list)
    }


    override fun onUserRemoved(kickUid: Long) {
        // The event goes out only when the count actually drops: at 1 it becomes 0 and event 57
        // carries total 0, while at 0 nothing is posted and the text stays 0.
        if (queueCount > 0) {
            queueCount -= 1
            val roomMicroApplyInfo = RoomMicroApplyInfo()
            roomMicroApplyInfo.apply {
                total = queueCount
            }
            IMNetEaseManager.get().chatRoomEventObservable
                .onNext(
                    RoomEvent().setEvent(57)
                        .setRoomMicroApplyInfo(roomMicroApplyInfo)
                )
        }

        binding?.countText?.text = "$queueCount"
        val data = adapter?.data ?: return
        // Each row must be a MicroApplyInfo or the cast throws; a uid not in the list leaves the
        // rows unchanged.
        val findIndex = data.indexOfFirst { (it as MicroApplyInfo).uid == kickUid }
        if (findIndex >= 0) {
            adapter.remove(findIndex)
        }

        // Once the last row is gone, the clear button hides and the empty state shows.
        if(adapter.data.isEmpty()){
            binding?.actionButton?.visibility = View.GONE
            showNoData(0, "")
        }
    }

    override fun showError(error: String) {
        // Errors reuse the load handler with a null list and the error text as its message.
        handleLoadResult(error, R.mipmap.ic_multi_video_no_people_apply, null)
    }
}
