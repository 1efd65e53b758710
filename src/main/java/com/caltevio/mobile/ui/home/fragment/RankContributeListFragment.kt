/*
 * Hosts one rank category as a set of swipeable child pages, one per period, under a tab strip.
 * readArguments takes the rank type from the RANK_TYPE argument. initiate then picks a background
 * image, builds the tab navigator and the pager, and, when the hosting
 * RankContributeListActivity's intent names the same rank type and a positive data type, jumps to
 * the matching page. fragmentList builds the page fragments once, choosing agent, gift, game or
 * wealth pages from rankType and passing each its rank type and day type through arguments.
 * isWealthRank adds a leading fourth page to that list.
 */
package com.caltevio.mobile.ui.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.caltevio.mobile.ui.home.activity.RankContributeListActivity
import kotlin.LazyThreadSafetyMode
import unnamed.CollectionUtils
import unnamed.FragmentViewBindingDelegate
import unnamed.HomeFragmentAdapter
import unnamed.IRankContributeView
import unnamed.IntCallback
import com.pelridor.erban.databinding.FragmentRankContributeListBinding
import unnamed.RankContributePresenter
import unnamed.ScreenMetricsUtil
import unnamed.TabIndicatorAdapter
import unnamed.ViewPagerIndicatorBinder
import unnamed.TabNavigator

class RankContributeListFragment : BaseMvpFragment<IRankContributeView, RankContributePresenter>(),
    IRankContributeView, IntCallback {
    /**
     * 榜单类型
     */
    var rankType = 0

    /**
     * Cache behind fragmentList. It stays null until that getter first builds the pages.
     */
    var fragments: ArrayList<Fragment>? = null

    /**
     * createView returns this binding's root, and the pager and the tab indicator are reached
     * through it.
     */
    private val binding by FragmentViewBindingDelegate(FragmentRankContributeListBinding::class.java, this)

    /**
     * The number of titles also sets the pager's offscreenPageLimit in initiate.
     */
    private val tabTitles: ArrayList<String> by lazy(LazyThreadSafetyMode.NONE) {
        arrayListOf(
            "周榜", "月榜", "总榜"
        )
    }

    /**
     * The tab adapter calls this with the tapped tab index, and the pager scrolls to that page
     * with animation.
     */
    override fun onIndexChanged(index: Int) {
        binding.viewPager.setCurrentItem(index, true)
    }

    /**
     * 当前榜单的日期类型
     */
    val currentDayType: Int
        get() {
            // Maps the pager position to a day type: positions 0, 1 and 2 give 1, 2 and 3. Any
            // other position, such as 3 on a four-page wealth rank, falls back to 1.
            when (binding.viewPager.currentItem) {
                0 -> {
                    return 1
                }

                1 -> {
                    return 2
                }

                2 -> {
                    return 3
                }
            }
            return 1
        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_rank_contribute_list
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        return binding.root
    }

    override fun readArguments(arguments: Bundle?) {
        // A missing Bundle and a missing key both give rank type 0.
        rankType = arguments?.getInt(
            "RANK_TYPE",
            0
        ) ?: 0
    }

    override fun initiate() {
        // Type 4 keeps the agent image, the default rank type gets the wealth image, 1 the charm
        // image, 5 or 6 the gift image and 7 the game image. Any other type also keeps the agent
        // image. The checks run in this order, so the first matching branch wins.
        var resId = R.mipmap.ic_rank_contribute_agent
        if (rankType != 4) {
            if (rankType == RankContributeListActivity.DEFAULT_RANK_TYPE) {
                resId = R.mipmap.ic_rank_contribute_wealth
            } else if (rankType == 1) {
                resId = R.mipmap.ic_rank_contribute_charm
            } else if (rankType == 6 || rankType == 5) {
                resId = R.mipmap.ic_rank_contribute_gift
            } else if (rankType == 7) {
                resId = R.mipmap.ic_rank_contribute_game
            }
        }
        rootView.setBackgroundResource(resId)
        // Indicator offsets are converted from dip to pixels, unselected titles use the
        // translucent white color, and tab taps come back to onIndexChanged.
        binding.magicIndicator.navigator = TabNavigator(hostContext).apply {
            adapter = TabIndicatorAdapter(tabTitles).apply {
                xOffset = ScreenMetricsUtil.dip2px(
                    hostContext,
                    1f
                ).toFloat()
                yOffset = ScreenMetricsUtil.dip2px(
                    hostContext,
                    3f
                ).toFloat()
                callback = this@RankContributeListFragment
                normalColorRes = R.color.white_alpha_60
                indicatorColorRes = R.color.white
                selectedColorRes = R.color.white
                textSize = 14f
            }
        }
        binding.viewPager.apply {
            // Page changes move the tab indicator, and tab taps (onIndexChanged) move the pages.
            ViewPagerIndicatorBinder.bind(binding.magicIndicator, this)
            // Reading fragmentList here creates the pages on first use. The same list later bounds
            // the deep-link index.
            adapter = HomeFragmentAdapter(
                childFragmentManager,
                fragmentList
            )
            // Keeps up to three pages on each side of the current one alive, so with three or four
            // pages none is destroyed while swiping.
            offscreenPageLimit = tabTitles.size
        }
        // An initial page is chosen only when the host is RankContributeListActivity and its
        // intent carries this fragment's rank type and a data type above 0. The -1 default on
        // either extra skips the jump.
        val activity = activity as? RankContributeListActivity?
        if (null != activity) {
            val rankType = activity.intent.getIntExtra(
                "extra_rank_type",
                -1
            )
            val dataType = activity.intent.getIntExtra(
                "extra_rank_data_type",
                -1
            )
            if (rankType == this.rankType && dataType > 0) {
                // Example: data type 2 gives index 2 on the wealth rank and 1 otherwise. Data type
                // 7 outside the wealth rank, and any unlisted data type, leave -1, so no page is
                // selected here.
                var index = -1
                // 财富榜首页对应数据类型 7，其余页依次后移一位
                when (dataType) {
                    1 -> {
                        index = if (isWealthRank) {
                            1
                        } else {
                            0
                        }
                    }

                    2 -> {
                        index = if (isWealthRank) {
                            2
                        } else {
                            1
                        }
                    }

                    3 -> {
                        index = if (isWealthRank) {
                            3
                        } else {
                            2
                        }
                    }

                    7 -> {
                        index = if (isWealthRank) {
                            0
                        } else {
                            -1
                        }
                    }
                }
                // An index past the last page, such as 3 on a three-page rank, is ignored. Passing
                // false switches pages without animation.
                if (index >= 0 && index < fragmentList.size) {
                    binding.viewPager.setCurrentItem(index, false)
                }
            }
        }
    }

    /** An agent rank page of the rank type for one day type (RANK_TYPE, RANK_DAY_TYPE). */
    private fun newAgentItemFragment(rankType: Int, dayType: Int) = RankContributeListAgentItemFragment().apply {
        arguments = Bundle().apply {
            putInt("RANK_TYPE", rankType)
            putInt("RANK_DAY_TYPE", dayType)
        }
    }

    /** A wealth or charm rank page of the rank type for one day type (RANK_TYPE, RANK_DAY_TYPE). */
    private fun newRankListFragment(rankType: Int, dayType: Int) = RankContributeListWealthItemFragment().apply {
        arguments = Bundle().apply {
            putInt("RANK_TYPE", rankType)
            putInt("RANK_DAY_TYPE", dayType)
        }
    }

    /** A gift (or game) rank page: its arguments are the ones RankContributeListGiftItemFragment reads. */
    private fun newGiftItemFragment(rankType: Int, dayType: Int, giftType: Int) = RankContributeListGiftItemFragment().apply {
        arguments = Bundle().apply {
            putInt("RANK_TYPE", rankType)
            putInt("RANK_DAY_TYPE", dayType)
            putInt("RANK_GIFT_TYPE", giftType)
        }
    }

    /**
     * 需要懒加载
     */
    val fragmentList: ArrayList<Fragment>
        get() {
            // Pages are built only when CollectionUtils reports the cached list empty. Later calls
            // return the same fragment instances that the pager adapter already holds.
            if (CollectionUtils.isEmpty(fragments)) {
                // This is only the initial capacity: four slots for the wealth rank, which has an
                // extra leading page, and three otherwise.
                val capacity = if (isWealthRank) 4 else 3
                fragments = ArrayList(capacity)
                // Agent rank (type 4) gets three agent pages for day types 1, 2 and 3, in tab
                // order.
                if (rankType == 4) {
                    fragments!!.add(
                        newAgentItemFragment(
                            rankType,
                            1
                        )
                    )
                    fragments!!.add(
                        newAgentItemFragment(
                            rankType,
                            2
                        )
                    )
                    fragments!!.add(
                        newAgentItemFragment(
                            rankType,
                            3
                        )
                    )
                } else if (rankType == 5 || rankType == 6) {
                    // Both gift ranks use the same page fragment and differ only in gift type:
                    // rank type 5 sends gift type 2 and type 6 sends 1, each for day types 1 to 3.
                    val giftId =
                        if (rankType == 5) 2 else 1
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            1,
                            giftId
                        )
                    )
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            2,
                            giftId
                        )
                    )
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            3,
                            giftId
                        )
                    )
                } else if (rankType == 7) {
                    // Game rank (type 7) reuses the gift page fragment with gift type 0. That
                    // fragment switches to its game adapter and game loading for this rank type.
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            1,
                            0
                        )
                    )
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            2,
                            0
                        )
                    )
                    fragments!!.add(
                        newGiftItemFragment(
                            rankType,
                            3,
                            0
                        )
                    )
                } else {
                    // The wealth rank alone gets an extra first page with day type 7. This moves
                    // its day type 1 to 3 pages to positions 1 to 3.
                    if (isWealthRank) {
                        fragments!!.add(
                            RankContributeListWealthItemFragment().apply {
                                arguments = Bundle().apply {
                                    putInt("RANK_TYPE", rankType)
                                    putInt(
                                        "RANK_DAY_TYPE",
                                        7
                                    )
                                }
                            }
                        )
                    }
                    // Every other rank type, charm (1) included, gets wealth item pages for day
                    // types 1, 2 and 3.
                    fragments!!.add(
                        newRankListFragment(
                            rankType,
                            1
                        )
                    )
                    fragments!!.add(
                        newRankListFragment(
                            rankType,
                            2
                        )
                    )
                    fragments!!.add(
                        newRankListFragment(
                            rankType,
                            3
                        )
                    )
                }
            }
            return fragments!!
        }

    override fun onDestroyView() {
        // Clears the background image set in initiate before the base class tears the view down.
        rootView.setBackgroundResource(0)
        super.onDestroyView()
    }

    /**
     * True when rankType equals the activity's default rank type. This adds the leading day-type-7
     * page and shifts deep-link indexes by one.
     */
    val isWealthRank: Boolean
        get() = rankType == RankContributeListActivity.DEFAULT_RANK_TYPE
}
