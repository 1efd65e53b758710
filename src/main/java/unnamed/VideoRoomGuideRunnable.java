/*
 * Task for a video room detail fragment that shows one of three guides, chosen by mode. Mode 0
 * adds a chat room message with a call guide route. Mode 1 lays a dimmed, full-screen gift menu
 * guide over the room layout. Any other mode slides in the call guide view, increments the stored
 * room entry count and posts a task that hides the guide 3000 ms later. Mode 0 and the default
 * mode do nothing while the room owner is in the background. Modes 1 and the default need the
 * fragment to be added and bound.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.caltevio.mobile.R;
import com.caltevio.mobile.room.avroom.fragment.video.VideoRoomSlaveDetailFragment;
import com.caltevio.mobile.room.avroom.widget.gift.GiftMenuView;
import com.caltevio.mobile.ui.widget.MyConstraintRootView;
import com.pelridor.xchat_core.DemoCache;
import com.pelridor.xchat_core.bean.ChatRoomMessage;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.room.bean.RoomExtraInfo;
import com.pelridor.xchat_core.utils.statistic.FirebaseStatisticManager;

import java.util.Objects;

public final class VideoRoomGuideRunnable implements Runnable {
    public final int mode;
    public final VideoRoomSlaveDetailFragment fragment;

    public VideoRoomGuideRunnable(VideoRoomSlaveDetailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // When isRoomOwnerBackground is true the guide is skipped entirely, including the
                // event log.
                if (!AvRoomDataManager.get().isRoomOwnerBackground()) {
                    FirebaseStatisticManager.onFirebaseEvent("room_message_video_call_guide_show");
                    ChatRoomMessage message = new ChatRoomMessage();
                    RoomExtraInfo extraInfo = fragment.roomExtraInfo;
                    // The multi-call route, with the price taken from getCallMultipleDiamond, is
                    // used only when the extra info has a call price whose getShowMultiple is
                    // true. Otherwise the plain call guide route is set with no price.
                    if (extraInfo != null && extraInfo.getCallPrice() != null && fragment.roomExtraInfo.getCallPrice().getShowMultiple()) {
                        message.setPrice(String.valueOf(fragment.roomExtraInfo.getCallPrice().getCallMultipleDiamond()));
                        message.setRoute("chatRoomCallMultiGuide");
                    } else {
                        message.setRoute("callRoomCallGuide");
                    }
                    // The message is passed on as built, with only its route and possibly its
                    // price set.
                    IMNetEaseManager.get().addMessagesImmediately(message);
                }
                return;
            case 1:
                // isAdded and getView guard against the fragment being detached or its view
                // destroyed before this runs.
                if (fragment.isAdded() && fragment.getView() != null) {
                    VideoRoomDetailBinding binding = fragment.binding;
                    if (binding != null) {
                        int defaultMode = GiftMenuGuideView.DEFAULT_MODE;
                        MyConstraintRootView rootView = binding.rootView;
                        GiftMenuView giftMenuView = binding.giftMenuView;
                        VideoGuideAction action = new VideoGuideAction(fragment, 0);
                        Context context = Objects.requireNonNull(rootView.getContext());
                        GiftMenuGuideView guideView = new GiftMenuGuideView(context, null, 0);
                        // Inflating with guideView as the parent attaches the layout's children to
                        // it, which is what bind then reads.
                        LayoutInflater.from(context).inflate(R.layout.view_guide_video_gift_menu, guideView);
                        ViewGuideVideoGiftMenuBinding guideBinding = ViewGuideVideoGiftMenuBinding.bind(guideView);
                        guideView.binding = guideBinding;
                        // The primary and secondary buttons get GuideClickListener modes 0 and 1
                        // on the same guide view; a null binding gives both a null target.
                        ClickUtils.setOnClick(guideBinding != null ? guideBinding.primaryButton : null, new GuideClickListener(guideView, 0));
                        ClickUtils.setOnClick(guideBinding != null ? guideBinding.secondaryButton : null, new GuideClickListener(guideView, 1));
                        // #B0000000 is black at alpha 0xB0 (176 of 255), which dims the room
                        // underneath.
                        guideView.setBackgroundColor(Color.parseColor("#B0000000"));
                        // Being clickable makes the overlay consume taps on the dimmed area
                        // instead of passing them to the room views.
                        guideView.setClickable(true);
                        // -1 is MATCH_PARENT for both width and height, so the overlay covers the
                        // whole root view.
                        rootView.addView(guideView, new ViewGroup.MarginLayoutParams(-1, -1));
                        guideView.show(giftMenuView, action);
                    }
                }
                return;
            default:
                if (fragment.isAdded() && fragment.binding != null && !AvRoomDataManager.get().isRoomOwnerBackground()) {
                    boolean rtl = LocaleUtils.isRtl(fragment.context);
                    float width = ScreenUtils.getScreenWidth(fragment.context);
                    // The view starts one screen width off-screen. On a 1080 px wide screen,
                    // startX is 1080 in left-to-right layouts and -1080 in right-to-left layouts.
                    float startX = rtl ? -width : width;
                    // 0 is View.VISIBLE.
                    fragment.binding.callGuideView.setVisibility(0);
                    FirebaseStatisticManager.onFirebaseEvent("room_dialog_video_call_guide_show");
                    // Each time the guide is shown, the stored enter count goes up by one.
                    DemoCache.saveVideoRoomEnterTimes(DemoCache.getVideoRoomEnterTimes() + 1);
                    AnimatorSet set = new AnimatorSet();
                    // Slide and fade run together over 1000 ms, ending at translation 0 and full
                    // opacity.
                    set.playTogether(ObjectAnimator.ofFloat(fragment.binding.callGuideView, "translationX", startX, 0.0F),
                            ObjectAnimator.ofFloat(fragment.binding.callGuideView, "alpha", 0.0F, 1.0F));
                    set.setDuration(1000L);
                    set.start();
                    // The hide task is posted when the animation starts, so the guide stays fully
                    // shown for about 2 s after the 1 s animation ends.
                    AvRoomDataManager.get().getDelayHandler().postDelayed(new CallGuideHideRunnable(fragment, rtl, width), 3000L);
                }
                return;
        }
    }
}
