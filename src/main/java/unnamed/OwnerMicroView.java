package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qualerix.library_utils.log.LogUtil;
import com.pelridor.xchat_core.bean.RoomQueueInfo;
import com.pelridor.xchat_core.manager.AvRoomDataManager;
import com.pelridor.xchat_core.manager.rtc.RtcEngineClient;
import com.pelridor.xchat_core.manager.rtc.RtcEngineManager;
import com.pelridor.xchat_core.room.view.RtcDisplayView;

/**
 * The video pane of one of the video room's big seats (the owner at -1, the PK opponent at 1):
 * the seat's video in its own FrameLayout, the current user's camera preview when the seat is his,
 * else the seated member's remote video. A render timer tells the room when no frame comes in
 * time; the room cancels it through {@link #handler} once the first frame is reported.
 */
public final class OwnerMicroView {
    public final Context context;
    public final int micPosition;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public OnVideoSwitchRenderModeListener onVideoSwitchRenderModeListener;
    /** How long the first frame may take before the room is told (10 s; 30 s for the owner's PK seat). */
    public long timeoutMillis = 10000L;
    /** The render timer is running. */
    public boolean started;
    /** A video surface is set up in the pane. */
    public boolean rendering;

    private final FrameLayout viewGroup;
    private RtcDisplayView displayView;
    private String account;
    private boolean local;

    private final Runnable renderTimeout = new Runnable() {
        @Override
        public void run() {
            started = false;
            // In link MS mode the seats are redrawn by the MS screen: a late frame is not an error.
            if (AvRoomDataManager.get().isVideoRoomLinkMSMode()) {
                handler.removeCallbacksAndMessages(null);
                return;
            }
            LogUtil.i("room_log-->IM", "->rtcRenderError timeOut micPosition: " + micPosition);
            if (onVideoSwitchRenderModeListener != null) {
                onVideoSwitchRenderModeListener.onRenderError(micPosition);
            }
        }
    };

    public OwnerMicroView(Context context, FrameLayout viewGroup, int micPosition) {
        this.context = context;
        this.viewGroup = viewGroup;
        this.micPosition = micPosition;
    }

    public FrameLayout getViewGroup() {
        return viewGroup;
    }

    public void setOnVideoSwitchRenderModeListener(OnVideoSwitchRenderModeListener listener) {
        this.onVideoSwitchRenderModeListener = listener;
    }

    /**
     * Shows the seat's member: the camera preview when {@code createOwnerView} is set or the seat
     * is the current user's, else his remote video. The same member keeps his surface.
     */
    public void refreshView(boolean createOwnerView) {
        RoomQueueInfo queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (queueInfo == null || queueInfo.mChatRoomMember == null || queueInfo.mRoomMicInfo == null) {
            LogUtil.i("room_log-->IM", "OwnerMicroView refreshView -- micPosition : " + micPosition + " nobody on the seat");
            return;
        }
        String seatAccount = queueInfo.mChatRoomMember.getAccount();
        boolean seatLocal = createOwnerView || AvRoomDataManager.get().isOwner(seatAccount);
        if (displayView != null && seatLocal == local && seatAccount != null && seatAccount.equals(account)) {
            showVideoView();
            return;
        }
        releaseDisplay();
        account = seatAccount;
        local = seatLocal;
        if (seatLocal) {
            displayView = RtcEngineClient.startPreview(viewGroup, true, false);
        } else {
            int uid = parseUid(seatAccount);
            displayView = RtcEngineManager.get().addRtcDisplayView(context, uid, false, seatAccount, false, viewGroup, true, null);
        }
        rendering = displayView != null;
        showVideoView();
        startTimer(false);
    }

    /** Starts the render timer; a running one is kept unless {@code restart}. */
    public void startTimer(boolean restart) {
        if (started && !restart) {
            return;
        }
        handler.removeCallbacks(renderTimeout);
        started = true;
        handler.postDelayed(renderTimeout, timeoutMillis);
    }

    public void stopTimer() {
        handler.removeCallbacks(renderTimeout);
        started = false;
    }

    public void showVideoView() {
        viewGroup.setVisibility(View.VISIBLE);
        if (displayView != null) {
            displayView.setVisibility(View.VISIBLE);
        }
    }

    /** The channel was switched (Tencent to Agora): the surface is set up again on the new one. */
    public void onRenderReady() {
        releaseDisplay();
        refreshView(false);
    }

    /** Back from the background: the user's own camera is captured again. */
    public void onResume() {
        if (local && displayView != null) {
            RtcEngineClient.startCapture();
        }
    }

    /** The pane's last frame, for a screenshot; null without a surface. */
    public Bitmap captureBitmap() {
        TextureView textureView = displayView == null ? null : displayView.getRenderTextureView();
        return textureView == null ? null : textureView.getBitmap();
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        started = false;
        releaseDisplay();
        ViewGroup parent = (ViewGroup) viewGroup.getParent();
        if (parent != null) {
            parent.removeView(viewGroup);
        }
    }

    private void releaseDisplay() {
        if (displayView != null) {
            displayView.release();
            displayView = null;
        }
        // A member who left every seat stops being pulled.
        if (!local && account != null) {
            int uid = parseUid(account);
            if (uid > 0 && AvRoomDataManager.get().getRoomQueueMemberInfoByAccount(account) == null) {
                RtcEngineManager.get().removeRemoteVideo(uid);
            }
        }
        account = null;
        rendering = false;
    }

    /** The RTC uid of an account; 0 for an account that is not a number. */
    private static int parseUid(String account) {
        try {
            return Integer.parseInt(account);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
