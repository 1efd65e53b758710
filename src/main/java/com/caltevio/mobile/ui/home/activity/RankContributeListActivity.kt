/*
 * Hosts the rank lists as five swipeable pages under a tab indicator, with a region row above
 * them. Each page is a RankContributeListFragment built by getRankTypes for one rank type, in the
 * same order as tabInfoList, so page index and tab index agree. The starting page comes from the
 * extra_rank_type extra, and each page change moves the region row through adjustTabMargin. The
 * region starts as the logged-in user's country or global. A pick from the popup reaches
 * selectCountry, which hands it to every item list inside the pages and reloads those already
 * added.
 */
package com.caltevio.mobile.ui.home.activity

import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager.widget.ViewPager
import com.qualerix.androidx.widget.DrawableTextView
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.TabInfo
import com.pelridor.xchat_core.rank.RankCountryInfo
import com.pelridor.xchat_core.user.IUserCore
import kotlin.LazyThreadSafetyMode
import com.pelridor.erban.databinding.ActivityRankContributeListBinding
import unnamed.CollectionUtils
import unnamed.DensityUtils
import unnamed.HomeFragmentAdapter
import unnamed.HomeIndicatorAdapter
import unnamed.IRankView
import unnamed.LifecycleBindingDelegate
import com.caltevio.mobile.ui.home.fragment.BaseRankContributeListItemFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListFragment
import com.caltevio.mobile.ui.home.fragment.RankContributeListGiftItemFragment
import unnamed.RankCountryPopup
import unnamed.RankPresenter
import unnamed.DebouncedClickListener
import com.caltevio.mobile.ui.web.activity.CommonWebViewActivity
import com.caltevio.mobile.ui.web.activity.FloatTransparentActivity
import com.pelridor.xchat_core.constant.BaseUrl
import unnamed.ScreenUtils
import unnamed.ServiceLocator
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder

@CreatePresenter(RankPresenter::class)
class RankContributeListActivity : BaseMvpActivity<IRankView, RankPresenter>(), IRankView {

    companion object {
        /**
         * The wealth tab's type, and the fallback when no rank type extra is given.
         */
        const val DEFAULT_RANK_TYPE = 2

        /**
         * Opens the ranks on the page of [rankType], its list preset to [dataType] (the extras the
         * activity and its rank fragment read).
         */
        @JvmStatic
        fun startRankContributeList(context: android.content.Context?, rankType: Int, dataType: Int) {
            // A null context opens nothing.
            context ?: return
            context.startActivity(android.content.Intent(context, RankContributeListActivity::class.java)
                .putExtra("extra_rank_type", rankType)
                .putExtra("extra_rank_data_type", dataType))
        }
    }
    /**
     * The region in force; selectCountry compares each new pick with it by short code.
     */
    var countryBean: RankCountryInfo.CountryBean? = null

    val _binding: ActivityRankContributeListBinding by LifecycleBindingDelegate(this, R.layout.activity_rank_contribute_list)

    /**
     * Holds the page fragments, filled once by getRankTypes.
     */
    var rankTypes: ArrayList<Any>? = null

    /**
     * Built on the first showRankPopup.
     */
    private val popupWindow by lazy(LazyThreadSafetyMode.NONE) {
        RankCountryPopup(this)
    }
    private val contributeTabs by lazy(LazyThreadSafetyMode.NONE) {
        getRankTypes()
    }
    // The tabs in the order of getRankTypes' pages: wealth (2), charm (1), gift givers (5), gift
    // recipients (6), games (7).
    private val tabInfoList by lazy(LazyThreadSafetyMode.NONE) {
        listOf(
            TabInfo(DEFAULT_RANK_TYPE, getString(R.string.wealth)),
            TabInfo(1, getString(R.string.charm)),
            TabInfo(5, getString(R.string.givers_list)),
            TabInfo(6, getString(R.string.recipient_list)),
            TabInfo(7, getString(R.string.game))
        )
    }

    override fun blackStatusBar(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Null when there is no cached login user or the user has no country; either case selects
        // the global "ALL" region.
        val info = ServiceLocator.getCore(IUserCore::class.java).cacheLoginUserInfo?.countryInfo
        countryBean = if (info != null) {
            RankCountryInfo.CountryBean(info.countryShort, info.countryName)
        } else {
            RankCountryInfo.CountryBean("ALL", getString(R.string.global))
        }
       _binding.tvAreaName.text = if (info != null) getString(R.string.region) else getString(R.string.global)
        // The region row opens the country list under it.
        _binding.areaBg.setOnClickListener { showRankPopup() }
        _binding.ivGiftBox.setOnClickListener {
            // The gift box opens the rank rules (their rewards) as the half-height page over the list.
            startActivity(android.content.Intent(this, FloatTransparentActivity::class.java)
                .putExtra("url", BaseUrl.buildRankListRule(true)))
        }

        // The reward icon and its text both open the rank list's rule page.
        findViewById<AppCompatImageView>(R.id.iv_reward).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                CommonWebViewActivity.start(this@RankContributeListActivity, BaseUrl.buildRankListRule(false))
            }
        })
        findViewById<DrawableTextView>(R.id.tv_reward).setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                CommonWebViewActivity.start(this@RankContributeListActivity, BaseUrl.buildRankListRule(false))
            }
        })
        back(_binding.toolbar)
        // getRankTypes returns the same list here, in the index check and in selectCountry. All
        // three therefore work on the fragments the pager shows.
        val fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, getRankTypes())

        val indicatorAdapter = HomeIndicatorAdapter(this, tabInfoList, 1).apply {
            cache = this@RankContributeListActivity
        }


        val tabsNavigator = TabNavigator(this).apply {
            adapter = indicatorAdapter
            setAdjustMode(false)
        }
       _binding.magicIndicator.setNavigator(tabsNavigator)
        val viewPager = _binding.viewPager
        // The indicator follows the pages, and the region row moves to the selected tab's height.
        ViewPagerIndicatorBinder.bind(_binding.magicIndicator, viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                adjustTabMargin(position)
            }
        })
        viewPager.adapter = fragmentAdapter
        // Keeps up to two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2

        val realRankTypePosition = intent.getIntExtra("extra_rank_type", DEFAULT_RANK_TYPE)
        // Maps a rank type to its page: 2 and 4 open wealth (0), 1 charm, 5 givers, 6 recipients
        // and 7 games. For example, extra 6 opens page 3, and an unknown type opens page 0.
        val index = when (realRankTypePosition) {
            4 -> 0
            DEFAULT_RANK_TYPE -> 0
            1 -> 1
            5 -> 2
            6 -> 3
            7 -> 4
            else -> 0
        }
        //切换tab
        if(index < getRankTypes().size){
          _binding.viewPager.setCurrentItem(index, false)
            adjustTabMargin(index)
        }
    }

    override fun showRankPopup() {
        // Turns the region arrow up before the popup shows.
        rotateArrow(true)
        // Mirrors the horizontal offset (-40 or 40) for right-to-left layouts and places the popup
        // 20 below the region label.
        popupWindow.showAtAnchorView(_binding.tvAreaName,
                if (ScreenUtils.isRtl(this)) 3 else 4,
                if (ScreenUtils.isRtl(this)) -40 else 40,
                20)
    }



    /**
     * The region picked in the popup: every rank list takes it and those already shown load again;
     * picking the region in force does nothing.
     */
    fun selectCountry(bean: RankCountryInfo.CountryBean) {
        // Picking the same short code again, such as "ALL" while global is in force, leaves every
        // list as it is.
        if (bean.countryShort == countryBean?.countryShort) return
        countryBean = bean
        // Only "ALL" shows the global label; any country shows the region label.
        _binding.tvAreaName.text = if (bean.countryShort == "ALL") getString(R.string.global) else getString(R.string.region)
        // Walks each page's child lists. The two kinds take the region under different field
        // names, and lists not yet added only get the field set.
        for (page in getRankTypes()) {
            (page as? RankContributeListFragment)?.fragments?.forEach { list ->
                when (list) {
                    is BaseRankContributeListItemFragment -> {
                        list.countryBean = bean
                        if (list.isAdded) list.loadRankList()
                    }
                    is RankContributeListGiftItemFragment -> {
                        list.country = bean
                        if (list.isAdded) list.fetchPage(true)
                    }
                }
            }
        }
    }

    fun rotateArrow( isRaised:Boolean){
        // Raised turns the arrow from 0 to 180 degrees and lowered turns it back, over 200 ms.
        val animator = ObjectAnimator.ofFloat(_binding.ivFlip, "rotation",
                if (isRaised) 0f else 180f, if (isRaised) 180f else 0f
        )
        animator.duration = 200
        animator.start()
    }

    fun adjustTabMargin( index: Int) {
        // Positions past the last tab are ignored.
        if (tabInfoList.size <= index) return
        val tabInfo =  tabInfoList[index]
        val titleView = _binding.tvAreaName
        // Tabs are told apart by their shown names: wealth and charm get 65 dp above the region
        // label, the rest 40 dp. For example, index 2 (givers) gives 40 dp.
        val marginTop =
                if (tabInfo.name == getString(R.string.wealth) || tabInfo.name == getString(R.string.charm))
                    DensityUtils.dp2px(65)
                else
                    DensityUtils.dp2px(40)
        val layoutParams = titleView.layoutParams
        val margin = layoutParams as ViewGroup.MarginLayoutParams
        margin.topMargin = marginTop
        // Setting the params back makes the view lay out again with the new margin.
        titleView.layoutParams = margin
    }

    /** One rank page: a RankContributeListFragment for the rank type ("RANK_TYPE"). */
    private fun createRankFragment(rankType: Int) = RankContributeListFragment().apply {
        // The page reads its rank type from the "RANK_TYPE" argument.
        arguments = Bundle().apply { putInt("RANK_TYPE", rankType) }
    }

    fun getRankTypes(): List<Any> {
        // Built on the first call and reused afterwards, so repeated calls return the same
        // fragment instances rather than new ones. The order matches tabInfoList.
        if (CollectionUtils.isEmpty(rankTypes)) {
            rankTypes = arrayListOf<Any>().apply {
                add(createRankFragment(DEFAULT_RANK_TYPE))
                add(createRankFragment(1))
                add(createRankFragment(5))
                add(createRankFragment(6))
                add(createRankFragment(7))
            }
        }
        return rankTypes!!
    }

    /**
     * No loading view is shown on this screen.
     */
    override fun showLoading(view: View) {
    }
}
