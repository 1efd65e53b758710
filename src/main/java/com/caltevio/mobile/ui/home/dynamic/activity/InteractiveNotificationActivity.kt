/*
 * Shows a two-tab screen whose tab strip and ViewPager are kept in step: each tab switches the
 * pager to its page, and ViewPagerIndicatorBinder ties the indicator to the pager. Both pages are
 * InteractiveNotificationFragment instances that differ only in their "TYPE" argument. Tab
 * position and fragment position must match, because a tab's position is used directly as the
 * pager index.
 */
package com.caltevio.mobile.ui.home.dynamic.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.qualerix.androidx.widget.AppToolBar
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseMvpActivity
import com.caltevio.mobile.ui.home.dynamic.fragment.InteractiveNotificationFragment
import com.caltevio.mobile.ui.widget.magicindicator.MagicIndicator
import com.pelridor.erban.libcommon.base.factory.CreatePresenter
import com.pelridor.xchat_core.home.TabInfo
import unnamed.DynamicPresenter
import unnamed.DynamicMvpView
import unnamed.HomeFragmentAdapter
import unnamed.TabNavigator
import unnamed.TabNavigatorAdapter
import unnamed.TabSwitchListener
import unnamed.ViewPagerIndicatorBinder

@CreatePresenter(DynamicPresenter::class)
class InteractiveNotificationActivity : BaseMvpActivity<DynamicMvpView, DynamicPresenter>(),
    DynamicMvpView {

    private lateinit var indicator: MagicIndicator
    lateinit var vpHome: ViewPager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_interactive_notification)

        indicator = findViewById(R.id.mi_indicator)
        vpHome = findViewById(R.id.viewPager)
        back(findViewById<AppToolBar>(R.id.toolbar))
        // 初始化顶部选项卡
        val tabInfoList = ArrayList<TabInfo>()
        // Tab order decides the page each tab opens: index 0 is comments (id -1) and index 1 is
        // likes (id -2).
        tabInfoList.add(TabInfo(-1, getString(R.string.s_comment)))
        tabInfoList.add(TabInfo(-2, getString(R.string.s_like)))

        val titleAdapter = TabNavigatorAdapter(tabInfoList)
        titleAdapter.textSize = 24
        // The clicked tab's position becomes the pager's current item, so this list and the
        // fragments list below must stay in the same order.
        titleAdapter.callback = TabSwitchListener { position -> vpHome.currentItem = position }
        val commonNavigator = TabNavigator(this)
        commonNavigator.setAdapter(titleAdapter)
        indicator.navigator= commonNavigator

        // 初始化 ViewPager
        vpHome.offscreenPageLimit = 2
        val fragmentManager = supportFragmentManager
        val fragments: MutableList<Fragment> = ArrayList()
        val args = Bundle()
        // "TYPE" 1 goes with the comment tab at index 0; the like fragment below gets 2.
        args.putInt("TYPE", 1)
        val interactiveNotificationFragment = InteractiveNotificationFragment()
        interactiveNotificationFragment.arguments = args
        fragments.add(interactiveNotificationFragment)

        val likeArgs = Bundle()
        likeArgs.putInt("TYPE", 2)
        val likeFragment = InteractiveNotificationFragment()
        likeFragment.arguments = likeArgs
        fragments.add(likeFragment)

        // The adapter serves the fragments in list order, so page 0 is the comment fragment and
        // page 1 the like fragment.
        val adapter = HomeFragmentAdapter(fragmentManager, fragments)
        vpHome.setAdapter(adapter)
        // Runs after the adapter is set, so the binder sees a pager that already has both pages.
        ViewPagerIndicatorBinder.bind(indicator, vpHome)
    }

    /**
     * Left empty; this screen shows no loading state of its own.
     */
    override fun showLoading(v: View) {
    }
}
