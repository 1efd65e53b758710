package unnamed

import android.util.SparseArray
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caltevio.mobile.ui.home.fragment.AudioAttentionListFragment
import com.caltevio.mobile.ui.home.fragment.AudioListFragment
import com.pelridor.xchat_core.home.TabInfo

/**
 * The pages of the home audio tab (kind 0), one per TabInfo: the follow tab (id 3) shows the
 * followed rooms, any other tab the room list of its id (AudioListFragment's TYPE; 1 the party
 * list). Every page is made at once, so AudioTabFragment reaches them through fragmentArray
 * before the pager shows them.
 */
class TabFragmentList(activity: FragmentActivity, tabs: List<TabInfo>, kind: Int) : FragmentStateAdapter(activity) {
    private val fragments = SparseArray<Fragment>()

    init {
        tabs.forEachIndexed { index, tab ->
            fragments.put(index, if (tab.id == 3) AudioAttentionListFragment()
                else AudioListFragment().apply { arguments = bundleOf("TYPE" to tab.id) })
        }
    }

    fun fragmentArray(): SparseArray<Fragment> = fragments

    override fun getItemCount(): Int = fragments.size()

    override fun createFragment(position: Int): Fragment = fragments.get(position)
}
