/*
 * Shows a video ranking in three tabs: daily, weekly and total. Each tab is a
 * VideoRankListItemFragment whose arguments carry uid, queryUid and a dateType from 1 to 3.
 * onCreate reads uid and queryUid from the intent before the lazy fragment list is first
 * evaluated, so the pages receive the intent values; evaluating it earlier would fix them at 0.
 * Titles go to a tab navigator on the indicator, the fragments go to the pager, and
 * ViewPagerIndicatorBinder links the two.
 */
package com.caltevio.mobile.ui.rank.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.qualerix.androidx.international.widget.viewpager.RtlViewPager
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.rank.fragment.VideoRankListItemFragment
import com.pelridor.xchat_core.home.TabInfo
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import kotlin.LazyThreadSafetyMode
import unnamed.FragmentTabAdapter
import unnamed.RankTitleNavigatorAdapter
import unnamed.RankingChatView
import unnamed.TabNavigator
import unnamed.VideoRankingPresenter
import unnamed.ViewPagerIndicatorBinder

@CreatePresenter(VideoRankingPresenter::class)
class VideoRankListActivity : BaseMvpActivity<RankingChatView?, VideoRankingPresenter?>(), RankingChatView {
    /**
     * Both ids stay 0 when the intent has no matching extra.
     */
    var uid: Long = 0
    var queryUid: Long = 0
    /**
     * Typed as Lazy<Any?>, so every read casts the value back to a list.
     */
    private val fragments: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        // The three list pages (daily, weekly, total); uid and queryUid are read when the pages
        // are first needed.
        val list = ArrayList<Fragment>(3)
        // The dateType values 1, 2 and 3 follow the same order as the TabInfo ids in titles, so
        // the tab at each position matches its page.
        for (dateType in 1..3) {
            val page = VideoRankListItemFragment()
            page.arguments = Bundle().apply {
                putLong("uid", uid)
                putLong("queryUid", queryUid)
                putInt("dateType", dateType)
            }
            list.add(page)
        }
        list
    }

    private val titles: Lazy<Any?> = lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(TabInfo(1, getString(R.string.daily)), TabInfo(2, getString(R.string.weekly)), TabInfo(3, getString(R.string.totally)))
    }

    private lateinit var magicIndicator: MagicIndicator
    private lateinit var viewPager: RtlViewPager

    override fun blackStatusBar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_rank_list)
        // A null intent also leaves the id at 0.
        uid = intent?.getLongExtra("uid", 0) ?: 0
        queryUid = intent?.getLongExtra("queryUid", 0) ?: 0

        val commonNavigator = TabNavigator(this)
        val navigatorAdapter = RankTitleNavigatorAdapter()
        // Titles are evaluated here for the first time; the pager reads the same list again below.
        navigatorAdapter.titles = titles.value as List<*>
        navigatorAdapter.activity = this
        commonNavigator.adapter = navigatorAdapter
        commonNavigator.isAdjustMode = true
        magicIndicator = findViewById<View>(R.id.indicator) as MagicIndicator
        magicIndicator.navigator = commonNavigator


        viewPager = findViewById<View>(R.id.viewpager) as RtlViewPager
        @Suppress("UNCHECKED_CAST")
        viewPager.adapter = FragmentTabAdapter(supportFragmentManager, fragments.value as List<Fragment>)
        // The limit equals the title count, 3, so all three pages stay loaded.
        viewPager.offscreenPageLimit = (titles.value as List<*>).size

        val container = commonNavigator.titleContainer
        // Adds dividers between the titles only; if there is no title container, nothing is done.
        container?.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE

        ViewPagerIndicatorBinder.bind(magicIndicator, viewPager)

        back(findViewById<AppToolBar>(R.id.toolbar))
    }

    override fun showLoading(view: View?) {}
}
