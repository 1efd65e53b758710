package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caltevio.mobile.ui.message.fragment.MsgMultiShowPreviewFragment
import com.caltevio.mobile.ui.message.fragment.MsgOfficialActivityFragment

/**
 * The two pages of the message center (MsgActivityCenterActivity): the official activities, then
 * the multi-show previews. The pager keeps page i under the tag "f" + i.
 */
class MsgCenterPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        if (position == 0) MsgOfficialActivityFragment() else MsgMultiShowPreviewFragment()
}
