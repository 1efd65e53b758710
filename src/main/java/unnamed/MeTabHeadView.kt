/*
 * Builds the me tab header by inflating its layout into itself, wiring each entry's click to an
 * activity, web page or route, and filling name, avatar, IDs, counts and badges from the UserInfo
 * given to setViewToUserInfo. setGameCenterInfo feeds a horizontal game list, first marking each
 * downloadable game as already on disk or not. A click on a row goes to onGameClick, which either
 * starts a download through GameDownloadManager or sends a router request. Progress comes back
 * through refreshTask, which updates the matching row, and the registered flag keeps that listener
 * added once and removes it on detach.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.netease.nim.uikit.common.ui.recyclerview.decoration.HorizontalSpacingDecoration
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.me.wallet.adapter.MeGameListAdapter
import com.caltevio.mobile.ui.me.wallet.view.FamilyPageCallback
import com.pelridor.xchat_core.AppGlobalVariable
import com.pelridor.xchat_core.DemoCache
import com.pelridor.xchat_core.bean.GamePanelInfo
import com.pelridor.xchat_core.bean.RoomGameInfo
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.flow.observeForever
import com.pelridor.xchat_core.flow.send
import com.pelridor.xchat_core.rxnet.OkHttpManager
import com.pelridor.xchat_core.statistic.GameTrackUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.user.bean.UserInfo
import java.math.BigDecimal
import java.math.RoundingMode
import android.content.Intent
import com.caltevio.mobile.ui.me.setting.activity.LanguageActivity
import com.caltevio.mobile.ui.me.task.GrowthTaskActivity
import com.caltevio.mobile.ui.me.user.activity.FriendListActivity
import com.caltevio.mobile.ui.me.user.activity.UserInfoActivity
import com.caltevio.mobile.ui.message.activity.AttentionListActivity
import com.caltevio.mobile.ui.message.activity.FansListActivity
import com.caltevio.mobile.ui.me.shopping.activity.DressUpMallActivity
import com.caltevio.mobile.ui.me.user.activity.MedalListActivity
import com.caltevio.mobile.ui.me.wallet.activity.WalletActivity
import com.caltevio.mobile.ui.me.wallet.income.MyIncomeActivity
import com.caltevio.mobile.ui.penalty.PenaltyRecordActivity
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.pelridor.xchat_core.UriProvider
import com.pelridor.xchat_core.auth.IAuthCore
import com.pelridor.xchat_core.constant.BaseUrl

class MeTabHeadView(
    context: Context
) : ConstraintLayout(context, null, 0) {

    /**
     * Binding for the inflated layout, set in initView; the public setters reach views only
     * through null-safe calls on it.
     */
    var mBind:UserProfileBinding?=null
    var gameListAdapter: MeGameListAdapter? = null
    /**
     * Last panel passed to setGameCenterInfo, kept so the season area's click can read its jump
     * URL; before any panel arrives the route gets an empty URL.
     */
    private var gamePanelInfo: GamePanelInfo? = null
    /**
     * True while refreshTask is registered with GameDownloadManager. Both the attach hook and
     * setGameCenterInfo check it before adding the listener, so it is added at most once, and
     * detach clears it.
     */
    private var registered = false
    /**
     * Held in a field so the very same function object goes to addDownloadListener and to
     * removeDownloadListener. Download states as this class uses them: 0 not downloaded, 2
     * downloading, 1 done with a local path.
     */
    private val refreshTask: (DownloadProgressInfo) -> Unit = { state ->
        // Only the first row whose game key matches is updated; with no adapter, or no matching
        // row, the update is dropped.
        gameListAdapter?.let { adapter ->
            val index = adapter.data.indexOfFirst { it is RoomGameInfo && GameDownloadManager.buildGameKey(it) == state.gameKey }
            if (index >= 0) {
                val appGameInfo = adapter.data[index] as RoomGameInfo
                appGameInfo.downloadState = state.downloadState
                appGameInfo.downloadProgress = state.downloadProgress
                // The local path is copied only for state 1; other states keep the row's path.
                if (state.downloadState == 1) {
                    appGameInfo.gameLocalPath = state.localPath
                }
                // Redraws only that row; with the item animator removed in initView, repeated
                // progress updates do not animate each change.
                adapter.notifyItemChanged(index)
            }
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.view_me_tab_head, this)
        // initView must run after inflation, because the binding looks up the children that
        // inflate has just added to this view.
        initView()
    }

    private fun initView() {
        mBind = UserProfileBinding.bind(this)
        // Sets up the game list: no item animator, so the frequent notifyItemChanged calls from
        // download progress redraw rows without a change animation, then 14 dp horizontal spacing,
        // the adapter, and row clicks passed to onGameClick by position.
        mBind?.let { bind ->
            gameListAdapter = MeGameListAdapter(R.layout.item_rv_me_game).also { adapter ->
                bind.rvGameList.itemAnimator = null
                bind.rvGameList.addItemDecoration(
                    HorizontalSpacingDecoration(
                        DensityUtils.dpToPx(14),
                        0,
                        false
                    )
                )
                bind.rvGameList.adapter = adapter
                adapter.setOnItemClickListener { _, _, position -> onGameClick(position) }
            }
        }
        // Handlers that need the user id or config fetch them from the core services at click
        // time, not from the last UserInfo shown.
        mBind?.let { bind ->
            val tvFans = bind.tvFans
            ViewUtils.setClickListener(bind.ivAppTheme) {
                // Switches the app's theme art on or off; the pages that draw it hear the change
                // (appThemeInfo reads null while it is off).
                val enabled = !AppUtils.isAppThemeEnabled(context)
                AppUtils.setAppThemeEnabled(context, enabled)
                bind.ivAppTheme.isSelected = enabled
                send("KEY_APP_THEME_CHANGE", AppGlobalVariable.appThemeInfo)
            }
            ViewUtils.setClickListener(bind.ivAvatar) {
                // Falls back to uid 0 when the auth core or its uid is unavailable.
                UserInfoActivity.start(context, ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L)
            }
            ViewUtils.setClickListener(bind.ivCopyId) {
                // Copies the cached login user's ID number, or an empty string when no cached user
                // is available.
                val erbanNo = ServiceLocator.get(IUserCore::class.java)?.cacheLoginUserInfo?.erbanNo?.toString() ?: ""
                ImagePreviewHelper.copyText(erbanNo)
            }
            ViewUtils.setClickListener(bind.tvAttentions) { AttentionListActivity.launch(context) }
            ViewUtils.setClickListener(bind.tvAttentionNum) { AttentionListActivity.launch(context) }
            ViewUtils.setClickListener(tvFans) { ValueLogHelper.openActivity(context, context, FansListActivity::class.java) }
            ViewUtils.setClickListener(tvFans) { ValueLogHelper.openActivity(context, context, FansListActivity::class.java) }
            ViewUtils.setClickListener(bind.tvFriend) { ValueLogHelper.openActivity(context, context, FriendListActivity::class.java) }
            ViewUtils.setClickListener(bind.tvFriendNum) { ValueLogHelper.openActivity(context, context, FriendListActivity::class.java) }
            ViewUtils.setClickListener(bind.ivMyDiamond) { WalletActivity.start(context, 0) }
            ViewUtils.setClickListener(bind.ivMyIncome) { ValueLogHelper.openActivity(context, context, MyIncomeActivity::class.java) }
            ViewUtils.setClickListener(bind.ivTopSecondBg) {
                // The level strip: a host's rating for women, the user's level page for men.
                if (ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()?.isGril == true) {
                    openHostRating(bind)
                } else {
                    CommonWebViewActivity.start(context, BaseUrl.MY_LEVEL)
                }
            }
            ViewUtils.setClickListener(bind.tvMyVip) { CommonWebViewActivity.start(context, BaseUrl.VIP_PRIVILEGE) }
            ViewUtils.setClickListener(bind.tvMyMedal) {
                MedalListActivity.start(context, ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L)
            }
            ViewUtils.setClickListener(bind.tvMyFamily) {
                // Asks whether the user is in a family; FamilyPageCallback opens that family's page
                // or the family ranking.
                val params = ParamsFactory.create()
                params["ticket"] = ServiceLocator.getCore(IAuthCore::class.java).ticket
                params["uid"] = "" + ServiceLocator.getCore(IAuthCore::class.java).currentUid
                OkHttpManager.getInstance().getRequest(UriProvider.getFamilyJoin(), params, FamilyPageCallback(this))
            }
            ViewUtils.setClickListener(bind.tvMyMall) { context.startActivity(Intent(context, DressUpMallActivity::class.java)) }
            ViewUtils.setClickListener(bind.tvMyReward) {
                // The reward URL comes from the login user config and is null when no config is
                // loaded.
                RouteUtils.routeUrl(context, ServiceLocator.getCore(IUserCore::class.java).loginUserConfig?.rewardsEntranceUrl)
            }
            ViewUtils.setClickListener(bind.tvMyHostLevel) { openHostRating(bind) }
            ViewUtils.setClickListener(bind.tvMyChatPrice) { CommonWebViewActivity.start(context, UriProvider.chatPrice()) }
            ViewUtils.setClickListener(bind.viewClickGameSeasonArea) {
                RouteUtils.routeUrl(context, gamePanelInfo?.gameSeasonInfo?.jumpUrl.orEmpty())
            }
            ViewUtils.setClickListener(bind.tvMyHostMedal) {
                MedalListActivity.start(context, ServiceLocator.getCore(IAuthCore::class.java)?.currentUid ?: 0L)
            }
            ViewUtils.setClickListener(bind.ivTask) { ValueLogHelper.openActivity(context, context, GrowthTaskActivity::class.java) }
            ViewUtils.setClickListener(bind.penaltyRecordLayout.root) {
                ValueLogHelper.openActivity(context, context, PenaltyRecordActivity::class.java)
            }
            ViewUtils.setClickListener(bind.tvLanguage) { ValueLogHelper.startActivity(context, context, LanguageActivity::class.java) }
        }

        // Language updates posted under this key also drive the label: an empty string hides it,
        // and any other text is shown as it is. The observer is registered once, from initView.
        observeForever<String>("LANGUAGE_CHANGE_FIRST_TYPE") { language ->
            mBind?.let { bind ->
                if (language.isEmpty()) {
                    bind.tvLanguage.visibility = View.GONE
                } else {
                    bind.tvLanguage.visibility = View.VISIBLE
                    bind.tvLanguage.text = language
                }
            }
        }
    }

    /**
     * Opens the host rating page when its entrance is on and named; the red point is recorded as
     * seen first, so it stays hidden from then on.
     */
    private fun openHostRating(bind: UserProfileBinding) {
        val userConfig = ServiceLocator.getCore(IUserCore::class.java).getLoginUserConfig()
        if (userConfig?.hostRatingEntranceSwitch == true && !userConfig.hostRatingName.isNullOrEmpty()) {
            DemoCache.saveMeTabHostLevelUnreadPoint()
            bind.hostUnreadPointView.visibility = View.GONE
            RouteUtils.routeUrl(context, userConfig.hostRatingEntranceUrl)
        }
    }

    /**
     * A BAISHUN game not yet downloaded starts its download (and shows progress) instead of
     * opening; one still downloading ignores the click; any other game opens through the router.
     */
    private fun onGameClick(position: Int) {
        val adapter = gameListAdapter ?: return
        val gameList = adapter.data ?: return
        // Guards against stale positions: a position equal to or past the list size returns with
        // no action.
        if (gameList.size <= position) return
        val gameInfo = gameList[position] as RoomGameInfo
        if (gameInfo.gameSource == "BAISHUN") {
            if (gameInfo.downloadState == 0) {
                // Marks the row as downloading with progress 1 before the manager reports
                // anything. The row shows progress at once, and a second click hits the state 2
                // return below.
                gameInfo.downloadState = 2
                gameInfo.downloadProgress = 1
                adapter.notifyItemChanged(position)
                GameDownloadManager.downloadGame(gameInfo)
                return
            }
            if (gameInfo.downloadState == 2) return
        }
        // Only games that get this far are reported for tracking: every game from another source,
        // and downloadable ones in any state other than 0 or 2. The jump URL then goes out in a
        // RouterInfo on the router flow key, for its listener to open.
        GameTrackUtil.reportGameClick(gameInfo, "game_floating_entry_game_click")
        val info = RouterInfo()
        info.routerPath = gameInfo.jumpUrl
        FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", info)
    }

    /**
     * Shortens a count for display. From one million it uses M and from one thousand it uses K,
     * each cut (not rounded) to one decimal with trailing zeros removed. For example, 1,234,567
     * becomes 1.234567, cut to 1.2, giving 1.2M; 1,999 gives 1.9K; 2,000 gives 2K.
     */
    private fun formatCount(count:Number): String {
        fun format(value: Double, divider: Double, unit: String): String =
            BigDecimal.valueOf(value/divider)
                .setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString() + unit

        fun format(value: Double): String {
            // Stripping zeros first makes a whole value like 999.0 report scale 0, so it prints
            // through toLong with no decimal point. 100.0 strips to scale -2 and still prints 100
            // that way, while 12.75 is cut to 12.7.
            val bigDecimal = BigDecimal.valueOf(value).stripTrailingZeros()
            return if (bigDecimal.scale() > 0) bigDecimal.setScale(1, RoundingMode.DOWN)
                .stripTrailingZeros().toPlainString()
            else bigDecimal.toLong().toString()
        }
        val num = count.toDouble()
        // Zero is answered directly. Negative values never reach a unit, because both thresholds
        // are compared with >=, so -5000 prints as -5000.
        if (num == 0.0) return "0"
        // M is listed first so that firstOrNull picks it over K for values of a million or more.
        val scale = listOf(1_000_000.0 to "M", 1000.0 to "K").firstOrNull { num >= it.first }
        return scale?.let { (threshold, unit) -> format(num, threshold, unit) } ?: format(num)
    }

    /**
     * Sets the task icon and its red point independently; each false hides its view with GONE,
     * which also frees its layout space.
     */
    fun setBadgeVisibility(taskVisible: Boolean, redPointVisible: Boolean) {
        mBind?.ivTask?.visibility = if (taskVisible) VISIBLE else GONE
        mBind?.ivTaskRedPoint?.visibility = if (redPointVisible) VISIBLE else GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registers on attach only when the list already has rows and the listener is not yet
        // added. A null or empty list leaves registration to setGameCenterInfo.
        if ((gameListAdapter?.data?.isEmpty() == false) && !registered) {
            registered = true
            GameDownloadManager.addDownloadListener(refreshTask)
        }
    }

    /**
     * Removes the listener before the super call when it was added, so a detached header stops
     * receiving row updates; a later attach with data adds it again.
     */
    override fun onDetachedFromWindow() {
        if (registered) {
            registered = false
            GameDownloadManager.removeDownloadListener(refreshTask)
        }
        super.onDetachedFromWindow()
    }

    fun setGameCenterInfo(gamePanelInfo: GamePanelInfo?) {
        // Stored even when null, so a cleared panel also clears the season click's URL.
        this.gamePanelInfo = gamePanelInfo
        if (gamePanelInfo != null) {
            if ((gamePanelInfo.gameSeasonInfo?.currentLevelPic?.isNotEmpty()) == true) {
                mBind?.ivGameLevel?.visibility = View.VISIBLE
                mBind?.ivGameLevel?.let {
                    GlideImageLoader.loadImageWithCurrentDrawable(
                        it,
                        gamePanelInfo.gameSeasonInfo?.currentLevelPic
                    )
                }
            } else {
                mBind?.ivGameLevel?.visibility = View.GONE
            }
            val gameList = gamePanelInfo.gameList
            // The list is filled only when it has entries and the cached login user isMan;
            // otherwise it is hidden. This method never makes the list visible; that is left to
            // setViewToUserInfo.
            if ((gameList?.isNotEmpty() == true) && ServiceLocator.getCore(IUserCore::class.java).getCacheLoginUserInfo()?.isMan == true) {
                // Before the adapter gets the rows, each downloadable game is checked for a copy
                // already on disk. A found local HTML path sets state 1 with that path; otherwise
                // the state is set to 0 and the manager syncs it.
                gameListAdapter?.setNewData(gamePanelInfo.gameList?.map { info ->
                    if (info.gameSource == "BAISHUN") {
                        val localPath = GameDownloadManager.findLocalGameHtml(info)
                        if (!localPath.isNullOrEmpty()) {
                            info.gameLocalPath = localPath
                            info.downloadState = 1
                        } else {
                            info.downloadState = 0
                            GameDownloadManager.syncDownloadState(info)
                        }
                    }
                    info
                })
                // 避免重复注册下载监听
                if (!registered) {
                    registered = true
                    GameDownloadManager.addDownloadListener(refreshTask)
                }
            } else {
                mBind?.rvGameList?.visibility = View.GONE
            }
        } else {
            mBind?.ivGameLevel?.visibility = View.GONE
            mBind?.rvGameList?.visibility = View.GONE
        }
    }

    /**
     * Fills every header field from one UserInfo, plus values read from the login user config, and
     * switches the second row, game area and penalty badge by gender.
     */
    fun setViewToUserInfo(info: UserInfo) {
        mBind?.apply {
            val languageView = this.tvLanguage
            val genderAgeView = this.tvSexAge
            val idVipView = this.tvIdsVip
            val idTextView = this.tvId
            val nickView = this.tvNick
            val topSecondBgView = ivTopSecondBg
            //背景
            GlideImageLoader.loadImageWithErrorPlaceholder(
                this.ivMineTop,
                AppGlobalVariable.appThemeInfo?.titleTwoUploadInput,R.drawable.mine_top_bg,R.drawable.mine_top_bg)
            val userConfig = ServiceLocator.getCore(IUserCore::class.java).getLoginUserConfig()
            this.ivAppTheme.isSelected = AppUtils.isAppThemeEnabled(this@MeTabHeadView.context)
            GlideImageLoader.loadImageWithDefaults(this.ivAvatar,info.avatar, true)
            // A valid animated headwear URL loads both the static headwear and an 88 dp animation,
            // with the animation URL first passed through CryptoUtils.process. Otherwise the
            // default animation loader is used and the static headwear loads with its flag set to
            // true.
            if (info.headwearVggUrl.isValid()) {
                HeadwearLoader.loadHeadwear(this.ivHeadwear, info.headwearUrl, false)
                SvgaLoader.loadSvga(
                    this.svgaWear,
                    CryptoUtils.process(info.headwearVggUrl,"MIIBIjANBgkqhkiG9w0B"),
                    true,
                    DensityUtils.dpToPx(88f),
                    DensityUtils.dpToPx(88f),
                    info.isCustomHeadwear,
                    info.nick
                )
            } else {
                SvgaLoader.loadSvgaDefault(this.svgaWear, info.headwearVggUrl)
                HeadwearLoader.loadHeadwear(this.ivHeadwear, info.headwearUrl, true)
            }
            nickView.text = info.nick
            nickView.shimmerEnabled=info.isHasAofActOtherReward
            // Nick colour by VIP grade: grades 1 to 5 each use a fixed packed ARGB colour. Any
            // other grade, or a missing vip or grade (read as 0), uses the default level text
            // colour.
            nickView.setTextColor(
                when (info.vip?.vipGrade?:0) {
                    1 -> -4684969
                    2 -> -12141979
                    3 -> -13489706
                    4 -> -7919398
                    5 -> -2410495
                    else -> ColorUtils.getColor(
                        context,
                        R.color.common_level_default_text_color
                    )
                }
            )
            // The pretty ID replaces the plain ID only when the user has one and its level is
            // above 0; a flag with level 0 still shows the plain ID text.
            if (info.isHasPrettyErbanNo && info.prettyLv > 0) {
                idTextView.visibility = View.GONE
                idVipView.visibility = View.VISIBLE
                idVipView.setPrettyId(
                    R.dimen.text_size_9,
                    info.prettyLv,
                    info.erbanNo
                )
            } else {
                idTextView.visibility= View.VISIBLE
                idVipView.visibility = View.GONE
                idTextView.text = ViewUtils.getFormattedString(R.string.id_with_number, info.erbanNo.toString())
            }
            GlideImageLoader.loadImageWithDefaults(this.ivCountry,info.countryInfo?.countryIcon, true)
            genderAgeView.text = info.age.toString()
            // Gender 1 gets the male icon and any other value gets the female icon. Only gender 2
            // sets the selected state, so a gender of 0 shows the female icon unselected.
            genderAgeView.applyDrawable(
                when (info.gender) {
                    1 -> R.drawable.icon_male
                    else -> R.drawable.icon_female
                }
            )
            genderAgeView.isSelected=info.gender==2

            val languageInfo = info.language
            // A null language hides the label. Otherwise it shows the first language, else the
            // second, else an empty text while staying visible.
            languageInfo?.run {
                languageView.visibility = View.VISIBLE
                languageView.text = firstLanguage ?: (secondLanguage ?: "")
            } ?: let {
                languageView.visibility = View.GONE
            }
            // Friend, fan and follow counts print in full, while the diamond and bean totals below
            // go through formatCount, so 1,500 shows as 1.5K.
            tvFriendNum.text = info.bestFriendNum.toString()
            tvFanNum.text = info.fansNum.toString()
            tvAttentionNum.text = info.followNum.toString()
            tvWalletDiamond.text = formatCount(info.totalDiamondNum)
            tvIncomeBean.text=formatCount(info.redbeanNum)
            tvWalletDiscount.visibility =
                if (userConfig?.hasChargeDiscount == true) View.VISIBLE else View.GONE
            // The second row depends on isGril: female users see the host rating name, arrow and
            // unread point, while male users see their level picture with both host views hidden.
            val isFemale=info.isGril
            groupMaleTopSecond.visibility= if(isFemale) View.GONE else View.VISIBLE
            groupFemaleTopSecond.visibility= if(isFemale) View.VISIBLE else View.GONE
            if(isFemale){
                tvHostLevelNum.text=userConfig?.hostRatingName?: ""
                topSecondBgView.helper.c(ViewUtils.getColor(R.color.me_tab_female_level_head_top_color))
                // The arrow shows only when the rating entrance is on and has a name; otherwise
                // INVISIBLE keeps its space, unlike the GONE used for male users.
                ivHostLevelArrow.visibility=if((userConfig?.hostRatingEntranceSwitch?:false)&&!userConfig?.hostRatingName.isNullOrEmpty()) View.VISIBLE else View.INVISIBLE
                // The unread point stays hidden once openHostRating has recorded it as read.
                // Before that it follows the same switch and name test as the arrow.
                hostUnreadPointView.visibility = if (DemoCache.readMeTabHostLevelUnreadPoint()) View.GONE else {
                    if ( (userConfig?.hostRatingEntranceSwitch == true) && !userConfig.hostRatingName.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
            }else{
                topSecondBgView.helper.c(ViewUtils.getColor(R.color.me_tab_male_level_head_top_color))
                GlideImageLoader.loadImageWithCurrentDrawable(ivLevelNum,info.experLevelPic)
                hostUnreadPointView.visibility = View.GONE
                ivHostLevelArrow.visibility=View.GONE
            }
            // The core's flag gates the whole game area. When it is on, the list is still hidden
            // for female users, in line with setGameCenterInfo, which fills it only for male
            // users.
            if (ServiceLocator.getCore(IUserCore::class.java).canShowMainAudioGame()) {
                gameLayout.visibility = VISIBLE
                rvGameList.visibility = if (info.isGril) View.GONE else View.VISIBLE
            } else {
                gameLayout.visibility = View.GONE
                rvGameList.visibility = View.GONE
            }
            // Penalty badge, for female users only. The unread count comes from the main config
            // and reads as 0 when the core, config or main config is missing. Counts above 99 show
            // as 99 (150 shows 99), and 0 hides the number.
            penaltyRecordLayout?.let { layout ->
                val tvCount = layout.tvCount
                if (info.isGril) {
                    layout.root.visibility = View.VISIBLE
                    val userCore = ServiceLocator.getCore(IUserCore::class.java)
                    val userConfig = userCore?.loginUserConfig
                    val mainConfig = userConfig?.userMainConfig
                    val unreadCount = if (userCore == null || userConfig == null || mainConfig == null) {
                        0
                    } else {
                        mainConfig.unreadPenaltyCount
                    }
                    if (unreadCount > 0) {
                        tvCount.text = unreadCount.coerceAtMost(99).toString()
                        tvCount.visibility = View.VISIBLE
                    } else {
                        tvCount.visibility = View.GONE
                    }
                } else {
                    layout.root.visibility = View.GONE
                }
            }
        }
    }
}
