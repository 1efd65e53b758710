/*
 * A host-side view model for multi-person video calls that sends the answer, reject, heartbeat,
 * hello and hang-up requests. Each public method only launches one coroutine through
 * BaseViewModel's launch, passing the call id and, where needed, the target uid. Each coroutine
 * also receives this model, so its body can reach the three shared flows set up in the
 * constructor.
 */
package com.caltevio.mobile.room.avroom.fragment.video.call.multi.model;

import kotlinx.coroutines.flow.b0;

import com.pelridor.xchat_core.mvi.coroutine.BaseViewModel;
import unnamed.CharProgressionUtils;
import unnamed.ViewModelFactory3;

public final class VideoMultiHostModel extends BaseViewModel {
    /**
     * The answerFlow, heartBeatFlow and helloFlow flows are created with identical arguments, so
     * they differ only in which requests use them.
     */
    public final b0 answerFlow;
    public final b0 heartBeatFlow;
    public final b0 helloFlow;

    public VideoMultiHostModel() {
        this.answerFlow = CharProgressionUtils.mutableSharedFlow(0, 7, null);
        this.heartBeatFlow = CharProgressionUtils.mutableSharedFlow(0, 7, null);
        this.helloFlow = CharProgressionUtils.mutableSharedFlow(0, 7, null);
    }

    public final void answerCall(long callId, long targetUid) {
        this.launch(new VideoMultiHostModel$answerCall$1(this, callId, targetUid, null));
    }

    public final void rejectCall(long callId, long targetUid) {
        this.launch(new VideoMultiHostModel$rejectCall$1(this, callId, targetUid, null));
    }

    public final void heartBeat(long callId) {
        this.launch(new VideoMultiHostModel$heartBeat$1(this, callId, null));
    }

    public final void hostHello(long callId, long targetUid) {
        this.launch(new VideoMultiHostModel$hostHello$1(this, callId, targetUid, null));
    }

    /**
     * Hang-up is the only request that takes a listener, and it is handed to the coroutine
     * together with both ids.
     */
    public final void hostHang(long callId, long targetUid, ViewModelFactory3 listener) {
        this.launch(new VideoMultiHostModel$hostHang$1(this, callId, targetUid, listener, null));
    }
}
