/*
 * Keeps a tab fragment in step with its ViewPager. Scroll-state and scroll-offset events pass
 * straight to the binding's indicator. A page selection also stores the position, updates the
 * indicator, refreshes the banner, re-checks guild match for some pages and reports an analytics
 * event.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import com.caltevio.mobile.ui.home.fragment.HomeTabFragment
import com.caltevio.mobile.ui.match.GuildMatchHelper
import com.pelridor.xchat_core.statistic.FirebaseUtil

class HomeTabPageChangeListener(val fragment: HomeTabFragment) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {
        fragment.getBinding().indicator.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        fragment.getBinding().indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        fragment.selectedTab = position
        fragment.getBinding().indicator.onPageSelected(position)
        fragment.refreshBannerVisibility()

        // Check the guild match state again when page 0 or page 2 is selected
        if (position == 0 || position == 2) {
            val helper = GuildMatchHelper.getInstance()
            val host = fragment.requireActivity()
            helper.checkGuildMatch(1001, host)
        }

        // Firebase Analytics: tab selection
        val tab = fragment.getTabs().getOrNull(position)
        if (tab != null) {
            val eventName = when (tab.id) {
                0 -> "tab_home_popular"
                1 -> "tab_home_discover"
                2 -> "tab_home_follow"
                else -> null
            }
            if (eventName != null) {
                FirebaseUtil.reportTabSelect(eventName)
            }
        }
    }
}
