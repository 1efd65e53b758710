/*
 * Lists the microphone requests in a multi-video room and lets the host accept or reject each one
 * through VideoRoomPresenter. The first fetch, pull-to-refresh, load-more and every chat room
 * event all go through loadApplyList, which picks one of two presenter requests by room type.
 * Results come back through onApplyListGot into handleLoadResult. removeApplyItem drops a row by
 * index and broadcasts a KEY_APPLY_MIC_NUM_CHANGE event. Accepting is refused locally when the
 * room reports no empty seat.
 */
package com.caltevio.mobile.room.avroom.fragment.apply

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.avroom.adapter.multi.MultiMicroApplyAdapter
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import unnamed.ToastUtils

@CreatePresenter(VideoRoomPresenter::class)
class MultiMicroApplyListFragment :
    BaseMvpListFragment<MultiMicroApplyAdapter, VideoRoomView, VideoRoomPresenter>(), VideoRoomView,
    BaseQuickAdapter.OnItemChildClickListener {

    private fun acceptOrRejectApply(applyInfo: MicroApplyInfo, position: Int, isAccept: Boolean) {
        // Only accepting needs a free seat, so a full room can still reject and clear its
        // requests.
        if (isAccept && !AvRoomDataManager.get().isHaveEmptyMicroOnMultiVideoRoom) {
            ToastUtils.show(0, getString(R.string.no_empty_mic))
            return
        }
        mvpPresenter.handleMicroApply(applyInfo, position, isAccept)
    }

    private fun loadApplyList() {
        // Multi-show rooms request by page alone; every other room also passes a page size of 20.
        if (AvRoomDataManager.get().isMultiShowVideoRoom) {
            mvpPresenter.requestMicroList(currentPage)
        } else {
            mvpPresenter.requestMicroApplyList(currentPage, 20)
        }
    }

    override fun fetchData() {
        loadApplyList()
    }

    override fun onRefreshStarted() {
        loadApplyList()
    }

    fun onLoadMoreList() {
        loadApplyList()
    }

    override fun removeApplyItem(applyIndex: Int) {
        val dataList = adapter.data
        // Stale indexes are ignored. For example, index 3 on a list that now holds 3 rows removes
        // nothing and sends no event.
        if (!dataList.isNullOrEmpty() && applyIndex >= 0 && applyIndex < dataList.size) {
            adapter.remove(applyIndex)
            // The event is sent only after a row was actually removed.
            send("KEY_APPLY_MIC_NUM_CHANGE", 0)
        }
    }

    /**
     * Only socketApplyInfo is used and the applyInfo argument is ignored; the no-applicant text
     * and image go with it to handleLoadResult.
     */
    override fun onApplyListGot(socketApplyInfo: List<*>, applyInfo: MicroApplyInfo?) {
        handleLoadResult(
            getString(R.string.no_people_apply_connect),
            R.mipmap.ic_multi_video_no_people_apply,
            socketApplyInfo
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (isDataEmpty) return
        // The row is read from this.adapter, not the parameter. A position past the end, or a row
        // that isn't a MicroApplyInfo, ends the click.
        val applyInfo = this.adapter.data?.getOrNull(position) as? MicroApplyInfo ?: return
        when (view?.id) {
            R.id.tv_connect -> acceptOrRejectApply(applyInfo, position, true)
            R.id.iv_reject -> acceptOrRejectApply(applyInfo, position, false)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MultiMicroApplyAdapter(2)
    }

    override fun bindListeners() {
        adapter.setOnItemChildClickListener(this)
        // Registered with the listeners, as the invite list does.
        subscribeEvents()
    }

    fun subscribeEvents() {
        // Every event on the chat room observable reloads the current page of requests.
        IMNetEaseManager.get().subscribeChatRoomEventObservable({ loadApplyList() }, this)
    }

}
