/*
 * Builds the message center's tab list or refreshes its visible page, chosen by the type given at
 * construction. Type 0 returns two tabs; any other type returns Unit.
 */
package unnamed

import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.caltevio.mobile.R
import com.caltevio.mobile.ui.message.activity.MsgActivityCenterActivity
import com.pelridor.xchat_core.home.TabInfo

class MsgActivityLambda(val it: MsgActivityCenterActivity, private val type: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (type) {
            0 -> {
                // The official tab uses DEFAULT_PAGE and the multi-show tab is fixed at 1.
                val tabs = mutableListOf(
                        TabInfo(MsgActivityCenterActivity.DEFAULT_PAGE, it.getString(R.string.msg_activity_tab_official)),
                        TabInfo(1, it.getString(R.string.msg_activity_tab_multi_show)))
                return tabs
            }
            else -> {
                // Only a fragment at the current pager position that is a RefreshableFragment
                // refreshes; a missing one is skipped.
                val fragment = (it.pagerAdapter.fragments as SparseArray<*>).get(it.binding.viewPager.currentItem) as Fragment?
                (fragment as? RefreshableFragment)?.refresh()
                return Unit
            }
        }
    }
}
