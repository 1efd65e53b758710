/*
 * Binds the rows of a home-screen grid of rooms, with one row type for a paging banner of master
 * banners and one for a room card. Each bind of a banner row keeps its pager and banner list on
 * the adapter, so that setAutoPlay can later start or stop that pager. Banner page clicks go to
 * handleBannerClick, which picks a web route, a game router event, a task page, a web page or a
 * room entry from the banner's jumpUrl, skipType and skipUri. Room cards fill in language, cover,
 * title, badge and country-dependent views, and reset every optional view on each bind because
 * holders are recycled.
 */
package com.caltevio.mobile.ui.home.adpater

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.widget.VipIdView
import com.pelridor.xchat_core.bean.RouterInfo
import com.pelridor.xchat_core.constant.BaseUrl
import com.pelridor.xchat_core.flow.FlowContext
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.ninepatch.NinePatchBitmapLoader
import com.pelridor.xchat_core.statistic.FirebaseUtil
import com.pelridor.xchat_core.user.IUserCore
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.zhpan.bannerview.BannerViewPager
import kotlin.LazyThreadSafetyMode
import unnamed.BannerAdapter
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.CollectionUtils
import unnamed.CornerTransform
import unnamed.GlideImageLoader
import com.bumptech.glide.RequestManager
import unnamed.ValueLogHelper
import unnamed.RoomNavigator
import unnamed.RouteUtils
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.StringFormatUtils
import unnamed.TaskNavigator
import unnamed.ActivityUtils

/**
 * Each banner pager bound by convert is added as an observer of bannerListener. A tagMode of 1
 * lets new-user rooms show the badge instead of the income text.
 */
class VideoAdapter(
    private val bannerListener: Lifecycle,
    private val tagMode: Int
) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(emptyList<HomeRoom>()) {

    /** The master banners' adapter, built on the first banner bind and reused on every rebind. */
    private val pageTransformer by lazy(LazyThreadSafetyMode.NONE) { BannerAdapter() }

    /**
     * Holds the pager from the most recent banner bind, so it stays null until a banner row has
     * been bound.
     */
    var bannerViewPager: BannerViewPager<BannerInfo>? = null

    /**
     * Set from the same banner bind as bannerViewPager, and may still be null afterward if that
     * item had no master banners.
     */
    var masterBanners: List<BannerInfo>? = null

    /**
     * Banner rows are type 1 and room cards are type 10; other types, such as 9, bind nothing
     * here.
     */
    override fun convert(holder: BaseViewHolder, item: HomeRoom) {
        when (item.itemType) {
            1 -> {
                (holder.getView(R.id.banner_view) as BannerViewPager<BannerInfo>).apply {
                    setRevealWidth(17, 17)
                    bannerViewPager = this
                    masterBanners = item.masterBanner
                    // The listener forwards this adapter and pager to the companion handler, which
                    // reads the clicked banner from the pager's own data rather than from
                    // masterBanners.
                    setOnPageClickListener { _, position -> handleBannerClick(this@VideoAdapter, this, position) }
                    setPageMargin(ScreenUtils.revealWidth(this@VideoAdapter.mContext))
                    setAdapter(pageTransformer)
                    bannerListener.addObserver(this)
                    // With orEmpty, a null banner list builds an empty pager instead of failing.
                    create(item.masterBanner.orEmpty())
                }
            }
            10 -> {
                // With no logged-in user language cached, the elvis branch shows
                // item.firstLanguage as is. Otherwise a room language the user speaks is
                // preferred. For example, a user with en and ar viewing a room with fr and ar gets
                // "ar" from the second branch.
                ServiceLocator.find(IUserCore::class.java)?.cacheLoginUserInfo?.language?.let {
                    val findPreferLanguage =
                        if ((it.firstLanguage == item.firstLanguage || it.secondLanguage == item.firstLanguage)
                            && item.firstLanguage.isNullOrEmpty().not()
                        ) {
                            item.firstLanguage
                        } else if ((it.secondLanguage == item.secondLanguage || it.firstLanguage == item.secondLanguage)
                            && item.secondLanguage.isNullOrEmpty().not()
                        ) {
                            item.secondLanguage
                        } else {
                            // When neither room language matches the user, the first non-empty one
                            // is shown, and an empty string is shown if both are empty.
                            if (item.firstLanguage.isNullOrEmpty().not()) item.firstLanguage
                            else {
                                if (item.secondLanguage.isNullOrEmpty().not()) item.secondLanguage
                                else ""
                            }
                        }
                    holder.getView<TextView>(R.id.tv_language).text = findPreferLanguage
                } ?: run {
                    holder.getView<TextView>(R.id.tv_language).text = item.firstLanguage
                }

                val ivCover = holder.getView<ImageView>(R.id.iv_cover)
                // Opacity is reset here and on recycle, so a reused holder always starts with a
                // fully opaque cover.
                ivCover.alpha = 1f
                GlideImageLoader.loadImageDefault(
                    ivCover,
                    item.avatar,
                    540,
                    960
                )

                holder.getView<TextView>(R.id.tv_title).text = item.title

                var isShowBottomLayout = false

                // The badge is only shown when tagMode is 1 and the room's user is new. In every
                // other case the block below shows the income and hides the badge, so both views
                // are always set on each bind.
                if (tagMode == 1) {
                    if (item.isNewUser) {
                        isShowBottomLayout = true
                        // Show New badge
                        holder.setVisible(R.id.iv_tag, true)
                        holder.setVisible(R.id.tv_income, false)
                    }
                }

                if (!isShowBottomLayout) {
                    holder.setVisible(R.id.iv_tag, false)
                    holder.setVisible(R.id.tv_income, true)
                }

                // Income, levels, country, pretty number, frame and multi-show sign are only bound
                // when the room has country data; otherwise these views are cleared.
                item.countryDTO?.let { countryDTO ->
                    holder.getView<DrawableTextView>(R.id.tv_income).text =
                        StringFormatUtils.formatScore(item.rankScore)
                    GlideImageLoader.loadImageWithCurrentDrawable(
                        holder.getView(R.id.iv_charm_level) as ImageView,
                        item.charmLevelPic
                    )

                    val ivCountry = holder.getView(R.id.iv_country) as ImageView?
                    var url = countryDTO.countryIcon
                    // If the context is no longer alive or the URL is empty, nothing is loaded and
                    // the view keeps its current image.
                    if (ivCountry != null) {
                        (if (ActivityUtils.isContextAlive(ivCountry.context) && !url.isNullOrEmpty()) ivCountry else null)?.let { dest ->
                            if (GlideImageLoader.isPorn(url)) {
                                // A URL that GlideImageLoader.isPorn reports gets the default
                                // avatar instead of a network load.
                                ivCountry.setImageResource(R.drawable.nim_avatar_default)
                            } else {
                                // Known image hosts get a 30x30 webp thumbnail
                                if (!(url.startsWith(
                                        "https://client.media-one.example/",
                                        true
                                    ) || url.startsWith(
                                        "https://res.media-two.example",
                                        true
                                    ) || url.startsWith(
                                        "https://res.media-three.example",
                                        true
                                    ) || url.startsWith("https://res.media-four.example", true)
                                            || url.startsWith("https://pic.media-five.example/", true)
                                            || url.startsWith("http://203.0.113.10/", true))
                                ) {
                                } else {
                                    // For example, ".../flag.png" becomes
                                    // ".../flag.png?imageslim|imageView2/0/w/30/h/30/format/webp",
                                    // while ".../flag.png?v=2" becomes
                                    // ".../flag.png?v=2|imageView2/0/w/30/h/30/format/webp". URLs
                                    // from other hosts are loaded unchanged.
                                    val url1 = StringBuilder(url)
                                    // Only a URL that does not already carry a query gets
                                    // "?imageslim" appended, so the query is added once and the
                                    // resize suffix then follows it.
                                    if (!url.contains("?")) {
                                        url1.append("?imageslim")
                                    }
                                    url = url1.append("|imageView2/0/w/30/h/30/format/webp")
                                        .toString()
                                }
                                (Glide.with(dest.context) as RequestManager)
                                    .load(url)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .transform(CornerTransform(0))
                                    .centerCrop()
                                    .error(R.drawable.nim_avatar_default)
                                    .placeholder(R.drawable.nim_avatar_default)
                                    .into(dest)
                            }
                        }
                    }

                    holder.getView<VipIdView>(R.id.vip_id_view).apply {
                        // The pretty ID shows only when the room has one and its level is above
                        // zero, and setPrettyId is called only in that case.
                        visibility = if (item.isHasPrettyErbanNo && item.prettyLv > 0) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                        if (visibility == View.VISIBLE) {
                            setPrettyId(
                                R.dimen.sp_10,
                                item.prettyLv,
                                item.erbanNo
                            )
                        }
                    }.also {
                        // A null or empty roomFrame hides the frame. Any other value makes the
                        // frame visible and loads it as a nine-patch.
                        holder.getView<ImageView>(R.id.iv_room_level_frame).apply {
                            (if (item.roomFrame.isNullOrEmpty()) null else item.roomFrame)?.also { frame ->
                                visibility = View.VISIBLE
                                NinePatchBitmapLoader.doLoadNinePatch(
                                    this,
                                    frame
                                )
                            } ?: run {
                                visibility = View.GONE
                            }
                        }
                    }

                    // The multi-show sign appears only for roomType 12.
                    CollectionUtils.setVisible(
                        holder.getView<View>(R.id.layout_multi_show_sign),
                        item.roomType == 12
                    )
                }
                // Without country data, every view that the block above would set is cleared or
                // hidden, so a recycled holder does not keep the previous room's income, level,
                // flag, ID, frame or sign.
                if (item.countryDTO == null) {
                    holder.getView<DrawableTextView>(R.id.tv_income).text = ""
                    holder.getView<ImageView>(R.id.iv_charm_level).setImageDrawable(null)
                    (holder.getView(R.id.iv_country) as ImageView?)?.let { iv ->
                        if (ActivityUtils.isContextAlive(iv.context)) Glide.with(iv.context).clear(iv)
                        iv.setImageDrawable(null)
                    }
                    holder.getView<VipIdView>(R.id.vip_id_view).visibility = View.GONE
                    holder.getView<ImageView>(R.id.iv_room_level_frame).visibility = View.GONE
                    CollectionUtils.setVisible(
                        holder.getView<View>(R.id.layout_multi_show_sign),
                        false
                    )
                }
            }
        }
    }

    companion object {
        // Handles a click on a banner page
        @JvmStatic
        fun handleBannerClick(
            mAdapter: VideoAdapter,
            banner: BannerViewPager<BannerInfo>,
            position: Int
        ) {
            // An empty banner list or a position outside 0 until size makes item null, so the
            // click is ignored without logging.
            val data = banner.data.takeIf { it.isNotEmpty() && position in 0..<it.size }
            val item = data?.get(position) as BannerInfo? ?: return

            // The click event is sent before any routing, so it is recorded even when the banner's
            // target turns out to be unusable.
            FirebaseStatisticManager.onFirebaseEvent("click_banner")
            // A valid jumpUrl takes precedence over skipUri. With skipType 10 it is sent as a
            // router path on the flow key for a game, and with any other skipType it is routed
            // directly.
            if (StringFormatUtils.isValidUrl(item.jumpUrl)) {
                if (item.skipType == 10) {
                    FirebaseUtil.onGameClickEvent(
                        item.gameCode,
                        "game_banner_click"
                    )
                    val routerUrl = item.jumpUrl
                    val routeInfo = RouterInfo()
                    routeInfo.routerPath = routerUrl
                    FlowContext.send("KEY_ROUTER_DIALOG_OR_OTHER", routeInfo)
                } else {
                    RouteUtils.routeUrl(mAdapter.mContext, item.jumpUrl)
                }
            } else {
                // A null or empty skipUri is only logged, whatever the skipType.
                val skipUri = item.skipUri?.takeIf { it.isNotEmpty() }
                if (skipUri == null) {
                    ValueLogHelper.logSkipUri(
                        item.skipType,
                        "handleItemBanner -- parsePageClick -- skipType : ",
                        " ; skipUri : ",
                        item.skipUri,
                        BaseQuickAdapter.TAG
                    )
                } else {
                    when (item.skipType) {
                        3 -> {
                            // skipType 3 opens the task page when skipUri matches
                            // BaseUrl.ANCHOR_TASK, and otherwise opens skipUri in the common web
                            // view.
                            if (skipUri == BaseUrl.ANCHOR_TASK) {
                                TaskNavigator.openTask(mAdapter.mContext, 6)
                            } else {
                                CommonWebViewActivity.start(mAdapter.mContext, skipUri)
                            }
                        }

                        2 -> {
                            // skipType 2 and 5 both need an all-digit skipUri as the room ID and
                            // pass different source values to enterRoom. Any other skipUri is
                            // logged instead.
                            if (TextUtils.isDigitsOnly(skipUri)) {
                                RoomNavigator.enterRoom(
                                    mAdapter.mContext,
                                    skipUri.toLong(),
                                    3
                                )
                            } else {
                                ValueLogHelper.logSkipUri(
                                    item.skipType,
                                    "handleItemBanner -- parsePageClick -- skipType : ",
                                    " ; skipUri : ",
                                    item.skipUri,
                                    BaseQuickAdapter.TAG
                                )
                            }
                        }

                        5 -> {
                            if (TextUtils.isDigitsOnly(skipUri)) {
                                RoomNavigator.enterRoom(
                                    mAdapter.mContext,
                                    skipUri.toLong(),
                                    6
                                )
                            } else {
                                ValueLogHelper.logSkipUri(
                                    item.skipType,
                                    "handleItemBanner -- parsePageClick -- skipType : ",
                                    " ; skipUri : ",
                                    item.skipUri,
                                    BaseQuickAdapter.TAG
                                )
                            }
                        }

                        else -> ValueLogHelper.logSkipType(
                            item.skipType,
                            "handleItemBanner -- parsePageClick -- skipType : ",
                            BaseQuickAdapter.TAG
                        )
                    }
                }
            }
        }
    }

    init {
        // The registered item types map to layouts. Type 9 has a layout but no branch in convert.
        addItemType(10, R.layout.fragment_video_item)
        addItemType(1, R.layout.fragment_video_banner_item)
        addItemType(9, R.layout.common_item_title)
    }

    /**
     * The start branch also requires masterBanners to be non-null, so a banner row bound without
     * banners never has its loop started here.
     */
    fun setAutoPlay(isPlay: Boolean) {
        isPlay.takeIf { it }?.also {
            bannerViewPager?.stopLoop()
            bannerViewPager?.setAutoPlay(false)
        } ?: run {
            if (masterBanners != null) {
                bannerViewPager?.setAutoPlay(true)
                bannerViewPager?.startLoop()
            }
        }
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The listed item types span the full width of the grid.
        when (holder.itemViewType) {
            // These item types span the full width of the grid
            1, 9,
            11, 273, 546,
            819, 1365 -> {
                val lp = holder.itemView.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = true
                }
            }

            else -> {
                // The flag is set explicitly to false because layout params travel with recycled
                // holders, and a holder last used for a full-width type would otherwise keep
                // spanning the whole grid.
                val lp = holder.itemView.layoutParams
                if (lp is StaggeredGridLayoutManager.LayoutParams) {
                    lp.isFullSpan = false
                }
            }
        }
    }

    override fun onViewRecycled(holder: BaseViewHolder) {
        // A safe call is used because recycled holders of banner or title types may have no cover
        // view.
        holder.getView<View>(R.id.iv_cover)?.alpha = 1f
        super.onViewRecycled(holder)
    }
}
