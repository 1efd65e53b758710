/*
 * Lists the room's managers and lets the user open a manager's profile or remove them from the
 * manager list. The base list activity drives loading through loadData. The presenter answers with
 * queryManagerListSuccess, which shows the rows or the "not set" message. A tap on a row's child
 * view asks for confirmation before calling markManagerList, and markManagerListSuccess then drops
 * that row locally instead of reloading the list.
 */
package com.caltevio.mobile.room.avroom.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.avroom.adapter.set.RoomManagerListAdapter
import com.caltevio.mobile.room.layoutmanager.NoBugGridLayoutManager
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.presenter.RoomManagerPresenter
import com.pelridor.xchat_core.room.view.IRoomManagerView
import unnamed.ActionTask
import unnamed.UserInfoNavigator

@CreatePresenter(RoomManagerPresenter::class)
class RoomManagerListActivity : BaseMvpListActivity<RoomManagerListAdapter, IRoomManagerView, RoomManagerPresenter>(),
    IRoomManagerView {
    /**
     * Paging is off because one query returns the whole list, so loadMoreData only repeats the
     * same query.
     */
    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RoomManagerListAdapter(R.layout.list_item_room_normal)
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugGridLayoutManager(this, 3, 1)
    }

    override fun initListeners() {
        // The activity handles both callbacks: a row tap opens the profile, and a child-view tap
        // starts the removal.
        adapter.onItemClickListener = this
        adapter.onItemChildClickListener = this
    }

    override fun getTitleText(): String {
        return getString(R.string.team_admin)
    }

    /**
     * position is the index captured when the child view was clicked. An out-of-range or null
     * entry is ignored. For example, with one manager, removing index 0 empties the list and shows
     * the "not set" text with image 0.
     */
    override fun markManagerListSuccess(position: Int, account: String) {
        val allData = adapter.data

        if (allData.isNotEmpty()) {
            val itemPosition = position
            if (itemPosition >= 0 && itemPosition < allData.size && allData[itemPosition] != null) {
                adapter.removeItem(itemPosition)
                if (adapter.data.isEmpty()) {
                    showNoData(0, getString(R.string.room_manager_not_set))
                }
            }
        }
    }

    override fun queryManagerListSuccess(managerList: List<IMChatRoomMember>?) {
        // A null or empty list shows the "not set" text in place of rows.
        showListDataOrEmpty(getString(R.string.room_manager_not_set), 0, managerList)
    }

    override fun loadData() {
        mvpPresenter.queryManagerList()
    }

    override fun loadMoreData() {
        mvpPresenter.queryManagerList()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val allData = this.adapter.data
        if (allData.isNotEmpty()) {
            val itemClickPosition = position
            if (itemClickPosition >= 0 && itemClickPosition < allData.size) {
                val imChatRoomMember = allData[itemClickPosition] as IMChatRoomMember?
                if (imChatRoomMember != null) {
                    // The account must be a decimal number, because toLong throws on any other
                    // text.
                    val account = imChatRoomMember.account
                    UserInfoNavigator.navigateToUser(
                        this@RoomManagerListActivity,
                        account.toLong()
                    )
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val allData = this.adapter.data
        if (allData.isNotEmpty()) {
            val childClickPosition = position
            if (childClickPosition >= 0 && childClickPosition < allData.size) {
                val imChatRoomMember = allData[childClickPosition] as IMChatRoomMember?
                if (imChatRoomMember != null) {
                    // The prompt joins two strings around the manager's nickname. The removal runs
                    // only inside the ActionTask handed to the dialog.
                    getDialogManager().showConfirm(
                        getString(R.string.black_will) + imChatRoomMember.nick +
                            getString(R.string.remove_manager_list),
                        true,
                        ActionTask {
                            // Passing false here leads to markManagerListSuccess, which removes
                            // the row at this same captured position.
                            mvpPresenter.markManagerList(position, imChatRoomMember.account, false)
                        }
                    )
                }
            }
        }
    }

    override fun showLoading(loadingView: View?) {}

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
