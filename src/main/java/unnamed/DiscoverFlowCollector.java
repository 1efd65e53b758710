/*
 * Collects flow emissions for HomeDiscoverFragment, and kind decides how each value is read: 0
 * takes a VideoInfoWrap page result, 1 a ServiceResult with match info, 2 shows an empty page
 * whatever arrives, and any other kind treats the value as a numeric playback state. The branches
 * share state through fields of the fragment: the page branch sets or clears currentRoom, and the
 * playback branch later reads it to find which row's loading views to fade. emit finishes its work
 * inline and returns Unit.INSTANCE, never suspending.
 */
package unnamed;

import kotlin.coroutines.Continuation;

import android.view.View;
import android.view.ViewPropertyAnimator;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.ui.home.fragment.HomeDiscoverFragment;
import com.caltevio.mobile.ui.match.info.MatchInfo;
import com.caltevio.mobile.view.StartMatchView;
import com.pelridor.xchat_core.home.BannerInfo;
import com.pelridor.xchat_core.home.HomeRoom;
import com.pelridor.xchat_core.home.VideoInfoWrap;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

public final class DiscoverFlowCollector implements FlowCollector {
    /**
     * Fixed at construction and read once per emit to pick a branch, so one instance handles only
     * one kind of emission.
     */
    public final int kind;
    public final HomeDiscoverFragment fragment;

    public DiscoverFlowCollector(HomeDiscoverFragment homeDiscoverFragment, int n) {
        this.kind = n;
        this.fragment = homeDiscoverFragment;
    }

    @Override
    public final Object emit(Object object, Continuation continuation) {
        HomeDiscoverFragment fragment = this.fragment;
        switch (this.kind) {
            case 0: {
                VideoInfoWrap videoInfoWrap = (VideoInfoWrap) object;
                // Cleared before the try block, so the fetching flag is reset even when applying
                // the result throws.
                fragment.isFetching = false;
                try {
                    List<BannerInfo> banners = videoInfoWrap != null ? videoInfoWrap.getMasterBanner() : null;
                    // Banners are replaced only by a non-empty list, so a missing or empty banner
                    // list keeps the ones already shown.
                    if (banners != null && !banners.isEmpty()) {
                        fragment.setBanners(banners);
                    }
                    fragment.showPageData(videoInfoWrap != null ? videoInfoWrap.getRoomList() : null);
                    // Reset on every page result so the playback branch never uses a room from an
                    // earlier page; it is set again only below, when the first room has state 2.
                    fragment.currentRoom = null;
                    List<HomeRoom> roomList = videoInfoWrap != null ? videoInfoWrap.getRoomList() : null;
                    // Only the initial page starts the first room, so later pages just add rows.
                    if (roomList != null && !roomList.isEmpty() && fragment.currentPage == fragment.initialPage) {
                        HomeRoom homeRoom = roomList.get(0);
                        long roomId = homeRoom.getRoomId();
                        // Ids of zero or less are skipped, and a room is requested only when add
                        // returns true, so an id already recorded is not requested again.
                        if (roomId > 0L && fragment.requestedRoomIds.add(roomId)) {
                            fragment.discoverViewModel.requestRoom(roomId);
                        }
                        if (homeRoom.getRoomState() == 2) {
                            fragment.currentRoom = homeRoom;
                            fragment.handleVisibility(true);
                        }
                    }
                } catch (Exception exception) {
                    // The exception is only logged, and emit still returns Unit normally.
                    exception.printStackTrace();
                    LogUtil.d("HomeDiscoverFragment", " " + exception.getMessage());
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ServiceResult serviceResult = (ServiceResult) object;
                StartMatchView startMatchView = fragment.startMatchView;
                if (startMatchView != null) {
                    startMatchView.setRefreshData(true);
                }
                startMatchView = fragment.startMatchView;
                if (startMatchView != null) {
                    // getData is cast to MatchInfo, and requireView throws if the fragment has no
                    // view at this point.
                    startMatchView.updateMatchInfo((MatchInfo) serviceResult.getData(), fragment.requireView());
                }
                return Unit.INSTANCE;
            }
            case 2: {
                fragment.showPageData(EmptyList.INSTANCE);
                return Unit.INSTANCE;
            }
            default:
                break;
        }
        // State 1 hides the loading views and marks the room's video ready; state 2 shows them again.
        int state = ((Number) object).intValue();
        // Only states 1 and 2 act; any other number leaves the views unchanged.
        if (state == 1) {
            if (fragment.adapter == null) {
                return Unit.INSTANCE;
            }
            // Cancels the pending first-frame timeout so it cannot run after the first frame has
            // been reported.
            fragment.recyclerView.removeCallbacks(fragment.firstFrameTimeout);
            if (fragment.currentRoom == null) {
                // Falls back to the row at currentPosition when no room is current; for example a
                // position of 3 with 3 items fails the bound check and nothing is animated.
                int position = fragment.currentPosition;
                if (position >= 0 && position < fragment.adapter.getData().size()) {
                    fragment.currentRoom = (HomeRoom) fragment.adapter.getData().get(fragment.currentPosition);
                }
            }
            HomeRoom homeRoom = fragment.currentRoom;
            if (homeRoom != null) {
                // The row is found by indexOf on the data, and views that come back null are
                // skipped rather than animated.
                int index = fragment.adapter.getData().indexOf(homeRoom);
                View spinKit = fragment.adapter.getViewByPosition(index, R.id.spin_kit);
                View holder = fragment.adapter.getViewByPosition(index, R.id.surface_view_container_holder);
                ViewPropertyAnimator animator;
                if (spinKit != null && (animator = spinKit.animate()) != null && (animator = animator.alpha(0.0f)) != null) {
                    animator.setDuration(400L);
                }
                if (holder != null && (animator = holder.animate()) != null && (animator = animator.alpha(0.0f)) != null) {
                    animator.setDuration(400L);
                }
                homeRoom.setVideoReady(true);
            }
        } else if (state == 2) {
            // Unlike state 1, there is no fallback to currentPosition, so without a current room
            // nothing is shown.
            HomeRoom homeRoom = fragment.currentRoom;
            if (homeRoom != null) {
                int index = fragment.adapter.getData().indexOf(homeRoom);
                View spinKit = fragment.adapter.getViewByPosition(index, R.id.spin_kit);
                View holder = fragment.adapter.getViewByPosition(index, R.id.surface_view_container_holder);
                ViewPropertyAnimator animator;
                if (spinKit != null && (animator = spinKit.animate()) != null && (animator = animator.alpha(1.0f)) != null) {
                    animator.setDuration(400L);
                }
                if (holder != null && (animator = holder.animate()) != null && (animator = animator.alpha(1.0f)) != null) {
                    animator.setDuration(400L);
                }
                homeRoom.setVideoReady(false);
            }
        }
        return Unit.INSTANCE;
    }
}
