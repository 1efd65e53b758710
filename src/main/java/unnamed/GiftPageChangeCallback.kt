package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.room.gift.widget.GiftPagerSelector

/** Tells the gift panel the gift type of the page its pager settled on. */
class GiftPageChangeCallback(private val selector: GiftPagerSelector) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        GiftFragmentStateAdapter.PAGE_TYPES.getOrNull(position)?.let { selector.switchGiftType(it) }
    }
}
