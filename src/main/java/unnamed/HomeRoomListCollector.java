/*
 * Receives values emitted to a VideoListFragment and acts on them according to the type fixed at
 * construction. Type 0 takes the value as a Throwable, empties the fragment's room list and lets
 * it show the trailer header if ready. Any other type reads the value as a number: 1 picks the
 * preview room and fades its cover, 2 resets the preview cover, and other numbers do nothing.
 * Every path returns Unit without suspending.
 */
package unnamed;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.fragment.VideoListFragment;
import com.pelridor.xchat_core.home.HomeRoom;

import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;

public final class HomeRoomListCollector implements ls1 {
    public final int type;
    public final VideoListFragment fragment;

    public HomeRoomListCollector(VideoListFragment homeRoomListFragment, int i) {
        this.type = i;
        this.fragment = homeRoomListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.type;
        VideoListFragment fragment = this.fragment;
        switch (i) {
            case 0:
                Throwable th = (Throwable) obj;
                fragment.setRoomList(EmptyList.INSTANCE);
                fragment.showTrailerHeaderIfReady();
                return Unit.INSTANCE;
            default:
                switch (((Number) obj).intValue()) {
                    case 1:
                        BaseQuickAdapter baseQuickAdapter = fragment.adapter;
                        // With no adapter yet there is no data to pick from, so nothing happens.
                        if (baseQuickAdapter == null) {
                            return Unit.INSTANCE;
                        }
                        // previewRoom is resolved from the adapter only when it is unset and
                        // previewIndex lies in 0..size-1; e.g. index 2 with 5 items picks the
                        // third room, while -1 or 5 leaves it null and skips the fade.
                        if (fragment.previewRoom == null) {
                            int previewIndex = fragment.previewIndex;
                            if (previewIndex >= 0) {
                                if (previewIndex < baseQuickAdapter.getData().size()) {
                                    fragment.previewRoom = (HomeRoom) fragment.adapter.getData().get(fragment.previewIndex);
                                }
                            }
                        }
                        if (fragment.previewRoom != null) {
                            fragment.isPageSelected = true;
                            // Fade out the cover of the previewed item
                            View view = fragment.findViewAtPosition(fragment.previewIndex, R.id.iv_cover);
                            if (view != null) {
                                ViewPropertyAnimator animate = view.animate();
                                if (animate != null) {
                                    // Each animator step is null-checked; the cover fades to fully
                                    // transparent over 400 ms.
                                    ViewPropertyAnimator alpha = animate.alpha(0.0f);
                                    if (alpha != null) {
                                        alpha.setDuration(400L);
                                    }
                                }
                            }
                        }
                        return Unit.INSTANCE;
                    case 2:
                        fragment.resetPreviewCover();
                        break;
                }
                return Unit.INSTANCE;
        }
    }
}
