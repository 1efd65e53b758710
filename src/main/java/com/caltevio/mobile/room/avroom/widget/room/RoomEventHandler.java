/*
 * One callback class serves three room views, and the mode given at construction picks which. Mode
 * 0 loads anchor task info for an AnchorTaskView. Mode 1 forwards a RoomGameScoreInfo to the
 * GameRewardNotifyView reward handler. Any other mode handles RoomEvent values for a
 * RequestOpenMicroPhoneView: event 156 adds a request keyed by uid, inflating the layout and
 * banner on the first one, and event 157 removes the request whose uid matches. After each change
 * the banner pager is fed microphoneRequests again, and the view shows while that list has entries
 * and hides once a removal empties it.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.viewmodel.AnchorTaskViewModel;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RequestOpenMicroInfo;
import com.pelridor.xchat_core.room.bean.RoomGameScoreInfo;
import com.pelridor.xchat_core.room.bean.RoomInfo;
import com.zhpan.bannerview.BannerViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import unnamed.RoomNavigator;
import unnamed.RequestOpenMicroBinding;
import unnamed.CoroutineJob;
import unnamed.ViewUtils;
import unnamed.BaseItemProvider;
import unnamed.ServerTimeSync;
import unnamed.MathUtils;

public final class RoomEventHandler implements Function1 {
    /**
     * Selects the branch in invoke; target must be the view type that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int mode;
    public final ViewGroup target;

    public RoomEventHandler(ViewGroup viewGroup, int i) {
        this.mode = i;
        this.target = viewGroup;
    }

    @Override
    public final Object invoke(Object value) {
        Object existing;
        Object found = null;
        switch (this.mode) {
            case 0:
                AnchorTaskView anchorTaskView = (AnchorTaskView) this.target;
                ((Integer) value).intValue();
                int defaultValue = AnchorTaskView.DEFAULT_VALUE;
                // Anchor task work runs only inside a current room that is neither an audio live
                // room nor in auto-link mode.
                if (AvRoomDataManager.get().getCurrentRoomInfo() != null) {
                    RoomInfo currentRoomInfo = AvRoomDataManager.get().getCurrentRoomInfo();
                    currentRoomInfo.getClass();
                    if (!currentRoomInfo.isAudioLiveRoom()) {
                        if (!AvRoomDataManager.get().isAutoLink()) {
                            // The view model is created on the first qualifying call and reused
                            // afterwards.
                            if (anchorTaskView.roomViewModel == null) {
                                anchorTaskView.roomViewModel = new AnchorTaskViewModel();
                            }
                            // With no scope found, the observer is not registered, but the task
                            // info below still loads.
                            androidx.lifecycle.b lifecycleScope = ViewUtils.findLifecycleScope(anchorTaskView);
                            if (lifecycleScope != null) {
                                lifecycleScope.b(new AnchorTaskView$observeIm$2$1(anchorTaskView, null));
                            }
                            AnchorTaskViewModel anchorTaskViewModel = anchorTaskView.roomViewModel;
                            if (anchorTaskViewModel != null) {
                                anchorTaskViewModel.loadAnchorTaskInfo();
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            case 1:
                // The result is whatever the reward handler returns for this view.
                return GameRewardNotifyView$onReceiveRoomEvent$1.handleRewardEvent((GameRewardNotifyView) this.target, (RoomGameScoreInfo) value);
            default:
                RequestOpenMicroPhoneView requestOpenMicroPhoneView = (RequestOpenMicroPhoneView) this.target;
                RoomEvent roomEvent = (RoomEvent) value;
                ArrayList microphoneRequests = requestOpenMicroPhoneView.microphoneRequests;
                // A null event gives a null type, so neither the 156 nor the 157 branch runs.
                Integer eventType = roomEvent != null ? roomEvent.getEvent() : null;
                if (eventType != null && eventType.intValue() == 156) {
                    RequestOpenMicroInfo requestOpenMicroInfo = roomEvent.getRequestOpenMicroInfo();
                    if (requestOpenMicroInfo != null) {
                        // Inflation, binding, banner setup and the click handler happen only on
                        // the first 156 event; initialized also gates 157 handling and the removal
                        // job.
                        if (!requestOpenMicroPhoneView.initialized) {
                            LayoutInflater.from(requestOpenMicroPhoneView.getContext()).inflate(R.layout.dialog_micro_open_voice, requestOpenMicroPhoneView);
                            requestOpenMicroPhoneView.binding = RequestOpenMicroBinding.bind(requestOpenMicroPhoneView);
                            // If the view has never been laid out, or a layout is pending, banner
                            // setup waits for the listener below; otherwise it runs right away.
                            if (!requestOpenMicroPhoneView.isLaidOut() || requestOpenMicroPhoneView.isLayoutRequested()) {
                                requestOpenMicroPhoneView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                                    @Override
                                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                                        // The banner is set up once, after the first layout pass.
                                        v.removeOnLayoutChangeListener(this);
                                        requestOpenMicroPhoneView.setupBanner();
                                    }
                                });
                            } else {
                                requestOpenMicroPhoneView.setupBanner();
                            }
                            // A tap shows the head of requestQueue without removing it, or hides
                            // the view when requestQueue is empty; requestQueue is a separate
                            // collection from microphoneRequests.
                            ViewUtils.setClickListener(requestOpenMicroPhoneView.getBinding().root, () -> {
                                if (!requestOpenMicroPhoneView.requestQueue.isEmpty()) {
                                    RequestOpenMicroInfo info = (RequestOpenMicroInfo) requestOpenMicroPhoneView.requestQueue.peek();
                                    if (info != null) {
                                        requestOpenMicroPhoneView.showRequest(info);
                                    }
                                } else {
                                    requestOpenMicroPhoneView.setVisibility(View.GONE);
                                }
                                return Unit.INSTANCE;
                            });
                            requestOpenMicroPhoneView.initialized = true;
                        }
                        requestOpenMicroPhoneView.setVisibility(View.VISIBLE);
                        // Linear search by uid, so this path never adds a second entry for a uid
                        // already in the list.
                        Iterator iterator = microphoneRequests.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                existing = null;
                                break;
                            }
                            existing = iterator.next();
                            if (((RequestOpenMicroInfo) existing).getUid() == requestOpenMicroInfo.getUid()) {
                                break;
                            }
                        }
                        if (existing == null) {
                            // Each new request is stamped with the server time from ServerTimeSync
                            // before it is stored.
                            requestOpenMicroInfo.setLocalDataOutTime(ServerTimeSync.INSTANCE.getServerMillis());
                            // The current page is read before the add; with no pager it counts as
                            // 0.
                            int currentItem = requestOpenMicroPhoneView.bannerPager != null ? requestOpenMicroPhoneView.bannerPager.getCurrentItem() : 0;
                            microphoneRequests.add(requestOpenMicroInfo);
                            BannerViewPager bannerViewPager = requestOpenMicroPhoneView.bannerPager;
                            BaseItemProvider adapter = bannerViewPager != null ? bannerViewPager.getAdapter() : null;
                            BannerViewPager dataPager = requestOpenMicroPhoneView.bannerPager;
                            // Without an adapter the list goes to the pager through a; otherwise
                            // it goes through f, then h moves to the saved page clamped into
                            // range.
                            if (adapter == null) {
                                if (dataPager != null) {
                                    dataPager.a(microphoneRequests);
                                }
                            } else {
                                if (dataPager != null) {
                                    dataPager.f(microphoneRequests);
                                }
                                // E.g. saved page 3 with 2 entries gives clamp(3, 0, 1) = 1; after
                                // the add the list holds at least one entry, so the upper bound is
                                // never negative.
                                int position = MathUtils.clamp(currentItem, 0, microphoneRequests.size() - 1);
                                BannerViewPager currentPager = requestOpenMicroPhoneView.bannerPager;
                                if (currentPager != null) {
                                    currentPager.h(position, false);
                                }
                            }
                            if (!microphoneRequests.isEmpty()) {
                                requestOpenMicroPhoneView.setVisibility(View.VISIBLE);
                            }
                            CoroutineJob coroutineJob = requestOpenMicroPhoneView.removeDataJob;
                            // A removal job starts only when there is none or the last one is no
                            // longer active, so repeated requests share one job.
                            if ((coroutineJob == null || !coroutineJob.isActive()) && requestOpenMicroPhoneView.initialized) {
                                requestOpenMicroPhoneView.removeDataJob = kotlinx.coroutines.b.k(RoomNavigator.viewScope(requestOpenMicroPhoneView), null, null, new RequestOpenMicroPhoneView$startRemoveJob$1(requestOpenMicroPhoneView, null), 3);
                            }
                        }
                    }
                } else if (eventType != null && eventType.intValue() == 157) {
                    RequestOpenMicroInfo closedRequestInfo = roomEvent.getRequestOpenMicroInfo();
                    // Close events are ignored until a 156 event has initialized the view.
                    if (closedRequestInfo != null && requestOpenMicroPhoneView.initialized) {
                        Iterator removeIterator = microphoneRequests.iterator();
                        while (true) {
                            if (!removeIterator.hasNext()) {
                                break;
                            }
                            Object next = removeIterator.next();
                            // Only the first entry with the closed uid is taken out.
                            if (closedRequestInfo.getUid() == ((RequestOpenMicroInfo) next).getUid()) {
                                found = next;
                                break;
                            }
                        }
                        RequestOpenMicroInfo matchedInfo = (RequestOpenMicroInfo) found;
                        if (matchedInfo != null) {
                            microphoneRequests.remove(matchedInfo);
                            // The pager is refreshed with the shortened list before the empty
                            // check hides the view.
                            BannerViewPager refreshPager = requestOpenMicroPhoneView.bannerPager;
                            if (refreshPager != null) {
                                refreshPager.f(microphoneRequests);
                            }
                            if (microphoneRequests.isEmpty()) {
                                requestOpenMicroPhoneView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
