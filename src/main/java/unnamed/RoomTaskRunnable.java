/*
 * Packs twelve small UI and room tasks into one Runnable, with kind choosing the task and target
 * cast to the type that task works on. Some kinds repost this same instance on a handler, so one
 * object drives a repeating loop until its own stop condition holds: the return-room countdown,
 * the shimmer sweep and the mic state retries.
 */
package unnamed;

import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.internal.play_billing.zzc;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomMasterDetailFragment;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.widget.room.ReturnPreviousRoomView;
import com.caltevio.mobile.ui.widget.WheelView;
import com.caltevio.mobile.ui.widget.view.ShimmerTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;

public final class RoomTaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public RoomTaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ReturnPreviousRoomView returnView = (ReturnPreviousRoomView) this.target;
                int i3 = returnView.progress + 1;
                // Progress rises by one per 200 ms tick and is capped at 300, so a countdown from
                // 0 ends after 300 ticks, about 60 s.
                if (i3 > 300) {
                    i3 = 300;
                }
                returnView.progress = i3;
                ReturnPreviousRoomView.getBinding(returnView).progressBar.setProgress(returnView.progress);
                // From progress 25 (about 5 s in) the view is collapsed on each tick for as long
                // as needCollapse is set.
                if (returnView.progress >= 25 && returnView.needCollapse) {
                    returnView.toggleExpand(false, true);
                }
                // At 300 the view is hidden (8 is View.GONE) and the loop ends; otherwise the task
                // reposts itself.
                if (returnView.progress >= 300) {
                    returnView.setVisibility(8);
                    returnView.onCountdownFinished(true);
                    return;
                } else {
                    returnView.handler.postDelayed(this, 200L);
                    return;
                }
            case 1:
                AttachStateListener attachStateListener = (AttachStateListener) this.target;
                ViewAttachLeakWatcher viewAttachLeakWatcher = attachStateListener.owner.config.watcher;
                View view2 = attachStateListener.view;
                // Hands the detached view to the leak watcher, with the view's class name at the
                // start of the reason text.
                viewAttachLeakWatcher.watch(view2, view2.getClass().getName().concat(" received View#onDetachedFromWindow() callback"));
                return;
            case 2:
                ShimmerTextView shimmerTextView = (ShimmerTextView) this.target;
                // The sweep stops without reposting as soon as shimmering or visible is false.
                if (!shimmerTextView.shimmering || !shimmerTextView.visible) {
                    return;
                }
                shimmerTextView.translateX += shimmerTextView.step;
                // Wraps past maxTranslate back to -gradientWidth; e.g. with step 10, maxTranslate
                // 100 and gradientWidth 40, 95 goes to 105 and then to -40.
                if (shimmerTextView.translateX > shimmerTextView.maxTranslate) {
                    shimmerTextView.translateX = -shimmerTextView.gradientWidth;
                }
                shimmerTextView.invalidate();
                shimmerTextView.handler.postDelayed(this, shimmerTextView.delay);
                return;
            case 3:
                SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) this.target;
                RefreshFinishRunnable refreshFinishRunnable = new RefreshFinishRunnable(0, smartRefreshLayout, false);
                // Passes a new RefreshFinishRunnable(0, layout, false) to h1.postDelayed with 2000
                // ms.
                smartRefreshLayout.h1.postDelayed(refreshFinishRunnable, 2000L);
                return;
            case 4:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 5:
                WindowCallbackHolder windowCallbackHolder = (WindowCallbackHolder) this.target;
                Window.Callback callback = windowCallbackHolder.callback;
                Menu menu = windowCallbackHolder.getMenu();
                // Change dispatch is paused only when the menu is a DispatchingMenu, and the
                // finally block resumes it even if a callback throws.
                DispatchingMenu dispatchingMenu = menu instanceof DispatchingMenu ? (DispatchingMenu) menu : null;
                if (dispatchingMenu != null) {
                    dispatchingMenu.stopDispatchingItemsChanged();
                }
                try {
                    menu.clear();
                    // If the callback declines to create or prepare panel 0, the menu is cleared
                    // again so no partly built menu is left.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                    return;
                } finally {
                    if (dispatchingMenu != null) {
                        dispatchingMenu.startDispatchingItemsChanged();
                    }
                }
            case 6:
                VideoRoomDetailFragment fragment = (VideoRoomDetailFragment) this.target;
                int i4 = fragment.continuousZeroCount;
                // Retries run at most three times, 2000 ms apart: counts 0, 1 and 2 each lead to
                // one update, and a count of 3 cancels the task instead.
                if (i4 >= 3) {
                    fragment.cancelOwnerMicTask();
                    return;
                }
                AvRoomDataManager avRoomDataManager = AvRoomDataManager.get();
                RoomQueueInfo roomQueueInfo = avRoomDataManager.getRoomQueueMemberInfoMyself();
                RoomMicInfo roomMicInfo = null;
                // Cancels when the owner is off the mic, or when this user's mic info exists and
                // is not in background state; it goes on only while that info is missing or in
                // background.
                if (!avRoomDataManager.isOwnerOnMic() || (roomQueueInfo != null && (roomMicInfo = roomQueueInfo.mRoomMicInfo) != null && !roomMicInfo.isBackgroundState())) {
                    fragment.cancelOwnerMicTask();
                    return;
                }
                fragment.continuousZeroCount = i4 + 1;
                if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null) {
                    LogUtil.i("room_log-->IM", "前台麦位状态校准->次数: " + fragment.continuousZeroCount);
                    fragment.getMvpPresenter().updateMicPosition(roomQueueInfo.mRoomMicInfo.getPosition(), true);
                }
                int i5 = fragment.continuousZeroCount;
                if (i5 < 3) {
                    AvRoomDataManager.get().getDelayHandler().postDelayed(this, 2000L);
                    return;
                } else {
                    fragment.cancelOwnerMicTask();
                    return;
                }
            case 7:
                VideoRoomMasterDetailFragment videoRoomMasterDetailFragment = (VideoRoomMasterDetailFragment) this.target;
                // Focus is requested only while the fragment is added and its binding is non-null;
                // kind 8 does the same for the slave fragment.
                if (videoRoomMasterDetailFragment.isAdded()) {
                    ConstraintLayoutBinding constraintLayoutBinding = videoRoomMasterDetailFragment.binding;
                    if (constraintLayoutBinding != null) {
                        constraintLayoutBinding.actRankTextView.setFocusable(true);
                        videoRoomMasterDetailFragment.binding.actRankTextView.setFocusableInTouchMode(true);
                        videoRoomMasterDetailFragment.binding.actRankTextView.requestFocus();
                    }
                }
                return;
            case 8:
                VideoRoomSlaveDetailFragment slaveFragment = (VideoRoomSlaveDetailFragment) this.target;
                if (slaveFragment.isAdded()) {
                    VideoSlaveRoomDetailBinding videoSlaveRoomDetailBinding = slaveFragment.binding;
                    if (videoSlaveRoomDetailBinding != null) {
                        videoSlaveRoomDetailBinding.tvActrank.setFocusable(true);
                        slaveFragment.binding.tvActrank.setFocusableInTouchMode(true);
                        slaveFragment.binding.tvActrank.requestFocus();
                    }
                }
                return;
            case 9:
                ((PositionHolder) this.target).setPosition(0);
                return;
            case 10:
                WheelView wheelView = (WheelView) this.target;
                // Reports the wheel's current item to its change listener without moving the
                // wheel.
                wheelView.onWheelChangedListener.onChanged(wheelView.getCurrentItem());
                return;
            default:
                AudioCallbackHolder audioCallbackHolder = (AudioCallbackHolder) this.target;
                // Tells the billing state listener that the service disconnected; any Throwable it
                // throws goes to zzc.zzp with the BillingClient tag instead of propagating.
                try {
                    ((BillingServiceClient) audioCallbackHolder.client).stateListener.onServiceDisconnected();
                    return;
                } catch (Throwable th) {
                    zzc.zzp("BillingClient", "Exception calling onBillingServiceDisconnected.", th);
                    return;
                }
        }
    }
}
