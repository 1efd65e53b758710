/*
 * Shows the personal center tab: a header view with the user's profile, badges and game panel sits
 * above a list of menu entries, and each entry's item type picks both its row layout and what a
 * click opens. MinePresenter builds the menu list and reports user info, the game panel and growth
 * task status back through the UserProfileView callbacks, which update the header. CoreEvent
 * handlers react to user, login, wallet and message events. Three keyed observers registered in
 * onFindViews handle bottom tab clicks, the rating result and penalty pushes. Game panel and
 * growth task state live in the companion object, so they outlast the fragment's views and are
 * applied again when the header is rebuilt.
 */
package com.caltevio.mobile.ui.me

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.ui.MainActivity
import com.caltevio.mobile.ui.me.adapter.MeTabAdapter
import com.caltevio.mobile.ui.me.presenter.MinePresenter
import com.caltevio.mobile.ui.me.setting.activity.FeedbackActivity
import com.caltevio.mobile.ui.me.setting.activity.SettingActivity
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity
import com.caltevio.mobile.ui.me.user.activity.UserInvitationActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.utils.EvaluateHelper
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.erban.libcommon.net.rxnet.callback.MyCallBack
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.AccountInfo
import com.pelridor.xchat_core.auth.IAuthClient
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.bean.GrowthTaskStatus
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.observeForever
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.home.HomeTabClickInfo
import com.pelridor.xchat_core.im.message.IIMMessageCoreClient
import com.pelridor.xchat_core.pay.IPayCoreClient
import com.pelridor.xchat_core.pay.bean.WalletInfo
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.user.IUserClient
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.MeInfo
import com.pelridor.xchat_core.user.bean.UserInfo
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.CacheHolder
import unnamed.CacheUtil
import unnamed.CoreEvent
import unnamed.FragmentMeTabBinding
import unnamed.ValueLogHelper
import unnamed.MeTabHeadView
import unnamed.ServiceLocator
import unnamed.ParamsFactory
import unnamed.RouteUtils
import unnamed.StringUtils
import unnamed.UserProfileView

/**
 *
 * 个人中心页
 *
 */
@CreatePresenter(MinePresenter::class)
class MeTabFragment : BaseMvpFragment<UserProfileView?, MinePresenter?>(), UserProfileView, BaseQuickAdapter.OnItemClickListener {
    /**
     * View binding of the root view; it stays null until onFindViews runs.
     */
    private var binding: FragmentMeTabBinding? = null
    private var adapter: MeTabAdapter? = null
    /**
     * Header added above the menu list; handlers reach it through safe calls, so updates that
     * arrive before it exists are dropped.
     */
    private var headerView: MeTabHeadView? = null

    @CoreEvent(coreClientClass = IUserClient::class)
    fun onRequestUserInfo(userInfo: UserInfo?) {
        // Only the logged-in user's info reaches the header. A null userInfo is checked as uid 0L,
        // and onUserInfoLoaded ignores a null argument anyway.
        if (mvpPresenter!!.isMyself(if (userInfo != null) userInfo.uid else 0L)) {
            onUserInfoLoaded(userInfo)
        }
    }

    /**
     * Same filter as onRequestUserInfo, for changes to the current user's info.
     */
    @CoreEvent(coreClientClass = IUserClient::class)
    fun onCurrentUserInfoUpdate(userInfo: UserInfo?) {
        if (mvpPresenter!!.isMyself(if (userInfo != null) userInfo.uid else 0L)) {
            onUserInfoLoaded(userInfo)
        }
    }

    /**
     * After a login the menu is rebuilt two seconds later. The coroutine runs in lifecycleScope,
     * so it is cancelled if the fragment is destroyed first. A null account leaves the menu
     * unchanged.
     */
    @CoreEvent(coreClientClass = IAuthClient::class)
    fun onLogin(accountInfo: AccountInfo?) {
        if (accountInfo != null) {
            lifecycleScope.launch {
                delay(2000L)
                adapter?.setNewData(mvpPresenter?.buildMenuItems() as MutableList<MultiItemEntity>?)
            }
        }
    }

    /**
     * A cache entry under "videoCall" plus an account that holds that same account marks the
     * account as pending. When the first recent contact comes from a pending account, the entry is
     * set to "0" and an analytics event is logged. Only the first list entry is checked.
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient::class)
    fun onReceiveRecentContactChanged(imMessages: List<RecentContact>?) {
        var imMessages = imMessages

        if (imMessages != null) {
            if (imMessages[0] == null) {
                imMessages = null
            } else {
                // Any other stored value, such as the "0" written below, drops the list, so each
                // pending account is logged at most once.
                if (CacheUtil.getString(
                        "videoCall" + imMessages[0].fromAccount, ""
                    ) != imMessages[0].fromAccount
                ) {
                    imMessages = null
                }
            }

            if (imMessages != null) {  //回复异常匹配
                val fromAccount = imMessages[0].fromAccount
                // The reset key is built the same way as the key read above, so the pending
                // entry is cleared.
                val fAccount = "videoCall" + fromAccount
                CacheUtil.putString(fAccount, "0")

                FirebaseStatisticManager.onFirebaseEvent("match_reply_message_from_anchor")
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_me_tab
    }

    /**
     * Sets up the list and header, applies the cached state, then registers the keyed observers.
     */
    override fun onFindViews() {
        binding = FragmentMeTabBinding.bind(
            rootView
        )
        binding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            (recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
            // Types 11, 13, 16 and 29 have their own layouts, and every other registered type
            // shares the common row layout.
            adapter = MeTabAdapter(null)
            adapter!!.addItemType(11, R.layout.item_me_main_item_divider)
            adapter!!.addItemType(13, R.layout.item_me_main_vip)
            adapter!!.addItemType(
                16, R.layout.item_mine_main_message
            )
            adapter!!.addItemType(17, R.layout.item_mine_main_common)
            adapter!!.addItemType(18, R.layout.item_mine_main_common)
            adapter!!.addItemType(19, R.layout.item_mine_main_common)
            adapter!!.addItemType(20, R.layout.item_mine_main_common)
            adapter!!.addItemType(10, R.layout.item_mine_main_common)
            adapter!!.addItemType(8, R.layout.item_mine_main_common)
            adapter!!.addItemType(21, R.layout.item_mine_main_common)
            adapter!!.addItemType(22, R.layout.item_mine_main_common)
            adapter!!.addItemType(23, R.layout.item_mine_main_common)
            adapter!!.addItemType(4, R.layout.item_mine_main_common)

            adapter!!.addItemType(24, R.layout.item_mine_main_common)
            adapter!!.addItemType(
                25,
                R.layout.item_mine_main_common
            )
            adapter!!.addItemType(26, R.layout.item_mine_main_common)
            adapter!!.addItemType(28, R.layout.item_mine_main_common)

            adapter!!.addItemType(29, R.layout.item_me_main_evaluate_app)
            adapter!!.addItemType(30, R.layout.item_mine_main_common)
            adapter!!.addItemType(31, R.layout.item_mine_main_common)
            adapter!!.addItemType(32, R.layout.item_mine_main_common)
            adapter!!.addItemType(33, R.layout.item_mine_main_common)

            adapter!!.onItemClickListener = this@MeTabFragment
            recyclerView.adapter = adapter
            // The header is created here, and the companion values below are then applied to it.
            headerView = MeTabHeadView(mContext!!)
            adapter?.addHeaderView(headerView)

            recyclerView.setHasFixedSize(true)
        }

        // State cached by an earlier instance is applied again, since the companion fields outlive
        // the views.
        if (mGrowthTaskShown != null) {
            headerView?.setBadgeVisibility(mGrowthTaskShown!!, hasRedPoint == true)
        }
        if (gameCenterInfo != null) {
            headerView?.setGameCenterInfo(gameCenterInfo)
        }
        // The three keyed events: a bottom tab click, the app rating's result, a new penalty record.
        observeForever<Any?>(
            "KEY_HOME_BOTTOM_TAB_CLICK"
        ) { param ->
            val info = param as HomeTabClickInfo
            // This fires only when switching to tab 4 from another tab. For example, last 2 and
            // current 4 triggers the check, while tapping tab 4 again does not.
            if (info.currentClickPosition == 4 && info.lastClickPosition != 4 && binding != null) {
                GuildMatchHelper.getInstance().checkGuildMatch(1003, requireActivity())
            }
        }
        observeForever<Any?>(
            "KEY_EVALUATE_APP_RATING_ACTION"
        ) { done ->
            if (done != true) {
                adapter?.let { adapter ->
                    val index = adapter.data.indexOfFirst { (it as MeInfo).itemType == 29 }
                    if (index >= 0) adapter.remove(index)
                }
            }
        }
        observeForever<Any?>(
            "KET_NEW_PENALTY_RECORD_PUSH"
        ) { count ->
            val penaltyCount = count as Int
            // The count is saved into the login user's config and then shown on the header, but
            // both steps run only once the header exists. Counts over 99 show as "99", so 150
            // becomes "99", and zero or less hides the badge.
            headerView?.let { header ->
                val config = ServiceLocator.getCore(IUserCore::class.java).loginUserConfig
                config?.userMainConfig?.let {
                    it.unreadPenaltyCount = penaltyCount
                    DemoCache.saveUserConfigure(config)
                }
                header.mBind?.penaltyRecordLayout?.tvCount?.let { tv ->
                    if (penaltyCount > 0) {
                        tv.text = penaltyCount.coerceAtMost(99).toString()
                        tv.visibility = View.VISIBLE
                    } else {
                        tv.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Fills the menu from the presenter's item list.
     */
    override fun initiate() {
        adapter?.setNewData(mvpPresenter?.buildMenuItems() as MutableList<MultiItemEntity>?)
    }

    override fun onResume() {
        super.onResume()
        // Fresh user info is requested on every resume, not only when the fragment is created.
        mvpPresenter?.refreshUserInfo()
    }

    /**
     * A null info changes nothing. Otherwise the header is filled first, and then the game list
     * may be requested.
     */
    override fun onUserInfoLoaded(info: UserInfo?) {
        if (info != null) {
            headerView?.setViewToUserInfo(info)
            val presenter = mvpPresenter
            if (presenter != null) {
                // The game list is only requested while a user is logged in and the game entry may be shown
                val showItem: Boolean = if (presenter.currentUserInfo == null) {
                    false
                } else {
                    CacheHolder.getAppService(IUserCore::class.java).canShowMainAudioGame()
                }

                if (showItem) {
                    mvpPresenter?.getGameList()
                }
            }
        }
    }

    /**
     * Only a non-null panel is cached for later header rebuilds, but the header gets the argument
     * even when it is null. The cache therefore keeps the last non-null panel.
     */
    override fun onGamePanelLoaded(gamePanelInfo: GamePanelInfo?) {
        if (gamePanelInfo != null) {
            gameCenterInfo = gamePanelInfo
        }
        headerView?.setGameCenterInfo(gamePanelInfo)
    }

    @CoreEvent(coreClientClass = IPayCoreClient::class)
    fun onGetWalletInfo(walletInfo: WalletInfo?) {
        val userCore: IUserCore = CacheHolder.getAppService(IUserCore::class.java)
        userCore.updateCurrentUserInfo(
            CacheHolder.getAppService(
                IAuthCore::class.java
            ).currentUid
        )
    }

    /**
     * The status is cached in the companion so that a header built later shows the same badge. The
     * red point is true when redPoint is above 0, so 3 gives true and 0 gives false.
     */
    override fun onGrowthTaskUpdated(status: GrowthTaskStatus?) {
        if (status != null) {
            mGrowthTaskShown = status.isShow
            hasRedPoint = status.redPoint > 0
            headerView?.setBadgeVisibility(status.isShow, status.redPoint > 0)
        }
    }

    /**
     * Dispatches on the clicked entry's item type, read from this fragment's adapter rather than
     * the adapter parameter. Out-of-range positions and null items are ignored. Types 11, 16 and
     * 20 have no branch, so clicking them does nothing here.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val data = this.adapter?.data
        if (data == null || data.isEmpty() || position < 0 || position >= data.size) return
        val item = data[position] as MeInfo? ?: return
        when (item.itemType) {
            4 -> FeedbackActivity.start(mContext!!, 0)
            // Opens one of three agency pages by role, checking guild manager before anchor. No
            // page opens when no login user is cached.
            8 -> {
                val loginUserInfo = CacheHolder.getAppService(IUserCore::class.java).cacheLoginUserInfo
                if (loginUserInfo != null) {
                    if (loginUserInfo.isGuildManager) {
                        CommonWebViewActivity.start(mContext, BaseUrl.AGENCY_CENTER)
                    } else if (loginUserInfo.isAnchor) {
                        CommonWebViewActivity.start(mContext, BaseUrl.AGENCY_ANCHOR)
                    } else {
                        CommonWebViewActivity.start(mContext, BaseUrl.AGENCY_LIST)
                    }
                }
            }
            10 -> mContext!!.startActivity(Intent(mContext, DressUpMallActivity::class.java))
            13 -> CommonWebViewActivity.start(mContext, BaseUrl.VIP_PRIVILEGE)
            17 -> CommonWebViewActivity.start(mContext, BaseUrl.MY_LEVEL)
            18 -> WalletActivity.start(requireContext(), 0)
            19 -> {
                val core = CacheHolder.getAppService(IAuthCore::class.java)
                RouteUtils.openUserInfoModify(mContext!!, core?.currentUid ?: 0L)
            }
            21 -> CommonWebViewActivity.start(mContext, UriProvider.chatPrice())
            22 -> ValueLogHelper.startActivity(mContext, mContext, SettingActivity::class.java)
            23 -> ValueLogHelper.startActivity(mContext, mContext, UserInvitationActivity::class.java)
            // Asks the server whether the user has joined a family, sending the ticket and uid.
            // Data equal to true opens the family page, while false, a null response or an error
            // opens the family ranking.
            24 -> {
                val callBack: MyCallBack<ServiceResult<Boolean>> = object : MyCallBack<ServiceResult<Boolean>>() {
                    public override fun onError(e: Exception) {
                        CommonWebViewActivity.start(mContext, UriProvider.familyRank())
                    }

                    public override fun onResponse(response: ServiceResult<Boolean>?) {
                        val isJoined = response != null && response.getData() == true
                        if (isJoined) {
                            CommonWebViewActivity.start(mContext, UriProvider.audioFamily())
                        } else {
                            CommonWebViewActivity.start(mContext, UriProvider.familyRank())
                        }
                    }
                }

                val params = ParamsFactory.create()
                params.put("ticket", CacheHolder.getAppService(IAuthCore::class.java).getTicket())
                val authCore2: IAuthCore = CacheHolder.getAppService(IAuthCore::class.java)
                params.put("uid", "" + authCore2.currentUid)

                OkHttpManager.getInstance().getRequest(UriProvider.getFamilyJoin(), params, callBack)
            }
            25 -> CommonWebViewActivity.start(mContext, BaseUrl.WITHDRAW_MARKET_URL)
            26 -> {
                val authCore = CacheHolder.getAppService(IAuthCore::class.java)
                MedalListActivity.start(mContext!!, authCore?.currentUid ?: 0L)
            }
            28 -> {
                // Acts only when the host activity is MainActivity.
                val mAc = activity as? MainActivity
                mAc?.showCurrentDialog()
            }

            29 -> EvaluateHelper.showEvaluateDialog(
                requireActivity(), false
            )
            // Types 30 and 32 both route to the rewards entrance URL.
            30 -> RouteUtils.routeUrl(mContext, CacheHolder.getAppService(IUserCore::class.java).loginUserConfig.rewardsEntranceUrl)
            // For types 31 and 33, a missing H5 URL falls back to an empty string.
            31 -> CommonWebViewActivity.start(mContext, CacheHolder.getAppService(IUserCore::class.java).loginUserConfig.userMainConfig?.giftCustomizedH5Url ?: "")
            32 -> RouteUtils.routeUrl(context, CacheHolder.getAppService(IUserCore::class.java).loginUserConfig.rewardsEntranceUrl)
            33 -> CommonWebViewActivity.start(mContext, CacheHolder.getAppService(IUserCore::class.java).loginUserConfig.userMainConfig?.appOfficialUrl ?: "")
        }
    }

    /**
     * These fields are shared by all instances for the life of the process, so state reported to
     * one fragment reaches the header of the next one.
     */
    companion object {
        private var gameCenterInfo: GamePanelInfo? = null
        private var mGrowthTaskShown: Boolean? = null
        private var hasRedPoint: Boolean? = null
    }

}
