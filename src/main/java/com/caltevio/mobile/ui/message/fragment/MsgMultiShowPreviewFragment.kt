/*
 * Shows a vertical list of trailers in which each row's action button either opens the trailer's
 * live room or toggles the user's subscription to it. The first fetch, load-more and refresh all
 * ask the presenter's trailer model for `currentPage`, with results coming back through a
 * `TrailerListCallback` bound to the same presenter. A toggle sends a subscribe request built from
 * the row's current state. Only a successful reply changes the screen: `updateSubscribeState`
 * finds the row by `trailerId` and replaces it with a copy holding the new state and count.
 */
package com.caltevio.mobile.ui.message.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.room.layoutmanager.NoBugLinearLayoutManager
import com.caltevio.mobile.ui.message.adapter.MultiShowPreviewAdapter
import com.caltevio.mobile.ui.message.presenter.TrailerListCallback
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.HttpRequestCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.model.BaseMvpModel
import unnamed.DensityUtils
import unnamed.RoomNavigator
import unnamed.ToastUtils
import unnamed.ListPresenter
import unnamed.MvpListView
import com.caltevio.mobile.ui.message.activity.RecentContactsListPager

@CreatePresenter(ListPresenter::class)
class MsgMultiShowPreviewFragment : BaseMvpListFragment<MultiShowPreviewAdapter, MvpListView, ListPresenter>(), RecentContactsListPager, MvpListView {

    override fun getLayoutId(): Int {
        return R.layout.fragment_msg_multi_show_preview
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return MultiShowPreviewAdapter(R.layout.item_msg_multi_show_preview, null)
    }

    override fun initData() {}

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return NoBugLinearLayoutManager(mActivity!!, LinearLayoutManager.VERTICAL)
    }

    override fun onInitViews() {
        recyclerView!!.addItemDecoration(SpacingDecoration(DensityUtils.dp(6), DensityUtils.dp(9), true))
    }

    override fun bindListeners() {
        // Only the row's action button acts: a living trailer opens its room, any other toggles
        // the subscription.
        adapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (view.id != R.id.layoutAction) return@OnItemChildClickListener
            // A position outside the list gives null, so stale positions are ignored.
            val trailerItemInfo = previewAdapter.data.getOrNull(position) ?: return@OnItemChildClickListener
            if (trailerItemInfo.living) {
                // A living trailer without room info does nothing, since the room uid, type and
                // avatar all come from it.
                val roomInfo = trailerItemInfo.roomInfo ?: return@OnItemChildClickListener
                RoomNavigator.enterRoom(requireContext(), roomInfo.uid, roomInfo.type, roomInfo.avatar, 0, 0, null, 496)
            } else {
                val trailerId = trailerItemInfo.trailerId
                // The request asks for the opposite of the row's current state: 1 when not yet
                // subscribed, 0 when already subscribed.
                val optType = if (!trailerItemInfo.subscribeState) 1 else 0
                val model = BaseMvpModel()
                val params = model.getDefaultParams()
                params["trailerId"] = trailerId.toString()
                params["optType"] = optType.toString()
                // The request is built on a fresh `BaseMvpModel`, starting from its default params
                // and adding only the trailer id and `optType`.
                model.getRequest(UriProvider.trailerSubscribe(), params, object : HttpRequestCallBack<Any?>() {
                    override fun onSuccess(message: String?, response: Any?) {
                        // The `optType` that was sent, not anything read from `response`, decides
                        // the new row state.
                        updateSubscribeState(optType, trailerId)
                    }

                    override fun onFailure(code: Int, msg: String?) {
                        // On failure the row stays as it was and only the server message is shown.
                        ToastUtils.showToast(0, msg)
                    }
                })
            }
        })
    }

    /**
     * The cast holds because `createAdapter` always builds a `MultiShowPreviewAdapter`.
     */
    private val previewAdapter get() = adapter as MultiShowPreviewAdapter

    override fun enableRefresh(): Boolean = true

    override fun enableLoadMore(): Boolean = true

    override fun fetchData() {
        val presenter = mvpPresenter
        // If the presenter has no trailer model, the call is skipped and no request goes out.
        presenter.trailerModel?.loadTrailers(currentPage, TrailerListCallback(presenter))
    }

    override fun onListLoaded(list: MutableList<*>) {
    }

    override fun onLoadMore() {
        // Marks the request as a load-more before it is sent, so the base list can tell it apart
        // from a refresh when the result arrives.
        pendingLoadMore = true
        val presenter = mvpPresenter
        presenter.trailerModel?.loadTrailers(currentPage, TrailerListCallback(presenter))
    }

    override fun refreshData() {
        val presenter = mvpPresenter
        val page = currentPage
        presenter.trailerModel?.loadTrailers(page, TrailerListCallback(presenter))
    }

    override fun scrollToTop() {
        recyclerView?.smoothScrollToPosition(0)
    }

    /**
     * Finds the first row with a matching `trailerId`; an id not in the list is ignored. The count
     * changes only when the state really flips. For example, with `subscribedNum` 5 and not
     * subscribed, `subscribe` 1 gives true/6. Sending 0 to a row that is already unsubscribed
     * leaves 5. A subscribed row showing 0 that gets 0 would go to -1 and is held at 0.
     */
    override fun updateSubscribeState(subscribe: Int, trailerId: Long) {
        val adapter = previewAdapter

        val allItems = adapter.data

        var index = -1
        for (i in allItems.indices) {
            if (allItems[i].trailerId == trailerId) {
                index = i
                break
            }
        }
        if (index < 0) {
            return
        }
        val trailerInfo = adapter.data[index]
        val isSubscribe = subscribe == 1
        var num = trailerInfo.subscribedNum
        if (subscribe == 1 && !trailerInfo.subscribeState) {
            num += 1
        } else if (subscribe == 0 && trailerInfo.subscribeState) {
            num -= 1
            if (num < 0) {
                num = 0
            }
        } else {
            num = trailerInfo.subscribedNum
        }
        // The row is replaced by a copy inside the adapter's own list rather than changed in
        // place, so the adapter draws the new values on its next bind.
        allItems[index] = trailerInfo.copy(subscribeState = isSubscribe, subscribedNum = num)
        // Adapter positions count header views first: data index 2 with one header is adapter
        // position 3.
        adapter.notifyItemChanged(adapter.headerLayoutCount + index)
    }
}
