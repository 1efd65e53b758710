/*
 * Shows the mic applies of a multi video room and lets the viewer accept, reject or cancel them,
 * or apply for a mic. requestApplyList picks the source by room kind: multi show rooms go through
 * the presenter, whose pages return through onApplyListGot, and other rooms load from RoomApi.
 * Both routes end in showApplyList. Item clicks go to handleApplyAction or to a cancel request,
 * and onApplyRemoved drops a row by its position, showing the empty state once the last one is
 * gone. dismiss runs the applyDisposable callback after closing, and onDestroyView clears it.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.multi.MultiMicroApplyAdapter
import com.caltevio.mobile.room.model.RoomApi
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.model.BaseMvpModel
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback
import unnamed.ApplyListDismissCallback
import unnamed.RoomApiClient
import unnamed.ToastUtils
import unnamed.ViewUtils

@CreatePresenter(VideoRoomPresenter::class)
class MultiMicroApplyListDialog : BaseMvpListStatusDialogFragment<MultiMicroApplyAdapter, VideoRoomView, VideoRoomPresenter>(), VideoRoomView {

    var waitUpMicButton: DrawableTextView? = null
    var applyDisposable: ApplyListDismissCallback? = null

    override fun onRefreshData() {
        requestApplyList()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MultiMicroApplyAdapter(1)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        if (isDataEmpty) return
        val items = this.adapter.data
        // A stale or out-of-range position is ignored. Position 3 on a three-row list, for
        // example, returns here.
        if (items.isEmpty() || position < 0 || position >= items.size) return
        val info = items[position] as MicroApplyInfo?
        if (info != null) {
            val viewId = view?.id
            when {
                viewId == R.id.tv_connect -> {
                    handleApplyAction(info, position, true)
                }
                viewId == R.id.iv_reject -> {
                    handleApplyAction(info, position, false)
                }
                viewId == R.id.tv_cancel -> {
                    // Multi show rooms cancel through the presenter with the row position and room
                    // id 0. Other rooms call cancelMultiMic directly.
                    if (AvRoomDataManager.get().isMultiShowVideoRoom) {
                        mvpPresenter.cancelMic(position, 0L)
                    } else {
                        val presenter = mvpPresenter
                        val model: BaseMvpModel = presenter.model
                        // A cancelled apply leaves the list; a refused cancel shows why.
                        val callback = object : OnRetrofitCallback<Any>() {
                            override fun onSuccess(response: Any?, message: String) {
                                // The position captured at click time is the row that
                                // onApplyRemoved removes.
                                presenter.mvpView?.onApplyRemoved(position)
                            }

                            override fun onFail(code: Int, message: String) {
                                presenter.mvpView?.toast(message)
                            }
                        }
                        val roomInfo = RoomApiClient.getCurrentRoomInfo()
                        // With no current room, no request is sent and the row stays.
                        if (roomInfo != null) {
                            val defaultParams = model.getDefaultParams()
                            defaultParams["roomId"] = roomInfo.roomId.toString()
                            RoomApiClient.getApi().cancelMultiMic(defaultParams).enqueue(callback)
                        }
                    }
                }
            }
        }
    }

    /**
     * A reject always reaches the presenter, while an accept reaches it only when a mic seat is
     * free.
     */
    fun handleApplyAction(info: MicroApplyInfo, position: Int, isAccepting: Boolean) {
        // Accepting needs a free mic seat
        if (isAccepting && !AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom) {
            ToastUtils.showToast(1, getString(R.string.no_empty_mic))
            return
        }
        mvpPresenter.handleMicroApply(info, position, isAccepting)
    }

    override fun onApplyRemoved(position: Int) {
        val items = adapter.data
        // Checked again because the list can change between the action and the reply.
        if (items.isEmpty() || position !in items.indices) return
        adapter.remove(position)
        if (adapter.data.isEmpty()) {
            showNoData(R.mipmap.ic_multi_video_no_people_apply, getString(R.string.no_people_apply_connect))
        }
    }

    override fun showApplyList(data: List<MicroApplyInfo>?, _selfApplyInfo: MicroApplyInfo?) {
        val isMultiVideoRoom = AvRoomDataManager.get().isMultiShowVideoRoom
        // The join button can show only in a multi show room whose owner is not on the mic, and
        // only for users whose info is not at the highest outer tube level. Every other case falls
        // through and hides it.
        if (isMultiVideoRoom && !AvRoomDataManager.get().isOwnerOnMic) {
            val presenter = mvpPresenter
            // A null user info counts as false here, so the button can show.
            val isNonAuth = presenter.currentUserInfo?.isOuterTubeHighestLevel ?: false
            if (!isNonAuth) {
                waitUpMicButton?.let {
                    // When I have already applied, hide the join button
                    it.visibility = if (_selfApplyInfo != null && presenter.isMyself(_selfApplyInfo.uid)) View.GONE else View.VISIBLE
                }
                handleLoadResult(getString(R.string.no_people_apply_connect), R.mipmap.ic_multi_video_no_people_apply, data)
                return
            }
        }
        waitUpMicButton?.visibility = View.GONE
        handleLoadResult(getString(R.string.no_people_apply_connect), R.mipmap.ic_multi_video_no_people_apply, data)
    }

    /** The presenter's pages of applies (multi show rooms) are shown as the other rooms' are. */
    @Suppress("UNCHECKED_CAST")
    override fun onApplyListGot(list: List<*>?, info: MicroApplyInfo?) =
        showApplyList(list as List<MicroApplyInfo>?, info)

    override fun onViewsFound(view: View) {
        waitUpMicButton = view.findViewById(R.id.dtvWaitUpMicState)
    }

    override fun onRefreshList() {
        // Starts the reload from the first page.
        currentPage = 1
        requestApplyList()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_multi_micro_apply_list
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun setDialogLayout(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        applyDisposable = null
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

    fun requestApplyList() {
        if (AvRoomDataManager.get().isMultiShowVideoRoom) {
            mvpPresenter.requestMicroList(currentPage)
        } else {
            // Other rooms page through the room model with a page size of 20.
            RoomApi().loadMicroApplyList(
                currentPage,
                20,
                object : OnRetrofitCallback<RoomMicroApplyInfo>() {
                    override fun onSuccess(response: RoomMicroApplyInfo?, message: String) {
                        // The reply's own entry goes in as _selfApplyInfo. In these rooms
                        // showApplyList hides the button regardless.
                        showApplyList(response?.applyList, response?.mine)
                    }

                    override fun onFail(code: Int, message: String) {
                        // A failed load is shown exactly as a load that returned no data.
                        showApplyList(null, null)
                    }
                }
            )
        }
    }

    override fun onListenersReady() {
        adapter.setOnItemChildClickListener(this)
        ViewUtils.setClickAction(waitUpMicButton) {
            // The join button applies for a mic of the room; the list reloads once the apply is in.
            val roomInfo = RoomApiClient.getCurrentRoomInfo() ?: return@setClickAction
            val params = mvpPresenter.model.getDefaultParams()
            params["roomId"] = roomInfo.roomId.toString()
            RoomApiClient.getApi().applyMultiMic(params).enqueue(object : OnRetrofitCallback<Any>() {
                override fun onSuccess(response: Any?, message: String) {
                    // Reloads from page 1 so that the new apply appears.
                    onRefreshList()
                }

                override fun onFail(code: Int, message: String) {
                    ToastUtils.showToast(0, message)
                }
            })
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after the dialog has closed, whether or not a view was ever bound.
        applyDisposable?.execute()
    }
}
