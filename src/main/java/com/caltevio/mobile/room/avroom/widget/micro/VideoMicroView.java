/*
 * Lays out the video seats of a room. One OwnerMicroView per mic position (-1 for the owner, 1 for
 * the PK guest) is kept in ownerMicroViews, each wrapped in its own FrameLayout added to this
 * view. A single GuestVideoView for position 0 comes from MicroViewManager. refreshMicroView takes
 * a position, or -2 for all of them, and sends it to refreshOwnerView, refreshOwnerMicroState or
 * refreshGuestView; each of these reads the seat data from AvRoomDataManager's queue. While
 * attached, the view listens to chat room events and redraws seats; on detach it disposes the
 * subscription and releases every child view. pauseCapture, resumeCapture and handleRenderBundle
 * act only when the room is not in MS link mode.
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
import unnamed.MicroViewManager;
import unnamed.OnVideoSwitchRenderModeListener;
import unnamed.OwnerMicroView;
import unnamed.ScreenMetricsUtil;
import unnamed.VideoMicroClickListener;

public class VideoMicroView extends BaseMicroView
{

    /**
     * Null until a guest occupies position 0, and set back to null by releaseGuestView.
     */
    public GuestVideoView guestMicroView;
    /**
     * Keyed by mic position; only positions -1 and 1 are added by this class.
     */
    public final SparseArray<OwnerMicroView> ownerMicroViews = new SparseArray<>();
    public LambdaSubscriber chatRoomEventSubscriber;
    public OnVideoSwitchRenderModeListener videoSwitchRenderModeListener;
    /**
     * True after setupView has run for the current guest; it stops refreshGuestView from setting
     * the same guest up again.
     */
    public boolean guestViewSet = false;
    /**
     * Position 0 is the guest (audience) seat, -2 asks for every seat, -1 is the owner and 1 is
     * the PK guest.
     */
    public final static int MIC_POSITION_BY_AUDIENCE = 0;
    private static final int MIC_POSITION_BY_ALL = -2;
    private static final int MIC_POSITION_BY_OWNER = -1;
    private static final int MIC_POSITION_BY_VIDEO_GUEST_PK = 1;

    public VideoMicroView(Context context)
    {
        this(context, null);
    }

    public VideoMicroView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }



    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        // The subscription is stored so onDetachedFromWindow can dispose it; events are handled
        // only while the view is attached.
        chatRoomEventSubscriber = (LambdaSubscriber) IMNetEaseManager.get().getChatRoomEventObservable().subscribe(event -> {
                    // Null events and events with code 0 are skipped.
                    if (event == null || event.getEvent() == 0) {
                        return;
                    }
                    // Code 108 only switches the background to the PK image; it does not rebuild
                    // any seat.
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
     * Returns layout params for a seat's FrameLayout. In a PK layout, owner and PK guest each take
     * half the screen width at a 2:3 ratio, placed at the start and the end. Example: a screen
     * 1080 px wide gives width 540 and height ceil(540 × 1.5) = 810, with a top margin of status
     * bar height plus 80 dp. All other positions fill the parent.
     */
    public final RelativeLayout.LayoutParams buildMicroParams(int micPosition)
    {
        if (micPosition == MIC_POSITION_BY_OWNER)
        {
            // 有PK者时房主画面占左半屏，否则铺满
            RoomQueueInfo roomQueueInfo1 = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(1);
            // The owner fills the screen only when position 1 has no chat room member; this branch
            // also clears the PK background.
            if(roomQueueInfo1 == null || roomQueueInfo1.mChatRoomMember == null) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                params.addRule(RelativeLayout.ALIGN_PARENT_END);
                params.addRule(RelativeLayout.ALIGN_PARENT_START);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + params.width + " ; height : " + params.height);
                setBackgroundResource(0);
                return params;
            }else {
                setBackgroundResource(R.mipmap.ic_room_pk_background);
            }

            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER");
            // The division is done in float before rounding up. With a width of 1081 px, the
            // height is ceil(540.5 × 1.5) = 811, while the integer width is 540.
            int height = (int) Math.ceil((((float) ScreenMetricsUtil.getScreenWidth(getContext())) / 2) * 1.5);
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; height : " + height);
            int width = (ScreenMetricsUtil.getScreenWidth(getContext())) / 2;
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER ; width : " + width);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            int dp = ScreenMetricsUtil.getStatusBarHeight(getContext());
            params.setMargins(0, dp + ScreenMetricsUtil.dip2px(getContext(), 80), 0, 0);

            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            return params;
        }
        else if (micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK)
        {
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK");
            int height = (int) Math.ceil((((float) ScreenMetricsUtil.getScreenWidth(getContext())) / 2) * 1.5);
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; height : " + height);
            int width = (ScreenMetricsUtil.getScreenWidth(getContext())) / 2;
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- buildMicroParams micPosition : MIC_POSITION_BY_VIDEO_GUEST_PK ; width : " + width);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
            int dp = ScreenMetricsUtil.getStatusBarHeight(getContext());
            params.setMargins(0, dp + ScreenMetricsUtil.dip2px(getContext(), 80), 0, 0);
            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            return params;
        }
        else
        {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params.addRule(RelativeLayout.ALIGN_PARENT_END);
            params.addRule(RelativeLayout.ALIGN_PARENT_START);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView final -- buildMicroParams micPosition : MIC_POSITION_BY_OWNER -- width : " + params.width + " ; height : " + params.height);
            return params;
        }
    }

    /**
     * Each owner view is released before removeAllViews detaches its FrameLayout, and the map is
     * cleared so a later refresh creates new views. The render-mode listener is dropped last.
     */
    @Override
    public final void release()
    {
        micListener = null;
        LogUtil.d("room_log-->IM","releaseOwnerView--");
        for (int i = 0; i < ownerMicroViews.size(); i++)
        {
            OwnerMicroView ownerMicroView = ownerMicroViews.valueAt(i);
            if (ownerMicroView != null)
            {
                ownerMicroView.release();
            }
        }
        ownerMicroViews.clear();
        releaseGuestView();

        removeAllViews();

        videoSwitchRenderModeListener = null;
    }

    /**
     * The guest view is removed from whatever parent it currently has, which need not be this
     * view. The shared MicroViewManager is cleared and guestViewSet is reset, so the next
     * refreshGuestView builds and sets it up again.
     */
    public final void releaseGuestView()
    {
        LogUtil.d("room_log-->IM","releaseGuestView--");
        if (guestMicroView != null)
        {
            guestMicroView.release();
            ViewGroup parent = (ViewGroup) guestMicroView.getParent();
            if (parent != null)
            {
                parent.removeView(guestMicroView);
            }
            MicroViewManager.getInstance().clear();
            guestMicroView = null;
            guestViewSet = false;
        }
    }

    @Override
    public final void refreshMicroView(int micPosition)
    {
        LogUtil.i("room_log-->IM","refreshMicroView --> 执行" + (micPosition == MIC_POSITION_BY_ALL ? "所有" : micPosition == MIC_POSITION_BY_AUDIENCE ? "观众" : micPosition == MIC_POSITION_BY_OWNER ? "房主" : micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK ? "PK者" : "未知") + "(" + micPosition + ")麦位刷新");
        // -2 rebuilds or re-lays out both owner seats and then the guest seat.
        if (micPosition == MIC_POSITION_BY_ALL)
        {
            refreshOwnerView(MIC_POSITION_BY_OWNER);
            refreshOwnerView(MIC_POSITION_BY_VIDEO_GUEST_PK);
            refreshGuestView();
        }
        else if (micPosition == MIC_POSITION_BY_AUDIENCE || micPosition == MIC_POSITION_BY_OWNER || micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK)
        {
            if (micPosition == MIC_POSITION_BY_AUDIENCE)
            {
                refreshGuestView();
            }
            else
            {
                // For a single owner or PK position, only the mute state is reapplied. Creating
                // views and changing layout happen only on the -2 path, and position -1 returns
                // without any work in refreshOwnerMicroState.
                refreshOwnerMicroState(micPosition);
            }
        }
    }

    /**
     * 刷新房主麦位显示状态
     */
    public final void refreshOwnerView(int micPosition)
    {

        OwnerMicroView ownerMicroView = ownerMicroViews.get(micPosition);
        if (ownerMicroView == null)
        {
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView --> videoOwnerMicroView == null");
            RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
            // A seat view is created only when the queue entry has both a mic record and a chat
            // room member; otherwise nothing is added.
            if(roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null)
            {
                LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView -- micPosition : " + micPosition + " roomQueueInfo == null || roomQueueInfo.mRoomMicInfo == null || roomQueueInfo.mChatRoomMember == null");
                return;
            }
            FrameLayout frameLayout = new FrameLayout(getContext());
            RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
            addView(frameLayout, params);
            ownerMicroView = new OwnerMicroView(getContext(), frameLayout, micPosition);
            ownerMicroView.onVideoSwitchRenderModeListener = videoSwitchRenderModeListener;
            // The room owner watching a PK guest at position 1 gets a 30000 ms timeout; every
            // other seat gets 10000 ms.
            ownerMicroView.timeoutMillis = (AvRoomDataManager.get().isRoomOwner() && micPosition == 1) ? 30000 : 10000;
            ownerMicroViews.put(micPosition, ownerMicroView);
            // Passes true only for the PK seat while the owner is on mic.
            ownerMicroView.refreshView(micPosition == MIC_POSITION_BY_VIDEO_GUEST_PK && AvRoomDataManager.get().isOwnerOnMic());
            return;
        }
        LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView --> videoOwnerMicroView != null");
        if(micPosition == -1) {
            if(ownerMicroView.getViewGroup() == null) {
                LogUtil.i("room_log-->IM","refreshCustomRoomOwnerView --> MIC_POSITION_BY_OWNER microView.getViewGroup() == null");
                return;
            }
            RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
            ownerMicroView.getViewGroup().setLayoutParams(params);
            ownerMicroView.refreshView(false);
        }else if(micPosition == 1) {

            if(ownerMicroView.getViewGroup() == null) {
                LogUtil.i("room_log-->IM","MIC_POSITION_BY_VIDEO_GUEST_PK microView.getViewGroup() == null");
                return;
            }

            // When no member is in PK, the PK seat view is released and removed from the map. For
            // the room owner, the owner's video is shown again after a 1000 ms delay posted on the
            // owner view's handler.
            if(AvRoomDataManager.get().hasMemberInPk()) {
                RelativeLayout.LayoutParams params = buildMicroParams(micPosition);
                ownerMicroView.getViewGroup().setLayoutParams(params);
                ownerMicroView.refreshView(AvRoomDataManager.get().isOwnerOnMic());
                refreshOwnerMicroState(MIC_POSITION_BY_VIDEO_GUEST_PK);
            } else {
                ownerMicroView.release();
                ownerMicroViews.remove(1);

                if(AvRoomDataManager.get().isRoomOwner()) {
                    OwnerMicroView ownerMicroViewOW = ownerMicroViews.get(MIC_POSITION_BY_OWNER);
                    if(ownerMicroViewOW != null)
                    ownerMicroViewOW.handler.postDelayed(ownerMicroViewOW::showVideoView, 1000L);
                }
            }
        }
    }

    /**
     * 刷新麦位状态
     *
     * @param micPosition 麦位
     */
    public final void refreshOwnerMicroState(int micPosition)
    {

        if (micPosition == MIC_POSITION_BY_OWNER) {
            LogUtil.i("room_log-->IM","refreshCustomRoomOwnerMicroState -- micPosition : " + micPosition);
            return;
        }
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);

        if(roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null || roomQueueInfo.mRoomMicInfo == null) {
            LogUtil.d("room_log-->IM","refreshCustomRoomOwnerMicroState -- queueInfo error, detail : " + roomQueueInfo);
            return;
        }

        OwnerMicroView microView = ownerMicroViews.get(micPosition);
        if (microView == null) {
            LogUtil.d("room_log-->IM","refreshCustomRoomOwnerMicroState -- ownerMicroView == null");
            return;
        }

        RoomMicInfo roomMicInfo = roomQueueInfo.mRoomMicInfo;
        IMChatRoomMember member = roomQueueInfo.mChatRoomMember;

        // The member account must be a decimal int string; otherwise Integer.parseInt throws a
        // NumberFormatException.
        RtcEngineManager.get().muteRemoteAudioStream(Integer.parseInt(member.getAccount()), roomMicInfo.isMicMute());
    }


    /**
     * 刷新嘉宾麦位状态
     */
    public final void refreshGuestView()
    {
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(0);
        if (roomQueueInfo == null || roomQueueInfo.mChatRoomMember == null)
        {
            LogUtil.i("room_log-->IM","refreshGuestView --> mChatRoomMember = null" + "  guestMicroView "
                    + (guestMicroView != null ? "!= null" : "= null") + " isSet = " + guestViewSet);
            if (guestMicroView != null)
            {
                releaseGuestView();
                MicroViewManager.getInstance().clear();
            }

            return;
        }
        LogUtil.i("room_log-->IM","refreshGuestView --> mChatRoomMember != null " + " isSet = " + guestViewSet);
        // guestViewSet stops setupView from running again while the same guest is seated; it is
        // cleared when the guest view is released.
        if (guestViewSet)
        {
            return;
        }
        if (guestMicroView == null)
        {
            MicroViewManager microViewManager = MicroViewManager.getInstance();
            microViewManager.initGuestView(getContext());
            GuestVideoView guestVideoView = (GuestVideoView) microViewManager.guestView;
            guestMicroView = guestVideoView;
            // If the manager produced no guest view, the method returns with guestViewSet still
            // false, so the next refresh tries again.
            if (guestVideoView == null)
            {
                return;
            }
            guestMicroView.setOnMicroContentClickListener(new VideoMicroClickListener(this));
        }

        guestMicroView.setupView(roomQueueInfo);
        guestViewSet = true;
    }

    @Override
    public final void onDetachedFromWindow()
    {
        LogUtil.d("VideoMicroView","VideoMicroView onDetachedFromWindow--");
        super.onDetachedFromWindow();
        if (chatRoomEventSubscriber != null && !chatRoomEventSubscriber.isDisposed())
        {
            chatRoomEventSubscriber.dispose();
            chatRoomEventSubscriber = null;
        }
        release();
    }

    /**
     * Outside MS link mode, RtcEngineClient.stopCapture is called once for each non-null owner
     * view, and only while a guest view exists. The guest view pauses its own capture only in
     * auto-link rooms.
     */
    public final void pauseCapture()
    {
        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
            for (int i = 0; i < ownerMicroViews.size(); i++)
            {
                OwnerMicroView videoOwnerMicroView = ownerMicroViews.valueAt(i);
                if (videoOwnerMicroView != null && guestMicroView != null)
                {
                    RtcEngineClient.stopCapture();
                    LogUtil.d("VideoOwnerMicroView", "stopCapture");
                }
            }

            if (AvRoomDataManager.get().isAutoLink() && guestMicroView != null)
            {
                guestMicroView.pauseCapture();
                LogUtil.e("renderOwnerSurfaceView", "->onPause");
            }
        }
    }

    /**
     * Unlike pauseCapture, every owner view is resumed whether or not a guest view exists.
     */
    public final void resumeCapture()
    {
        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {

            for (int i = 0; i < ownerMicroViews.size(); i++)
            {
                OwnerMicroView videoOwnerMicroView = ownerMicroViews.valueAt(i);
                if (videoOwnerMicroView != null)
                {
                    videoOwnerMicroView.onResume();
                }
            }

            if (AvRoomDataManager.get().isAutoLink() && guestMicroView != null)
            {
                guestMicroView.resumeCapture();
                LogUtil.e("renderOwnerSurfaceView", "->onResume");
            }
        }
    }

    /**
     * @return 返回视频麦位的SparseArray
     */
    public SparseArray<OwnerMicroView> getVideoMicroViewSparseArray()
    {
        if (ownerMicroViews == null)
        {
            return new SparseArray<>();
        }
        return ownerMicroViews;
    }

    /**
     * 处理麦位渲染bundle
     *
     * @param bundle 渲染数据
     */
    public final void handleRenderBundle(Bundle bundle)
    {
        if (!AvRoomDataManager.get().isVideoRoomLinkMSMode()) {

            long uid = bundle.getLong("KEY_UID", 0);
            int frameType = bundle.getInt("KEY_FRAME_TYPE", 1);
            int renderResource = bundle.getInt("KEY_RENDER_RESOURCE", 1);
            int micPosition = AvRoomDataManager.get().getRealMicPosition(uid);
            // Integer.MIN_VALUE from getRealMicPosition is treated as "no position", and the
            // bundle is ignored.
            if (Integer.MIN_VALUE == micPosition)
            {
                return;
            }

            // With this channel-switch flag set, the seat view at the mapped position is told its
            // render is ready before the position-specific handling below.
            if (AvRoomDataManager.get().isFromTencentChannelToAgora()) {
                OwnerMicroView ownerMicroView = ownerMicroViews.get(micPosition);
                if(ownerMicroView !=null){
                    ownerMicroView.onRenderReady();
                }
            }

            switch (micPosition)
            {
                case MIC_POSITION_BY_OWNER:
                case MIC_POSITION_BY_VIDEO_GUEST_PK:
                    // Only frame type 2 with render resource 2 acts here. It drops every pending
                    // callback and message on that seat view's handler, including a delayed
                    // showVideoView posted by refreshOwnerView, and then calls
                    // enterRoomEventHandle(1) on a new RoomEventViewModel.
                    if (frameType == 2 && renderResource == 2){
                        OwnerMicroView ownerMicroView = ownerMicroViews.get(micPosition);
                        if (ownerMicroView !=null){
                            Handler handler = ownerMicroView.handler;
                            if (handler != null)
                            {
                                handler.removeCallbacksAndMessages(null);
                            }
                            new RoomEventViewModel().enterRoomEventHandle(1);
                        }
                    }

                    break;
                case MIC_POSITION_BY_AUDIENCE:
                    if (guestMicroView != null)
                    {
                        guestMicroView.bindMemberInfoDelayed();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The listener is copied into an OwnerMicroView only when that view is created, so views that
     * already exist keep the listener they had.
     */
    public void setOnVideoSwitchRenderModeListener(OnVideoSwitchRenderModeListener listener)
    {
        this.videoSwitchRenderModeListener = listener;
    }

}
