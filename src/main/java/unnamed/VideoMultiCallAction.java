/*
 * Host-side answer to a waiting multi-user video call: kind 0 agrees and any other kind rejects.
 * Both branches send the call id from callInfo and the uid of peerCallInfo's call user to the
 * manager's model.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler;
import com.pelridor.xchat_core.room.bean.call.CallUserInfo;
import com.pelridor.xchat_core.room.bean.call.VideoCallMultiInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoMultiCallAction implements Function0 {
    public final int kind;
    public final VideoCallMultiInfo callInfo;
    public final VideoCallMultiInfo peerCallInfo;
    public final VideoMultiCallManager manager;

    public VideoMultiCallAction(VideoMultiCallManager videoMultiCallManager, VideoCallMultiInfo videoCallMultiInfo, VideoCallMultiInfo videoCallMultiInfo2, int kind) {
        this.kind = kind;
        this.manager = videoMultiCallManager;
        this.callInfo = videoCallMultiInfo;
        this.peerCallInfo = videoCallMultiInfo2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // Agreeing calls release first and then agree; the call state is left as it is.
                LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> agreeBlock");
                VideoMultiCallManager.release();
                long callId = this.callInfo.getCallId();
                CallUserInfo callUser = this.peerCallInfo.getCallUser();
                this.manager.getModel().agree(callId, callUser.getUid());
                return Unit.INSTANCE;
            }
            default: {
                // Rejecting calls reject before release, then resets the call state held on
                // VideoCallBusinessHandler. A null call user throws before the model is reached.
                LogUtil.i("VideoMultiCallManager", "host  waitAnswer ---> rejectBlock");
                long callId = this.callInfo.getCallId();
                CallUserInfo callUser = this.peerCallInfo.getCallUser();
                this.manager.getModel().reject(callId, callUser.getUid());
                VideoMultiCallManager.release();
                VideoCallBusinessHandler.videoRoomStateViewModel.getCallState().reset();
                return Unit.INSTANCE;
            }
        }
    }
}
