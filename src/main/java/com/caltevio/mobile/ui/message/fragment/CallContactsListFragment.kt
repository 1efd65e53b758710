/*
 * Shows the user's call history as a paged list from which a row can open a chat, send a call
 * invite or start a video call. Every page request goes through requestPage, which sets
 * currentPage and blocks a second request for the page still pending. The presenter answers
 * through onCallContactsLoaded, which clears that block. A logout marks the list for rebuilding;
 * the next resume or visible moment swaps in a fresh adapter for the current user's gender and
 * reloads page one. Call-state changes among recent contacts also reload the first page.
 */
package com.caltevio.mobile.ui.message.fragment

import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.library_utils.log.LogUtil
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.caltevio.mobile.ui.message.adapter.CallContactsAdapter
import com.caltevio.mobile.ui.videocall.VideoCallBusinessHandler
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.im.custom.bean.CallStateAttachment
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.RelationshipUserInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import unnamed.CacheHolder
import unnamed.CoreEvent
import unnamed.ServiceLocator
import unnamed.ToastUtils

@CreatePresenter(MainMessagePresenter::class)
class CallContactsListFragment : MessageTabListFragment() {
    /**
     * This flag is set by onLogout and cleared by initAdapterIfNeeded. It stays set until the
     * fragment is visible with its adapter and root view in place.
     */
    private var pendingInit = false
    /**
     * This holds the page of the request in flight, or null when none is pending. It is cleared
     * only in onCallContactsLoaded.
     */
    private var lastRequestedPage: Int? = null

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return createCallContactsAdapter()
    }

    override fun fetchPage(refresh: Boolean) {
        requestPage(refresh)
    }

    override fun reloadData() {
        requestPage(true)
    }

    fun requestPage(refresh: Boolean) {
        // A refresh always goes to page 1; otherwise currentPage is requested as it stands, since
        // this method does not advance it.
        val page = if (refresh) 1 else currentPage
        if (lastRequestedPage == page) {
            // 同一页码的请求尚未返回，跳过重复请求
            return
        }
        currentPage = page
        lastRequestedPage = page

        LogUtil.d("TestList", "request page=$page refresh=$refresh")
        getMvpPresenter().loadRecentCalls(page)
    }

    companion object {
        @JvmStatic
        fun createCallContactsAdapter(): CallContactsAdapter {
            val coreCache = CacheHolder.cache
            val userInfo = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo
            val layoutResId = when (userInfo?.gender) {
                2 -> R.layout.item_call_contact_female
                else -> R.layout.item_call_contact_male
            }
            return CallContactsAdapter(layoutResId, arrayListOf())
        }
    }

    override fun bindListeners() {
        // A row tap opens the chat with that contact. Rows with a uid of 0 or less, and taps
        // within 300 ms of the last one, are ignored.
        adapter?.onItemClickListener = BaseQuickAdapter.OnItemClickListener { quickAdapter, _, position ->
            if (!isClickAllowed(this)) return@OnItemClickListener
            val info = quickAdapter.data.getOrNull(position) as? RelationshipUserInfo
            if (info == null || info.uid <= 0) return@OnItemClickListener
            openSession(info.uid.toString())
        }
        adapter?.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { quickAdapter, view, position ->
            if (!isClickAllowed(this)) return@OnItemChildClickListener
            val info = quickAdapter.data.getOrNull(position) as? RelationshipUserInfo ?: return@OnItemChildClickListener
            when (view?.id) {
                // Invite state 1 sends a call invite of type 3; any other state opens the chat.
                R.id.tv_call_contact_invite -> if (info.inviteCallState == 1) {
                    getMvpPresenter().sendCallInvite(info.uid, 3)
                } else {
                    openSession(info.uid.toString())
                }
                // Only user states 1 and 2 can take a video call; any other state opens the chat.
                R.id.iv_call_contact_call -> if (info.userState != 1 && info.userState != 2) {
                    openSession(info.uid.toString())
                } else if (info.uid > 0) {
                    val userInfo = UserInfo()
                    userInfo.uid = info.uid
                    userInfo.erbanNo = info.erbanNo
                    userInfo.nick = info.nick
                    userInfo.avatar = info.avatar
                    // Source 20: the call comes from the contacts list.
                    userInfo.videoCallSource = 20
                    VideoCallBusinessHandler.getInstance().startCallWithUser(userInfo)
                }
            }
        }
    }

    override fun initData() {
        requestPage(true)
    }

    /**
     * Clearing the guard first lets the next request through, even one for the same page. A null
     * result counts as an empty page. A page shorter than pageSize ends paging; for example, 7
     * rows with a pageSize of 20 call loadMoreEnd.
     */
    override fun onCallContactsLoaded(data: List<RelationshipUserInfo>?) {
        // 处理完分页标记后统一展示数据
        lastRequestedPage = null
        val list = data ?: emptyList()
        showData(list)
        if (list.size < pageSize) {
            adapter?.loadMoreEnd()
        }
    }

    override fun onRefreshStarted() {
        requestPage(true)
    }

    /**
     * This replaces the base reload, so only contacts carrying a CallStateAttachment cause a
     * refetch. A batch with several such contacts still sends one request.
     */
    override fun onRecentContactsChanged(items: List<RecentContact>) {
        if (items.isEmpty()) return
        for (contact in items) {
            if (contact.attachment is CallStateAttachment) {
                // 通话状态有变化时重新拉取第一页
                requestPage(true)
                return
            }
        }
    }

    /**
     * On success the row's inviteCallState is set to 0, so its button loses the selected state and
     * a second tap opens the chat instead of inviting again. The chat then opens if the fragment
     * is still attached. A uid not found in the list only skips the row update.
     */
    override fun onInviteCallResult(targetUid: Long, error: String?, isSuc: Boolean) {
        if (isSuc) {
            val adapter = adapter as? CallContactsAdapter
            if (adapter != null) {
                val index = adapter.data.indexOfFirst { relationshipInfo ->
                    relationshipInfo.uid == targetUid
                }

                if (index >= 0) {
                    adapter.data[index].inviteCallState = 0
                    adapter.notifyItemChanged(index)
                }
            }

            if (isAdded) {
                openSession(targetUid.toString())
            }
        } else {
            ToastUtils.showToast(1, error)
        }
    }

    override fun onResume() {
        super.onResume()
        initAdapterIfNeeded()
    }

    /**
     * Both this and onResume call initAdapterIfNeeded, because it returns early while
     * userVisibleHint is false.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            initAdapterIfNeeded()
        }
    }

    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogout() {
        pendingInit = true
    }

    /**
     * This does nothing unless a logout is pending and the fragment is visible with an adapter and
     * root view; otherwise the flag stays set for a later call. If recyclerView is null, the old
     * adapter is kept, but the loading indicator and a page-1 request still run.
     */
    fun initAdapterIfNeeded() {
        if (pendingInit) {
            if (!userVisibleHint || adapter == null || rootView == null) return
            pendingInit = false
            val listView = recyclerView
            if (listView != null) {
                val newAdapter = createCallContactsAdapter()
                newAdapter.setHasStableIds(true)
                adapter = newAdapter
                listView.adapter = newAdapter
                // Paging and the click listeners were attached to the old adapter, so both are set
                // up again on the new one.
                newAdapter.setOnLoadMoreListener(this, listView)
                bindListeners()
            }
            showRefreshLoading()
            requestPage(true)
        }
    }
}
