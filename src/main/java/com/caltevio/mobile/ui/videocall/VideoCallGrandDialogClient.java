/*
 * Accepts a video call offered in a popup and tears down the popup dialogs. showVideoCall restarts
 * the answer timeout and marks the process-wide call manager as having a pending call whose
 * channel is not yet joined. It then passes the call info to the host's VideoCallHandler and
 * agrees to the call. dismiss cancels whichever of the two dialogs exists and drops both
 * references.
 */
package com.caltevio.mobile.ui.videocall;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.ui.match.GuildMatchHelper;
import com.caltevio.mobile.ui.match.dialog.MatchDialog;
import com.caltevio.mobile.ui.videocall.dialog.VideoCallGrandDialog;
import com.pelridor.xchat_core.room.bean.VideoCallInfo;

import kotlinx.coroutines.Job;

public final class VideoCallGrandDialogClient {
    public final VideoCallBusinessHandler videoCallHost;
    public VideoCallGrandDialog videoCallDialog;
    public boolean callActive;
    public boolean grandDialogActive;
    public MatchDialog matchDialog;
    /**
     * At most one timeout from this client runs at a time, because showVideoCall cancels the
     * previous job before it stores the new one.
     */
    public Job timeoutJob;

    public VideoCallGrandDialogClient(VideoCallBusinessHandler videoCallHost) {
        this.videoCallHost = videoCallHost;
    }

    public final void dismiss() {
        LogUtil.i("VideoCallBusinessHandler", "VideoCallGrandDialogClient --> dismiss");
        grandDialogActive = false;
        MatchDialog it = matchDialog;
        if (it != null) {
            it.cancelAndDismiss();
        }
        VideoCallGrandDialog it1 = videoCallDialog;
        if (it1 != null) {
            it1.cancelAndDismiss();
        }
        // References are cleared even when no dialog was shown, so a repeated dismiss only logs
        // and resets the flag.
        videoCallDialog = null;
        matchDialog = null;
    }

    public final void showVideoCall(VideoCallInfo video) {
        grandDialogActive = false;
        callActive = true;
        int timeout = video.getPopupTime();
        Job it = timeoutJob;
        if (it != null) {
            it.cancel(null);
        }
        timeoutJob = null;
        // Restart the popup timeout for this call
        timeoutJob = VideoCallTimeoutKt.startAnswerTimeout(this, timeout);
        // The call manager is the process-wide VideoCallBusinessHandler: the call is pending, its
        // channel not joined yet, and an ad match is a confuse call.
        VideoCallBusinessHandler o = VideoCallBusinessHandler.getInstance();
        video.getPrice();
        o.setChannelJoined(false);
        o.setPendingCall(true);
        o.setPendingConfuseCall(video.isAdvMatch());
        VideoCallHandler videoCallDialogHost = videoCallHost.getVideoCallHandler();
        // The call info is set before agreeCall so that the handler already holds it when it
        // agrees to the call.
        videoCallDialogHost.callInfo = video;
        videoCallDialogHost.agreeCall(video.getMatchUid(), 0L, true, video.getCallPosition());
        GuildMatchHelper.getInstance().resetMatchState();
    }
}
