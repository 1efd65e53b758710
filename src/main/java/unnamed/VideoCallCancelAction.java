/*
 * Kotlin Function0 whose action number picks one of two steps in cancelling a multi-person video
 * call. Action 0 stops the pending timeout and sends cancelCall for the target user and the
 * current call id. It passes a new action-1 instance as the callback. Any other action resets the
 * manager. Both paths return Unit.
 */
package unnamed;

import com.qualerix.library_utils.log.LogUtil;
import com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler;
import com.pelridor.xchat_core.user.bean.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VideoCallCancelAction implements Function0 {

    public final int action;

    public final VideoMultiCallManager callManager;

    public VideoCallCancelAction(VideoMultiCallManager callManager, int action) {
        this.action = action;
        this.callManager = callManager;
    }

    @Override
    public final Object invoke() {
        int i = this.action;
        Unit unit = Unit.INSTANCE;
        VideoMultiCallManager manager = this.callManager;
        switch (i) {
            case 0:
                // Removes the pending timeout runnable first, so it no longer runs once the cancel
                // is sent.
                manager.handler.removeCallbacks(manager.timeoutRunnable);
                UserInfo userInfo = manager.targetUser;
                // With no target user, uid 0 is sent.
                long uid = userInfo != null ? userInfo.getUid() : 0L;
                long callId = VideoCallBusinessHandler.roomState.getCallInfo().callId;
                LogUtil.i("VideoMultiCallManager", "guest ---> cancelCall   callId = " + callId);
                // The action-1 instance handed over resets the manager whenever cancelCall invokes
                // it.
                manager.getCallModel().cancelCall(uid, callId, new VideoCallCancelAction(manager, 1));
                return unit;
            default:
                manager.reset();
                return unit;
        }
    }
}
