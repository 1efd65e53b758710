/*
 * Shows a floating, draggable card for a guest on the mic in a video room: the guest's avatar,
 * name, a button to take them off the mic, and a container for the guest's live video. setupView
 * is the entry point. It stores the queue slot, shows a placeholder while no display exists, then
 * rebuilds the video display in either this card's container or the handler's big view group, and
 * reports the mute state. bindMemberInfo and bindMemberInfoDelayed then replace the placeholder
 * with the member's name and avatar. onTouchEvent drags the card and turns short taps into clicks.
 * pauseCapture, resumeCapture and release share the roomQueueInfo and rtcDisplayView fields with
 * setupView.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.xchat_core.auth.IAuthCore;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.initial.ClientConfigure;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.manager.rtc.VideoSourceViewHandler;
import com.pelridor.xchat_core.room.view.RtcDisplayView;
import com.pelridor.xchat_core.user.IUserCore;

public final class GuestVideoView extends FrameLayout {

    public final ConstraintLayout rootLayout;
    public final ImageView avatarBgView;
    public final TextView nameTipsView;
    public final TextView nameView;
    public final ImageView avatarView;
    public final View downMicButton;
    public final FrameLayout guestContainer;
    public final SVGAImageView svgaView;
    public final ImageView nameBgView;
    /**
     * The card's position at ACTION_DOWN; each move adds the finger's raw offset to these.
     */
    public float downViewX;
    public float downViewY;
    /**
     * Status bar height, used as the top drag bound so the card cannot slide under the status bar.
     */
    public final int minTopY;
    /**
     * Largest allowed x so the right edge stays on screen; refreshed on each ACTION_DOWN from the
     * current width.
     */
    public int maxX;
    /**
     * Screen height; the bottom drag bound is this minus the card's height.
     */
    public int maxY;
    public float downRawX, downRawY;
    /**
     * Wall-clock millis at ACTION_DOWN, compared at ACTION_UP to detect a tap.
     */
    public long touchDownTime = 0;
    /**
     * Slot shown by this card; set by setupView, read by the click handler and bind methods,
     * cleared by release.
     */
    public RoomQueueInfo roomQueueInfo;
    /**
     * Passed as the default style attribute to the FrameLayout constructor.
     */
    public static final int flags = 0;
    /**
     * Keeps the mute state from being reported more than once per setup cycle unless the
     * camera-button config forces it; release resets it.
     */
    public boolean muteStateSent;
    /**
     * Current video display; null until setupView builds one, and released and nulled before each
     * rebuild and in release.
     */
    public RtcDisplayView rtcDisplayView;
    /**
     * Receives rootLayout when a short tap is detected in onTouchEvent.
     */
    public View.OnClickListener microContentClickListener;

    public GuestVideoView(@NonNull Context context) {
        super(context, null, flags);
        View rootView = inflate(context, R.layout.layout_video_micro_guest, this);
        rootLayout = rootView.findViewById(R.id.cl_video_micro_guest);
        avatarView = rootView.findViewById(R.id.iv_room_video_micro_guest_avatar);
        avatarBgView = rootView.findViewById(R.id.iv_room_video_micro_guest_avatar_bg);
        nameView = rootView.findViewById(R.id.tv_room_video_micro_guest_name);
        nameTipsView = rootView.findViewById(R.id.tv_room_video_micro_guest_name_tips);
        downMicButton = rootView.findViewById(R.id.btn_room_video_micro_guest_down_mic);
        guestContainer = rootView.findViewById(R.id.fl_guest);
        svgaView = rootView.findViewById(R.id.svga_iv);
        nameBgView = rootView.findViewById(R.id.iv_name_bg);
        minTopY = ScreenMetricsUtil.getStatusBarHeight(getContext());
        maxX = ScreenMetricsUtil.getScreenWidth(getContext()) - getWidth();
        maxY = ScreenMetricsUtil.getScreenHeight(getContext());
        // After 200 ms the card is pinned to the top end corner using the margins from getParams.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                setLayoutParams(getParams());
            }
        }, 200);
        downMicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finds the current mic slot by account and takes that position off the mic.
                // roomQueueInfo must be set before a click or this throws.
                final RoomQueueInfo info = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(String.valueOf(roomQueueInfo.mChatRoomMember.getAccount()));
                if (info != null) {
                    IMNetEaseManager.get().downMicroPhoneBySdk(info.mRoomMicInfo.getPosition(), null);
                }
            }
        });

        // Children added to or removed from the video container are logged.
        guestContainer.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                LogUtil.d("pz5", "guest video view added: " + child);
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
                LogUtil.d("pz5", "guest video view removed: " + child);
            }
        });
        guestContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clicks on the video container are consumed here
            }
        });
        // Registers this card's container as the handler's small view group; setupView registers
        // it again on each call.
        VideoSourceViewHandler.getInstance().setSmallViewGroup(guestContainer);
    }
    /**
     * In an auto-link room where the current user owns the room, video goes into the handler's big
     * view group; every other case uses this card's container.
     */
    private ViewGroup getTargetViewGroup() {
        if (AvRoomDataManager.get().isAutoLink() && AvRoomDataManager.get().isRoomOwner()) {
            return VideoSourceViewHandler.getInstance().getBitViewGroup();
        } else {
            return guestContainer;
        }
    }

    /**
     * Does nothing without a slot and member. In auto-link rooms the avatar, its blurred
     * background and the animation view are hidden and the down-mic button switches to the square
     * background so the video shows through; otherwise the avatar is loaded with a fade. The
     * down-mic button is shown only to the room owner or the guest themselves outside auto-link
     * rooms, and hidden for everyone else. Finally the tips are replaced by the nickname.
     */
    public final void bindMemberInfo() {
        if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
            LogUtil.d("pz5", "startFirstFrame--isVideoMicroType" + roomQueueInfo.isVideoMicroType());

            final IMChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
            if (AvRoomDataManager.get().isAutoLink()) {
                avatarView.setVisibility(GONE);
                avatarBgView.setVisibility(GONE);
                svgaView.setVisibility(GONE);
                downMicButton.setBackgroundResource(R.mipmap.bg_video_micro_guest_down_mic_square);
            } else {
                GlideImageLoader.loadImageWithFade(avatarView, chatRoomMember.getAvatar());
            }

            final String account = chatRoomMember.getAccount();
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isOwner(account)) {
                if (!AvRoomDataManager.get().isAutoLink()) {
                    downMicButton.setVisibility(VISIBLE);
                }
            } else {
                downMicButton.setVisibility(GONE);
            }
            nameBgView.setVisibility(VISIBLE);
            nameTipsView.setVisibility(GONE);
            nameView.setText(chatRoomMember.getNick());
        }
    }

    /**
     * Returns early when there is no slot or member. In auto-link rooms binding is posted on
     * avatarView 1500 ms later; otherwise it runs at once.
     */
    public final void bindMemberInfoDelayed() {
        LogUtil.d("pz5", "startFirstFrame" + "--roomQueueInfo" + (roomQueueInfo == null));
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null) {
            return;
        }

        Runnable run = new Runnable() {
            @Override
            public void run() {
                bindMemberInfo();
            }
        };
        if (AvRoomDataManager.get().isAutoLink()) {
            avatarView.postDelayed(run, 1500);
        } else {
            bindMemberInfo();
        }
    }

    /**
     * Builds WRAP_CONTENT params anchored top end: the top margin comes from a dimension resource,
     * the right margin is 10 dp in pixels, and left and bottom stay at the default 0.
     */
    public FrameLayout.LayoutParams getParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.TOP;
        layoutParams.setMargins(layoutParams.leftMargin, getResources().getDimensionPixelOffset(R.dimen.video_micro_guest_view_margin_bottom), ScreenMetricsUtil.dpToPx(getContext(), 10.0F), layoutParams.bottomMargin);
        return layoutParams;
    }

    /**
     * A null event returns false; every other event is consumed, so the card receives the whole
     * gesture from down to up.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Both the view's position and the finger's raw screen position are saved, so
                // later moves use screen deltas unaffected by the view moving under the finger.
                downViewX = getX();
                downViewY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                touchDownTime = System.currentTimeMillis();

                // Bounds are recomputed here because the card's width is only reliable after
                // layout.
                maxX = ScreenMetricsUtil.getScreenWidth(getContext()) - getWidth();
                maxY = ScreenMetricsUtil.getScreenHeight(getContext());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: card at x=100, finger down at raw 300 and moved to 350 gives newX=150;
                // on a 1080 px screen with a 300 px card, x is clamped to the range 0 to 780.
                float newX = downViewX + event.getRawX() - downRawX;
                if (newX < 0) {
                    newX = 0;
                }
                setX(newX > maxX ? maxX : newX);

                // Y is clamped between the status bar height and screen height minus card height;
                // e.g. a 2340 px screen with a 400 px card allows y up to 1940.
                float newY = downViewY + event.getRawY() - downRawY;
                if (newY < minTopY) {
                    newY = minTopY;
                }
                setY(newY > (maxY - getHeight()) ? (maxY - getHeight()) : newY);
                return true;
            case MotionEvent.ACTION_UP:
                // Any gesture under 150 ms on a visible card counts as a click, however far the
                // finger moved.
                long delta = System.currentTimeMillis() - touchDownTime;
                if (delta < 150 && getVisibility() == VISIBLE) {
                    //触发onClick事件
                    if (microContentClickListener != null) {
                        microContentClickListener.onClick(rootLayout);
                    }
                }
                return true;
        }
        // Other actions, such as cancel, are consumed too.
        return true;
    }

    public void setOnMicroContentClickListener(View.OnClickListener listener) {
        microContentClickListener = listener;
    }

    /**
     * Returns at once when the room is not auto-link. Otherwise it stores the slot, shows a
     * placeholder if no display exists yet, rebuilds the video display for the slot's account in
     * the target view group, tags it, and reports mute state. The account must be a numeric
     * string, since it is parsed with Integer.parseInt and Long.parseLong, which throw on other
     * input.
     */
    public void setupView(RoomQueueInfo roomQueueInfo) {
        if (!AvRoomDataManager.get().isAutoLink()) {
            LogUtil.d("pz5", "不是1v1房间，不能显示连麦");
            return;
        }
        VideoSourceViewHandler.getInstance().setSmallViewGroup(guestContainer);
        LogUtil.d("pz5", "setupView--" + (rtcDisplayView == null));

        this.roomQueueInfo = roomQueueInfo;
        IMChatRoomMember mChatRoomMember = roomQueueInfo.mChatRoomMember;
        // Placeholder state while no display exists: tips, blurred avatar background and animation
        // view are shown, and the name background is hidden.
        if (rtcDisplayView == null) {
            nameTipsView.setVisibility(VISIBLE);
            nameBgView.setVisibility(GONE);
            avatarView.setVisibility(VISIBLE);
            avatarBgView.setVisibility(VISIBLE);
            svgaView.setVisibility(VISIBLE);
            downMicButton.setBackgroundResource(R.mipmap.bg_video_micro_guest_down_mic);
            // The blurred background is loaded only while ActivityUtils reports the context alive;
            // it is cached as source data and shows the default avatar until loaded.
            if (ActivityUtils.isContextAlive(getContext())) {
                Glide.with(getContext()).load(mChatRoomMember.getAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .placeholder(R.drawable.bg_default_avatar)
                        .dontAnimate()
                        .transform(new RenderScriptBlurTransformation(getContext(), 12, 1))
                        .into(avatarBgView);
            }
            // When the slot is the current user's, only the waiting tips text is set. For another
            // guest, the avatar and nickname are filled in and the tips get 5 dp side margins and
            // a different string.
            if (AvRoomDataManager.get().isOwner(mChatRoomMember.getAccount())) {
                nameTipsView.setText(R.string.coming_soon_link_to_micro_with_broadcast);
            } else {
                GlideImageLoader.loadImageIfValid(avatarView, mChatRoomMember.getAvatar(), true, R.drawable.bg_default_avatar);
                nameView.setText(mChatRoomMember.getNick());
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) nameTipsView.getLayoutParams();
                params.setMarginEnd(ScreenMetricsUtil.dpToPx(getContext(), 5.0F));
                params.setMarginStart(ScreenMetricsUtil.dpToPx(getContext(), 5.0F));
                nameTipsView.setText(R.string.link_to_micro_with_broadcast);
            }
        }

        final String account = mChatRoomMember.getAccount();
        if (AvRoomDataManager.get().isAutoLink()) {
            // Binding now hides the avatar layers, because this is an auto-link room, before the
            // video display is rebuilt.
            bindMemberInfo();
            // The old display is released and the target group emptied first, so the group ends up
            // holding only the display built below.
            if (rtcDisplayView != null) {
                rtcDisplayView.release();
                rtcDisplayView = null;
            }
            if (getTargetViewGroup() != null && getTargetViewGroup().getChildCount() != 0) {
                getTargetViewGroup().removeAllViews();
            }
            // The slot belongs to the current user, so a local camera preview is started directly
            // in the target group.
            if (AvRoomDataManager.get().isOwner(account)) {
                if (AvRoomDataManager.get().isAutoLink()) {
                    rtcDisplayView = RtcEngineClient.startPreview(getTargetViewGroup(), false, true);
                } else {
                    rtcDisplayView = RtcEngineManager.get().addRtcDisplayView(null,
                            0, false, account, true, getTargetViewGroup(), false, null);
                    RtcEngineManager.get().setupLocalVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(account), rtcDisplayView));
                }
            } else {
                // For another user's slot, a display is created only when the current user owns
                // the room or holds mic position 0. The remote video for the account is then bound
                // to that display, and its background is made transparent.
                RoomQueueInfo ownerQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
                LogUtil.d("pz5", " refreshCustomRoomOwnerView -- " + (ownerQueueInfo != null && ownerQueueInfo.mChatRoomMember != null && ownerQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()))));
                if (AvRoomDataManager.get().isRoomOwner()) {
                    LogUtil.i("pz5", "create guest view by agora");
                    rtcDisplayView = RtcEngineManager.get().addRtcDisplayView(null,
                            0, false, account, true, getTargetViewGroup(), false, null);
                } else {
                    if (ownerQueueInfo != null && ownerQueueInfo.mChatRoomMember != null && ownerQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()))) {
                        LogUtil.i("pz5", "create guest view by agora");
                        rtcDisplayView = RtcEngineManager.get().addRtcDisplayView(null,
                                0, false, account, true, getTargetViewGroup(), false, null);
                    }
                }
                LogUtil.i("pz5", "setup remote view account=" + account);
                // If neither condition above held, rtcDisplayView is null, and the background call
                // below is skipped.
                RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(account), rtcDisplayView));
                if (rtcDisplayView != null) {
                    rtcDisplayView.setBackgroundColor(ColorUtils.getColor(getContext(), R.color.transparent));
                }
            }

            // The newest child of the target group is tagged with the guest's account as a Long.
            ViewGroup viewGroup = getTargetViewGroup();
            if (viewGroup != null && viewGroup.getChildCount() > 0) {
                viewGroup.getChildAt(viewGroup.getChildCount() - 1)
                        .setTag(Long.parseLong(account));
            }
            // The camera button counts only when the client config marks the camera closed and
            // also asks for the button.
            boolean showCameraButton = false;
            ClientConfigure clientConfigure = ServiceLocator.getCore(IUserCore.class).getClientConfigure();
            if (clientConfigure != null && clientConfigure.isCloseCamera() && clientConfigure.showCameraButton()) {
                showCameraButton = true;
            }
            // Mute is reported when the current user owns the room, is viewing someone else's
            // slot, or the camera button applies. It is sent once per cycle, except that
            // showCameraButton resends it on every call.
            if ((AvRoomDataManager.get().isRoomOwner() || !AvRoomDataManager.get().isOwner(Long.parseLong(account))) || showCameraButton) {
                if (!muteStateSent || showCameraButton) {
                    muteStateSent = true;
                    // mark this account's video as muted
                    VideoSourceViewHandler.getInstance().handleOtherVideoMuteState(Long.parseLong(account), true);
                }
            }
        } else {
            if (AvRoomDataManager.get().isOwner(account)) {
            } else {
                RoomQueueInfo ownerQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
                LogUtil.d("pz5", " refreshCustomRoomOwnerView -- " + (ownerQueueInfo != null && ownerQueueInfo.mChatRoomMember != null && ownerQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()))));
                if (AvRoomDataManager.get().isRoomOwner()) {
                    RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(account), null));
                } else {
                    if (ownerQueueInfo != null && ownerQueueInfo.mChatRoomMember != null && ownerQueueInfo.mChatRoomMember.getAccount().equals(String.valueOf(ServiceLocator.getCore(IAuthCore.class).getCurrentUid()))) {
                        RtcEngineManager.get().setupRemoteVideo(RtcEngineManager.get().createVideoDisplayCanvas(Integer.parseInt(account), null));
                    }
                }
            }
        }
        // For the current user's own slot the member info is bound again, 1500 ms later in
        // auto-link rooms.
        if (AvRoomDataManager.get().isOwner(account)) {
            bindMemberInfoDelayed();
        } else {
            if (AvRoomDataManager.get().isAutoLink()) {
            } else {
                if (AvRoomDataManager.get().isRoomOwner()) {
                    downMicButton.setVisibility(VISIBLE);
                } else {
                    downMicButton.setVisibility(GONE);
                }
            }
        }
    }

    /** The guest's own seat (the user is the guest): only then is the camera this view's. */
    private boolean isOwnSlot() {
        // False whenever nothing is bound, for example after release.
        return roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null
                && AvRoomDataManager.get().isOwner(roomQueueInfo.mChatRoomMember.getAccount());
    }

    /** To the background: the guest's own camera stops being captured. */
    public final void pauseCapture() {
        if (isOwnSlot()) {
            RtcEngineClient.stopCapture();
        }
    }

    /** Back from the background: the guest's own camera is captured again. */
    public final void resumeCapture() {
        // Also requires a display, so after release has nulled rtcDisplayView the camera stays
        // off.
        if (isOwnSlot() && rtcDisplayView != null) {
            RtcEngineClient.startCapture();
        }
    }

    /** The guest view goes away: its display is let go and its video container emptied. */
    public final void release() {
        // The display is released before the target group is emptied. The target is resolved at
        // call time, so for an auto-link room owner the big view group is cleared. Resetting the
        // slot and muteStateSent lets the next setupView start fresh and report mute again.
        if (rtcDisplayView != null) {
            rtcDisplayView.release();
            rtcDisplayView = null;
        }
        ViewGroup target = getTargetViewGroup();
        if (target != null) {
            target.removeAllViews();
        }
        roomQueueInfo = null;
        muteStateSent = false;
    }
}
