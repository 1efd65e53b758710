/*
 * Lets the user pick contacts in three tabs (recent chats, friends, fans) and sends a user page, a
 * web activity or other info to them. initiate reads the share payload from the intent and builds
 * a ViewPager2 whose pages come from createPage, each registered as a SharePageController keyed by
 * tab type. A tab loads its rows the first time it shows: the recent tab reads the local
 * recent-contact list, while friends and fans are fetched by ShareViewModel and come back through
 * its member-list LiveData to the controller of activeListType. Only one remote list request runs
 * at a time; a later one is held and then run or dropped when the reply arrives.
 */
package com.caltevio.mobile.ui.me.user.activity

import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.robot.model.RobotChecker
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.mvi.viewmodels.ShareViewModel
import com.pelridor.xchat_core.nim.cache.NimUserInfoCache
import com.pelridor.xchat_core.share.ShareMemberInfo
import com.pelridor.xchat_core.wrapper.ItemListViewWrapperDelegate
import java.io.Serializable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.IndicatorPageListener
import unnamed.IntCallback
import unnamed.ObserverAdapter
import com.netease.nimlib.sdk.RequestCallback
import kotlin.coroutines.resume
import unnamed.SharePageController
import com.pelridor.xchat_core.state.StateEvent
import com.pelridor.xchat_core.state.UiState
import unnamed.ShareToContactsBinding
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.SearchBarBinding
import unnamed.ShareMemberListHolder
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.viewpager2.widget.ViewPager2
import com.pelridor.xchat_core.wrapper.ItemListViewWrapper
import org.json.JSONObject

/**
 * 选择联系人进行分享
 */
class ShareToContactsActivity : Hilt_ShareToContactsActivity(),
    ItemListViewWrapperDelegate<ShareMemberInfo>, IntCallback {
    private lateinit var viewBinding: ShareToContactsBinding
    /**
     * Tab type of the page on screen, set by onPageSelected; refreshOrLoadMore, reloadPage and
     * item selection act only on this tab.
     */
    private var currentTab = 0
    /**
     * Tab type to open with, from the payload; a type missing from tabIndexes falls back to the
     * first page.
     */
    private var defaultTab = 0
    val shareViewModel by viewModels<ShareViewModel>()
    /**
     * Tab type for each pager position; lookups go through this list, so pager positions and tab
     * types stay apart.
     */
    private val tabIndexes = ArrayList<Int>(3)
    /**
     * Controller for each created page, keyed by tab type; a tab whose page is not created yet has
     * no entry, and its events are ignored.
     */
    private val pageControllers = HashMap<Int, SharePageController>(3)
    /**
     * Remote tab type (1 friends, 2 fans) whose list was last requested; the shared member-list
     * reply is handed to this tab's controller.
     */
    private var activeListType = 1
    /**
     * True from a remote list request until its reply arrives.
     */
    private var listRequestPending = false
    /**
     * Tab type of a remote request made while another was pending, or -1 for none; only the latest
     * such request is kept, with its page depth in deferredDepth.
     */
    private var deferredListType = -1
    private var deferredDepth = 0
    /**
     * initiate replaces this with the intent's payload.
     */
    private var sharePayload = SharePayload()

    companion object {
        // Tab type of the locally loaded recent-contacts tab, which has no paging and its own
        // empty hint.
        const val RECENT_TAB_INDEX = 0
    }

    /**
     * viewBinding is lateinit, so this has to run before initiate or createPage read it.
     */
    override fun setContentView(): View {
        viewBinding = ShareToContactsBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun initiate() {
        back(viewBinding.toolbar)

        // A whole payload in the intent wins; otherwise it is built from separate extras, where a
        // uid or id of 0 or less becomes null, so KEY_USER_UID 0 gives shareUid null.
        sharePayload = intent.getSerializableExtra("KEY_SHARE_PAYLOAD") as? SharePayload
            ?: SharePayload(
                defaultTab = intent.getIntExtra("KEY_DEFAULT_TAB", 0),
                sharePosition = intent.getIntExtra("KEY_SHARE_POSITION", 0),
                shareUid = intent.getLongExtra("KEY_USER_UID", 0L).takeIf { it > 0 },
                shareId = intent.getLongExtra("KEY_USER_ID", 0L).takeIf { it > 0 },
                shareNick = intent.getStringExtra("KEY_USER_NICK"),
                shareAvatar = intent.getStringExtra("KEY_USER_AVATAR"),
                shareWebTitle = intent.getStringExtra("KEY_SHARE_WEB_TITLE"),
                shareWebImgUrl = intent.getStringExtra("KEY_SHARE_WEB_IMG"),
                shareWebDesc = intent.getStringExtra("KEY_SHARE_WEB_DESC"),
                shareWebUrl = intent.getStringExtra("KEY_SHARE_WEB_URL"),
                shareWebActivityIdentifier = intent.getStringExtra("KEY_SHARE_WEB_ACTIVITY_IDENTIFIER"),
            )

        defaultTab = sharePayload.defaultTab
        tabIndexes.add(0)
        tabIndexes.add(1)
        tabIndexes.add(2)

        val tabData = mutableListOf(
            TabInfo(0, getString(R.string.recent_message_default_title)),
            TabInfo(1, getString(R.string.friends)),
            TabInfo(2, getString(R.string.user_info_fans_number))
        )

        // Taps on the indicator come back through onIndexChanged, which scrolls the pager.
        val indicatorAdapter = TabIndicatorAdapter(tabData).apply {
            normalColorRes = R.color.color_BFBFBF
            selectedColorRes = R.color.share_contacts_page_indicator_select_color
            textSize = 16f
            xOffset = 0f
            callback = this@ShareToContactsActivity
        }
        val navigator = TabNavigator(this).apply {
            isAdjustMode = false
            adapter = indicatorAdapter
        }
        viewBinding.magicIndicator.navigator = navigator
        viewBinding.viewPager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount(): Int = tabIndexes.size

            // One view type a tab, so each tab keeps its own page.
            override fun getItemViewType(position: Int): Int = tabIndexes[position]

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // createPage also registers the page's controller, so pageControllers fills as the
                // pager creates pages.
                val page = createPage(parent, viewType)
                return object : RecyclerView.ViewHolder(page) {}
            }

            // Nothing to bind by position: each page is filled through its controller.
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        // Keeps the page on each side of the current one created, so those controllers exist
        // before their tabs show.
        viewBinding.viewPager.offscreenPageLimit = 1
//        ViewPager2 内部的 RecyclerView 使用分页触摸阈值
        (viewBinding.viewPager.getChildAt(0) as? RecyclerView)?.apply {
            setScrollingTouchSlop(1)
        }
        viewBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Selecting a tab loads it once; later visits keep its rows until a
                // pull-to-refresh or a search.
                currentTab = tabIndexes[position]
                pageControllers[currentTab]?.let { loadFirstTime(it) }
            }
        })
        viewBinding.viewPager.registerOnPageChangeCallback(
            IndicatorPageListener(viewBinding.magicIndicator)
        )
        // A defaultTab outside the list gives indexOf -1, so for example defaultTab 5 opens
        // position 0.
        val defaultIndex = tabIndexes.indexOf(defaultTab).let { if (it < 0) 0 else it }
        viewBinding.viewPager.setCurrentItem(defaultIndex, false)

        // Replies for the friends and fans tabs arrive here; the recent tab fills its list itself
        // and does not pass through this observer.
        shareViewModel._shareMemberList.observe(
            this,
            ObserverAdapter(7) { list ->
                // Only the controller for the active list type receives items; a missing
                // controller drops the list.
                val pageController = pageControllers[activeListType]
                if (pageController != null) {
                    val adapter = pageController.wrapper
                    @Suppress("UNCHECKED_CAST")
                    adapter.fillInItemsByPageIndex(list as List<ShareMemberInfo>?)
                    // The action button shows as selected only while an item is selected.
                    pageController.binding.actionButton.isSelected = adapter.selectedCount > 0
                    pageController.binding.refreshLayout.isRefreshing = false
                }
                // One remote list is asked for at a time; a request made meanwhile runs now.
                listRequestPending = false
                // The held request keeps the tab that was current when it was made; if that tab is
                // still current it runs now, else the tab is marked unloaded so it reloads when
                // shown again. Example: friends is pending, the user opens fans, the fans request
                // is held; the friends reply arrives and fans is requested next.
                val deferredType = deferredListType
                deferredListType = -1
                if (deferredType == currentTab) {
                    refreshOrLoadMore(deferredDepth)
                } else if (deferredType >= 0) {
                    pageControllers[deferredType]?.let {
                        it.loaded = false
                        it.binding.refreshLayout.isRefreshing = false
                    }
                }
                Unit
            }
        )
        // Maps the view model's UI events onto the loading dialog, toasts and closing the screen;
        // other events are ignored.
        shareViewModel._uiState.observe(
            this,
            ObserverAdapter(7) { state ->
                val uiState = state as UiState
                when (uiState.stateEvent) {
                    StateEvent.ShowLoading -> dialogManager.showLoading()
                    // The toast comes before closing the dialog here, after it when finishing.
                    StateEvent.DismissLoading -> {
                        toast(uiState.toastStr)
                        dismissDialog()
                    }
                    StateEvent.DismissLoadingWithFinish -> {
                        dismissDialog()
                        toast(uiState.toastStr)
                        finish()
                    }
                    StateEvent.Toast -> toast(uiState.toastStr)
                    StateEvent.Finish -> {
                        dismissDialog()
                        finish()
                    }
                    else -> {}
                }
                Unit
            }
        )
    }

    /**
     * The page of the tab [pageType]: its search bar, its list and the share button; the list asks
     * this screen for its rows (refreshOrLoadMore) and reports the rows picked.
     */
    private fun createPage(parent: ViewGroup, pageType: Int): View {
        val binding = SearchBarBinding.inflate(layoutInflater, parent, false)
        // The recent tab gets its own empty hint; friends and fans share a general one.
        val emptyHint = if (pageType == RECENT_TAB_INDEX) R.string.share_to_contacts_no_recent else R.string.empty
        val wrapper = ShareMemberListHolder(this, binding.root, emptyHint)
        @Suppress("UNCHECKED_CAST")
        (wrapper as ItemListViewWrapper<ShareMemberInfo>)._itemListViewWrapperDelegate = this
        val controller = SharePageController(pageType, binding, wrapper)
        pageControllers[pageType] = controller
        // Pulling the list down, or searching, reloads the tab from its first page.
        binding.refreshLayout.setOnRefreshListener { reloadPage(controller) }
        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) reloadPage(controller)
            // Consumes only the search action, so other editor actions keep their default
            // handling.
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // Sends the share to the picked rows; nothing is sent while no row is picked.
        binding.actionButton.setOnClickListener { button ->
            button.isEnabled = false
            if (wrapper.selectedCount > 0) {
                // Rows are taken from the list data by their isSelect flag; filterIsInstance skips
                // any item that is not a ShareMemberInfo.
                val picked = wrapper.data.filterIsInstance<ShareMemberInfo>().filter { it.isSelect }
                // sharePosition 1 shares a user home page, 2 a web activity with its title, image,
                // text, link and identifier, and any other value passes only the picked rows.
                when (sharePayload.sharePosition) {
                    1 -> shareViewModel.shareUserHomeToNim(picked, sharePayload.shareUid, sharePayload.shareId,
                        sharePayload.shareNick, sharePayload.shareAvatar)
                    2 -> shareViewModel.shareWebActivityToNim(picked, sharePayload.shareWebTitle, sharePayload.shareWebImgUrl,
                        sharePayload.shareWebDesc, sharePayload.shareWebUrl, sharePayload.shareWebActivityIdentifier)
                    else -> shareViewModel.shareInfoToNim(picked)
                }
            }
            // The button comes back after 500 ms whether or not anything was sent, so taps in that
            // window are ignored.
            button.postDelayed({ button.isEnabled = true }, 500L)
        }
        // If this tab was selected before its page existed, onPageSelected found no controller, so
        // the first load starts here.
        if (pageType == currentTab) loadFirstTime(controller)
        return binding.root
    }

    /** A tab's rows are asked for the first time it shows. */
    private fun loadFirstTime(controller: SharePageController) {
        // The flag is set before loading, so a second call, from page creation and from selection,
        // does not load twice.
        if (controller.loaded) return
        controller.loaded = true
        reloadPage(controller)
    }

    private fun reloadPage(controller: SharePageController) {
        // refreshOrLoadMore always works on currentTab, so a reload asked by a tab that is not on
        // screen is skipped.
        if (controller.pageType != currentTab) return
        controller.wrapper.resetCurrentPage()
        controller.binding.refreshLayout.isRefreshing = true
        refreshOrLoadMore(controller.wrapper.currentPage)
    }

    override fun onIndexChanged(position: Int) {
        viewBinding.viewPager.setCurrentItem(position, true)
    }

    /**
     * Returns false and claims the single request slot when it is free; when it is taken, records
     * the current tab and depth to run after the pending reply and returns true.
     */
    private fun deferListRequest(depth: Int): Boolean {
        if (!listRequestPending) {
            listRequestPending = true
            return false
        }
        deferredListType = currentTab
        deferredDepth = depth
        return true
    }


    /**
     * Toggles the row on the visible tab and marks its select-all view as selected while any row
     * is picked.
     */
    override fun listViewControllerOnItemSelected(info: ShareMemberInfo, position: Int) {
        val pageController = pageControllers[currentTab] ?: return
        pageController.wrapper.toggleSelection(info, position)
        pageController.binding.selectAllView.isSelected = pageController.wrapper.selectedCount > 0
    }


    /**
     * Loads the page at depth for the tab on screen, 0 being the first page; the recent tab is
     * filled here directly, while friends and fans go through the view model.
     */
    override fun refreshOrLoadMore(depth: Int) {
        val pageController = pageControllers[currentTab] ?: return
        val wrapper = pageController.wrapper
        val binding = pageController.binding
        when (currentTab) {
            RECENT_TAB_INDEX -> {
                // Any page past the first gets an empty list, which ends paging for this tab.
                if (depth > 0) {
                    // 本地获取的近期好友列表不支持加载更多
                    wrapper.fillInItemsByPageIndex(emptyList<ShareMemberInfo>())
                } else {
                    // The keyword is read before the coroutine starts, so later typing does not
                    // change this result.
                    val searchKeyword = binding.etSearch.text.toString().trim()
                    lifecycleScope.launch {
                        // Turns the callback query for up to 50 recent contacts into a suspending
                        // call; each callback resumes the coroutine exactly once.
                        val recentContacts = suspendCancellableCoroutine<List<RecentContact>> { continuation ->
                            NIMClient.getService(MsgService::class.java)
                                .queryRecentContacts(50)
                                .setCallback(object : RequestCallback<List<RecentContact>> {
                                    // A failed query shares to no recent contact.
                                    override fun onSuccess(param: List<RecentContact>?) = continuation.resume(param.orEmpty())
                                    override fun onFailed(code: Int) = continuation.resume(emptyList())
                                    override fun onException(exception: Throwable?) = continuation.resume(emptyList())
                                })
                        }
                            // 1. 从最近联系人列表中 收集用户ID
                            .asSequence()
                            .filter { it.isP2pContact() }
                            .filterNot { it.isExcludedContact() }
                            // 2. 根据用户ID获取用户信息
                            .map { it.mapToShareMember() }
                            .filterNotNull()
                            // 3. 关键词过滤
                            .filter { searchKeyword.isEmpty() || it.erbanNo.toString().contains(searchKeyword) }
                            // 4. 将处理结果填充到列表中
                            .toList()
                        // The views are updated on lifecycleScope, which stops this work once the
                        // activity is destroyed.
                        binding.refreshLayout.isRefreshing = false
                        wrapper.fillInItemsByPageIndex(recentContacts)
                        binding.selectAllView.isSelected = wrapper.selectedCount > 0
                    }
                }
            }

            1 -> {
                // A held request returns here without changing activeListType, so the pending
                // reply still reaches its own tab.
                if (deferListRequest(depth)) return
                activeListType = 1
                // The reply comes through the member-list observer, not a return value.
                shareViewModel.getShareFriendsList(depth, binding.etSearch.text.toString().trim())
            }

            2 -> {
                if (deferListRequest(depth)) return
                activeListType = 2
                shareViewModel.getFansList(depth, binding.etSearch.text.toString().trim())
            }
        }
    }


    /**
     * Only one-to-one chats are offered as share targets.
     */
    private fun RecentContact.isP2pContact(): Boolean {
        return sessionType == SessionTypeEnum.P2P
    }

    /**
     * Robot, activity-robot and customer-service accounts are left out of the recent list.
     */
    private fun RecentContact.isExcludedContact(): Boolean {
        return RobotChecker.isRobotUid(contactId) ||
                RobotChecker.isActivityRobotUid(contactId) ||
                RobotChecker.isAnyCustomerService(contactId)
    }

    /**
     * A contact id that is not a number is dropped, since the uid is a Long.
     */
    private fun RecentContact.mapToShareMember(): ShareMemberInfo? {
        val targetUid = contactId.toLongOrNull() ?: return null
        val userInfo = NimUserInfoCache.getInstance().getUserInfo((contactId))
        // erbanNo is read from the cached user's JSON extension; a missing user, bad JSON or a
        // non-numeric value all give -1.
        val erbanNo = userInfo?.extension?.let { runCatching { JSONObject(it).opt("erbanNo") }.getOrNull() }?.toString()?.toLongOrNull() ?: -1L
        return ShareMemberInfo().apply {
            uid = targetUid
            this.erbanNo = erbanNo
            avatar = userInfo?.avatar
            // Without cached user info the contact id stands in as the nick and the avatar stays
            // null.
            nick = userInfo?.name ?: contactId
            isSelect = false
            liveStatus = 0
        }
    }

    /**
     * Serializable, so the whole payload can travel as the single intent extra KEY_SHARE_PAYLOAD;
     * fields left out keep their defaults.
     */
    data class SharePayload(
        val defaultTab: Int = 0,
        val sharePosition: Int = 0,
        val shareUid: Long? = null,
        val shareId: Long? = null,
        val shareNick: String? = null,
        val shareAvatar: String? = null,
        val shareWebTitle: String? = null,
        val shareWebImgUrl: String? = null,
        val shareWebDesc: String? = null,
        val shareWebUrl: String? = null,
        val shareWebActivityIdentifier: String? = null
    ) : Serializable
}
