/*
 * Shows the contributor list behind one gift rank or one game rank, chosen by the rank type extra.
 * Type 7 selects the game adapter, header, title and presenter call; any other value selects the
 * gift ones. readIntentExtras fills the fields that createAdapter, initViews and the requests
 * read, so it must run before them. Pages are fetched by row offset: loadData starts at 0, and
 * load-more continues from the number of rows already shown. Results return through
 * showGiftDetail, which also fills the gift header, or through showGameDetail, and both hand their
 * rows to handleListData.
 */
package com.caltevio.mobile.ui.home.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpListActivity
import com.caltevio.mobile.ui.home.adpater.RankGameContributeAdapter
import com.caltevio.mobile.ui.home.adpater.RankGiftContributeAdapter
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.rank.RankGameDetailInfo
import com.pelridor.xchat_core.rank.RankGiftDetailInfo
import unnamed.DensityUtils
import unnamed.GlideImageLoader
import unnamed.IRankView
import unnamed.RankPresenter

/**
 * 礼物或游戏详情页（根据传递的参数判断，当传递的rankType为7时加载游戏数据，否则加载礼物数据）
 */
@CreatePresenter(RankPresenter::class)
class RankGiftContributeListActivity : BaseMvpListActivity<BaseQuickAdapter<*, *>, IRankView, RankPresenter>(), IRankView {

    companion object {
        /**
         * Default for every int extra and for the starting offset.
         */
        const val DEFAULT_VALUE = 0

        /** Opens the contributors of one gift's rank, with the extras parseIntent reads. */
        @JvmStatic
        fun start(context: android.content.Context, rankType: Int, giftId: Int, giftType: Int, rankDayType: Int, rankCountry: String, countryIcon: String) {
            context.startActivity(Intent(context, RankGiftContributeListActivity::class.java).apply {
                putExtra("rankType", rankType)
                putExtra("giftId", giftId)
                putExtra("giftType", giftType)
                putExtra("rankDayType", rankDayType)
                putExtra("rankCountry", rankCountry)
                putExtra("countryIcon", countryIcon)
            })
        }

        /** Opens the players of one game's rank (rank type 7 shows game data). */
        @JvmStatic
        fun startGame(context: android.content.Context, rankType: Int, gameType: String?, dateType: Int, gameName: String?, gameIcon: String?, rankCountry: String, countryIcon: String) {
            context.startActivity(Intent(context, RankGiftContributeListActivity::class.java).apply {
                putExtra("rankType", rankType)
                putExtra("gameType", gameType)
                putExtra("dateType", dateType)
                putExtra("gameName", gameName)
                putExtra("gameIcon", gameIcon)
                putExtra("rankCountry", rankCountry)
                putExtra("countryIcon", countryIcon)
            })
        }
    }

    /**
     * 7 means a game rank; every other value means a gift rank.
     */
    private var rankType: Int = DEFAULT_VALUE
    private var giftId: Int = DEFAULT_VALUE

    private var giftType: Int = DEFAULT_VALUE
    private var rankDayType: Int = DEFAULT_VALUE
    private var rankCountry: String = ""

    //偏移量
    private var pageOffset: Int = DEFAULT_VALUE

    private var countryIcon: String = ""

    private var gameName: String = ""
    private var gameIcon: String = ""
    private var gameType: String = ""
    private var dateType: Int = DEFAULT_VALUE



    override fun setupToolBar(toolbar: AppToolBar) {
        // The toolbar's right icon shows the region's icon.
        GlideImageLoader.loadImageWithCurrentDrawable(toolbar.ivRight,countryIcon)
    }

    override fun getLayoutId() = R.layout.activity_rank_gift_contribute_list

    /**
     * Both kinds use the same row layout; only the adapter differs.
     */
    override fun createAdapter(): BaseQuickAdapter<*, *> {
        return if (rankType == 7) {
            RankGameContributeAdapter(R.layout.item_rank_gift_contribute_list)

        } else {
            RankGiftContributeAdapter(R.layout.item_rank_gift_contribute_list)
        }
    }

    /**
     * Filled in initViews. Every use is null-safe, since a view may be missing from the layout.
     */
    private var giftNameView: AppCompatTextView? = null
    private var priceView: AppCompatTextView? = null
    private var giftIconView: AppCompatImageView? = null

    override fun initViews() {
        giftNameView = findViewById(R.id.tv_gift)
        priceView = findViewById(R.id.tv_price)
        giftIconView = findViewById(R.id.iv_gift)
        val cl = findViewById<ConstraintLayout>(R.id.layout_parent)
        // The game header has no price and shows the game's own name and icon at 80 by 80 dp. The
        // gift header is filled later by showGiftDetail.
        if (rankType == 7) {
            cl?.setBackgroundResource(R.mipmap.bg_game_detail_rank)  //设置拿游戏详情的背景图
            priceView?.visibility = View.GONE
            giftNameView?.text = gameName
            giftIconView?.layoutParams?.apply {
                width = DensityUtils.dip2px(80f)
                height = DensityUtils.dip2px(80f)
            }
            giftIconView?.let {
                GlideImageLoader.loadImageWithCurrentDrawable(it, gameIcon)
            }
        }

    }


    override fun readIntentExtras(it: Intent?) {
        it?.apply {

            rankType = getIntExtra("rankType", DEFAULT_VALUE)
            giftId = getIntExtra("giftId", DEFAULT_VALUE)
            giftType = getIntExtra("giftType", DEFAULT_VALUE)
            rankDayType = getIntExtra("rankDayType", DEFAULT_VALUE)
            // A missing game extra reads as an empty string, and toString on a missing country
            // extra yields the text "null", so these fields are never null.
            gameType = getStringExtra("gameType") ?: ""
            dateType = getIntExtra("dateType", DEFAULT_VALUE)
            rankCountry = (getStringExtra("rankCountry") as String?).toString()
            countryIcon = (getStringExtra("countryIcon") as String?).toString()
            gameName = getStringExtra("gameName") ?: ""
            gameIcon = getStringExtra("gameIcon") ?: ""

        }
    }

    override fun loadData() {
        // A fresh load always restarts at offset 0.
        pageOffset = 0
        if (rankType == 7) {
            // Game requests go by game type and date type, and gift requests by gift id, gift type
            // and day type; both carry the region code.
            mvpPresenter?.getGameRankDetail(gameType, pageOffset, dateType, rankCountry)
        } else {
            mvpPresenter?.getGiftRankDetail(pageOffset, giftId, giftType, rankDayType, rankCountry)
        }

    }

    // The list's load-more asks for the rows after the ones shown.
    override fun loadMoreData() = reloadData(false)

    fun reloadData(isRefresh: Boolean) {
        // A refresh restarts at 0; otherwise the offset is the number of rows already held. For
        // example, with 20 rows shown, the next request asks for the rows from 20 on.
        pageOffset = if (isRefresh) 0 else adapter.data.size

        if (rankType == 7) {
            mvpPresenter?.getGameRankDetail(gameType, pageOffset, dateType, rankCountry)

        } else {
            mvpPresenter?.getGiftRankDetail(pageOffset, giftId, giftType, rankDayType, rankCountry)

        }


    }

    override fun getTitleText(): String {
        if (rankType == 7) {
            return getString(R.string.game)
        }

        // Gift type 2 titles the list as givers; any other type titles it as recipients.
        return if (giftType == 2) {
            getString(R.string.givers_list)
        } else {
            getString(R.string.recipient_list)
        }
    }

    override fun showGiftDetail(rankGiftDetailInfo: RankGiftDetailInfo?) {
        // A null answer leaves the header as it is but still passes a null list on to
        // handleListData.
        if (rankGiftDetailInfo != null) {
            giftNameView?.text = rankGiftDetailInfo.giftInfo.giftName
            // The gold price is shown as plain number text.
            priceView?.text = rankGiftDetailInfo.giftInfo.giftGoldPrice.toString()
            giftIconView?.apply {
                GlideImageLoader.loadRoundedAvatar(this, rankGiftDetailInfo.giftInfo.giftPic)

            }

        }
        handleListData(rankGiftDetailInfo?.rankList)



    }

    override fun showGameDetail(rankList: List<RankGameDetailInfo?>?) {
        // Game rows have no header to fill and go straight to the list.
        handleListData(rankList)
    }

    /**
     * No loading view is shown here.
     */
    override fun showLoading(view: View) {
    }

}
