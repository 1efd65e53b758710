/*
 * Shows the user's friends as a paged list, which the user can open or pick from. Each load path
 * (first fetch, refresh, refresh start) asks DressUpPresenter.getFriendList for currentPage, and
 * the rows come back through showFriends into handleLoadResult. Tapping a row opens that friend's
 * profile. Tapping a child view in the row reports the friend to friendSelectListener, which the
 * host sets and which is cleared when the view is destroyed.
 */
package com.caltevio.mobile.ui.me.shopping.fragment

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.ui.me.shopping.adapter.FriendsGiveGoodsAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.user.bean.AttentionInfo
import unnamed.AttentionListener
import com.caltevio.mobile.presenter.shopping.DressUpPresenter
import unnamed.DressUpView
import unnamed.UserInfoNavigator

@CreatePresenter(DressUpPresenter::class)
class GiveGoodsFriendsFragment : BaseMvpListFragment<FriendsGiveGoodsAdapter, DressUpView, DressUpPresenter>(), DressUpView,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set from outside. It stays null until then, and while it is null, picking a friend does
     * nothing.
     */
    var friendSelectListener: AttentionListener? = null


    override fun onRefresh() {
        // A refresh asks for currentPage again; this class never moves it past the starting page.
        mvpPresenter.getFriendList(currentPage)
    }


    override fun bindListeners() {
        // Both listeners must be bound, or row taps and child-view taps are never delivered to
        // this fragment.
        adapter?.onItemClickListener = this
        adapter?.onItemChildClickListener = this
    }

    override fun onDestroyView() {
        // Dropped before the view goes away, so a late tap cannot reach a host that is gone.
        friendSelectListener = null
        super.onDestroyView()
    }

    override fun fetchData() {
        mvpPresenter.getFriendList(currentPage)
    }


    override fun showFriends(dataList: MutableList<AttentionInfo>?) {
        // An empty or null result leaves the list to show the no-friends text.
        handleLoadResult(getString(R.string.no_frenids_text), 0, dataList)
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val items = this.adapter!!.data
        // Guards against a position that no longer fits the data, for example after the list was
        // replaced between layout and tap.
        if (items.isNotEmpty() && position in items.indices){
            val info = items[position] ?: return
            // The uid goes out as a string, and a null nick is passed as an empty name.
            friendSelectListener?.onFriendSelected("${info.uid}", info.nick ?: "")
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val items = this.adapter!!.data
        if (items.isNotEmpty() && position in items.indices){
            val info = items[position] ?: return
            // Needs the host context; a tap while the fragment is detached would throw here.
            UserInfoNavigator.openUserInfo(hostContext!!, info.uid)
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return FriendsGiveGoodsAdapter(R.layout.activity_gift_good_list_item)
    }

    override fun onRefreshStarted() {
        mvpPresenter.getFriendList(currentPage)
    }

    override fun onInitViews() {
        // Paging is zero-based, so the first request asks for page 0.
        startPage = 0
        currentPage = 0
    }

}
