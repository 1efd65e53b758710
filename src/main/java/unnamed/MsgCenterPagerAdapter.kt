package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caltevio.mobile.ui.me.wallet.income.fragment.IncomeFragment
import com.caltevio.mobile.ui.message.fragment.MsgMultiShowPreviewFragment
import com.caltevio.mobile.ui.message.fragment.MsgOfficialActivityFragment
import com.pelridor.xchat_core.home.TabInfo

/**
 * The pages of a ViewPager2, made when the pager first shows them: the message center's two lists
 * (page 0 the official activities, page 1 the multi-show previews), one income list per tab (the
 * tab's id is the IncomeFragment's TYPE), or the fragments a screen made itself.
 */
class MsgCenterPagerAdapter : FragmentStateAdapter {
    private val pages: List<() -> Fragment>

    constructor(activity: FragmentActivity) : super(activity) {
        pages = listOf({ MsgOfficialActivityFragment() }, { MsgMultiShowPreviewFragment() })
    }

    constructor(activity: FragmentActivity, tabs: List<TabInfo>) : super(activity) {
        pages = tabs.map { tab -> { IncomeFragment().apply { arguments = bundleOf("TYPE" to tab.id) } } }
    }

    constructor(fragment: Fragment, fragments: List<Fragment>) : super(fragment) {
        pages = fragments.map { page -> { page } }
    }

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position]()
}
