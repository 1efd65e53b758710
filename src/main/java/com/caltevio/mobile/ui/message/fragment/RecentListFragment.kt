/*
 * Hosts four message tabs in a `ViewPager` with a `MagicIndicator` tab strip above it. The order
 * of fragments in the list matches the tab ids 0 to 3, so the labels line up with the pages. The
 * strip's adapter keeps a reference to this fragment so its tab clicks can move this pager.
 * `ViewPagerIndicatorBinder` then keeps the strip and the pager in step while swiping.
 */
package com.caltevio.mobile.ui.message.fragment

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.caltevio.mobile.R
import com.caltevio.mobile.base.fragment.BaseFragment
import com.caltevio.mobile.ui.message.RecentContactsNewFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.xchat_core.home.TabInfo
import unnamed.FragmentTabAdapter
import unnamed.HomeIndicatorAdapter
import unnamed.TabNavigator
import unnamed.ViewPagerIndicatorBinder

class RecentListFragment : BaseFragment() {
    var viewPager: ViewPager? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_recent_list
    }

    override fun onFindViews() {
        // Both views are looked up through the activity, so their ids must be unique in the whole
        // activity view hierarchy.
        viewPager = mActivity.findViewById(R.id.recent_view_pager)
        val magicIndicator = mActivity.findViewById<MagicIndicator>(R.id.recent_indicator)
        val list = ArrayList<Fragment>()
        list.add(RecentContactsNewFragment())
        list.add(ReceivedMessageListFragment())
        list.add(CallContactsListFragment())
        list.add(NormalContactsListFragment())
        // Each `TabInfo` id equals the position of its fragment in `list`. Adding or reordering a
        // tab means changing both lists together.
        val tabInfoList = ArrayList<TabInfo>()
        tabInfoList.add(
            TabInfo(
                0,
                getString(R.string.s_all)
            )
        )
        tabInfoList.add(
            TabInfo(
                1,
                getString(R.string.pending)
            )
        )
        tabInfoList.add(
            TabInfo(
                2,
                getString(R.string.calls)
            )
        )
        tabInfoList.add(
            TabInfo(
                3,
                getString(R.string.intimacy)
            )
        )
        val communityFollowIndicatorAdapter =
            HomeIndicatorAdapter(
                mContext,
                tabInfoList,
                2
            )
        // Tab clicks move this fragment's pager (TabClickListener reads the fragment from cache).
        communityFollowIndicatorAdapter.cache = this
        val tabNavigator = TabNavigator(mContext)
        tabNavigator.setAdjustMode(false)
        tabNavigator.setAdapter(communityFollowIndicatorAdapter)
        magicIndicator.setNavigator(tabNavigator)
        // This value is replaced after the adapter is set.
        viewPager?.offscreenPageLimit = 3
        viewPager?.adapter = FragmentTabAdapter(
            childFragmentManager,
            list
        )
        val size = list.size
        // Keeps every tab alive: 4 fragments give a limit of 4. An empty list falls back to 1, the
        // smallest limit `ViewPager` accepts.
        viewPager?.offscreenPageLimit = if (size >= 1) size else 1
        ViewPagerIndicatorBinder.bind(magicIndicator, viewPager)
    }

    override fun onSetListener() {
    }
}
