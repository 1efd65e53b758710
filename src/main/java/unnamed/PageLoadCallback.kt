package unnamed

import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.RoomAttentionInfo
import com.pelridor.xchat_core.rxnet.OnRetrofitCallback

/**
 * The answer of a page ([page]) of the followed rooms (VideoRoomModel.getRoomAttention) for the
 * list screens of LazyHelperPresenter: its rows go to the presenter's view, a failure as a null
 * list. [kind] 1 is the video follow list.
 */
class PageLoadCallback(
    private val presenter: LazyHelperPresenter,
    private val page: Int,
    private val kind: Int,
) : OnRetrofitCallback<RoomAttentionInfo?>() {
    override fun onSuccess(info: RoomAttentionInfo?, message: String) {
        presenter.mvpView?.showRoomList(info?.let { attentionRows(it, page) })
    }

    override fun onFail(code: Int, error: String) {
        presenter.mvpView?.showRoomList(null)
    }

    companion object {
        /**
         * The rows of one page: on page 1 the followed live rooms (or the empty row, type 3), the
         * recommended rooms when nothing is followed (type 4) and the offline title (type 5); then the
         * offline followed rooms (type 6) on every page.
         */
        @JvmStatic
        fun attentionRows(info: RoomAttentionInfo, page: Int): ArrayList<HomeRoom> {
            val rows = ArrayList<HomeRoom>()
            val offline = info.offLineAttentions.orEmpty()
            if (page == 1) {
                if (info.attentions.isNullOrEmpty()) {
                    rows.add(HomeRoom().apply { itemType = 3 })
                    if (!info.roomAttentionRecList.isNullOrEmpty()) {
                        rows.add(HomeRoom().apply { itemType = 4; recommendVideoRoomList = info.roomAttentionRecList })
                    }
                } else {
                    rows.addAll(info.attentions)
                }
                if (offline.isNotEmpty()) rows.add(HomeRoom().apply { itemType = 5 })
            }
            offline.forEach { it.itemType = 6; rows.add(it) }
            return rows
        }
    }
}
