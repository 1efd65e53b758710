/*
 * Binds the home live-stream list, where each HomeRoom row has one of three view types: 1 shows a
 * paged banner, 2 a horizontal strip of countries, and 10 a room card. The span lookup in init
 * gives each type 10 card one grid span and gives the other types the full row. Country taps and
 * the "more" button go through the delegate. Banner page clicks go to the companion's
 * handleBannerClick, which uses a banner's skipType and skipUri to enter a room or open a web
 * page. Each bound banner pager is added as an observer of the lifecycle passed to the
 * constructor.
 */
package com.caltevio.mobile.ui.home.adpater

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.widget.HomeItemView
import com.pelridor.xchat_core.home.BannerInfo
import com.pelridor.xchat_core.home.CountryInfo
import com.pelridor.xchat_core.home.HomeRoom
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager
import com.zhpan.bannerview.BannerViewPager
import unnamed.BannerAdapter
import androidx.lifecycle.Lifecycle
import unnamed.CollectionUtils
import unnamed.ValueLogHelper
import unnamed.RoomNavigator
import unnamed.ScreenUtils
import unnamed.WeakRefHolder

class LiveStreamRecyclerAdapter(private val bannerBinder: Lifecycle) : BaseMultiItemQuickAdapter<HomeRoom, BaseViewHolder>(null) {
    /**
     * Read with ?. on every click, so while it is null the country taps and the "more" button do
     * nothing.
     */
    var delegate: LiveStreamRecyclerAdapterDelegate? by WeakRefHolder()

    // 国家列表
    private val countryAdapter by lazy(LazyThreadSafetyMode.NONE) {
        // Built on the first bind of a country row and reused by every later bind, so all country
        // rows share this one adapter and its click listener. LazyThreadSafetyMode.NONE skips
        // locking, so it must first be read on one thread, here the binding thread.
        LiveStreamCountryAdapter(R.layout.item_home_live_country_list_item).apply {
            // A tapped country opens that country's anchors.
            setOnItemClickListener { adapter, _, position ->
                delegate?.openCountryOrContinents(adapter.data.getOrNull(position) as CountryInfo?)
            }
        }
    }
    /**
     * A single page adapter instance, shared by every banner pager this adapter binds.
     */
    val bannerPageListener by lazy(LazyThreadSafetyMode.NONE) { BannerAdapter() }

    init {
        // These numbers must match the branches in convert, so a new row type needs both an
        // addItemType call and a matching branch there.
        addItemType(1, R.layout.item_home_live_master_banner)
        addItemType(2, R.layout.item_home_live_country)
        addItemType(10, R.layout.item_home_live_room)
        // With a span count of 2, a room card takes span 1, so two cards fill a row. A position
        // outside data gives a null itemType and therefore gets the full row.
        setSpanSizeLookup { gridLayoutManager, position ->
            // Room cards share a row two by two; the banner and the country strip take the whole row.
            if (data.getOrNull(position)?.itemType == 10) 1 else gridLayoutManager.spanCount
        }
    }

    /**
     * A null item leaves the holder untouched, and an unknown item type matches no branch, so
     * nothing is bound.
     */
    override fun convert(helper: BaseViewHolder, item: HomeRoom?) {
        if (item != null) {
            when (item.getItemType()) {
                // Banner
                1 -> {
                    val bannerView = helper.getView<BannerViewPager<BannerInfo>>(R.id.banner_view)
                    bannerView.setRevealWidth(17, 17)
                    // The listener captures this pager, so handleBannerClick reads the banner from
                    // the pager's own data rather than from item.
                    bannerView.setOnPageClickListener { _, position -> handleBannerClick(this, bannerView, position) }
                    bannerView.setPageMargin(ScreenUtils.getPageMargin(mContext!!))
                    bannerView.setAdapter(bannerPageListener)
                    // Registers the pager with the lifecycle given to the constructor, so the
                    // pager can follow that lifecycle's state changes.
                    bannerBinder.addObserver(bannerView)
                    // Builds the pages from the banner list; a null list becomes an empty one.
                    bannerView.create(item.getMasterBanner().orEmpty())
                }

                // 国家列表
                2 -> {
                    val countryView = helper.getView<View>(R.id.ll_country)
                    val countryInfos: List<CountryInfo> = item.getCountryInfo()

                    val rvList = helper.getView<RecyclerView>(R.id.rv_list)
                    // With a non-empty list, the strip is shown and the shared adapter gets the
                    // new data. With an empty list, the shared adapter's data is cleared and the
                    // strip is hidden.
                    if (CollectionUtils.isNotEmpty(countryInfos)) {
                        rvList.setHasFixedSize(true)
                        countryView.setVisibility(View.VISIBLE)
                        val ita = countryAdapter as LiveStreamCountryAdapter
                        rvList.setAdapter(ita)
                        ita.setNewData(countryInfos)

                        // "More" opens the continents list: no single country is picked.
                        helper.getView<View>(R.id.tv_more).setOnClickListener { delegate?.openCountryOrContinents(null) }
                    } else {
                        (countryAdapter as LiveStreamCountryAdapter).data.clear()
                        countryView.setVisibility(View.GONE)
                    }
                }

                // 直播房间
                10 -> {
                    // The room card binds itself from the whole HomeRoom.
                    helper.getView<HomeItemView>(R.id.item_live_item_view).setupHomeItemView(item)
                }
            }
        }
    }

    companion object {

        /**
         * Finds the banner at page index i in the pager's data and, if one is found, logs a click
         * event. It then acts only on a non-empty skipUri: skipType 2 and 5 enter the room whose
         * all-digit id is skipUri, passing 3 and 6 respectively as the third argument, and
         * skipType 3 opens skipUri in the web activity. Every other case, including a room id that
         * is not all digits, is only logged.
         */
        @JvmStatic
        fun handleBannerClick(adapter: LiveStreamRecyclerAdapter, pager: BannerViewPager<BannerInfo>, i: Int) {
            val index = i
            var bannerInfo: BannerInfo? = null
            // takeIf gives null for an empty list or an out-of-range index (for example, index 3
            // on a 3-item list), so bannerInfo stays null and the click does nothing.
            val it = pager.getData().takeIf { !it.isEmpty() && index in it.indices }
            if (it != null) {
                bannerInfo = it[i] as BannerInfo?

            }

            bannerInfo?.let { bannerInfoItem ->
                FirebaseStatisticManager.onFirebaseEvent("click_banner")
                // An empty skipUri is treated like a null one and goes to the logging branch.
                val skipUri = bannerInfoItem.skipUri?.let { skipUri -> skipUri.takeIf { it.length > 0 } }
                if (skipUri != null) {
                    // 2、5：进入房间；3：打开网页
                    when (bannerInfoItem.skipType) {
                        2 -> {
                            // isDigitsOnly guards parseLong, so "123" becomes 123L; an id
                            // containing any other character is logged instead.
                            if (TextUtils.isDigitsOnly(skipUri))
                                RoomNavigator.enterRoom(adapter.mContext!!, java.lang.Long.parseLong(skipUri), 3, null, 0, 0, null, 504)
                            else
                                ValueLogHelper.logWithNumberAndText(bannerInfoItem.skipType, "handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ", bannerInfoItem.skipUri, BaseQuickAdapter.TAG)
                        }

                        3 -> CommonWebViewActivity.start(adapter.mContext, skipUri)
                        5 -> {
                            if (TextUtils.isDigitsOnly(skipUri))
                                RoomNavigator.enterRoom(adapter.mContext!!, java.lang.Long.parseLong(skipUri), 6, null, 0, 0, null, 504)
                            else
                                ValueLogHelper.logWithNumberAndText(bannerInfoItem.skipType, "handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ", bannerInfoItem.skipUri, BaseQuickAdapter.TAG)
                        }

                        else -> ValueLogHelper.logWithNumber(bannerInfoItem.skipType, "handleItemBanner -- parsePageClick -- skipType : ", BaseQuickAdapter.TAG)
                    }
                } else {
                    ValueLogHelper.logWithNumberAndText(bannerInfoItem.skipType, "handleItemBanner -- parsePageClick -- skipType : ", " ; skipUri : ", bannerInfoItem.skipUri, BaseQuickAdapter.TAG)
                }
            }
        }
    }
}
