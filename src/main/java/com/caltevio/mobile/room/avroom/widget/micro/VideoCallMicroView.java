/*
 * Lays out and drives the video panes of a live room's mic positions. Position -1 (owner) and
 * position 1 (PK guest) each get an OwnerMicroView inside its own FrameLayout added to this view,
 * kept in ownerMicroViews by position. Position 0 uses a single GuestVideoView taken from the
 * MicroViewManager singleton. refreshMicroView is the entry point: chat room events received
 * between attach and detach call it, and so can outside callers. onResume and pauseCapture start
 * and stop camera capture through RtcEngineClient. Detaching disposes the event subscription and
 * then releases every pane.
 */
package com.caltevio.mobile.room.avroom.widget.micro;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.R;
import com.caltevio.mobile.room.viewmodel.RoomEventViewModel;
import com.pelridor.xchat_core.bean.IMChatRoomMember;
import com.pelridor.xchat_core.bean.RoomMicInfo;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.IMNetEaseManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;

import io.reactivex.internal.subscribers.LambdaSubscriber;

import unnamed.BaseMicroView;
import unnamed.GuestVideoView;
import unnamed.ValueLogHelper;
import unnamed.MicroViewManager;
import unnamed.OnVideoSwitchRenderModeListener;
import unnamed.OwnerMicroView;
import unnamed.ScreenMetricsUtil;
import unnamed.VideoCallMicroClickListener;

public class VideoCallMicroView extends BaseMicroView {

    /**
     * -2 is not a queue slot: refreshMicroView reads it as "refresh the owner pane, the PK pane
     * and the guest view, in that order". -1, 1 and 0 are real positions looked up in
     * AvRoomDataManager's queue.
     */
    private static final int MIC_POSITION_BY_ALL = -2;
    private static final int MIC_POSITION_BY_OWNER = -1;
    private static final int MIC_POSITION_BY_VIDEO_GUEST_PK = 1;
    public static final int MIC_POSITION_BY_AUDIENCE = 0;

    /**
     * Raw SparseArray whose values are cast to OwnerMicroView on each read; only refreshOwnerView
     * puts entries here, keyed -1 or 1. Entries are created lazily, the PK entry is removed when
     * the PK slot empties, and release() clears them all.
     */
    public final SparseArray ownerMicroViews = new SparseArray<>();
    
    /**
     * Passed to an OwnerMicroView only when that pane is created, so panes that already exist keep
     * the listener they were given.
     */
    public OnVideoSwitchRenderModeListener renderModeListener;
    /**
     * Set to true after setupView has run for the guest slot. While it is true, refreshGuestView
     * does not call setupView again; only releaseGuestView resets it.
     */
    public boolean guestViewSet = false;
    /**
     * Created in onAttachedToWindow and disposed in onDetachedFromWindow, so chat room events
     * reach this view only while it is attached.
     */
    public LambdaSubscriber chatRoomEventSubscriber;
    /**
     * The MicroViewManager singleton's guestView; null whenever no guest pane is shown.
     */
    public GuestVideoView guestMicroView;

    public VideoCallMicroView(Context context) {
        this(context, null);
    }

    public VideoCallMicroView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Builds the container layout for a mic position. The owner fills the parent unless a member
     * sits on the PK position; then owner and PK guest each take half the width, side by side
     * (owner at the start edge, PK at the end edge). The height is 1.5 times the width, rounded
     * up: if ScreenMetricsUtil.q gives 1080, each tile is 540 wide and ceil(540 * 1.5) = 810 tall. Any
     * other position fills the parent.
     */
    public final RelativeLayout.LayoutParams buildMicroParams(int micPosition) {
        RelativeLayout.LayoutParams layoutParams;
        // The owner's size depends on whether the PK slot is occupied. This is why
        // refreshOwnerView rebuilds these params for an existing owner pane on each refresh.
        if (micPosition == MIC_POSITION_BY_OWNER) {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(MIC_POSITION_BY_VIDEO_GUEST_PK);
            if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null) {
                // Side effect on this whole view, not just the tile: the PK background shows
                // behind both half-width tiles.
                setBackgroundResource(R.mipmap.ic_room_pk_background);
                LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER");
                // Width uses integer division but height uses float division. If the screen width
                // is 1081, width = 540 and height = ceil(540.5 * 1.5) = ceil(810.75) = 811.
                int height = (int) Math.ceil(ScreenMetricsUtil.getScreenWidth(getContext()) / 2f * 1.5);
                LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; height : " + height);
                int width = ScreenMetricsUtil.getScreenWidth(getContext()) / 2;
                LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; width : " + width);
                layoutParams = new RelativeLayout.LayoutParams(width, height);
                int marginTop = ScreenMetricsUtil.getStatusBarHeight(getContext());
                // The top margin is ScreenMetricsUtil.r plus ScreenMetricsUtil.m for 80, the same for both PK
                // tiles so they line up.
                layoutParams.setMargins(0, ScreenMetricsUtil.dp2px(getContext(), 80) + marginTop, 0, 0);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            } else {
                // With no PK member the owner fills the parent again. The background is cleared so
                // the PK background set earlier doesn't linger.
                layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + layoutParams.width + " ; height : " + layoutParams.height);
                setBackgroundResource(0);
            }
        } else if (micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK) {
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK");
            int height = (int) Math.ceil(ScreenMetricsUtil.getScreenWidth(getContext()) / 2f * 1.5);
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; height : " + height);
            int width = ScreenMetricsUtil.getScreenWidth(getContext()) / 2;
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; width : " + width);
            layoutParams = new RelativeLayout.LayoutParams(width, height);
            int marginTop = ScreenMetricsUtil.getStatusBarHeight(getContext());
            layoutParams.setMargins(0, ScreenMetricsUtil.dp2px(getContext(), 80) + marginTop, 0, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        } else {
            // Position 0 and any other position fill the whole parent.
            layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView final -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + layoutParams.width + " ; height : " + layoutParams.height);
        }
        return layoutParams;
    }

    @Override
    public final void refreshMicroView(int state) {
        // The label is used only in the log line below; states outside the four known ones get a
        // fallback label.
        String micPositionStr = "";
        if (state == MIC_POSITION_BY_ALL) micPositionStr = "\u6240\u6709";
        else if (state == MIC_POSITION_BY_AUDIENCE) micPositionStr = "\u89c2\u4f17";
        else if (state == MIC_POSITION_BY_OWNER) micPositionStr = "\u623f\u4e3b";
        else if (state == MIC_POSITION_BY_VIDEO_GUEST_PK) micPositionStr = "PK\u8005";
        else micPositionStr = "\u672a\u77e5";
        LogUtil.i("room_log-->IM", "refreshMicroView --> \u6267\u884c" + micPositionStr + "(" + state + ")\u9ea6\u4f4d\u5237\u65b0");
        // Runs refreshOwnerView, which can create panes, for both owner positions, then the guest
        // view.
        if (state == MIC_POSITION_BY_ALL) {
            refreshOwnerView(MIC_POSITION_BY_OWNER);
            refreshOwnerView(MIC_POSITION_BY_VIDEO_GUEST_PK);
            refreshGuestView();
        } else if (state == MIC_POSITION_BY_AUDIENCE || state == MIC_POSITION_BY_OWNER || state == MIC_POSITION_BY_VIDEO_GUEST_PK) {
            if (state == MIC_POSITION_BY_AUDIENCE) {
                refreshGuestView();
            } else {
                refreshOwnerMicroState(state);
            }
        }
    }

    /**
     * Forwards onResume to each owner pane. In auto-link mode with a guest view present, it also
     * restarts capture, the counterpart of pauseCapture.
     */
    public final void onResume() {
        for (int i = 0; i < ownerMicroViews.size(); i++) {
            OwnerMicroView ownerMicroView = (OwnerMicroView) ownerMicroViews.valueAt(i);
            if (ownerMicroView != null) {
                ownerMicroView.onResume();
            }
        }
        if (AvRoomDataManager.get().isAutoLink() && guestMicroView != null) {
            RtcEngineClient.startCapture();
            LogUtil.d("pz5", "startCapture");
            LogUtil.e("renderOwnerSurfaceView", "->onResume");
        }
    }

    /**
     * To the background: the camera that onResume captures again (an owner pane's own, or the
     * auto-link guest's) stops being captured.
     */
    public final void pauseCapture() {
        // Capture stops if any owner pane exists at all, whichever stream it renders.
        if (ownerMicroViews.size() > 0 || (AvRoomDataManager.get().isAutoLink() && guestMicroView != null)) {
            RtcEngineClient.stopCapture();
        }
    }

    /**
     * The owner position is only logged. For other positions, the mic record's mute flag is
     * applied to the occupant's remote audio stream.
     */
    public final void refreshOwnerMicroState(int micPosition) {
        if (micPosition == MIC_POSITION_BY_OWNER) {
            ValueLogHelper.logMicPosition(micPosition, "refreshCustomRoomOwnerMicroState -- micPosition : ", "room_log-->IM");
        } else {
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
            if (roomQueueInfo != null && roomQueueInfo.mChatRoomMember != null && roomQueueInfo.mRoomMicInfo != null) {
                // Without a pane for this position nothing is muted, even if the queue entry is
                // complete.
                OwnerMicroView ownerMicroView = (OwnerMicroView) ownerMicroViews.get(micPosition);
                if (ownerMicroView == null) {
                    LogUtil.d("room_log-->IM", "refreshCustomRoomOwnerMicroState -- ownerMicroView == null");
                    return;
                }
                RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
                IMChatRoomMember chatRoomMember = roomQueueInfo.mChatRoomMember;
                // The account is parsed as the integer uid the RTC engine expects; a non-numeric
                // account makes Integer.parseInt throw NumberFormatException.
                RtcEngineManager.get().muteRemoteAudioStream(Integer.parseInt(chatRoomMember.getAccount()), roomMicInfo.isMicMute());
            } else {
                LogUtil.d("room_log-->IM", "refreshCustomRoomOwnerMicroState -- queueInfo error, detail : " + roomQueueInfo);
            }
        }
    }

    /**
     * Returns the live array, not a copy, so changes a caller makes affect this view's panes.
     */
    public SparseArray<OwnerMicroView> getVideoMicroViewSparseArray() {
        return ownerMicroViews != null ? ownerMicroViews : new SparseArray<>();
    }

    /**
     * Creates the pane on the first call for a position whose queue entry has both a mic record
     * and a member. Later calls re-lay out the existing pane, or tear down the PK pane once the PK
     * slot is empty.
     */
    public final void refreshOwnerView(int micPosition) {
        OwnerMicroView videoOwnerMicroView = (OwnerMicroView) ownerMicroViews.get(micPosition);
        if (videoOwnerMicroView == null) {
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView --> videoOwnerMicroView == null");
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
            if (roomQueueInfo != null && roomQueueInfo.mRoomMicInfo != null && roomQueueInfo.mChatRoomMember != null) {
                // Each pane renders into its own container, which is added here with
                // buildMicroParams and later resized through getViewGroup().
                FrameLayout microContainer = new FrameLayout(getContext());
                RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
                addView(microContainer, params);

                videoOwnerMicroView = new OwnerMicroView(getContext(), microContainer, micPosition);
                videoOwnerMicroView.onVideoSwitchRenderModeListener = renderModeListener;
                // the room owner waits longer for the PK guest's stream
                videoOwnerMicroView.timeoutMillis = AvRoomDataManager.get().isRoomOwner() && micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK ? 30000L : 10000L;
                ownerMicroViews.put(micPosition, videoOwnerMicroView);
                // Only a new PK pane gets the owner-on-mic flag; a new owner pane is always
                // refreshed with false.
                boolean onMic = (micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK) && AvRoomDataManager.get().isOwnerOnMic();
                videoOwnerMicroView.refreshView(onMic);
            } else {
                LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView -- micPosition : " + micPosition + " roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null");
            }
        } else {
            LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView --> videoOwnerMicroView != null");
            // The owner pane's params are recomputed so it switches between full screen and half
            // width as the PK slot fills or empties.
            if (micPosition == MIC_POSITION_BY_OWNER) {
                if (videoOwnerMicroView.getViewGroup() == null) {
                    LogUtil.i("room_log-->IM", "refreshCustomRoomOwnerView --> MIC_POSITION_BY_OWNER microView.getViewGroup() == null");
                    return;
                }
                RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
                videoOwnerMicroView.getViewGroup().setLayoutParams(params);
                videoOwnerMicroView.refreshView(false);
            } else if (micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK) {
                if (videoOwnerMicroView.getViewGroup() == null) {
                    LogUtil.i("room_log-->IM", "MIC_POSITION_BY_VIDEO_GUEST_PK microView.getViewGroup() == null");
                    return;
                }
                // hasMemberInPk decides whether the PK pane stays. If it stays, it is re-laid out,
                // refreshed and has its audio mute re-applied.
                if (AvRoomDataManager.get().hasMemberInPk()) {
                    videoOwnerMicroView.getViewGroup().setLayoutParams(buildMicroParams(micPosition));
                    videoOwnerMicroView.refreshView(AvRoomDataManager.get().isOwnerOnMic());
                    refreshOwnerMicroState(MIC_POSITION_BY_VIDEO_GUEST_PK);
                } else {
                    // Released and removed from the map, so the next refreshOwnerView(1) with a
                    // filled slot builds a fresh pane and container.
                    videoOwnerMicroView.release();
                    ownerMicroViews.remove(MIC_POSITION_BY_VIDEO_GUEST_PK);
                    // Only on the room owner's side, the owner view gets a capture restart
                    // posted one second later on its own handler. release() clears that view's
                    // handler messages, so the delayed task dies with the view.
                    if (AvRoomDataManager.get().isRoomOwner()) {
                        OwnerMicroView microView = (OwnerMicroView) ownerMicroViews.get(MIC_POSITION_BY_OWNER);
                        if (microView != null) {
                            // The owner's own camera is captured again once the PK pane is gone.
                            microView.handler.postDelayed(microView::onResume, 1000L);
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the guest view in line with queue position 0. An empty slot tears the view down; an
     * occupied slot sets it up once until the next release.
     */
    public final void refreshGuestView() {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(MIC_POSITION_BY_AUDIENCE);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null) {
            LogUtil.i("room_log-->IM", "refreshGuestView --> mChatRoomMember = null " + " guestMicroView " + (guestMicroView != null ? "!= null" : "= null") + " isSet = " + guestViewSet);
            if (guestMicroView != null) {
                releaseGuestView();
                MicroViewManager.getInstance().release();
            }
        } else {
            LogUtil.i("room_log-->IM", "refreshGuestView --> mChatRoomMember != null " + " isSet = " + guestViewSet);
            if (!guestViewSet) {
                if (guestMicroView == null) {
                    // The guest view comes from the MicroViewManager singleton after init with
                    // this view's context. If it has none, the method returns with guestViewSet
                    // still false, so a later call tries again.
                    MicroViewManager microViewManager = MicroViewManager.getInstance();
                    microViewManager.init(getContext());
                    guestMicroView = (GuestVideoView) microViewManager.guestView;
                    if (guestMicroView == null) return;
                    // Clicks on the guest content are routed through a listener that holds this
                    // view.
                    guestMicroView.setOnMicroContentClickListener(new VideoCallMicroClickListener(this));
                }
                guestMicroView.setupView(roomQueueInfo);
                guestViewSet = true;
            }
        }
    }

    /**
     * Releases the guest pane, detaches it from whatever parent holds it, releases the manager,
     * then resets both fields so the next occupant gets a fresh setupView.
     */
    public final void releaseGuestView() {
        LogUtil.d("room_log-->IM", "releaseGuestView--");
        // Local copy used for the null check; the field itself is nulled only after detaching.
        GuestVideoView guestMicroView = this.guestMicroView;
        if (guestMicroView != null) {
            guestMicroView.release();
            ViewGroup parent = (ViewGroup) this.guestMicroView.getParent();
            if (parent != null) {
                parent.removeView(this.guestMicroView);
            }
            MicroViewManager.getInstance().release();
            this.guestMicroView = null;
            guestViewSet = false;
        }
    }

    /**
     * Missing bundle keys fall back to uid 0 and type 1 for both the frame and render values. With
     * those defaults the owner and PK branch below does nothing.
     */
    public final void handleRenderResourceEvent(Bundle msg) {
        long uid = msg.getLong("KEY_UID", 0);
        int streamType = msg.getInt("KEY_FRAME_TYPE", 1);
        int resourceType = msg.getInt("KEY_RENDER_RESOURCE", 1);
        int micPosition = AvRoomDataManager.get().getMicPosition(uid);
        // AvRoomDataManager returns Integer.MIN_VALUE for a uid it does not map to a position;
        // such events are ignored.
        if (Integer.MIN_VALUE != micPosition) {

            // Only when the channel flag is set, any position that has an owner pane is told its
            // render is ready, before the branches below.
            if (AvRoomDataManager.get().isFromTencentChannelToAgora() && ownerMicroViews.get(micPosition) != null) {
                ((OwnerMicroView) ownerMicroViews.get(micPosition)).onRenderReady();
            }
            if (micPosition == MIC_POSITION_BY_OWNER || micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK) {
                // Only when both the frame type and the render resource are 2: every pending
                // callback and message on that pane's handler is cleared, then a new
                // RoomEventViewModel handles event 1.
                if (streamType == 2) {
                    if (resourceType == 2 && ownerMicroViews.get(micPosition) != null) {
                        Handler handler = ((OwnerMicroView) ownerMicroViews.get(micPosition)).handler;
                        if (handler != null) {
                            handler.removeCallbacksAndMessages(null);
                        }
                        new RoomEventViewModel().enterRoomEventHandle(1);
                    }
                }
            } else if (micPosition == MIC_POSITION_BY_AUDIENCE) {
                // For the guest position, member info binding is left to the guest view's own
                // delayed call.
                if(guestMicroView != null) guestMicroView.bindMemberInfoDelayed();
            }
        }
    }

    /**
     * Subscribes to the chat room event stream for as long as this view is attached;
     * onDetachedFromWindow disposes the subscription.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        chatRoomEventSubscriber = (LambdaSubscriber) IMNetEaseManager.get().getChatRoomEventObservable()
                .subscribe(event -> {
                    // Null events and event code 0 are dropped.
                    if (event == null || event.getEvent() == 0) {
                        return;
                    }
                    // Event 108 only swaps the background; no pane is re-laid out.
                    if (event.getEvent() == 108) {
                        setBackgroundResource(R.mipmap.ic_room_pk_background);
                    } else if (event.getEvent() == 107) {
                        LogUtil.i("room_log-->IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY");
                        String account = event.getAccount();
                        // -2 marks "no position found": an empty account, or a queue entry without
                        // both a mic record and a chat room member, redraws nothing.
                        int micPosition = -2;
                        if (!android.text.TextUtils.isEmpty(account)) {
                            RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account);
                            if (queueInfo != null && queueInfo.mRoomMicInfo != null && queueInfo.mChatRoomMember != null) {
                                micPosition = queueInfo.mRoomMicInfo.getPosition();
                            }
                            LogUtil.i("room_log-->IM", "VideoMicroView RTC_LINK_ADD_REMOTE_REMEDY -- parseAddRemoteRemedy -- micPosition : " + micPosition);
                        }
                        if (micPosition != -2) {
                            refreshMicroView(micPosition);
                        }
                    }
                });
    }

    /**
     * The subscription is disposed before release, so no later event can start a refresh after the
     * panes are released.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (chatRoomEventSubscriber != null && !chatRoomEventSubscriber.isDisposed()) {
            chatRoomEventSubscriber.dispose();
            chatRoomEventSubscriber = null;
        }
        release();
    }

    /**
     * Drops the inherited mic listener, releases every owner pane and the guest view, removes all
     * child views including the pane containers, and drops the render-mode listener. A later
     * refreshMicroView rebuilds panes from scratch.
     */
    @Override
    public final void release() {
        micListener = null;
        LogUtil.d("room_log-->IM", "releaseOwnerView--");
        for (int i = 0; i < ownerMicroViews.size(); i++) {
            OwnerMicroView ownerMicroView = (OwnerMicroView) ownerMicroViews.valueAt(i);
            if (ownerMicroView != null) {
                ownerMicroView.release();
            }
        }
        ownerMicroViews.clear();
        releaseGuestView();
        removeAllViews();
        renderModeListener = null;
    }

    /**
     * Only panes created after this call receive the listener.
     */
    public void setOnVideoSwitchRenderModeListener(OnVideoSwitchRenderModeListener listener) {
        renderModeListener = listener;
    }
}
