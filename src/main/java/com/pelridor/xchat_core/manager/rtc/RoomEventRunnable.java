/*
 * Wraps a room event and an action code in a Runnable, so that when the task runs the event goes
 * to one of the engine event handler's static emitters.
 */
package com.pelridor.xchat_core.manager.rtc;

import com.pelridor.xchat_core.manager.log.RoomEvent;

public final class RoomEventRunnable implements Runnable {
    public final int action;
    public final RoomEvent event;

    /**
     * The action code picks which emitter run calls, and the event is passed on unchanged.
     */
    public RoomEventRunnable(RoomEvent roomEvent, int action) {
        this.action = action;
        this.event = roomEvent;
    }

    @Override
    public final void run() {
        int action = this.action;
        RoomEvent roomEvent = this.event;
        // Action 0 emits a room event, any other value a video state event
        switch (action) {
            case 0:
                AgoraRtcEngine.EngineEventHandler.emitRoomEvent(roomEvent);
                return;
            default:
                AgoraRtcEngine.EngineEventHandler.emitVideoStateEvent(roomEvent);
                return;
        }
    }
}
