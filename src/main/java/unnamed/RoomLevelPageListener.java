/*
 * Page-change callback that stores the selected page on the room level dialog and shows the
 * previous and next arrows only where a page exists in that direction.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.caltevio.mobile.room.dialog.level.RoomLevelDialog;

public final class RoomLevelPageListener extends ViewPager2.OnPageChangeCallback {

    public final RoomLevelDialog dialog;

    public RoomLevelPageListener(RoomLevelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageSelected(int position) {
        // The base call runs first; the dialog's page index is then updated before the arrows are
        // set.
        super.onPageSelected(position);
        RoomLevelDialog dialog = this.dialog;
        dialog.setPageIndex(position);
        // The first page always hides the previous arrow.
        if (position == 0) {
            View btnPrev = dialog.getBinding().signRewardPrevIcon;
            btnPrev.setVisibility(View.GONE);

            View btnNext = dialog.getBinding().signRewardNextIcon;
            int nextVisibility;
            // On the first page next shows only when a second page exists.
            if (dialog.getPageCount() > 1) {
                nextVisibility = View.VISIBLE;
            } else {
                nextVisibility = View.GONE;
            }
            btnNext.setVisibility(nextVisibility);
        } else {
            View btnPrev = dialog.getBinding().signRewardPrevIcon;
            btnPrev.setVisibility(View.VISIBLE);

            View btnNext = dialog.getBinding().signRewardNextIcon;
            int nextVisibility;
            // Example: with 3 pages, position 1 shows next (2 < 3) and position 2 hides it (3 is
            // not less than 3).
            if (position + 1 < dialog.getPageCount()) {
                nextVisibility = View.VISIBLE;
            } else {
                nextVisibility = View.GONE;
            }
            btnNext.setVisibility(nextVisibility);
        }
    }
}
