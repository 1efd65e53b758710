package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.caltevio.mobile.ui.me.user.activity.CpSpaceActivity
import com.pelridor.xchat_core.user.bean.CpConfig

class CpPageChangeListener(activity: CpSpaceActivity) : ViewPager2.OnPageChangeCallback() {

    private val activity: CpSpaceActivity

    override fun onPageSelected(page: Int) {
        super.onPageSelected(page)
        // For other users no arrows are updated; only the scroll to the page is posted.
        if (!activity.isMySelf) {
            activity.binding.petsPager.post { activity.scrollToLevel(page, true) }
            return
        }
        if (page == 0) {
            CollectionUtils.hide(activity.binding.petsLeftButton)
            CollectionUtils.show(activity.binding.petsRightButton)
        } else {
            // Page count comes from the selected pet's list; with no config the size is zero, so
            // no page equals the last.
            val cpConfig: CpConfig? = activity.viewModel.cpInfo.value
            val size: Int = cpConfig?.petMap?.get(activity.selectedPetId.toString())?.size ?: 0
            // On the last page only the previous arrow shows; middle pages show both.
            if (page == size - 1) {
                CollectionUtils.hide(activity.binding.petsRightButton)
                CollectionUtils.show(activity.binding.petsLeftButton)
            } else {
                CollectionUtils.show(activity.binding.petsLeftButton)
                CollectionUtils.show(activity.binding.petsRightButton)
            }
        }
        // Posting defers the scroll until the pager has finished its current layout pass; the
        // background and level pagers and the privilege list then follow the selected pet page.
        activity.binding.petsPager.post { activity.scrollToLevel(page, true) }
    }

    init {
        this.activity = activity
    }
}
