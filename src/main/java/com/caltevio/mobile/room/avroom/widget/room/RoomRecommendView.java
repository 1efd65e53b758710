/*
 * Shows a three-column grid of recommended rooms with a countdown. When the countdown finishes,
 * the first room is entered, and the action button enters it at once. setData fills the adapter
 * and decides whether the view is hidden, counts down or shows the list without a countdown.
 * startCountdown drives a 50 ms CountDownTimer that feeds progress and whole seconds to the
 * adapter and the tip text. Any path into a room cancels the timer first. A lifecycle observer
 * cancels the timer on pause and restarts it on resume while isCounting is set. release tears
 * everything down, and after it getBinding throws.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.home.ItemRecommendRoom;
import com.pelridor.xchat_core.home.RecommendRoomInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.EmptyList;

import unnamed.CollectionSizeUtils;
import unnamed.DensityUtils;
import unnamed.RoomNavigator;
import unnamed.RoomRecommendAdapter;
import unnamed.SpacingItemDecoration;
import unnamed.ViewRoomRecommendBinding;

public final class RoomRecommendView extends ConstraintLayout {


    /**
     * Nulled by release; afterwards every getBinding call throws IllegalStateException.
     */
    public ViewRoomRecommendBinding binding;
    /**
     * Owner whose lifecycle carries lifecycleObserver; release removes the observer from it and
     * clears this field.
     */
    public LifecycleOwner lifecycleOwner;
    public final DefaultLifecycleObserver lifecycleObserver;

    /**
     * Non-null only between startCountdown and cancelCountdown; onResume uses null here to tell
     * that no timer is running.
     */
    public CountDownTimer countDownTimer;

    /**
     * Seconds of the current countdown, already clamped to at least 1; onResume restarts from this
     * full value, not from the time left.
     */
    public int countdownSeconds = 15;
    /**
     * Always countdownSeconds × 1000 after startCountdown; onTick divides by it to get progress.
     */
    public long countdownMillis = 15000L;
    /**
     * Marks that a countdown is wanted, so onResume knows to restart it after a pause.
     */
    public boolean isCounting = false;
    /**
     * Last whole second pushed to the adapter and text; -1 forces the first tick to push.
     */
    public int selectedIndex = -1;
    public final RoomRecommendAdapter adapter;
    /**
     * Run from onFinish before the first room is entered; cleared by release.
     */
    public Runnable onCountDownFinish;

    public RoomRecommendView(Context context) {
        this(context, null);
    }

    public RoomRecommendView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RoomRecommendView(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        // Tapping any room cell enters that room, which also stops the countdown.
        this.adapter = new RoomRecommendAdapter(item -> {
            enterRoom(item);
            return Unit.INSTANCE;
        });
        // The countdown stops while the screen is away and runs again when it is back, if it was counting.
        this.lifecycleObserver = new DefaultLifecycleObserver() {
            @Override
            public void onPause(LifecycleOwner owner) {
                cancelCountdown();
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                if (isCounting && countDownTimer == null) {
                    startCountdown(countdownSeconds);
                }
            }
        };

        View inflate = LayoutInflater.from(context).inflate(R.layout.view_room_recommend, this, false);
        addView(inflate);
        this.binding = ViewRoomRecommendBinding.bind(inflate);
        // The action beside the countdown goes at once where the countdown would: the first room.
        getBinding().actionView.setOnClickListener(v -> {
            // An empty list makes the tap do nothing.
            if (!adapter.getItems().isEmpty()) {
                enterRoom(adapter.getItems().get(0));
            }
        });
        // Shows the default 15 s tip before any countdown starts.
        updateCountdownText(countdownSeconds);


        RecyclerView recyclerView = getBinding().rvRooms;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 3));
        recyclerView.setAdapter(this.adapter);
        recyclerView.setNestedScrollingEnabled(false);
        // The spacing is 3 dp converted to pixels and handed to the decoration inside a FloatRef
        // holder.
        kotlin.jvm.internal.Ref.FloatRef spacing = new kotlin.jvm.internal.Ref.FloatRef();
        spacing.element = DensityUtils.dpToPxFloat(3.0f);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing));
        // Resets the adapter to zero progress showing the full starting seconds, matching the tip
        // text above.
        this.adapter.setProgress(0.0f);
        this.adapter.notifyPayloadChanged(this.countdownSeconds);

    }

    /**
     * Throws "Required value was null." once release has cleared the binding.
     */
    private final ViewRoomRecommendBinding getBinding() {
        ViewRoomRecommendBinding viewRoomRecommendBinding = this.binding;
        if (viewRoomRecommendBinding != null) {
            return viewRoomRecommendBinding;
        }
        throw new IllegalStateException("Required value was null.");
    }

    public final void enterRoom(ItemRecommendRoom room) {
        // Cancelling first means a manual tap mid-countdown cannot be followed by an automatic
        // second entry from onFinish.
        cancelCountdown();

        Context context = getContext();
        RoomNavigator.enterRoom(
                context,
                room.getUid(),
                6, room.getAvatar(), 0, 0, null,
                496
        );
    }

    public final void startCountdown(int seconds) {
        cancelCountdown();
        // Values below 1 become 1: startCountdown(0) runs a 1-second, 1000 ms countdown.
        int clampedSeconds = seconds < 1 ? 1 : seconds;
        countdownSeconds = clampedSeconds;
        countdownMillis = ((long) clampedSeconds) * 1000L;
        // Reset before the timer starts, so the first tick always updates the adapter and text.
        selectedIndex = -1;
        this.adapter.setProgress(0f);
        this.adapter.notifyPayloadChanged(this.countdownSeconds);
        updateCountdownText(countdownSeconds);

        // Ticks every 50 ms, giving smooth progress while the displayed second changes only when
        // its value differs.
        this.countDownTimer = new CountDownTimer(countdownMillis, 50L) {
            @Override
            public void onTick(long millisUntilFinished) {
                float remaining = (float) millisUntilFinished;
                // Example: with 15000 ms total and 14950 ms left, progress is 1 − 14950/15000 ≈
                // 0.0033, clamped to 0..1.
                float progressFraction = Math.max(0.0F, Math.min(1.0F, 1.0F - remaining / (float) countdownMillis));
                adapter.setProgress(progressFraction);
                // Rounds up, so 14950 ms shows 15 s and 50 ms still shows 1 s; 0 appears only in
                // onFinish.
                int seconds = Math.max(0, (int) Math.ceil(remaining / 1000.0F));
                if (seconds != selectedIndex) {
                    selectedIndex = seconds;
                    adapter.notifyPayloadChanged(seconds);
                    updateCountdownText(seconds);
                }
            }

            @Override
            public void onFinish() {
                // Forces full progress and 0 s, since the last tick can fire with time still left.
                adapter.setProgress(1.0F);
                adapter.notifyPayloadChanged(0);
                updateCountdownText(0);
                if (onCountDownFinish != null) {
                    onCountDownFinish.run();
                }
                // An empty adapter list means the countdown ends without entering a room.
                if (!adapter.getItems().isEmpty()) {
                    enterRoom(adapter.getItems().get(0));
                }
            }
        }.start();
    }

    /**
     * Safe to call with no timer running; clearing the field is what lets onResume restart.
     */
    public final void cancelCountdown() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.countDownTimer = null;
    }

    // anchors the action view to the countdown text when shown, otherwise to the other anchor view
    public final void updateTipLayout() {
        int anchorId;

        if (getBinding().tvCountdown.getVisibility() == View.VISIBLE) {
            anchorId = getBinding().tvCountdown.getId();
        } else {
            anchorId = getBinding().anchorView.getId();
        }
        ViewGroup.LayoutParams layoutParams = getBinding().actionView.getLayoutParams();

        // Assumes actionView sits directly in a ConstraintLayout; other params would throw
        // ClassCastException.
        ConstraintLayout.LayoutParams microLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
        // Already anchored, so no new layout pass is requested.
        if (microLayoutParams.topToTop == anchorId &&
                microLayoutParams.bottomToBottom == anchorId) {
            return;
        }
        microLayoutParams.topToTop = anchorId;
        microLayoutParams.bottomToBottom = anchorId;
        // -1 is ConstraintLayout's UNSET, clearing any above/below constraints so only the
        // centring on the anchor remains.
        microLayoutParams.topToBottom = -1;
        microLayoutParams.bottomToTop = -1;
        getBinding().actionView.setLayoutParams(microLayoutParams);
    }

    public final void updateCountdownText(int i) {
        String countdownSecondsDisplay;
        // Example: 15 is passed as "15s" into the room_recommend_countdown_tip format.
        String string = getContext().getString(R.string.room_recommend_countdown_tip, i + "s");
        countdownSecondsDisplay = string;
        getBinding().tvCountdown.setText(countdownSecondsDisplay);
    }


    @Override
    public final void onDetachedFromWindow() {
        // Stops the timer so it cannot tick or enter a room after the view leaves the window.
        cancelCountdown();
        super.onDetachedFromWindow();
    }

    /**
     * Stops the countdown, detaches the observer and listener, unhooks the adapter and clears the
     * binding. After this the view cannot be refilled.
     */
    public final void release() {
        cancelCountdown();
        this.isCounting = false;
        LifecycleOwner lifecycleOwner = this.lifecycleOwner;
        if (lifecycleOwner != null) {
            Lifecycle lifecycle = lifecycleOwner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.removeObserver(this.lifecycleObserver);
            }
        }
        this.lifecycleOwner = null;
        this.onCountDownFinish = null;
        this.getBinding().rvRooms.setAdapter(null);
        this.binding = null;
    }

    /**
     * Live states 2 and 4, or a non-null empty room list, hide the view and stop counting.
     * Otherwise the list replaces the adapter items and the room IDs are saved to DemoCache. The
     * countdown runs unless the state is 3 and the room was recently living; in that case the tip
     * is hidden and the adapter is collapsed.
     */
    public final void setData(RecommendRoomInfo recommendRoomInfo) {
        List<ItemRecommendRoom> list;
        RecommendRoomInfo roomData = recommendRoomInfo;
        if (roomData.getLiveRoomState() == 2
                || roomData.getLiveRoomState() == 4
        ) {
            this.setVisibility(View.GONE);
            cancelCountdown();
            isCounting = false;
            return;
        }
        List<ItemRecommendRoom> roomList = roomData.getRoomList();
        if (roomList != null && roomList.isEmpty()) {
            setVisibility(View.GONE);
            cancelCountdown();
            isCounting = false;
            return;
        }
        this.setVisibility(View.VISIBLE);

        // A null list is treated as empty but, unlike an empty list, keeps the view visible.
        if (roomList == null) {
            list = EmptyList.INSTANCE;
        } else {
            list = roomList;
        }
        // Items are replaced in place in the adapter's own list, followed by a full refresh.
        List items = adapter.getItems();
        items.clear();
        items.addAll((Collection) list);
        adapter.notifyDataSetChanged();
        if (roomData.getLiveRoomState() != 3 || !roomData.getRecentlyLiving()) {
            this.getBinding().tvCountdown.setVisibility(View.VISIBLE);
            this.updateTipLayout();
            this.adapter.setExpanded(true);
            this.isCounting = true;
            // Restarts from countdownSeconds, which holds the last clamped start value, so each
            // setData begins a full countdown.
            this.startCountdown(this.countdownSeconds);
        } else {
            this.cancelCountdown();
            isCounting = false;
            this.getBinding().tvCountdown.setVisibility(View.GONE);
            this.updateTipLayout();
            this.adapter.setExpanded(false);
        }
        Iterable roomListIdsAnimation = (Iterable) list;
        ArrayList<String> arrayList = new ArrayList<>(CollectionSizeUtils.sizeOrDefault(roomListIdsAnimation, 10));
        for (Object roomDto : roomListIdsAnimation) {

            // IDs are saved as strings in list order.
            arrayList.add(String.valueOf(((ItemRecommendRoom) roomDto).getRoomId()));
        }
        DemoCache.saveRoomRecommendFilterIds(arrayList);
    }

    public final void setOnCountDownFinishListener(Runnable listener) {
        this.onCountDownFinish = listener;
    }
}
