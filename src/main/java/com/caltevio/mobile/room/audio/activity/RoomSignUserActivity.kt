/*
 * Lists the users who signed in to one room, page by page, and opens a user's profile when a row
 * is tapped. The room id comes from the launching Intent's "roomId" extra; loadData and
 * refreshData both ask the presenter for the records of that room at the current page. The
 * presenter answers through showSignUsers, which hands the list to handleListData for display.
 */
package com.caltevio.mobile.room.audio.activity

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.caltevio.mobile.room.audio.adapter.RoomSignUserListAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.SignUserBean
import unnamed.SignUserView
import unnamed.UserInfoNavigator

/**
 * 房间签到记录
 */
@CreatePresenter(value = MainMessagePresenter::class)
class RoomSignUserActivity : BaseMvpListActivity<RoomSignUserListAdapter, SignUserView, MainMessagePresenter>(),
    SignUserView {

    /**
     * Room whose records are requested; stays 0 when the Intent carries no "roomId" extra.
     */
    var roomId: Long = DEFAULT_VALUE.toLong()

    override fun setupToolBar(bar: AppToolBar) {
        bar.tvTitle.paint.isFakeBoldText = true
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return RoomSignUserListAdapter(R.layout.item_room_sign_user)
    }

    override fun initListeners() {
        listAdapter.onItemClickListener = this
        listAdapter.onItemChildClickListener = this
    }

    override fun readIntentExtras(intent: Intent?) {
        roomId = getIntent().getLongExtra("roomId", DEFAULT_VALUE.toLong())
    }

    override fun loadData() {
        // refreshData sends this same request; the two differ only in the page value the base
        // class holds at the time.
        mvpPresenter?.loadSignRecords(page, roomId)
    }

    override fun refreshData() {
        mvpPresenter?.loadSignRecords(page, roomId)
    }

    override fun showSignUsers(list: List<SignUserBean?>?) {
        // A null or empty list goes to handleListData unchanged, which handles paging and the empty
        // state.
        handleListData(list)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        listAdapter?.data?.let {
            // The bounds check skips a stale position and the null-safe apply skips null entries,
            // since the list type allows null beans; nothing happens in either case.
            if (position < it.size) {
                it[position]?.apply {
                    UserInfoNavigator.openUserInfo(this@RoomSignUserActivity, this.uid)
                }
            }
        }
    }

    override fun getTitleText(): String {
        return getString(R.string.room_card_has_sign_list)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Empty, so no loading indicator is shown when one is requested.
     */
    override fun showLoading(view: View?) {
    }
}
