/*
 * Host-side state for a multi-person video call, with a hang-up action that goes through a lazily
 * created VideoMultiHostModel. timeoutTask calls hangUp, which reads the current call ID from the
 * shared room state, logs it, and asks the model to hang up that call with a second argument of 0
 * and a result callback.
 */
package unnamed;

import android.os.Handler;

import com.qualerix.library_utils.log.LogUtil;

public final class VideoMultiCallManager {


    public ChatRoomMessageManager manager;
    public long callStartTime;
    public long hangUpTime;
    public boolean inCall;
    public boolean hangUpPending;

    /**
     * Static: acts on the shared VideoCallHolder instance, not on anything this object owns.
     */
    public static void release() {
        VideoCallHolder.instance.release();
    }

    /**
     * The model is created on the first getModel call and reused after that; Kotlin's default lazy
     * mode synchronizes that first creation.
     */
    public final kotlin.Lazy model$delegate = kotlin.LazyKt.lazy(() -> new com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiHostModel());

    public final com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiHostModel getModel() {
        return (com.caltevio.mobile.room.avroom.fragment.video.call.multi.model.VideoMultiHostModel) model$delegate.getValue();
    }

    /**
     * A Handler built with no Looper binds to the creating thread's Looper, so this object must be
     * constructed on a thread that has one.
     */
    public final Handler handler = new Handler();
    /** A call the host dialed that no guest answers in time is hung up. */
    public final Runnable timeoutTask = () -> hangUp();

    public final void hangUp() {
        // state.currentCall() is read twice, once for the log and once for the request.
        RoomState state = com.caltevio.mobile.room.avroom.fragment.video.call.multi.VideoCallBusinessHandler.roomState;
        LogUtil.i("VideoMultiCallManager", "host  ---> hang  callId = " + state.currentCall().callId);
        getModel().hostHang(state.currentCall().callId, 0L, new ResultCallback(6));
    }

}
