package unnamed

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.caltevio.mobile.room.gift.constants.GiftType
import com.caltevio.mobile.room.gift.fragment.GiftRvPagerFragment

/**
 * The gift panel's pages: one GiftRvPagerFragment per tab of the panel, in the tabs' order
 * ([PAGE_TYPES]), each told its gift type and filtered by the panel's [parentSource]. Built pages are
 * kept by gift type in [fragmentCache], which [fragments] gives to the panel.
 */
class GiftFragmentStateAdapter(private val parentSource: Int, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {

    var recycledViewPool: RecyclerView.RecycledViewPool? = RecyclerView.RecycledViewPool()
    var fragmentCache: SparseArray<GiftRvPagerFragment>? = SparseArray()

    fun fragments(): SparseArray<GiftRvPagerFragment>? = fragmentCache

    override fun getItemCount(): Int = PAGE_TYPES.size

    override fun createFragment(position: Int): Fragment {
        val giftType = PAGE_TYPES[position].value
        val fragment = GiftRvPagerFragment().apply {
            arguments = Bundle().apply {
                putInt("gift_type", giftType)
                putInt("filter_mode", parentSource)
            }
        }
        fragmentCache?.put(giftType, fragment)
        return fragment
    }

    companion object {
        /** The panel's tabs, in order: the page at index i shows gifts of PAGE_TYPES[i]. */
        @JvmField
        val PAGE_TYPES = listOf(
            GiftType.Normal, GiftType.Lucky, GiftType.Vip, GiftType.Cp,
            GiftType.Honor, GiftType.Country, GiftType.Package
        )
    }
}
