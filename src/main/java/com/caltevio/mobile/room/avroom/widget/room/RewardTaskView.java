/*
 * Decides whether to show a draggable rewards icon for the logged-in user and opens the rewards
 * page when it is tapped. The decision runs once, from the constructor, in updateRewardEntrance.
 * While the view is attached it listens to chat-room events, and on PK events it calls
 * setLocationWhenPkStateChange. That method moves the view below the activity's message holder
 * during PK and puts it back at its dimension margin afterwards. The subscription lives in
 * chatRoomEventSubscriber from attach to detach.
 */
package com.caltevio.mobile.room.avroom.widget.room;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.caltevio.mobile.R;
import com.pelridor.xchat_core.initial.UserConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.log.RoomEvent;
import com.pelridor.xchat_core.room.bean.MultiShowConfigInfo;
import com.pelridor.xchat_core.user.IUserCore;
import com.pelridor.xchat_core.user.bean.UserInfo;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import kotlin.Unit;

import unnamed.DraggableViewKt;
import unnamed.CacheHolder;
import unnamed.DensityUtils;
import unnamed.ServiceLocator;
import unnamed.RouteUtils;
import unnamed.ViewUtils;

public final class RewardTaskView extends ConstraintLayout {

    /**
     * Set in onAttachedToWindow and disposed and nulled in onDetachedFromWindow, so it is null
     * whenever the view is off the window.
     */
    public LambdaSubscriber chatRoomEventSubscriber;
    /**
     * Created lazily by updateRewardEntrance, so repeated calls reuse one child instead of
     * stacking icons.
     */
    public ImageView rewardIcon;

    public RewardTaskView(Context context) {
        this(context, null);
    }

    public RewardTaskView(Context context,
            AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // bit 2 of defaultMask means the attributes were left out
    public RewardTaskView(Context context,
            AttributeSet attrs,
            int defaultMask) {
        super(context, (defaultMask & 2) != 0 ? null : attrs, 0);
        // Visibility is settled here, before attach, so the GONE check in
        // setLocationWhenPkStateChange already sees the final state when the first PK event
        // arrives.
        updateRewardEntrance();
    }

    @Override
    public final void onAttachedToWindow() {
        // Each emitted event is routed through the static handleRoomEvent with this view as the
        // target; subscribing before super keeps event delivery tied to this attach.
        chatRoomEventSubscriber = (LambdaSubscriber) IMNetEaseManager.get().getChatRoomEventObservable().subscribe(
                event -> handleRoomEvent(this, event)
        );
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Disposing stops further PK callbacks from touching a detached view; the null and
        // isDisposed checks let a second detach pass harmlessly.
        if (chatRoomEventSubscriber != null && !chatRoomEventSubscriber.isDisposed()) {
            chatRoomEventSubscriber.dispose();
        }
        chatRoomEventSubscriber = null;
        super.onDetachedFromWindow();
    }

    /**
     * Returns Unit so it can serve as the body of the Kotlin-style lambda in onAttachedToWindow.
     * Null events, event code 0 and codes other than the two PK codes change nothing.
     */
    public static final Unit handleRoomEvent(RewardTaskView view, RoomEvent event) {
        if (event != null && event.getEvent() != 0) {
            switch (event.getEvent()) {
                // PK state entered
                case 108:
                    view.setLocationWhenPkStateChange(true);
                    break;
                // PK state left
                case 111:
                    view.setLocationWhenPkStateChange(false);
                    break;
                default:
                    break;
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Static entry point that forwards straight to the private setLocationWhenPkStateChange with
     * the same flag.
     */
    public static final void postLocationWhenPkStateChange(RewardTaskView rewardTaskView, boolean z) {
        rewardTaskView.setLocationWhenPkStateChange(z);
    }

    private final void setLocationWhenPkStateChange(boolean isPkState) {
        // A height of 0 means no layout has happened yet, so the same call is posted to run after
        // layout; a hidden entrance is never laid out and has nothing to move.
        if (getVisibility() == View.GONE) {
            return;
        }
        if (getHeight() == 0) {
            post(() -> setLocationWhenPkStateChange(isPkState));
            return;
        }
        // Only an Activity context is searched for the message holder; with any other context the
        // margin stays unchanged.
        Context context = getContext();
        Activity activityT = null;
        if (context instanceof Activity) {
            activityT = (Activity) context;
        }
        if (activityT != null) {
            View ll_msg = activityT.findViewById(R.id.v_message_holder);
            ConstraintLayout.LayoutParams marginLayoutParams = null;

            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                marginLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
            }
            // The ternary is non-null exactly when isPkState is true, so this branch is the PK
            // case.
            if ((isPkState ? this : null) != null) {
                if (ll_msg != null && marginLayoutParams != null) {
                    // Example: if the message holder is laid out 320 px tall, the top margin
                    // becomes 320 so the icon sits just below it. If the holder view is missing,
                    // the margin is left as it was.
                    marginLayoutParams.topMargin = ll_msg.getHeight();
                }
            } else if (marginLayoutParams != null) {
                // Outside PK the margin returns to the fixed reward_task_margin_top dimension,
                // whatever the holder's height.
                marginLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.reward_task_margin_top);
            }
            // If the params are not ConstraintLayout.LayoutParams, null is passed here.
            setLayoutParams(marginLayoutParams);
        }
    }


    /**
     * Shows the icon only when every condition of the current room type holds and hides it with
     * GONE otherwise. In a multi-show video room, the login config must have the rewards switch on
     * and the room's multi-show config must report a mission entrance. In any other room, the user
     * must own the current room, cached user info must exist with isGril true, and the rewards
     * switch must be on.
     */
    public final void updateRewardEntrance() {
        ArrayMap map = CacheHolder.instances;
        UserConfigure userConfigure = ((IUserCore) ServiceLocator.locate(IUserCore.class)).getLoginUserConfig();
        UserInfo userInfo = ((IUserCore) ServiceLocator.locate(IUserCore.class)).getCacheLoginUserInfo();
        if (AvRoomDataManager.get().isMultiShowVideoRoom()) {
            if (userConfigure != null && userConfigure.getRewardsEntranceSwitch()) {
                MultiShowConfigInfo multiShowConfigInfo = AvRoomDataManager.get().getMultiShowConfigInfo();
                if (multiShowConfigInfo == null || !multiShowConfigInfo.getHasMissionEntrance()) {
                    setVisibility(View.GONE);
                    return;
                }
            } else {
                setVisibility(View.GONE);
                return;
            }
        } else if (!AvRoomDataManager.get().isOwner(AvRoomDataManager.get().getRoomUid())
                || userInfo == null || !userInfo.isGril() || userConfigure == null
                || !userConfigure.getRewardsEntranceSwitch()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        // Only a visible entrance is made draggable; the hidden paths return before this.
        DraggableViewKt.makeDraggable(this, 5, false);

        // The icon is a 48×45 dp child given FrameLayout params and the task rewards background.
        if (rewardIcon == null) {
            rewardIcon = new ImageView(getContext());
            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    DensityUtils.dpToPx(48),
                    DensityUtils.dpToPx(45)
            );
            rewardIcon.setLayoutParams(layoutParams);
            addView(rewardIcon);
            rewardIcon.setBackgroundResource(R.drawable.icon_task_rewards);
        }
        // The URL is read from the login config at tap time, not when the view is set up, so a
        // config refreshed later is picked up.
        ViewUtils.setClickAction(this, () -> {
            // The rewards entrance always opens as a web view.
            String rewardsEntranceUrl = ServiceLocator.getCore(IUserCore.class).getLoginUserConfig().getRewardsEntranceUrl();
            String url = rewardsEntranceUrl != null ? rewardsEntranceUrl.replace("sampleapp://fullview", "sampleapp://webview") : null;
            RouteUtils.routeUrl(getContext(), url);
            return Unit.INSTANCE;
        });
    }
}
