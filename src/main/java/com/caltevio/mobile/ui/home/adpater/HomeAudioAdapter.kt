/*
 * Binds the home audio list, a mixed list of room cards, a game-type filter bar, two banner
 * carousels and a rank section, picking each row's layout and binding branch by the HomeRoom
 * itemType. Each carousel kind keeps only its most recently bound view in a field. That view is
 * swapped on the lifecycle passed in: the old one is removed as an observer before the new one is
 * added, and setBannersLooping later starts or stops whichever views are held. Banner taps go
 * through handleBannerClick, and only the filter, banner and rank rows span the full width of a
 * staggered grid.
 */
package com.caltevio.mobile.ui.home.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.library_utils.log.LogUtil
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import com.caltevio.mobile.ui.home.widget.OnlineUserAvatarView
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.widget.ImageNavigatorView
import com.caltevio.mobile.ui.widget.VipIdView
import com.caltevio.mobile.ui.widget.home.HomeRankListView
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.CpRankItemInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.home.VideoInfoWrap
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.zhpan.bannerview.BannerViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.constants.PageStyle
import unnamed.BannerAdapter
import androidx.lifecycle.Lifecycle
import unnamed.CollectionUtils
import unnamed.GlideImageLoader
import unnamed.ValueLogHelper
import unnamed.RoomNavigator
import unnamed.RouteUtils
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.ViewUtils

/**
 * bannerAttacher is the lifecycle every bound carousel is added to as an observer; the adapter
 * starts with no data, so the caller must supply the rows later.
 */
class HomeAudioAdapter(private val bannerAttacher: Lifecycle) :
    BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {

    /**
     * Holds the last bound master carousel; it stays null until a type 1 row is bound, and only
     * this one view is driven by setBannersLooping.
     */
    private var masterBanner: BannerViewPager<BannerInfo>? = null
    private var topBanner: BannerViewPager<BannerInfo>? = null
    private var cpBanner: BannerViewPager<CpRankItemInfo>? = null
    /**
     * Called with the game type picked in the filter row; its return value is ignored, and nothing
     * happens while it is null.
     */
    var bannerHelper: ((VideoInfoWrap.GameType) -> Any?)? = null

    /**
     * Created on first bind and then reused by every rebind of its carousel; NONE skips locking,
     * so it must only be reached from one thread, as binding is.
     */
    private val masterPageTransformer: Lazy<BannerAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { BannerAdapter() }
    private val topPageTransformer: Lazy<BannerAdapter> =
        lazy(LazyThreadSafetyMode.NONE) { BannerAdapter() }

    init {
        // item types: 10 room, 11 filter, 1 master banner, 8 family, 12 rank, 13 top banner
        addItemType(10, R.layout.item_home_audio_list)
        addItemType(11, R.layout.item_home_audio_filter)
        addItemType(1, R.layout.fragment_video_banner_item)
        addItemType(8, R.layout.item_home_audio_family)
        addItemType(12, R.layout.item_home_audio_rank)
        addItemType(13, R.layout.fragment_video_banner_item)
    }

    override fun convert(helper: BaseViewHolder, item: HomeRoom) {
        var room: HomeRoom = item
        when (room.itemType) {
            10 -> {
                    // currentUser is null when the user core is not found or no login is cached,
                    // and then the fallback below fills the language label.
                    val currentUser = ServiceLocator.getCore(IUserCore::class.java)?.cacheLoginUserInfo
                    currentUser?.language?.let {
                        var langCode: String = ""
                        // Prefers a room language the user also speaks, then any non-empty room
                        // language. For example, user en/ar with room fr/ar: fr matches neither
                        // user language, ar matches, so "ar" is shown. With no match the room's
                        // first non-empty language wins, and if both are empty the label is
                        // cleared.
                        if ((it.firstLanguage == room.firstLanguage||it.secondLanguage==room.firstLanguage) && !room.firstLanguage.isNullOrEmpty()) {
                            langCode = room.firstLanguage

                        } else if ((it.secondLanguage == room.secondLanguage ||it.firstLanguage == room.secondLanguage) && !room.secondLanguage.isNullOrEmpty()) {
                            langCode = room.secondLanguage
                        } else if (!room.firstLanguage.isNullOrEmpty()) {
                            langCode = room.firstLanguage
                        } else if (!room.secondLanguage.isNullOrEmpty()) {
                            langCode = room.secondLanguage
                        }
                        helper.getView<TextView>(R.id.tv_language).text = langCode
                    }
                    // Without user languages the room's first language is shown as it is, even
                    // when it is null or empty.
                    if (currentUser?.language == null) {
                        helper.getView<TextView>(R.id.tv_language).text = room.firstLanguage
                    }

                    val coverIv: ImageView = helper.getView(R.id.iv_cover)
                    // Resetting alpha here means the cover is drawn opaque whatever alpha the
                    // reused view carried.
                    coverIv.alpha = 1f
                    GlideImageLoader.loadImageDefault(coverIv, room.avatar, 540, 960)

                    if (room.roomType == 8) {
                        CollectionUtils.show(helper.getView(R.id.iv_video_room))
                    } else {
                        CollectionUtils.hide(helper.getView(R.id.iv_video_room))
                    }
                    val tvAudioRoomInAudioTitle: TextView = helper.getView(R.id.tv_title)
                    tvAudioRoomInAudioTitle.text = room.title

                    // Cleared when this room has no country, so a recycled view does not keep the
                    // flag of the previous room.
                    if (room.countryDTO != null) {
                        val ivCountry: ImageView = helper.getView(R.id.iv_country)
                        GlideImageLoader.loadImageWithCurrentDrawable(ivCountry, room.countryDTO.countryIcon)
                    } else {
                        helper.getView<ImageView>(R.id.iv_country).setImageDrawable(null)
                    }

                    val tvOnlineCount: AppCompatTextView = helper.getView(R.id.tv_online_count)
                    tvOnlineCount.text = room.onlineNum.toString()

                    GlideImageLoader.loadImageWithCurrentDrawable(
                        helper.getView(R.id.iv_charm_level),
                        room.charmLevelPic
                    )

                    val vipView = helper.getView<VipIdView>(R.id.vip_id_view)
                    // The pretty id is shown only when the room has one and its level is above
                    // zero, and it is filled in only after the view has been made visible.
                    vipView.visibility= if (room.isHasPrettyErbanNo && room.prettyLv > 0) {
                        View.VISIBLE
                    } else View.GONE
                    if (vipView.visibility == View.VISIBLE) {
                        vipView.setPrettyId(R.dimen.sp_10, room.prettyLv, room.erbanNo)
                    }

                    // In this adapter library setGone's flag means visible: true shows the view
                    // and false hides it. apply returns the non-empty icon address, so the
                    // fallback runs only for a null or empty icon.
                    room.familyIcon?.takeIf { !TextUtils.isEmpty(it) }?.apply {
                        helper.setGone(R.id.iv_family, true)
                        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_family), room.familyIcon)
                    } ?: helper.setGone(R.id.iv_family, false)

                    // 游戏的分数
                    val gameBg = room.gameBg

                    // The score text is set on every bind, but it is visible only while a game
                    // background address is present.
                    helper?.setGone(R.id.tv_game_score, !gameBg.isNullOrEmpty())
                        ?.setText(R.id.tv_game_score, StringFormatUtils.formatScore(room.gameScore))

                    helper?.setGone(R.id.iv_game_bg, !gameBg.isNullOrEmpty())

                    gameBg?.apply {
                        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_game_bg), gameBg)
                    }

                    // Room top level
                    val ivTopLevel: ImageView = helper.getView(R.id.iv_room_level_frame)
                    // A non-empty frame address is drawn as a nine-patch; because apply returns
                    // the address, the frame is hidden only when it is null or empty.
                    room.roomFrame?.takeIf { !TextUtils.isEmpty(it) }?.apply {
                        ivTopLevel.visibility = View.VISIBLE
                        NinePatchBitmapLoader.doLoadNinePatch(ivTopLevel, this)
                    } ?: ivTopLevel.apply {
                        visibility = View.GONE
                    }

                    room.roomFrameTag?.takeIf { !TextUtils.isEmpty(it) }?.let {
                        helper.setGone(R.id.iv_room_level_tag, true)
                        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_room_level_tag), it)
                    } ?: helper.setGone(R.id.iv_room_level_tag, false)

                    room.roomHourRankImg?.takeIf { !TextUtils.isEmpty(it) }?.let {
                        helper.setGone(R.id.iv_master_rank, true)
                        GlideImageLoader.loadImageWithCurrentDrawable(helper.getView(R.id.iv_master_rank), it)
                    } ?: helper.setGone(R.id.iv_master_rank, false)

                    // The online avatars are refreshed from micList on every bind, so a reused
                    // card never shows the previous room's speakers.
                    helper.getView<OnlineUserAvatarView>(R.id.online_user_view).setAvatars(room.micList)

                    CollectionUtils.setVisible(helper.getView(R.id.layout_multi_show_sign), room.roomType == 12)

            }
            11 -> {
                val imageNavigatorView: ImageNavigatorView = helper.getView(R.id.image_navigator)
                imageNavigatorView.setData(room.gameTypeList)
                // A picked game type goes to the list's owner, which reloads the list for it.
                imageNavigatorView.setOnItemClickListener { gameType -> bannerHelper?.invoke(gameType) }
            }
            1 -> {
                // The view held for the previous bind is removed from the lifecycle before it is
                // replaced, so only one master carousel is registered at a time. create runs last,
                // after the click handler, margin and shared adapter are set, and gets an empty
                // list when masterBanner is null.
                val libBannerView: BannerViewPager<BannerInfo> = helper.getView(R.id.banner_view)
                libBannerView.setRevealWidth(17, 17)
                masterBanner?.let { bannerAttacher.removeObserver(it) }
                masterBanner = libBannerView
                masterBanner?.apply {
                    // The listener captures this row's list, so a tap looks up the page in the
                    // data of the latest bind.
                    setOnPageClickListener { _, position -> handleBannerClick(position, room.masterBanner.orEmpty()) }
                    setPageMargin(ScreenUtils.getPageMargin(mContext))
                    setAdapter(masterPageTransformer.value)
                    bannerAttacher.addObserver(masterBanner!!)
                    create(room.masterBanner.orEmpty())
                }
            }

            // Same steps as the master carousel, but it uses topBanner, its own shared adapter and
            // topBannerList.
            13 -> {
                val libBannerView: BannerViewPager<BannerInfo> = helper.getView(R.id.banner_view)
                libBannerView.setRevealWidth(
                    17,
                    17
                )
                topBanner?.let { bannerAttacher.removeObserver(it) }
                topBanner = libBannerView
                topBanner?.apply {
                    setOnPageClickListener { _, position -> handleBannerClick(position, room.topBannerList.orEmpty()) }
                    setPageMargin(ScreenUtils.getPageMargin(mContext))
                    setAdapter(topPageTransformer.value)
                    bannerAttacher.addObserver(topBanner!!)
                    create(room.topBannerList.orEmpty())
                }
            }

            12 -> {
                val rankWealth: HomeRankListView = helper.getView(R.id.rankWealth)
                rankWealth.setData(room.wealthRankVoList)
                // The wealth list opens the ranks on the wealth page (rank type 2), the charm list on the charm page (1).
                ViewUtils.setClickListener(helper.getView(R.id.layoutWealth)) { openRank(2) }

                val rankCharm: HomeRankListView = helper.getView(R.id.rankCharm)
                rankCharm.setData(room.charmRankVoList)
                ViewUtils.setClickListener(helper.getView(R.id.layoutCharm)) { openRank(1) }

                // The couple ranking is a web page whose address the list sends with the room.
                ViewUtils.setClickListener(helper.getView(R.id.layoutCp)) {
                    CommonWebViewActivity.start(mContext, room.cpRankJumpUrl)
                }

                // Same swap as the other carousels: the old cp view is deregistered before the
                // newly bound one is stored and registered.
                cpBanner?.let { bannerAttacher.removeObserver(it) }
                cpBanner = helper.getView<BannerViewPager<CpRankItemInfo>>(R.id.banner_cp)
                cpBanner?.apply {
                    // The cp carousel is reconfigured on every bind with a fresh adapter,
                    // unlike the lazily shared ones above: each page shows a couple's two avatars.
                    setAdapter(object : BaseBannerAdapter<CpRankItemInfo>() {
                        override fun getLayoutId(viewType: Int) = R.layout.item_home_cp_rank_banner

                        override fun bindData(holder: BannerViewHolder<CpRankItemInfo>, data: CpRankItemInfo, position: Int, pageSize: Int) {
                            GlideImageLoader.loadCircleAvatar(holder.findView(R.id.iv_left_avatar), data.leftAvatar)
                            GlideImageLoader.loadCircleAvatar(holder.findView(R.id.iv_right_avatar), data.rightAvatar)
                        }
                    })
                    setPageMargin(ScreenUtils.getPageMargin(mContext))
                    // Auto play is switched on here on every bind, even after
                    // setBannersLooping(false), until that is called again.
                    setAutoPlay(true)
                    setScrollDuration(300)
                    bannerAttacher.addObserver(cpBanner!!)
                    setPageStyle(PageStyle.MULTI_PAGE_SCALE)
                    create(room.cpRankList.orEmpty())
                }

            }
        }
    }

    /**
     * Starts the rank screen directly, with the rank type in the "extra_rank_type" extra; the
     * wealth row passes 2 and the charm row 1.
     */
    private fun openRank(rankType: Int) {
        mContext.startActivity(
            android.content.Intent(mContext, RankContributeListActivity::class.java).putExtra("extra_rank_type", rankType)
        )
    }

    /**
     * true starts the banners' loop and false stops it; banners not yet bound are skipped.
     */
    fun setBannersLooping(isLooping: Boolean) {

        // Each carousel has auto play turned off before its loop stops, and turned on before its
        // loop starts, so the flag and the running loop agree.
        if (!isLooping) {
            masterBanner?.setAutoPlay(false)
            masterBanner?.stopLoop()

            topBanner?.setAutoPlay(false)
            topBanner?.stopLoop()

            cpBanner?.setAutoPlay(false)
            cpBanner?.stopLoop()
        } else {
            masterBanner?.setAutoPlay(true)
            masterBanner?.startLoop()

            topBanner?.setAutoPlay(true)
            topBanner?.startLoop()

            cpBanner?.setAutoPlay(true)
            cpBanner?.startLoop()
        }
    }

    /**
     * Only in a staggered grid are the filter, banner and rank rows made full span; room cards and
     * family rows keep one column, and other layout managers' params are left unchanged.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val itemViewType = holder.itemViewType
        when (itemViewType) {
            1,
            11,
            12,
            13 -> {
                val lp = holder.itemView.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = true
                }
            }
        }
    }

    /**
     * Does nothing for an empty list, an out-of-range position or a null entry. A non-empty
     * jumpUrl wins: skipType 10 logs a game click and sends it as a router path through
     * FlowContext, and any other type routes the url. Without jumpUrl, skipUri is used: types 2
     * and 5 enter a room only for digit-only ids, for example "12345" with type 2 calls enterRoom
     * with 12345 and 3 while "12a" is only logged, and type 3 opens it as a web page.
     */
    fun handleBannerClick(position: Int, bannerList: List<BannerInfo?>) {
        bannerList?.takeIf { it.isNotEmpty() && position in 0 until it.size }?.get(position)?.apply {
            FirebaseStatisticManager.onFirebaseEvent("click_banner")
            LogUtil.d(
                TAG,
                "handleItemBanner -- parsePageClick -- jumpUrl : " + jumpUrl
            )
            if (StringFormatUtils.isNotEmpty(jumpUrl)) {
                if (skipType == 10) {
                    FirebaseUtil.onGameClickEvent(gameCode, "game_banner_click")
                    var skipUrl = jumpUrl
                    val routerInfo = RouterInfo()
                    routerInfo.routerPath = skipUrl

                    // The router path is not opened here; it is published under
                    // "KEY_ROUTER_DIALOG_OR_OTHER" for whatever listens on that key.
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routerInfo)
                } else {
                    RouteUtils.routeUrl(mContext, jumpUrl)
                }
            } else {
                skipUri?.takeIf{ it.isNotEmpty() }?.apply {
                    when (skipType) {
                        2 -> {
                            if (TextUtils.isDigitsOnly(this)) {
                                RoomNavigator.enterRoom(mContext, this.toLong(), 3)
                            }else{
                                ValueLogHelper.logSkipTypeWithUri(skipType,"handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ",skipUri, TAG)
                            }
                        }
                        5 -> {
                            if (TextUtils.isDigitsOnly(this)) {
                                RoomNavigator.enterRoom(mContext, this.toLong(), 6)
                            }else{
                                ValueLogHelper.logSkipTypeWithUri(skipType,"handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ",skipUri, TAG)
                            }
                        }

                        3 -> CommonWebViewActivity.start(mContext, this)
                        else -> {
                            ValueLogHelper.logSkipType(skipType,"handleItemBanner -- parsePageClick -- skipType : ", TAG)

                        }
                    }
                } ?: ValueLogHelper.logSkipTypeWithUri(skipType,"handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ",skipUri, TAG)
            }
        }
    }

    /**
     * Static helpers for Java callers; each takes the adapter only for its context.
     */
    companion object {
        @JvmStatic
        fun openRankPage(adapter: HomeAudioAdapter) {
            RankContributeListActivity.startRankContributeList(
                adapter.mContext,
                RankContributeListActivity.DEFAULT_RANK_TYPE,
                2
            )
        }

        @JvmStatic
        fun openContributeRankPage(adapter: HomeAudioAdapter) {
            RankContributeListActivity.startRankContributeList(
                adapter.mContext,
                1,
                2
            )
        }

        /**
         * Unlike the cp row's click, which opens the web screen directly, this passes
         * cpRankJumpUrl to RouteUtils.routeUrl.
         */
        @JvmStatic
        fun openCpRankPage(adapter: HomeAudioAdapter, room: HomeRoom) {
            RouteUtils.routeUrl(adapter.mContext, room.cpRankJumpUrl)

        }
    }

}
