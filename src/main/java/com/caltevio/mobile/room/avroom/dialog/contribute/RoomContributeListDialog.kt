/*
 * Shows a bottom dialog with a room's contribution ranking, fetched page by page through
 * PkRoomPresenter using the room id, queried uid and multi-room flag read from the arguments.
 * newInstance writes those arguments and readArguments reads them back under the same keys, so the
 * two must change together. Tapping a row opens that user's room when its open flag is set, or
 * else their profile.
 */
package com.caltevio.mobile.room.avroom.dialog.contribute

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.Window
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListStatusDialogFragment
import com.caltevio.mobile.room.avroom.adapter.multi.RoomContributeRankListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.manager.AvRoomDataManager
import com.pelridor.xchat_core.rank.RankItemInfo
import unnamed.PkPreparedStartView
import unnamed.PkRoomPresenter
import unnamed.RoomNavigator
import unnamed.UserInfoNavigator

@CreatePresenter(PkRoomPresenter::class)
class RoomContributeListDialog : BaseMvpListStatusDialogFragment<RoomContributeRankListAdapter, PkPreparedStartView, PkRoomPresenter>(),
    PkPreparedStartView{

    private var isMulti = false

    private var queryUid = ""

    private var roomId = ""

    override fun readArguments(arguments: Bundle) {
        isMulti = arguments.getBoolean("IS_MULTI", false)
        // Bundle.getString with a default returns "" both when the key is missing and when
        // newInstance stored a null queryUid.
        queryUid = arguments.getString("QUERY_UID", "")
        roomId = arguments.getString("ROOM_ID", "")
    }

    override fun getLayoutId(): Int = R.layout.dialog_layout_room_contribute_list

    override fun getGravity() = Gravity.BOTTOM

    override fun isCancelableDialog(): Boolean {
        return true
    }


    override fun setDialogLayout(window: Window?) {
        val params  = window?.attributes
        params?.dimAmount = 0f
        window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Reads the dialog's own adapter rather than the callback's argument, and returns on an
        // empty list or an out-of-range position, e.g. position 3 on a 3-row list.
        val data = this.adapter.data
        if (data.isEmpty() || position < 0 || position >= data.size) return

        // Rows that are not RankItemInfo are ignored.
        val item = data[position] as? RankItemInfo ?: return

        if (item.isRoomOpenFlag) {
            // context!! throws if the dialog is no longer attached when the tap arrives.
            val ctx = context!!
            RoomNavigator.enterRoom(ctx, item.uid, item.livingRoomType, item.avatar)
        } else {
            val ctx = context!!
            UserInfoNavigator.openUserInfo(ctx, item.uid)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RoomContributeRankListAdapter(R.layout.layout_room_contribute_list_item)
    }

    override fun onRefreshData() {
        // The same request serves refresh and later pages; the base class's currentPage decides
        // which page comes back, and onListLoaded hands the rows to showData.
        mvpPresenter.getContributeList(currentPage, roomId, queryUid, isMulti)
    }


    override fun onListenersReady() {
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun onListLoaded(result: List<RankItemInfo>?) {
        showData(result)
    }

    override fun loadData() {
        mvpPresenter.getContributeList(currentPage, roomId, queryUid, isMulti)
    }

    override fun fetchData() {
        mvpPresenter.getContributeList(currentPage, roomId, queryUid, isMulti)
    }


    companion object{
        @JvmStatic
        fun newInstance(roomId: String?, queryUid: String?): RoomContributeListDialog? {
            // A null, empty or "0" room id yields null instead of a dialog, so callers must check
            // the result before showing it.
            roomId ?: return null
            if(roomId.isEmpty() || roomId == "0"){
                return null
            }
            val args = Bundle()
            val fragment = RoomContributeListDialog()
            args.apply {
                // The multi-room flag is captured from the current room once, when the dialog is
                // built, and is not re-read on later loads.
                putBoolean("IS_MULTI", AvRoomDataManager.get().isMultiVideoRoom() )
                putString("QUERY_UID", queryUid)
                putString("ROOM_ID", roomId)
            }
            fragment.arguments = args

            return fragment
        }
    }

}
