/*
 * Kotlin function object that drives the expand and collapse animation of the rank list in a room
 * rank view, choosing its step by the action code. Code 0 starts an animation. Codes 2 and 3 are
 * the end steps that code 0 hands to the animators for expanding and collapsing. Code 1 resets the
 * view to its first group, and other codes only mark the list open. The steps share state on the
 * rank view: rankShown stays true while an animation runs, hourRankState is 1 when the list is
 * open and 0 when it is closed, and pendingState tells an end step what follow-up to run.
 */
package unnamed;

import android.animation.ValueAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.room.dialog.hour.view.AudioRoomMasterRankView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RankViewAction implements Function0 {
    public final int action;
    public final AudioRoomMasterRankView rankView;

    public RankViewAction(AudioRoomMasterRankView rankView, int action) {
        this.action = action;
        this.rankView = rankView;
    }

    @Override
    public final Object invoke() {
        int action = this.action;
        AppCompatImageView view = null;
        AudioRoomMasterRankView rankView = this.rankView;
        switch (action) {
            case 0:
                {
                    boolean shown = rankView.rankShown;
                    long duration = rankView.durationMs;
                    Unit result;
                    // While an animation runs, rankShown is true, so a second tap returns at once
                    // instead of starting another animator.
                    if (shown) {
                        result = Unit.INSTANCE;
                    } else {
                        // hourRankState 0 means the list is closed, so it is expanded; any other
                        // value collapses it.
                        if (rankView.hourRankState == 0) {
                            // Expand the list from height 1 to its full height
                            rankView.rankShown = true;
                            AudioRoomMasterRankViewBinding binding = rankView.binding;
                            RecyclerView recyclerView;
                            if (binding != null) {
                                recyclerView = binding.recyclerView;
                            } else {
                                recyclerView = null;
                            }
                            // Both directions animate between 133 dp converted to pixels and a
                            // near-zero height, using the duration stored on the rank view.
                            int height = DensityUtils.dpToPx(133);
                            RankViewAction onEnd = new RankViewAction(rankView, 2);
                            if (recyclerView != null) {
                                // The list is shrunk to 1 pixel before it is made visible, so it
                                // does not flash at full height before the animator grows it from
                                // 1.
                                recyclerView.getLayoutParams().height = 1;
                                recyclerView.setVisibility(0);
                                ValueAnimator animator = ValueAnimator.ofInt(1, height);
                                animator.addUpdateListener(new HeightUpdateListener(recyclerView, 1));
                                // The action-2 object goes to the animator's listener as the end
                                // step of expanding.
                                animator.addListener(new AnimationEndAction(onEnd, 1));
                                animator.setDuration(duration);
                                animator.start();
                            }
                            AudioRoomMasterRankViewBinding arrowBinding = rankView.binding;
                            // The arrow image is switched to expanded when the animation starts,
                            // not when it ends; with no binding, a null view is passed instead.
                            ClickHandler.setExpanded(arrowBinding != null ? arrowBinding.imageViewTwo : view, true);
                        } else {
                            // Collapse the list down to height 0
                            rankView.rankShown = true;
                            AudioRoomMasterRankViewBinding binding = rankView.binding;
                            RecyclerView recyclerView;
                            if (binding != null) {
                                recyclerView = binding.recyclerView;
                            } else {
                                recyclerView = null;
                            }
                            int height = DensityUtils.dpToPx(133);
                            RankViewAction onEnd = new RankViewAction(rankView, 3);
                            if (recyclerView != null) {
                                ValueAnimator animator = ValueAnimator.ofInt(height, 0);
                                animator.addUpdateListener(new HeightUpdateListener(recyclerView, 0));
                                // The hide listener gets the list and the action-3 object as the
                                // end step of collapsing.
                                animator.addListener(new HideAnimatorListener(recyclerView, 2, onEnd));
                                animator.setDuration(duration);
                                animator.start();
                            }
                            AudioRoomMasterRankViewBinding arrowBinding = rankView.binding;
                            ClickHandler.setExpanded(arrowBinding != null ? arrowBinding.imageViewTwo : view, false);
                        }
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            case 1:
                {
                    // Reset: clear the animation flag and the open state, empty the adapter, and
                    // show the first group in place of the second. Visibility 8 is GONE and 0 is
                    // VISIBLE.
                    rankView.rankShown = false;
                    rankView.hourRankState = 0;
                    BaseQuickAdapter adapter = rankView.adapter;
                    if (adapter != null) {
                        adapter.setNewData(null);
                    }
                    AudioRoomMasterRankViewBinding binding = rankView.binding;
                    if (binding != null) {
                        Group groupTwo = binding.groupTwo;
                        if (groupTwo != null) {
                            groupTwo.setVisibility(8);
                        }
                    }
                    AudioRoomMasterRankViewBinding binding2 = rankView.binding;
                    if (binding2 != null) {
                        Group groupOne = binding2.groupOne;
                        if (groupOne != null) {
                            groupOne.setVisibility(0);
                        }
                    }
                    rankView.rankPending = false;
                    return Unit.INSTANCE;
                }
            // End of expanding: clear the animation flag, record the list as open, and, if
            // pendingState is 1, load the pending rank now that the animation is done.
            case 2:
                rankView.rankShown = false;
                rankView.hourRankState = 1;
                if (rankView.pendingState == 1) {
                    rankView.loadPendingRank();
                }
                return Unit.INSTANCE;
            // End of collapsing: record the list as closed and, if pendingState is 2, run the same
            // reset as action 1, clearing the data and swapping back to the first group.
            case 3:
                rankView.rankShown = false;
                rankView.hourRankState = 0;
                if (rankView.pendingState == 2) {
                    BaseQuickAdapter adapter = rankView.adapter;
                    if (adapter != null) {
                        adapter.setNewData(null);
                    }
                    AudioRoomMasterRankViewBinding binding = rankView.binding;
                    if (binding != null) {
                        Group groupTwo = binding.groupTwo;
                        if (groupTwo != null) {
                            groupTwo.setVisibility(8);
                        }
                    }
                    AudioRoomMasterRankViewBinding binding2 = rankView.binding;
                    if (binding2 != null) {
                        Group groupOne = binding2.groupOne;
                        if (groupOne != null) {
                            groupOne.setVisibility(0);
                        }
                    }
                    rankView.rankPending = false;
                }
                return Unit.INSTANCE;
            // Any other code clears the animation flag and marks the list open without animating.
            default:
                rankView.rankShown = false;
                rankView.hourRankState = 1;
                return Unit.INSTANCE;
        }
    }
}
