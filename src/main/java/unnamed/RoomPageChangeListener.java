/*
 * Relays ViewPager2 page events to the room page fragment. Once scrolling settles, the fragment is
 * told which page is current and the room controller may load more rooms. On each selection, the
 * covers of the page just left are restored, and the new position is stored in the fragment's
 * lastPosition for the next event.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.page.RoomPageAdapter;
import com.caltevio.mobile.room.avroom.page.RoomPageController;
import com.caltevio.mobile.room.avroom.page.RoomPageFragment;
import com.caltevio.mobile.room.avroom.widget.enter.EnterTransitionView;
import com.caltevio.mobile.ui.widget.RoomPageLoadingView;

public final class RoomPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final RoomPageFragment fragment;

    public RoomPageChangeListener(RoomPageFragment roomPageFragment) {
        this.fragment = roomPageFragment;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // ViewPager2 reports state 0 when scrolling is idle.
        ValueLogHelper.logValue(i, "onPageScrollStateChanged->state=", "RoomPageFragment");
        if (i == 0) {
            RoomPageFragment roomPageFragment = this.fragment;
            // Page activation waits until the scroll has settled, so pages passed over during a
            // fling are never activated.
            roomPageFragment.onPageSelected(roomPageFragment.getBinding().viewPager.getCurrentItem());
            RoomPageController roomPageController = roomPageFragment.roomHelper;
            if (roomPageController != null) {
                // The controller is optional. Without it, paging still works but no further rooms
                // are requested.
                roomPageController.loadMoreIfNeeded(roomPageFragment.getBinding().viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public final void onPageSelected(int i) {
        RoomPageFragment roomPageFragment = this.fragment;
        // A currentPosition of -1 means no page has been activated yet, so the first selection of
        // page 0 activates at once instead of waiting for an idle state.
        if (i == 0 && roomPageFragment.currentPosition == -1) {
            roomPageFragment.onPageSelected(i);
            RoomPageController roomPageController = roomPageFragment.roomHelper;
            if (roomPageController != null) {
                roomPageController.loadMoreIfNeeded(roomPageFragment.getBinding().viewPager.getCurrentItem());
            }
        }
        int lastPosition = roomPageFragment.lastPosition;
        // Only a valid previous page that differs from the new one has its covers restored here.
        if (lastPosition >= 0 && i != lastPosition) {
            BaseQuickAdapter baseQuickAdapter = roomPageFragment.adapter;
            if (baseQuickAdapter != null) {
                RecyclerView recyclerView = roomPageFragment.recyclerView;
                // Each lookup can return null, for example when the old page's views are gone. The
                // instanceof checks then pass null, and this also happens when the view has
                // another type.
                View viewByPosition = baseQuickAdapter.getViewByPosition(recyclerView, lastPosition, R.id.iv_cover);
                ImageView imageView = viewByPosition instanceof ImageView ? (ImageView) viewByPosition : null;
                View viewByPosition2 = baseQuickAdapter.getViewByPosition(recyclerView, lastPosition, R.id.loading_layout);
                RoomPageLoadingView roomPageLoadingView = viewByPosition2 instanceof RoomPageLoadingView ? (RoomPageLoadingView) viewByPosition2 : null;
                View viewByPosition3 = baseQuickAdapter.getViewByPosition(recyclerView, lastPosition, R.id.transition_view);
                RoomPageAdapter.showCoverViews(imageView, viewByPosition3 instanceof EnterTransitionView ? (EnterTransitionView) viewByPosition3 : null, roomPageLoadingView);
            }
            LogUtil.d("RoomPageFragment", "onPageSelected->position=" + i + " lastSelectedPosition=" + roomPageFragment.lastPosition);
        }
        // Stored on every call, so the next selection restores covers on the page shown just
        // before it.
        roomPageFragment.lastPosition = i;
    }
}
