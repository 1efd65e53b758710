/*
 * Shows a room's blacklist as a paged list fed by RoomBlackPresenter and lets the user take a
 * member off it. Every load passes pageOffset and roomId to queryNormalListFromIm, and
 * queryNormalListResult hands each page to the base list along with an empty-state text and icon.
 * Tapping a member asks for confirmation and then calls markBlackList. makeBlackListSuccess drops
 * that account's rows locally rather than reloading, and shows the empty state once nothing is
 * left.
 */
package com.caltevio.mobile.room.avroom.activity

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.room.avroom.adapter.audio.AudioRoomBlackAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.bean.IMChatRoomMember
import com.pelridor.xchat_core.room.presenter.RoomBlackPresenter
import com.pelridor.xchat_core.room.view.IRoomBlackView
import com.pelridor.erban.libcommon.utils.ListUtil
import unnamed.ToastUtils

@CreatePresenter(RoomBlackPresenter::class)
class AudioRoomBlackListActivity :
    BaseMvpListActivity<AudioRoomBlackAdapter, IRoomBlackView, RoomBlackPresenter>(),
    IRoomBlackView {

    private var roomId = ""
    /**
     * Offset of the next query, written only by onLoadPage; loadData sends whatever it holds,
     * which is 0 before any refresh or load-more.
     */
    private var pageOffset = 0
    /**
     * The empty body means calls to this show nothing on this screen.
     */
    override fun showLoading(loadingView: View?) {
        // do nothing
    }

    override fun getTitleText(): String {
        return getString(R.string.black_list)
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return AudioRoomBlackAdapter(R.layout.list_item_room_black)
    }

    override fun loadData() {
        mvpPresenter.queryNormalListFromIm(pageOffset, roomId)
    }

    override fun initListeners() {
        adapter.onItemClickListener = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // roomId must be read before super.onCreate, which triggers the first load that uses
        // it.
        roomId = intent.getStringExtra("roomId") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun queryNormalListResult(imChatRoomMemberList: MutableList<IMChatRoomMember>?) {
        showListDataOrEmpty(
            getString(R.string.black_list_not_set),
            R.mipmap.icon_black_list_empty,
            imChatRoomMemberList
        )
    }


    override fun refreshData() = onLoadPage(true)

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = listAdapter.data
        // An empty list or a position outside the current data gives no item, so the click does
        // nothing.
        val item = if (data.isNullOrEmpty() || position !in data.indices) {
            null
        } else {
            data[position] as IMChatRoomMember?
        }
        item?.let {
            dialogManager.showOkCancelDialog(
                "${getString(R.string.black_will)}${item.nick}${getString(R.string.black_list_remove_tip)}",
                true
            ) {
                // Runs only from the dialog's confirm action; false is the value this screen sends
                // for removal, and the outcome arrives in makeBlackListSuccess.
                mvpPresenter.markBlackList(roomId, item.account, false)
            }

        }
    }

    override fun loadMoreData() = onLoadPage(false)

    private fun onLoadPage(refresh: Boolean) {
        // A refresh, a missing adapter or an empty list restarts at offset 0; otherwise the next
        // page starts at the loaded count, e.g. 20 loaded gives offset 20.
        pageOffset = if (refresh || adapter == null || ListUtil.isEmpty(adapter.data)) {
            0
        } else {
            adapter.data.size
        }
        mvpPresenter.queryNormalListFromIm(pageOffset, roomId)
    }

    override fun makeBlackListSuccess(account: String?, booleanValue: Boolean) {
        // A null or empty account is ignored entirely, with no list change and no toast.
        account?.takeIf { it.isNotEmpty() }?.let {
            var data = adapter.data
            if (data.isNullOrEmpty()) {
                data = null
            }
            data?.apply {
                hideStatus()
                // Deleting through the iterator rather than the list avoids a concurrent
                // modification error while scanning; every row with the account is removed, so
                // duplicates go too.
                val iterator = listIterator()
                while (iterator.hasNext()) {
                    if ((iterator.next() as IMChatRoomMember?)?.account == account) {
                        iterator.remove()
                    }
                }
                adapter.notifyDataSetChanged()
                // Removing the last row switches to the empty state, e.g. one member left and
                // removed gives size 0.
                if (data.isNullOrEmpty()) {
                    showNoData(0, getString(R.string.black_list_not_set))
                }
            } ?: run {
                showNoData(0, getString(R.string.black_list_not_set))
            }
            // Shown whenever the account is non-empty, even if no row matched.
            ToastUtils.showToast(0, getString(R.string.black_operate_success))
        }
    }
}
