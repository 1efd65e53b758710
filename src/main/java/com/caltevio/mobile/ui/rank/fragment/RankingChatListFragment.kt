/*
 * Hosts three `RankingChatItemFragment` pages in a `ViewPager` under a tab indicator titled day,
 * week and total. The "bundle_type" argument is forwarded unchanged to every page, and each page
 * also gets its own data type chosen by its index. Tab clicks come back through `onIndexChanged`
 * and move the pager. `ViewPagerIndicatorBinder` keeps the indicator in step when the pager is
 * swiped. Titles and pages are built lazily on first use in `initiate`, so `type` has to be read
 * from the arguments before then.
 */
package com.caltevio.mobile.ui.rank.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseMvpFragment
import com.pelridor.erban.databinding.FragmentRankingChatListBinding
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import unnamed.FragmentViewBindingDelegate
import unnamed.HomeFragmentAdapter
import unnamed.IntCallback
import com.caltevio.mobile.presenter.rankinglist.RankingListPresenter
import unnamed.IRankListView
import unnamed.TabIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder

@CreatePresenter(RankingListPresenter::class)
class RankingChatListFragment : BaseMvpFragment<IRankListView, RankingListPresenter>(), IRankListView, IntCallback {

    /** A rank page sits inside its screen: the view's finish (IRankListView's) leaves the screen open. */
    override fun finish() = super<IRankListView>.finish()

    /**
     * View binding for `fragment_ranking_chat_list`; it supplies the indicator and the pager.
     */
    private val _binding by FragmentViewBindingDelegate(FragmentRankingChatListBinding::class.java, this)

    private var type: Int = 0

    /**
     * Built once, on first access, without locking; in this class it is only read from `initiate`.
     */
    private val fragments: List<Fragment> by lazy(LazyThreadSafetyMode.NONE) {
        createFragments()
    }

    private val titles: List<String> by lazy(LazyThreadSafetyMode.NONE) {
        createTitles()
    }

    override fun getLayoutId(): Int = R.layout.fragment_ranking_chat_list

    override fun readArguments(bundle: Bundle?) {
        type = bundle?.getInt("bundle_type", 0) ?: 0
    }

    override fun initiate() {
        val indicator = _binding.magicIndicator
        val navigator = TabNavigator(mContext)
        navigator.setAdapter(TabIndicatorAdapter(titles).apply {
            // Registers this fragment as the `IntCallback`, so a tapped tab calls `onIndexChanged`
            // with its index.
            callback = this@RankingChatListFragment
            normalColorRes = R.color.white_alpha_60
            selectedColorRes = R.color.white
            indicatorColorRes = R.color.white
            // This call goes to the navigator, not the adapter, even though it sits inside the
            // adapter's apply block.
            navigator.setAdjustMode(true)
            selectedTextSize = 20f
            normalTextSize = 13f
            textSize = 14f
        })
        indicator.setNavigator(navigator)
        val pager = _binding.viewPager
        pager.adapter = HomeFragmentAdapter(childFragmentManager, fragments)
        // With three pages the limit is 3, so every page stays alive and switching tabs does not
        // rebuild any list.
        pager.offscreenPageLimit = fragments.size
        ViewPagerIndicatorBinder.bind(_binding.magicIndicator, _binding.viewPager)
    }

    override fun onIndexChanged(index: Int) {
        // Smoothly scrolls the pager to the tapped tab.
        _binding.viewPager.setCurrentItem(index, true)
    }

    private fun createTitles(): List<String> {
        // The title order must match `createFragments`: index 0 is day, 1 is week, 2 is total.
        return listOf(getString(R.string.ranking_day), getString(R.string.ranking_week), getString(R.string.ranking_total))
    }

    private fun createFragments(): List<Fragment> {
        return listOf(
            RankingChatItemFragment::class.java,
            RankingChatItemFragment::class.java,
            RankingChatItemFragment::class.java
        ).mapIndexed { index, clazz ->
            val fragment = clazz.newInstance() as RankingChatItemFragment
            // Tab index to data type: 0 (day) gives 1, 1 (week) gives 0, 2 (total) gives -1.
            val dataType = when (index) {
                0 -> 1
                1 -> 0
                else -> -1
            }
            val bundle = Bundle().apply {
                // Every page gets the same "bundle_type" value as this fragment's own argument.
                putInt("bundle_type", type)
                putInt("bundle_data_type", dataType)
            }
            fragment.arguments = bundle
            fragment
        }
    }

}
