/*
 * Callback that the master rank view runs for each chat room event outside official activity
 * rooms. Event 168 without a settlement notice only updates the owner's rank through showRank. A
 * settlement notice with a rank list switches the owner into its settlement state. It retitles the
 * view, swaps the rank group for the settlement group, loads the list into the adapter, expands
 * the list once and restarts the hide timer held in the owner's hideJob.
 */
package com.caltevio.mobile.room.dialog.hour.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.caltevio.mobile.R;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.AudioMasterRankListInfo;
import com.pelridor.xchat_core.room.bean.MasterRankNoticeInfo;

import java.util.List;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.BuildersKt;

import unnamed.AudioRoomMasterRankViewBinding;
import unnamed.ClickHandler;
import unnamed.CoroutineDispatchers;
import kotlinx.coroutines.Job;
import unnamed.LifecycleBoundScope;
import unnamed.DensityUtils;
import unnamed.HideRankCallback;
import unnamed.RankHeightUpdateListener;
import unnamed.ViewUtils;

/**
 * Holds no state of its own; everything it changes lives in owner: the binding's views, adapter,
 * rankPending, rankShown and hideJob.
 */
public final class MasterRankEventListener implements Function1 {
    public final AudioRoomMasterRankView owner;

    public MasterRankEventListener(AudioRoomMasterRankView owner){
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        RoomEvent event = (RoomEvent) o;
        AudioRoomMasterRankView rankView;
        List<AudioMasterRankListInfo> rankList;
        Job hideJob = null;

        // Events in an official activity room are ignored, as are null events and any event other
        // than 168.
        if (!AvRoomDataManager.get().isOfficialActivityRoom() && event != null) {
            if (event.getEvent() == 168) {
                MasterRankNoticeInfo masterRankNoticeInfo = event.getMasterRankNoticeInfo();
                rankView = this.owner;
                // A missing notice, or one without settlement, shows the live rank, using 0 when
                // there is no notice.
                if (masterRankNoticeInfo == null || !masterRankNoticeInfo.getSettlement()) {
                    MasterRankNoticeInfo info = event.getMasterRankNoticeInfo();
                    rankView.showRank(info != null ? info.getRank() : 0L);
                } else if ((masterRankNoticeInfo = event.getMasterRankNoticeInfo()) != null && (rankList = masterRankNoticeInfo.getRankList()) != null) {
                    AudioRoomMasterRankViewBinding titleBinding = rankView.binding;
                    if (titleBinding != null) {
                        TextView tvTitle2 = titleBinding.tvTitle;
                        if (tvTitle2 != null) {
                            tvTitle2.setText(ViewUtils.getString(R.string.hourly_top_str, "N+"));
                        }
                    }
                    // rankPending and rankShown are set here and never cleared, so the group swap
                    // and the list expansion run only for the first settlement. Later settlements
                    // just refresh the data and the timer.
                    if (!rankView.rankPending) {
                        rankView.rankPending = true;
                        AudioRoomMasterRankViewBinding rankGroupBinding = rankView.binding;
                        if (rankGroupBinding != null) {
                            Group group = rankGroupBinding.groupRank;
                            if (group != null) {
                                group.setVisibility(View.GONE);
                            }
                        }
                        AudioRoomMasterRankViewBinding settlementGroupBinding = rankView.binding;
                        if (settlementGroupBinding != null) {
                            Group group2 = settlementGroupBinding.groupSettlement;
                            if (group2 != null) {
                                group2.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // The adapter receives the new list on every settlement, even when the list is
                    // already expanded.
                    BaseQuickAdapter baseQuickAdapter = rankView.adapter;
                    if (baseQuickAdapter != null) {
                        baseQuickAdapter.setNewData(rankList);
                    }
                    if (!rankView.rankShown) {
                        rankView.rankShown = true;
                        long rankValue;
                        AudioRoomMasterRankViewBinding listBinding = rankView.binding;
                        RecyclerView recyclerView = listBinding != null ? listBinding.rvRank : null;
                        // The list grows to DensityUtils.dp(133) over the owner's animDuration.
                        // When the animation ends, the HideRankCallback built with 4 is invoked.
                        rankValue = DensityUtils.dp(133);
                        long duration = rankView.animDuration;
                        HideRankCallback hiddenView = new HideRankCallback(rankView, 4);
                        if (recyclerView != null) {
                            // Expand the list from 1px to its full height
                            recyclerView.getLayoutParams().height = 1;
                            recyclerView.setVisibility(View.VISIBLE);
                            ValueAnimator animator = ValueAnimator.ofInt(1, (int) rankValue);
                            // The update listener is called with each animated value from 1 up to
                            // the target.
                            animator.addUpdateListener(new RankHeightUpdateListener(recyclerView, 1));
                            animator.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    hiddenView.invoke();
                                }
                            });
                            animator.setDuration(duration);
                            animator.start();
                        }
                        AudioRoomMasterRankViewBinding backgroundBinding = rankView.binding;
                        View view2 = backgroundBinding != null ? backgroundBinding.rankBackground : null;
                        // The background is shown even when the RecyclerView is missing and no
                        // animation runs.
                        ClickHandler.setViewVisible(view2, true);
                    }
                    if (rankView.hideJob != null) {
                        rankView.hideJob.cancel((CancellationException) null);
                    }
                    LifecycleBoundScope coroutineJobManager = ViewUtils.getCoroutineScope(rankView);
                    if (coroutineJobManager != null) {
                        // Every settlement starts a new hide timer on the IO dispatcher and stores
                        // it in hideJob, after the earlier one is cancelled. With no coroutine scope,
                        // hideJob is set to null.
                        hideJob = BuildersKt.launch(coroutineJobManager, CoroutineDispatchers.IO, null,
                                new AudioRoomMasterRankView$onRankHideTimer$1(rankView, null), 2);
                    }
                    rankView.hideJob = hideJob;
                }
            }
        }
        // Returns Unit for every event, whether or not it was handled.
        return Unit.INSTANCE;
    }
}
