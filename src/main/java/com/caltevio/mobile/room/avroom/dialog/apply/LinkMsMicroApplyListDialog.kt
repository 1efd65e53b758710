/*
 * Lists the applicants for the MS room link and lets the user join or leave that queue. Every load
 * hook (loadData, fetchData, onReload, onRefreshData, onRefreshList) goes through
 * requestApplyList, which asks the VideoRoomPresenter for the MS room info by page, room id and
 * the msRoomId of the last allocation. updateAllocation takes the resulting allocation and its
 * apply list. Two flags drive the wait button: inQueue, set from whether the reply holds the
 * user's own entry, and applyPending, set while a join request is in flight. updateWaitUpButton
 * has to follow any change to either flag so that the text and the enabled state match.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.multi.LinkMicroApplyAdapter
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.manager.log.RoomEvent
import io.reactivex.functions.Consumer
import com.pelridor.xchat_core.room.bean.RoomAllocationMsInfo
import unnamed.ExitRoomClickListener
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(VideoRoomPresenter::class)
class LinkMsMicroApplyListDialog : BaseMvpListStatusDialogFragment<LinkMicroApplyAdapter, VideoRoomView, VideoRoomPresenter>(), VideoRoomView {

    var waitUpMicButton: DrawableTextView? = null
    var nickView: TextView? = null

    /**
     * True from a join click until onJoinResult arrives. While it is set, clicks are ignored and
     * the button is disabled.
     */
    var applyPending = false
    /**
     * Decides both the button text and whether a click leaves the queue or joins it.
     */
    var inQueue = false

    /**
     * Its msRoomId and owner uid feed later requests. While it is null, requests send room id 0
     * and a join click does nothing.
     */
    var allocationInfo: RoomAllocationMsInfo? = null
    var masterDetailRef: ExitRoomClickListener? = null

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isDataEmpty) return
        // No child-click actions in this dialog currently.
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = LinkMicroApplyAdapter(R.layout.layout_multi_micro_apply_list_item)

    override fun onRefreshData() {
        requestApplyList()
    }

    override fun updateAllocation(info: RoomAllocationMsInfo?) {
        allocationInfo = info

        val applyList = info?.applyListResult?.applyList

        waitUpMicButton?.let {
            val currentUser = mvpPresenter.currentUserInfo
            // A null current user counts as not highest level, so that user can still see the
            // button.
            val isHighest = currentUser?.isOuterTubeHighestLevel ?: false

            if (isHighest) {
                it.visibility = View.GONE
            } else {
                // Everyone else sees the button only once the allocation names an MS room owner.
                val roomReady = info?.msRoomOwner != null
                it.visibility = if (roomReady) View.VISIBLE else View.GONE
            }
        }

        nickView?.text = info?.msRoomOwner?.nick ?: ""

        // A missing owner picks the "no MS room open" text, while an open room with no one in its
        // list picks the "no applicants" text.
        handleLoadResult(
            getString(if (info?.msRoomOwner == null) R.string.ms_rooms_no_open else R.string.no_people_apply_connect),
            R.mipmap.ic_multi_video_no_people_apply,
            applyList
        )

        val mine = info?.applyListResult?.mine
        // Only whether mine is present matters here. A reply with mine set leaves the button
        // reading "cancel".
        inQueue = mine != null

        updateWaitUpButton()
    }

    override fun onJoinResult(message: String, success: Boolean) {
        // Cleared on either outcome so that the button is enabled again.
        applyPending = false
        if (success) {
            requestApplyList()
            // The user is marked as queued at once, without waiting for the reloaded list to bring
            // back mine.
            inQueue = true
            updateWaitUpButton()
        } else {
            inQueue = false
            updateWaitUpButton()
            ToastUtils.showToast(1, message)
        }
    }

    fun requestApplyList() {
        mvpPresenter.requestMsRoomInfo(currentPage, AvRoomDataManager.get().roomId, allocationInfo?.msRoomId ?: 0L)
    }

    override fun onListenersReady() {
        adapter.setOnItemChildClickListener(this)
        waitUpMicButton?.let { ViewUtils.setClickAction(it) { onWaitUpMicClick() } }
        updateWaitUpButton()
    }

    /**
     * Leaves the queue when queued; otherwise asks the MS room's owner for a seat. While an apply
     * request is in flight, further clicks are ignored until applyPending is cleared.
     */
    private fun onWaitUpMicClick() {
        if (applyPending) {
            return
        }
        if (inQueue) {
            inQueue = false
            updateWaitUpButton()
            // The button flips to "join" before the presenter is asked to cancel. msRoomId falls
            // back to 0 when no allocation has arrived.
            mvpPresenter.cancelMic(-1, allocationInfo?.msRoomId ?: 0L)
        } else if (AvRoomDataManager.get().hasMemberInPk()) {
            ToastUtils.showToast(1, getString(R.string.pk_time_un_link_ms))
        } else if (AvRoomDataManager.get().isVideoRoomLinkMSMode) {
            ToastUtils.showToast(1, getString(R.string.already_on_ms_room_mic))
        } else {
            // With no known owner uid, the click returns before applyPending is set, so the button
            // stays usable.
            val uid = allocationInfo?.msRoomOwner?.uid ?: return
            applyPending = true
            updateWaitUpButton()
            mvpPresenter.requestRoomTarget(AvRoomDataManager.get().roomId, uid)
        }
    }

    override fun onRefreshList() {
        // Starts again from the first page before reloading.
        currentPage = 1
        requestApplyList()
    }

    override fun onViewsFound(view: View) {
        // The list closes when the room's MS link state ends (event 180).
        IMNetEaseManager.get().subscribeChatRoomEventObservable(Consumer<RoomEvent> { roomEvent ->
            if (roomEvent.event == 180) {
                dismissAllowingStateLoss()
            }
        }, this)
        waitUpMicButton = view.findViewById(R.id.dtvWaitUpMicState)
        nickView = view.findViewById(R.id.tv_title)
        nickView = view.findViewById(R.id.tv_nick)
    }

    override fun setDialogLayout(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_link_ms_micro_apply_list

    override fun onDestroyView() {
        // Cleared so that a later dismiss no longer reaches the master detail fragment.
        masterDetailRef = null
        super.onDestroyView()
    }

    override fun loadData() {
        requestApplyList()
    }

    override fun onReload() {
        requestApplyList()
    }

    override fun fetchData() {
        requestApplyList()
    }

    /**
     * Also closes the list dialog held by the master detail fragment and clears the fragment's
     * reference. masterDetailRef on that dialog is nulled before its dismiss, so the nested call
     * does not come back through this block.
     */
    override fun dismiss() {
        super.dismiss()
        masterDetailRef?.let { container ->
            val tabFragment: VideoRoomMasterDetailFragment = container.fragment
            val dialog = tabFragment.msMicroApplyListDialog
            if (dialog != null) {
                dialog.masterDetailRef = null
                dialog.dismiss()
                tabFragment.msMicroApplyListDialog = null
            }
        }
    }

    override fun onApplyRemoved(position: Int) {}

    fun updateWaitUpButton() {
        val button = waitUpMicButton ?: return
        // Disabled only while a join request is pending.
        button.isEnabled = !applyPending
        button.text = if (inQueue) {
            getString(R.string.cancel_sort_mic)
        } else {
            getString(R.string.join_queue)
        }
    }
}
