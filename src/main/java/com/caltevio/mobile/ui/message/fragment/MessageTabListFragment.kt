/*
 * Serves as the base for the message tab lists: it shares the presenter-backed list setup, chat
 * opening, click throttling, and the NIM recent-contact observers that make subclasses reload. The
 * default adapter is a PrivateChatListAdapter. queryRecentContacts fetches recent contacts and
 * passes them through filterData to showData. Subclasses must supply reloadData and may use other
 * adapters, in which case the online-state and visible-row helpers return early. Online states
 * flow from requestVisibleUserStates through the user core back to onRequestUserState, which
 * stores them on the adapter and redraws the visible rows.
 */
package com.caltevio.mobile.ui.message.fragment

import android.text.TextUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.netease.nim.uikit.ActionWrapper
import com.netease.nim.uikit.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.base.fragment.BaseMvpListFragment
import com.caltevio.mobile.R
import com.caltevio.mobile.presenter.message.MainMessagePresenter
import com.caltevio.mobile.room.avroom.activity.RoomPersonalChatDialog
import com.caltevio.mobile.ui.message.adapter.PrivateChatListAdapter
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.user.bean.UserStateInfo
import unnamed.CoreEvent
import unnamed.MainMessageView
import unnamed.ServiceLocator
import unnamed.ToastUtils
import unnamed.UserStateCache

abstract class MessageTabListFragment :
    BaseMvpListFragment<BaseQuickAdapter<*, *>, MainMessageView, MainMessagePresenter>(), MainMessageView {
    /**
     * This lets the first onStart after the view is created skip the reload, while every later
     * onStart reloads. onDestroyView resets it.
     */
    private var hasStarted = false
    /**
     * This keeps registration and removal in onStart and onStop to one call each.
     */
    private var isObserving = false

    private var lastClickTime: Long = 0

    /**
     * The observers are kept in fields so onStop removes the same instances that onStart
     * registered.
     */
    private val recentContactObserver = Observer<List<RecentContact>> { items -> onRecentContactsChanged(items) }
    /**
     * Any deletion reloads the whole list, whichever contact was removed.
     */
    private val recentDeletedObserver = Observer<RecentContact> { reloadData() }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Once the list comes to rest, the online states of the rows it shows are asked for.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) requestVisibleUserStates()
        }
    }

    companion object {
        // ignores clicks that come within 300 ms of the previous one
        @JvmStatic
        fun isClickAllowed(fragment: MessageTabListFragment): Boolean {
            val currentTime = System.currentTimeMillis()
            if (currentTime - fragment.lastClickTime < 300) {
                return false
            }
            fragment.lastClickTime = currentTime
            return true
        }
    }

    override fun enableLoadMore(): Boolean {
        // Paging is on only for CallContactsListFragment; the other lists show a single full
        // result.
        return this is CallContactsListFragment
    }

    /**
     * By default load-more is ignored and a refresh becomes a full reload.
     */
    override fun fetchPage(refresh: Boolean) {
        if (refresh) {
            reloadData()
        }
    }

    override fun createAdapter(): BaseQuickAdapter<*, *> {
        val adapter = PrivateChatListAdapter(ArrayList())
        // A tap on a conversation opens its chat; taps closer than 300 ms to the last are dropped.
        adapter.setOnItemClickListener { quickAdapter, _, position ->
            if (isClickAllowed(this)) {
                openSession((quickAdapter.data.getOrNull(position) as? RecentContact)?.contactId)
            }
        }
        return adapter
    }

    override fun initData() {
        reloadData()
    }

    /**
     * This is final, so every list gets the idle-scroll request for online states.
     */
    final override fun onInitViews() {
        recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onRefreshStarted() {
        reloadData()
    }

    abstract fun reloadData()

    open fun onRecentContactsChanged(items: List<RecentContact>) {
        val activity = activity ?: return
        // Observer callbacks are moved to the UI thread, and a fragment that is detached by then
        // does not reload.
        activity.runOnUiThread { if (isAdded) reloadData() }
    }

    /**
     * This is a hook for subclasses to change the contact list before it is shown; the base shows
     * it unchanged.
     */
    open fun filterData(list: MutableList<*>?): MutableList<*>? {
        return list
    }

    fun queryRecentContacts() {
        val onComplete = { contacts: List<RecentContact>? ->
            // Results arriving after the fragment is detached or its views are gone are dropped.
            if (isAdded && refreshLayout != null && recyclerView != null && adapter != null) {
                showData(filterData(contacts?.toMutableList()))
            }
        }
        try {
            NIMClient.getService(MsgService::class.java).queryRecentContacts()
                .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                    override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                        // Any code other than 200 is handled like a failure and passes null.
                        onComplete(if (code == 200) result else null)
                    }
                })
        } catch (error: Exception) {
            // If the service call throws, onComplete still runs with null, so an attached fragment
            // still gets showData.
            onComplete.invoke(null)
        }
    }

    /**
     * Redraws only the rows on screen, turning layout positions into data indices by subtracting
     * the header count. For example, with 1 header, visible positions 0 to 5 and 4 items, first is
     * 0 and last is 3, so adapter positions 1 to 4 are redrawn.
     */
    fun refreshVisibleItems() {
        val adapter = adapter as? PrivateChatListAdapter ?: return
        val recyclerView = recyclerView ?: return
        val items = adapter.data
        if (items.isEmpty() || recyclerView.childCount == 0) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val headerCount = adapter.headerLayoutCount
        val first = (layoutManager.findFirstVisibleItemPosition() - headerCount).coerceAtLeast(0)
        val last = (layoutManager.findLastVisibleItemPosition() - headerCount).coerceAtMost(items.size - 1)
        if (first <= last) {
            adapter.notifyItemRangeChanged(headerCount + first, last - first + 1)
        }
    }

    /** Asks the server for the online states of the P2P contacts in the visible rows. */
    fun requestVisibleUserStates() {
        val adapter = adapter as? PrivateChatListAdapter ?: return
        val layoutManager = recyclerView?.layoutManager as? LinearLayoutManager ?: return
        val headerCount = adapter.headerLayoutCount
        val first = (layoutManager.findFirstVisibleItemPosition() - headerCount).coerceAtLeast(0)
        val last = (layoutManager.findLastVisibleItemPosition() - headerCount).coerceAtMost(adapter.data.size - 1)
        // With no visible rows findLastVisibleItemPosition returns -1, so first ends up greater
        // than last and nothing is sent.
        if (first > last) return
        // A contact with several visible rows is listed once, and all ids go out in one
        // comma-joined string, e.g. "101,102".
        val accounts = adapter.data.subList(first, last + 1)
            .filter { it.sessionType == com.netease.nimlib.sdk.msg.constant.SessionTypeEnum.P2P }
            .map { it.contactId }
            .distinct()
        if (accounts.isNotEmpty()) {
            ServiceLocator.getCore(IUserCore::class.java)?.requestUserStateList(accounts.joinToString(","))
        }
    }

    /**
     * A null or empty id does nothing. Inside RoomPersonalChatDialog the chat opens in place,
     * first passing a blacklist check when an ActionWrapper action exists; in that case a
     * non-numeric id opens nothing. Anywhere else the NIM UI kit starts a P2P session.
     */
    fun openSession(account: String?) {
        if (account.isNullOrEmpty()) return
        val activity = activity ?: return
        if (activity is RoomPersonalChatDialog) {
            val action = ActionWrapper.action
            if (action == null) {
                activity.showPrivateChat(account)
            } else {
                val userId = account.toLongOrNull()
                if (userId != null) {
                    action.checkIsInOtherBlackList(userId) { blockedByOther, blockedByMe, _ ->
                        // The chat opens only when neither side has blocked the other.
                        if (isAdded) {
                            when {
                                blockedByOther == true -> ToastUtils.showToastText(getString(R.string.you_have_been_blocked_by_the_other_party))
                                blockedByMe == true -> ToastUtils.showToastText(getString(R.string.you_have_blocked_the_other_party))
                                else -> activity.showPrivateChat(account)
                            }
                        }
                        Unit
                    }
                }
            }
        } else {
            NimUIKit.startP2PSession(activity, account)
        }
    }

    final override fun onDestroyView() {
        hasStarted = false
        super.onDestroyView()
    }

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserState(userStateList: List<UserStateInfo?>?) {
        UserStateCache.updateUserStates(userStateList)
        val adapter = adapter as? PrivateChatListAdapter ?: return
        if (userStateList.isNullOrEmpty() || adapter.data.isEmpty()) return
        val map = adapter.onlineStates
        var updated = false
        userStateList.forEach { info ->
            if (info != null && !TextUtils.isEmpty(info.uid)) {
                map[info.uid] = info.state
                updated = true
            }
        }
        if (updated) {
            refreshVisibleItems()
        }
    }

    /** A contact fetched by the user core: the rows, drawn with his id until then, show his name. */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        refreshVisibleItems()
    }

    /**
     * The observers are registered before the reload, so a change that arrives while the reload
     * runs triggers another one.
     */
    override fun onStart() {
        super.onStart()
        if (!isObserving) {
            val service = NIMClient.getService(MsgServiceObserve::class.java)
            service.observeRecentContact(recentContactObserver, true)
            service.observeRecentContactDeleted(recentDeletedObserver, true)
            isObserving = true
        }
        if (hasStarted) reloadData()
        hasStarted = true
    }

    final override fun onStop() {
        // This is final, so no subclass can skip removing the observers that onStart registered.
        if (isObserving) {
            val service = NIMClient.getService(MsgServiceObserve::class.java)
            service.observeRecentContact(recentContactObserver, false)
            service.observeRecentContactDeleted(recentDeletedObserver, false)
            isObserving = false
        }
        super.onStop()
    }
}
