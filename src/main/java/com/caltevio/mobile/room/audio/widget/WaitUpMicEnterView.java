/*
 * Count badge and self-hiding entry view driven by chat-room events. While attached, the view
 * subscribes to IMNetEaseManager's chat-room event stream and disposes the subscription on detach.
 * Events 55, 56 and 57 pass their RoomMicroApplyInfo to updateCount, which shows or hides the
 * badge. Events 6, 9, 11 and 12 change the view's own visibility only when
 * AvRoomDataManager.isOwner accepts the event's account.
 */
package com.caltevio.mobile.room.audio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caltevio.mobile.R;
import com.pelridor.erban.databinding.LayoutWaitUpMicEnterBinding;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.RoomMicroApplyInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.Unit;

import unnamed.DataBinderUtil;
import io.reactivex.disposables.Disposable;

/**
 * 排麦索上麦入口
 */
public final class WaitUpMicEnterView extends RelativeLayout {
    public static final int DEFAULT_COUNT = 0;
    public final LayoutWaitUpMicEnterBinding binding;
    /**
     * Holds the live subscription only while the view is attached, and is null otherwise.
     */
    public LambdaSubscriber chatRoomSubscription;

    public WaitUpMicEnterView(Context context) {
        this(context, null, 6);
    }

    public WaitUpMicEnterView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 4);
    }

    /**
     * unit works as a flag for "badge shown"; any path that leaves it null hides the badge. For
     * example, null info or a total of 0 hides it, a total of 5 shows "5", and a total of 150
     * shows "99+".
     */
    public final void updateCount(RoomMicroApplyInfo roomMicroApplyInfo) {
        Unit unit = null;
        LayoutWaitUpMicEnterBinding waitUpMicEnterBinding = this.binding;
        if (roomMicroApplyInfo != null) {
            Number total = roomMicroApplyInfo.getTotal();
            // Zero and negative totals are treated like a missing total, so they fall through to
            // the hiding branch.
            if (total.intValue() <= 0) {
                total = null;
            }
            if (total != null) {
                int intValue2 = total.intValue();
                if (waitUpMicEnterBinding != null) {
                    TextView countView = waitUpMicEnterBinding.countView;
                    if (countView != null) {
                        countView.setVisibility(View.VISIBLE);
                    }
                }
                if (waitUpMicEnterBinding != null) {
                    TextView countView2 = waitUpMicEnterBinding.countView;
                    if (countView2 != null) {
                        // String.valueOf receives either the "99+" string or the boxed count, so
                        // both cases end up as text.
                        countView2.setText(String.valueOf(intValue2 > 99 ? "99+" : Integer.valueOf(intValue2)));
                    }
                }
                unit = Unit.INSTANCE;
            }
        }
        if (unit == null && waitUpMicEnterBinding != null) {
            TextView countView3 = waitUpMicEnterBinding.countView;
            if (countView3 != null) {
                countView3.setVisibility(View.GONE);
            }
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        // A new subscription is made on each attach and stored in the field that
        // onDetachedFromWindow disposes.
        this.chatRoomSubscription = (LambdaSubscriber) IMNetEaseManager.get().getChatRoomEventObservable().subscribe(event -> {
            RoomEvent roomEvent = event;
            if (roomEvent == null) {
                return;
            }
            AvRoomDataManager manager = AvRoomDataManager.get();
            switch (roomEvent.getEvent()) {
                // Events 6 and 11 can only show the view and never hide it.
                case 6:
                case 11:
                    if (manager.isOwner(roomEvent.getAccount())) {
                        setVisibility(View.VISIBLE);
                    }
                    break;
                case 9:
                    if (manager.isOwner(roomEvent.getAccount())) {
                        // The view stays visible only for the room owner or an admin, and every
                        // other user gets GONE.
                        setVisibility(manager.isRoomOwner() || manager.isRoomAdmin() ? View.VISIBLE : View.GONE);
                    }
                    break;
                case 12:
                    // Hides only when isOwnerOnMic is also true; otherwise visibility is left
                    // unchanged.
                    if (manager.isOwner(roomEvent.getAccount()) && manager.isOwnerOnMic()) {
                        setVisibility(View.GONE);
                    }
                    break;
                case 55:
                case 56:
                case 57:
                    updateCount(roomEvent.getRoomMicroApplyInfo());
                    break;
                default:
                    break;
            }
        });
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        Disposable rxEnqueueOnUI = this.chatRoomSubscription;
        if (rxEnqueueOnUI != null) {
            // An already disposed subscription is skipped, and the field is cleared in either case
            // so the next attach starts fresh.
            if (rxEnqueueOnUI.isDisposed()) {
                rxEnqueueOnUI = null;
            }
            if (rxEnqueueOnUI != null) {
                rxEnqueueOnUI.dispose();
            }
        }
        this.chatRoomSubscription = null;
        super.onDetachedFromWindow();
    }

    public WaitUpMicEnterView(Context context, AttributeSet attributeSet, int i) {
        // Same flag mask as the shorter constructors, where bit 2 replaces the attribute set with
        // null. No subscription is made here, because it starts only on attach.
        super(context, (i & 2) != 0 ? null : attributeSet, 0);
        LayoutInflater from = LayoutInflater.from(getContext());
        this.binding = DataBinderUtil.inflateBinding(from, R.layout.layout_wait_up_mic_enter, this, true);
    }
}
