/*
 * Shows the room's mic apply list to an admin as a read-only list. requestApplyList asks the
 * presenter for the current page, every load hook goes through it, and showApplyList hands the
 * data to the shared list and empty-state handling. A chat-room event subscription tied to this
 * dialog keeps the list current while it is open, either by reloading or by showing the list
 * carried in the event.
 */
package com.caltevio.mobile.room.avroom.dialog.apply

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.multi.MultiAdminPerspectiveMicroListAdapter
import com.caltevio.mobile.room.presenter.video.VideoRoomPresenter
import com.caltevio.mobile.room.presenter.video.VideoRoomView
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.IMNetEaseManager
import com.pelridor.xchat_core.room.bean.MicroApplyInfo
import com.pelridor.xchat_core.manager.log.RoomEvent
import io.reactivex.functions.Consumer

@CreatePresenter(VideoRoomPresenter::class)
class MultiAdminPerspectiveMicroListDialog : BaseMvpListStatusDialogFragment<MultiAdminPerspectiveMicroListAdapter, VideoRoomView, VideoRoomPresenter>(),
    VideoRoomView {

    override fun onRefreshData() {
        requestApplyList()
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> = MultiAdminPerspectiveMicroListAdapter(R.layout.layout_multi_admin_perspective_micro_list_item)

    /**
     * The second argument is unused, and only the list is shown. The empty-state text and image
     * given to handleLoadResult are the "no applicants" ones.
     */
    override fun showApplyList(data: List<MicroApplyInfo>?, _selfApplyInfo: MicroApplyInfo?) {
        handleLoadResult(getString(R.string.no_people_apply_connect), R.mipmap
            .ic_multi_video_no_people_apply, data)
    }

    override fun onViewsFound(view: View) {
        IMNetEaseManager.get().subscribeChatRoomEventObservable(Consumer<RoomEvent> { event ->
            // A seat change (6) reloads the list from page 1; apply events (55, 56) show the new
            // apply list.
            if (event.event == 6) {
                // Reset so that the reload begins at the first page.
                currentPage = 1
                requestApplyList()
            } else if (event.event == 55 || event.event == 56) {
                // The event's own list is shown without a new request, and a missing
                // roomMicroApplyInfo passes null.
                showApplyList(event.roomMicroApplyInfo?.applyList, null)
            }
        }, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_layout_multi_admin_perspective_micro_list
    }

    override fun setDialogLayout(window: Window?) {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isCancelableDialog(): Boolean {
        return true
    }

    override fun loadData() {
        requestApplyList()
    }

    override fun fetchData() {
        requestApplyList()
    }

    fun requestApplyList() {
        // Only the page is sent, and the room is left to the presenter.
        mvpPresenter.requestMicroList(currentPage)
    }

    /**
     * No item or button listeners are bound here.
     */
    override fun onListenersReady() {}
}
