/*
 * Builds a tabbed message center from a comma-separated string resource, one indicator tab and one
 * pager page per title. The indicator and the pager stay in step in both directions: a tab tap
 * calls selectTab, and a swipe reaches the indicator through IndicatorPageListener. The start page
 * comes from the "extra_default_tab" intent extra and falls back to the first page. An up button
 * scrolls the visible page to its top when that page supports it.
 */
package com.caltevio.mobile.ui.message.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import com.caltevio.mobile.R
import com.caltevio.mobile.base.activity.BaseActivity
import com.pelridor.xchat_core.home.TabInfo
import unnamed.ActivityMsgCenterBinding
import unnamed.IndicatorPageListener
import unnamed.MsgCenterPagerAdapter
import unnamed.TabNavigator
import unnamed.TabNavigatorAdapter
import unnamed.TabSwitchListener
import unnamed.onClick

class MsgActivityCenterActivity : BaseActivity(), TabSwitchListener {

    private lateinit var binding: ActivityMsgCenterBinding
    /**
     * Split at each comma, so "A,B" gives two titles. It is read only on the main thread, so the
     * lazy value skips locking.
     */
    private val tabTitles by lazy(mode = LazyThreadSafetyMode.NONE) {
        getString(R.string.message_center_page_tab_titles).split(",")
    }
    private var defaultTab = DEFAULT_PAGE
    private lateinit var pagerAdapter: MsgCenterPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMsgCenterBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        intent?.let {
            // A missing extra leaves DEFAULT_PAGE in place.
            defaultTab = it.getIntExtra("extra_default_tab", DEFAULT_PAGE)
        }
        back(binding.toolbar)

        // The titles become the navigator's tabs, numbered by position.
        val navigatorAdapter = TabNavigatorAdapter(tabTitles.mapIndexed { i, title -> TabInfo(i, title) }).apply {
            textSize = 16
            callback = this@MsgActivityCenterActivity
            selectedColor = R.color.msg_center_page_indicator_selected_color
        }
        val navigator = TabNavigator(this).apply {
            isAdjustMode = false
            adapter = navigatorAdapter
        }
        binding.magicIndicator.navigator = navigator
        // Does nothing if the navigator has no title container yet.
        navigator.titleContainer?.showDividers = LinearLayout.SHOW_DIVIDER_NONE

        // Set to the tab count, so every page stays alive while the user switches between them.
        binding.viewPager.offscreenPageLimit = tabTitles.size
        pagerAdapter = MsgCenterPagerAdapter(this).also {
            binding.viewPager.adapter = it
        }
        binding.viewPager.registerOnPageChangeCallback(IndicatorPageListener(binding.magicIndicator))
        // Only 0 and 1 are accepted whatever the title count: an extra of 5 makes takeIf return
        // null, and the pager opens at page 0.
        binding.viewPager.currentItem = defaultTab.takeIf { it in 0 until 2 }
            ?: DEFAULT_PAGE

        // Only a page that is a RecentContactsListPager scrolls; any other fragment ignores the
        // tap. The pager's adapter keeps page i in the fragment manager under the tag "f" + i.
        binding.ivUpTop.onClick {
            when (binding.viewPager.currentItem) {
                0 -> {
                    val currentFragment = supportFragmentManager.findFragmentByTag("f0")
                    if (currentFragment is RecentContactsListPager) {
                        currentFragment.scrollToTop()
                    }
                }
                1 -> {
                    val currentFragment = supportFragmentManager.findFragmentByTag("f1")
                    if (currentFragment is RecentContactsListPager) {
                        currentFragment.scrollToTop()
                    }
                }
            }
        }
    }

    /**
     * Called through the navigator adapter's callback when a tab is tapped.
     */
    override fun selectTab(position: Int) {
        binding.viewPager.currentItem = position
    }

    // No loading indicator on this screen.
    override fun showLoading(view: View?) {}

    companion object {

        const val DEFAULT_PAGE = 0
    }
}
