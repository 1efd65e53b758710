/*
 * Lists the user's relationship contacts in pages from `MainMessagePresenter.loadRelationships`,
 * with a row layout chosen by the login user's gender. `loadContacts` and `lastLoadType` together
 * stop a second request for the same page while one is pending, and the result callback clears the
 * guard. A successful call invite resets the matching row and opens a chat session. A logout only
 * sets a flag, and the rebuild waits until the page is resumed or becomes visible.
 */
package com.caltevio.mobile.ui.message.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.caltevio.mobile.ui.message.adapter.RelationshipAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.user.IUserCore
import unnamed.CacheHolder
import unnamed.ContactsItemClickListener
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.ToastUtils

@CreatePresenter(MainMessagePresenter::class)
class NormalContactsListFragment : MessageTabListFragment() {

    companion object {
        @JvmStatic
        fun createRelationshipAdapter(): RelationshipAdapter {
            val cacheMap = CacheHolder.cacheMap
            // Throws if the user core service is missing. A missing cached user, or any gender
            // other than 2, gets the male layout.
            val iUserCore = ServiceLocator.getService(IUserCore::class.java)!!
            val gender = iUserCore.getCacheLoginUserInfo()?.gender
            return RelationshipAdapter(
                if (gender != null && gender == 2) R.layout.item_relationship_female else R.layout.item_relationship_male,
                ArrayList()
            )
        }
    }

    override fun enableLoadMore(): Boolean = true

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return createRelationshipAdapter()
    }

    override fun onRefreshStarted() {
        loadContacts(true)
    }

    override fun fetchPage(isRefresh: Boolean) {
        loadContacts(isRefresh)
    }

    override fun onRelationshipsLoaded(list: MutableList<*>?) {
        // Clearing the guard lets the next `loadContacts` call send a request again, even for the
        // same page.
        lastLoadType = null
        showData(list ?: emptyList<Any>())
        // A short page ends paging. For example, with `pageSize` 20, a page of 12 items, or a null
        // list, calls `loadMoreEnd`.
        if ((list?.size ?: 0) < pageSize) {
            adapter?.loadMoreEnd()
        }
    }

    override fun reloadData() {
    }

    override fun initData() {
        loadContacts(true)
    }

    var lastLoadType: Int? = null

    fun loadContacts(isRefresh: Boolean) {
        // A refresh always asks for page 1. Two refreshes before the first reply send only one
        // request, because the second finds `lastLoadType` already 1.
        val page = if (isRefresh) 1 else currentPage
        if (lastLoadType == null || lastLoadType != page) {
            currentPage = page
            lastLoadType = page
            (mvpPresenter as MainMessagePresenter).loadRelationships(page)
        }
    }


    override fun bindListeners() {
        adapter?.setOnItemClickListener(ContactsItemClickListener(this))
        adapter?.setOnItemChildClickListener(ContactsItemClickListener(this))
    }

    var needsReload = false

    override fun onInviteCallResult(uid: Long, errorMsg: String?, isSuccess: Boolean) {
        if (isSuccess) {
            val relationshipAdapter = adapter as? RelationshipAdapter
            relationshipAdapter?.let { adapter ->
                var position = -1
                // Stops at the first row whose uid matches. With no match, `position` stays -1 and
                // no row is touched.
                run label@{
                    adapter.data.forEachIndexed { index, relationInfo ->
                        if (relationInfo.uid == uid) {
                            position = index
                            return@label
                        }
                    }
                }
                if (position >= 0 && position < adapter.data.size) {
                    adapter.data[position].inviteCallState = 0
                    adapter.notifyItemChanged(position)
                }
            }
            // The session is opened only while the fragment is attached, because the result can
            // arrive after it has left.
            if (isAdded){
                openSession(uid.toString())
            }
        } else {
            ToastUtils.showToast(1,errorMsg)
        }
    }

    // 监听退出事件
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        needsReload = true
    }

    // Rebuilds the adapter and reloads the first page after a logout, once the page is visible
    fun reloadIfNeeded() {
        // The rebuild needs the flag, visibility and both an adapter and a root view. Until all of
        // these hold, the flag stays set for a later call.
        if (needsReload && userVisibleHint && adapter != null && rootView != null) {
            needsReload = false
            val recycler = recyclerView
            if (recycler != null) {
                val relationshipAdapter = createRelationshipAdapter()
                // The new adapter replaces the old one on both the fragment and the recycler.
                // Load-more and click listeners are set again because they were attached to the
                // old adapter.
                relationshipAdapter.setHasStableIds(true)
                adapter = relationshipAdapter
                recycler.adapter = relationshipAdapter
                relationshipAdapter.setOnLoadMoreListener(this, recycler)
                bindListeners()
            }
            showRefreshLoading()
            loadContacts(true)
        }
    }

    override fun onResume() {
        super.onResume()
        reloadIfNeeded()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            reloadIfNeeded()
        }
    }
}
